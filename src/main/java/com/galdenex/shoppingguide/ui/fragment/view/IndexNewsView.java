/*
 * Exposes the today page's widgets to other code: title logo, hot-search text, the tab strip and
 * the pager it drives, the error-reload layout and a grid view, plus the host activity and the
 * fragment itself.
 */
package com.galdenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 首页-今日上新页面的View
 */
public interface IndexNewsView {
    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescText();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    SmartTabLayout getSmartTabLayout();

    BaseFragment getFragment();

    LinearLayout getErrorReloadLayout();

    GridView getDeployGridView();
}
