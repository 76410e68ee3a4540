/*
 * Drives the app's goods lists through MainActivity against the local GoodsService: the today
 * page's new-arrivals and category tabs, a category fragment added on its own, and the second
 * index page's tag lists. checkGoodsList covers ordering, pull-to-refresh and the floating count
 * and to-top controls; checkErrorReload covers recovery. Expected counts and first names come from
 * the service's goods data, so changing that data means changing these constants.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayCategoryFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import goodsservice.GoodsService;

import org.junit.Test;

/**
 * The three goods lists on the stand-in's data (stubs/goods-service/goods.tsv).
 */
public class GoodsListTest extends AppTestSupport {
    /** The first goods of category 1 in each order: overall, latest, sales, price. */
    private static final String[] CATEGORY_FIRST = {"针织开衫", "高腰牛仔裤", "保暖打底衫", "法式连衣裙"};

    /**
     * Waits only until the today pager has an adapter; its tab pages may still be loading goods,
     * so callers wait again.
     */
    private ViewPager todayPages() throws Exception {
        launch();
        ViewPager pages = find(page(0), R.id.viewpager);
        waitFor("the today page's tabs", () -> pages.getAdapter() != null);
        return pages;
    }

    /**
     * Tests treat the returned fragment as the one on screen and read its view through find.
     */
    private static BaseFragment pageOf(ViewPager pager, int position) {
        return (BaseFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Position 0 must be laid out: findViewByPosition returns null otherwise and this throws
     * NullPointerException.
     */
    private static String firstName(RecyclerView goods) {
        View first = goods.getLayoutManager().findViewByPosition(0);
        return ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString();
    }

    /** A pull down from the list's top, as a finger makes it. */
    private static void pull(SwipeToLoadLayout swipe) {
        // All three events share one down time, so they form one gesture: press at (100, 10), drag
        // to (100, 300), release there, a 290-pixel pull.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * The list shows count goods; each order button (from the last back to the first) reloads it
     * behind the loading layout in that order; a pull refreshes it; scrolled down, the float button
     * of floatHost shows the total, and its to-top part returns the list to its top.
     */
    private void checkGoodsList(final BaseFragment list, View floatHost, final int count,
            String... firstByOrder) throws Exception {
        final RecyclerView goods = find(list, R.id.swipe_target);
        // Waits for exactly count goods, not just some, so a short list fails by timeout.
        waitFor("the goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == count);
        // Going from the last order back to the first means every click changes the checked button
        // and so fires a reload, even if the first order starts checked; with four names it clicks
        // 3, 2, 1, 0. With no names, as for new arrivals, ordering is skipped.
        for (int order = firstByOrder.length - 1; order >= 0; order--) {
            ((RadioGroup) find(list, R.id.rgp_goods_list_order_by)).getChildAt(order).performClick();
            // Tested before the looper runs, so the click handler itself must show the loading
            // layout.
            assertTrue(find(list, R.id.linear_loading).isShown());
            waitFor("order " + order, () -> !find(list, R.id.linear_loading).isShown());
            // The first laid-out row names the goods that order puts first; for category 1 in
            // price order that is CATEGORY_FIRST[3].
            assertEquals(firstByOrder[order], firstName(goods));
        }

        final SwipeToLoadLayout swipe = find(list, R.id.swipeToLoadLayout);
        pull(swipe);
        // Refreshing must start from the touch alone; only the service's answer may end it.
        assertTrue(swipe.isRefreshing());
        waitFor("the refresh", () -> !swipe.isRefreshing());

        // Scrolls to item count-1, so the float button should read count for both current and
        // total; 16 new arrivals read 16 and 16.
        goods.scrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // floatHost is the index page's view, not the list fragment's: page(0) for the today tabs,
        // page(1) for the tag lists.
        View floatButton = floatHost.findViewById(R.id.relative_float_btn);
        assertTrue(floatButton.isShown());
        assertEquals(String.valueOf(count), ((TextView) floatHost.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals(String.valueOf(count), ((TextView) floatHost.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        // One click on to-top plus one idle must hide the float button and put item 0 first.
        floatHost.findViewById(R.id.linear_float_btn_to_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(floatButton.isShown());
        assertEquals(0, ((GridLayoutManager) goods.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** With the service down a refresh shows the error layout; once it is back, reload lists the goods again. */
    private void checkErrorReload(final BaseFragment list, final int count) throws Exception {
        // With the service stopped, the refresh's request fails and the error layout must appear.
        service.stop();
        pull((SwipeToLoadLayout) find(list, R.id.swipeToLoadLayout));
        waitFor("the error layout", () -> find(list, R.id.linear_error_reload).isShown());
        // Restarted on the same port so the reload request reaches it; the field takes the new
        // instance so @After stops that one.
        service = GoodsService.start(port());
        find(list, R.id.btn_error_reload).performClick();
        waitFor("the goods again", () -> !find(list, R.id.linear_error_reload).isShown());
        // The reload must bring back the full list, the same count as before.
        assertEquals(count, ((RecyclerView) find(list, R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void newArrivalsListTodaysGoods() throws Exception {
        ViewPager pages = todayPages();
        TodayNewsArrivalFragment arrivals = (TodayNewsArrivalFragment) pageOf(pages, 0);
        // No order names, so only loading, refresh and the float controls are checked before the
        // first row's name and price.
        checkGoodsList(arrivals, page(0).getView(), 16);
        RecyclerView goods = find(arrivals, R.id.swipe_target);
        assertEquals("高腰牛仔裤", firstName(goods));
        // getChildAt(0) is the first attached row, which after checkGoodsList's to-top click is
        // position 0.
        assertEquals("¥29", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());
    }

    @Test
    public void newArrivalsErrorReloadLoadsTheWholeTodayPageAgain() throws Exception {
        final ViewPager pages = todayPages();
        final BaseFragment arrivals = pageOf(pages, 0);
        waitFor("the goods", () -> ((RecyclerView) find(arrivals, R.id.swipe_target)).getAdapter().getItemCount() > 0);
        service.stop();
        pull((SwipeToLoadLayout) find(arrivals, R.id.swipeToLoadLayout));
        waitFor("the error layout", () -> find(arrivals, R.id.linear_error_reload).isShown());
        service = GoodsService.start(port());
        find(arrivals, R.id.btn_error_reload).performClick();
        // Unlike the category list, this reload must replace the today pager's fragments: the wait
        // is for a different instance at position 0 with a view, and its goods are read from it.
        waitFor("new pages", () -> pageOf(pages, 0) != arrivals && pageOf(pages, 0).getView() != null);
        RecyclerView goods = find(pageOf(pages, 0), R.id.swipe_target);
        waitFor("the goods again", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 16);
    }

    @Test
    public void categoryListsItsGoodsInEachOrder() throws Exception {
        ViewPager pages = todayPages();
        // Moves to the category tab before its list is checked; the float controls are still read
        // from page(0).
        pages.setCurrentItem(1);
        TodayCategoryFragment category = (TodayCategoryFragment) pageOf(pages, 1);
        checkGoodsList(category, page(0).getView(), 7, CATEGORY_FIRST);
        checkErrorReload(category, 7);
    }

    @Test
    public void categoryShownAgainAfterItsViewWasDroppedListsItsGoods() throws Exception {
        ViewPager pages = todayPages();
        // Jumps to tab 5 and back without animation; whether or not tab 1's view is rebuilt, it
        // must end up with a view listing all 7 goods.
        pages.setCurrentItem(5, false);
        pages.setCurrentItem(1, false);
        final BaseFragment category = pageOf(pages, 1);
        waitFor("its view", () -> category.getView() != null);
        final RecyclerView goods = find(category, R.id.swipe_target);
        waitFor("its goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 7);
    }

    @Test
    public void categoryCopyOutsideTodayRunsTheSameWay() throws Exception {
        todayPages();
        // A class of the same simple name in another package, created with two strings and added
        // to the activity's content outside any pager.
        com.galdenex.shoppingguide.ui.fragment.TodayCategoryFragment copy =
                com.galdenex.shoppingguide.ui.fragment.TodayCategoryFragment.newInstance("女装", "1");
        // Marked visible before it is added, as a pager marks its shown page, then commitNow gives
        // it a view at once.
        copy.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, copy).commitNow();
        // Expects the same goods and orders as the tab version, with the float controls still read
        // from the today page's view.
        checkGoodsList(copy, page(0).getView(), 7, CATEGORY_FIRST);
    }

    @Test
    public void nineNinePageHasOneListPerTabTitle() throws Exception {
        launch();
        ViewPager tabs = find(page(1), R.id.viewpager);
        String[] titles = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        // Exactly two tabs, each titled from the resource array and given that same title as its
        // tag, in order.
        assertEquals(2, tabs.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], tabs.getAdapter().getPageTitle(i));
            assertEquals(titles[i], ((NineNineListFragment) pageOf(tabs, i)).getCategoryTag());
        }
    }

    @Test
    public void nineNineListShowsTheGoodsOfItsTag() throws Exception {
        // Reaches index page 1 through the tab strip click, as a user would, and checks its first
        // tag list.
        launch();
        ((SmartTabLayout) activity.findViewById(R.id.tab_index)).getTabAt(1).performClick();
        BaseFragment list = pageOf((ViewPager) find(page(1), R.id.viewpager), 0);
        // Four orders over 14 goods; the first name for each order comes from the service's data.
        checkGoodsList(list, page(1).getView(), 14, "法式连衣裙", "毛呢半身裙", "原味酸奶", "抽纸");
        checkErrorReload(list, 14);
    }
}
