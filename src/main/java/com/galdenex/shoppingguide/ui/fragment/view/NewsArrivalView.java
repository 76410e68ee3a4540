/*
 * Exposes a goods grid's widgets to other code: host activity, recycler view with grid layout
 * manager, swipe-to-load layout, floating count and back-to-top controls, cut line and
 * error-reload layout and button.
 */
package com.galdenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新商品列表的View
 */
public interface NewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getTextFloatCurrent();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    View getCutLineView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * The one command here; every other member only hands out a widget or the activity.
     */
    void reloadData();

    GridLayoutManager getLayoutManager();
}
