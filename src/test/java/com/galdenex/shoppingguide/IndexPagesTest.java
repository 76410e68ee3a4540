/*
 * Clicks through MainActivity's index tab strip to pages 2, 3 and 4 and checks what each shows.
 * Robolectric's ShadowWebView records loads instead of fetching, so the cart page's WebViewClient
 * and WebChromeClient are called by hand to play out a page's life. The last test checks that key
 * events reach the shown page.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import im.delight.android.webview.AdvancedWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The DDQ, broadcast and cart pages, and the keys the launcher hands to the shown page.
 */
public class IndexPagesTest extends AppTestSupport {
    private BaseFragment show(int position) {
        ((SmartTabLayout) activity.findViewById(R.id.tab_index)).getTabAt(position).performClick();
        // Runs main-looper tasks due within the next 200 ms so the page switch settles before the
        // fragment is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return page(position);
    }

    /** A back press as the window sends it: down, then up. */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void ddqPageShowsItsTitleButtonsAndList() {
        launch();
        BaseFragment ddq = show(2);
        assertTrue(find(ddq, R.id.linear_title_ddq_to_ytd).isShown());
        assertTrue(find(ddq, R.id.linear_title_ddq_to_tmr).isShown());
        assertTrue(find(ddq, R.id.swipe_target).isShown());
    }

    @Test
    public void broadcastPageShowsItsProgressAt48() {
        launch();
        BaseFragment broadcast = show(3);
        assertTrue(find(broadcast, R.id.setting_img_user_avater).isShown());
        assertEquals(48, ((ProgressBar) find(broadcast, R.id.bar_ProgressBar)).getProgress());
    }

    @Test
    public void cartPageLoadsTheCartAndFollowsItsPages() {
        launch();
        BaseFragment cart = show(4);
        AdvancedWebView web = find(cart, R.id.webview_shop_car);
        ShadowWebView shadow = shadowOf(web);
        // getCartUrl is the address loaded first and the one back-to-cart loads again.
        assertEquals(IndexShopCarFragment.getCartUrl(), shadow.getLastLoadedUrl());

        String item = "http://h5.m.taobao.com/item.html?id=1";
        WebViewClient client = shadow.getWebViewClient();
        // Ordinary web addresses are not overridden: the client loads them in the same web view
        // itself and returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, item));
        assertEquals(item, shadow.getLastLoadedUrl());
        // Off the cart address the progress bar and the back-to-cart row show and tv_fix hides.
        client.onPageStarted(web, item, null);
        assertTrue(find(cart, R.id.progress_shop_car).isShown());
        assertTrue(find(cart, R.id.linear_shop_car_top_load_base).isShown());
        assertFalse(find(cart, R.id.tv_fix).isShown());
        // The title the chrome client receives becomes the top bar's title.
        shadow.getWebChromeClient().onReceivedTitle(web, "商品详情");
        assertEquals("商品详情", ((TextView) find(cart, R.id.tv_shop_car_top_title)).getText().toString());
        client.onPageFinished(web, item);
        assertFalse(find(cart, R.id.progress_shop_car).isShown());

        // Refresh reloads the current page once; back-to-cart loads the cart address and clears
        // history, so back cannot return to the item.
        find(cart, R.id.linear_shop_car_top_refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        find(cart, R.id.linear_shop_car_top_load_base).performClick();
        assertEquals(IndexShopCarFragment.getCartUrl(), shadow.getLastLoadedUrl());
        assertTrue(shadow.wasClearHistoryCalled());
        // Once the cart address starts, the visibility swaps: back-to-cart row hidden, tv_fix
        // shown.
        client.onPageStarted(web, IndexShopCarFragment.getCartUrl(), null);
        assertFalse(find(cart, R.id.linear_shop_car_top_load_base).isShown());
        assertTrue(find(cart, R.id.tv_fix).isShown());
    }

    @Test
    public void cartPageLeftWhileLoadingKeepsNoViewAndIgnoresTheLoadsEnd() throws Exception {
        launch();
        // Lets the today page's request finish first, so nothing from it is pending when the
        // activity is destroyed.
        waitFor("the today page's hot search", () -> ((TextView) find(page(0),
                R.id.tv_title_today_hot_search_desc)).length() > 0);
        AdvancedWebView web = find(show(4), R.id.webview_shop_car);
        // Destroying the activity while the cart is shown must clear the fragment's static webView
        // field, which is read by reflection.
        controller.pause().stop().destroy();
        Field staticWebView = IndexShopCarFragment.class.getDeclaredField("webView");
        staticWebView.setAccessible(true);
        assertNull(staticWebView.get(null));
        // A load finishing after destroy must not throw, and the chrome client must already be
        // detached.
        shadowOf(web).getWebViewClient().onPageFinished(web, IndexShopCarFragment.getCartUrl());
        assertNull(shadowOf(web).getWebChromeClient());
    }

    @Test
    public void cartOpensAShopAppLinkOnlyWhenTheAppIsInstalled() {
        launch();
        AdvancedWebView web = find(show(4), R.id.webview_shop_car);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String link = "taobao://item.taobao.com/item.htm?id=1";
        // A non-web link is always consumed by the client; with the shop app's package absent, no
        // activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo shopApp = new PackageInfo();
        shopApp.packageName = "com.taobao.taobao";
        // Once that package is in the shadow package manager, the same link starts an activity
        // whose data is the link.
        shadowOf(activity.getPackageManager()).installPackage(shopApp);
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void keysGoToTheShownPageAndBackLeavesOnlyWhereItLets() {
        launch();
        ShadowWebView web = shadowOf((AdvancedWebView) find(show(4), R.id.webview_shop_car));
        // Two history entries make canGoBack true, so back goes back in the web view instead of
        // leaving.
        web.pushEntryToHistory("http://h5.m.taobao.com/item.html?id=1");
        web.pushEntryToHistory("http://h5.m.taobao.com/item.html?id=2");
        // One back press must give exactly one goBack and keep the activity.
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // On page 2 the menu key is reported handled and back finishes the activity.
        show(2);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        pressBack();
        assertTrue(activity.isFinishing());
    }
}
