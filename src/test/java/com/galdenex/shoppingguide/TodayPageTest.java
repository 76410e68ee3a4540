/*
 * Robolectric tests of the first page, run against the local goods service on port(). Each test
 * launches the app and reaches views inside page(0)'s fragment. It waits with waitFor for content
 * that arrives over HTTP before asserting, while pop-up and back-key steps idle the main looper
 * instead. Some tests stop the service, either to cover an outage or to show that no request is
 * needed.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.activity.GoodsSearchActivity;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayCategoryFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;
import com.galdenex.shoppingguide.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TodayPageTest extends AppTestSupport {
    /**
     * The today page's inner category pager, set by launchToday; tests that call launch() directly
     * leave it null.
     */
    private HackyViewPager categories;

    private void launchToday() throws Exception {
        launch();
        categories = find(page(0), R.id.viewpager);
        // The test treats a non-null adapter as the sign that the categories have loaded.
        waitFor("the today page's tabs", () -> categories.getAdapter() != null);
    }

    private View pop() {
        return page(0).getView().findViewById(R.id.layout_today_pop);
    }

    @Test
    public void todayPageShowsLogoHotWordsAndOnePagePerCategory() throws Exception {
        launchToday();
        BaseFragment today = page(0);
        // Waits until the hot-search line has text, because the words come from the service's
        // /hot-search reply.
        waitFor("the hot words", () -> ((TextView) find(today, R.id.tv_title_today_hot_search_desc)).length() > 0);
        assertEquals("羽绒服  保温杯  坚果  面霜  围巾", ((TextView) find(today, R.id.tv_title_today_hot_search_desc)).getText().toString());
        assertNotNull(((ImageView) find(today, R.id.image_title_today_logo)).getDrawable());
        assertTrue(find(today, R.id.linear_index_title_logo).isShown());

        SmartTabLayout tabs = find(today, R.id.custom_smart_text_tab);
        String[] titles = {"今日上新", "女装", "男装", "美食", "美妆", "居家"};
        assertEquals(titles.length, categories.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i)).getText().toString());
        }
        // The first page is the new-arrivals fragment; the check at index 1 stands for the
        // per-category fragments.
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) categories.getAdapter()).getItem(0) instanceof TodayNewsArrivalFragment);
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) categories.getAdapter()).getItem(1) instanceof TodayCategoryFragment);
    }

    @Test
    public void serviceDownShowsErrorAndReloadLoadsTabsOnceItIsBack() throws Exception {
        service.stop();
        launch();
        View error = find(page(0), R.id.linear_error_reload);
        waitFor("the error layout", error::isShown);
        // Restarts the service on the same port so the app's configured address reaches it again;
        // the reload click must then fetch the categories afresh.
        service = goodsservice.GoodsService.start(port());
        find(page(0), R.id.btn_error_reload).performClick();
        HackyViewPager pager = find(page(0), R.id.viewpager);
        waitFor("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertFalse(error.isShown());
    }

    @Test
    public void categoryPickerListsPagesSwitchesAndCloses() throws Exception {
        launchToday();
        View deploy = find(page(0), R.id.linear_today_deploy);
        GridView grid = find(page(0), R.id.grid_today_deploy_pop);
        deploy.performClick();
        // Runs pending main-thread work so the pop-up is laid out before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop().isShown());
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(3).toString());

        // Picks position 3, which the adapter lists as 美食, so the pager should move to page 3.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // Advances the main looper's clock by one second so delayed tasks from the pick, such as
        // closing the pop-up, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, categories.getCurrentItem());
        assertFalse(pop().isShown());

        deploy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(page(0), R.id.view_pop_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop().isShown());

        deploy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the pop-up open, back must be consumed (true) and only close the pop-up, leaving
        // the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop().isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchBarOpensSearchWhichFindsGoodsByKeyword() throws Exception {
        launchToday();
        find(page(0), R.id.linear_title_today_search).performClick();
        // Takes the intent that the search-bar click recorded and starts the search activity from
        // it, so it gets the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), intent.getComponent().getClassName());

        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) search.findViewById(R.id.recycler_search_goods);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("保温");
        search.findViewById(R.id.btn_search).performClick();
        // The service matches the keyword case-insensitively against each goods name, so 保温 finds
        // the goods whose names contain it; exactly one match is expected.
        waitFor("the found goods", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("保温杯", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void emptyKeywordSendsNoRequestAndSaysSo() throws Exception {
        // With the service stopped, any search request would fail, so the toast must come from the
        // app's own empty-keyword check.
        service.stop();
        service = null;
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        // Gives background work time to finish before the main looper is idled and the latest
        // toast is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
    }
}
