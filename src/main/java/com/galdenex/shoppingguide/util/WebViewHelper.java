package com.galdenex.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 购物车网页工具
 */
public class WebViewHelper {
    /**
     * Called as each cart page starts: off the cart address the back-to-cart button shows; on it
     * the button hides and tvFix takes its place.
     */
    public static void updatePageState(Activity activity, String url, AdvancedWebView webView,
            LinearLayout backToCartLayout, TextView tvFix) {
        boolean onCart = url.contains("h5.m.taobao.com/mlapp/cart.html")
                || url.contains("h5.m.taobao.com/awp/base/cart.html");
        backToCartLayout.setVisibility(onCart ? View.GONE : View.VISIBLE);
        tvFix.setVisibility(onCart ? View.VISIBLE : View.GONE);
    }
}
