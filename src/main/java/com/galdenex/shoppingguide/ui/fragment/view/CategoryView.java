/*
 * Exposes the widgets of a goods list with order buttons so other code can fill and toggle them:
 * the host activity, the recycler view and its grid layout manager, the swipe-to-load layout, the
 * floating count and back-to-top controls, the order group, the error-reload and loading layouts,
 * a cut line, and a cid string.
 */
package com.galdenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galdenex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 品类商品列表的View
 */
public interface CategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getTextFloatCurrent();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    RadioGroup getOrderByGroup();

    LinearLayout getOrderLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    View getCutLineView();
}
