/*
 * Runs the "today new" index page: a title bar with logo and hot-search text, a tab strip over a
 * paging view, a pop-down grid for jumping straight to a page, floating buttons and an
 * error/reload area. initPresenter creates the presenter and stores it in a static field.
 * initViews then has it load the title, hot search and tabs, and the presenter reaches the views
 * back through the IndexNewsView getters. initFragmentViews inflates the layout and fills the
 * static view fields, and onCreateView binds the @Bind fields. The static deployState records
 * whether the pop grid is open, and toggleDeploy animates between the two states. Static helpers
 * let other code reload the page, read the floating-button views and pass in back-key presses.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.presenter.fragment.IndexNewsPresenter;
import com.galdenex.shoppingguide.ui.activity.GoodsSearchActivity;
import com.galdenex.shoppingguide.ui.fragment.view.IndexNewsView;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.widget.HackyViewPager;
import com.galdenex.shoppingguide.util.FragmentLogger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 首页-今日上新页面
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexNewsView {
    /**
     * Filled by the generated ViewBinder when onCreateView calls ButterKnife.bind, and nulled by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Shared by every instance of this class. They hold the views from whichever instance last ran
     * initFragmentViews until its view is destroyed, and the static methods below act on those views.
     */
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static GridView deployGridView;
    /**
     * rotateAnim is replaced with a newly loaded animation on each toggle; popAnim is the one that
     * carries the dismiss listener.
     */
    private static Animation rotateAnim, popAnim, layoutDismissAnim;
    private static TextView chosenTypeText;
    private static View popCloseView;
    /**
     * 0 means the pop grid is closed, 1 means it is open; only toggleDeploy and initViews write
     * it.
     */
    private static int deployState;
    /**
     * Unlike its neighbours this is per instance; it stays null until initViews inflates the
     * custom tab.
     */
    private SmartTabLayout smartTabLayout;
    private static LinearLayout titleNewLayout;
    private static View cutLineView;
    //浮动按钮显示当前元素
    private static TextView textFloatCurrent;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatButtonLayout;
    /**
     * Nulled in onDestroy rather than onDestroyView, so it survives a view being recreated, but
     * any instance's onDestroy clears it for all.
     */
    private static IndexNewsPresenter presenter;

    /**
     * These getters return null until initFragmentViews has run and after the view is destroyed.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getTextFloatCurrent() {
        return textFloatCurrent;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * 刷新当前页面
     */
    public static void reloadData() {
        // Requires initPresenter to have run and onDestroy not yet, or presenter is null. Tabs are
        // reloaded here, while initViews loads them the first time.
        presenter.initTitle();
        presenter.loadHotSearch();
        presenter.reloadTabs();
    }

    /**
     * 选择显示页面
     */
    private void selectPage(int pageSelect) {
        // The pop grid is closed before the page changes; true asks the pager to scroll smoothly
        // rather than jump.
        toggleDeploy(false);
        viewPagerTodayNew.setCurrentItem(pageSelect, true);
    }

    // Back closes the pop layout when shown; other keys are reported as handled
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // popLayout must be non-null, so this only works while a view exists; isShown also
            // requires every ancestor to be visible.
            if (popLayout.isShown()) {
                toggleDeploy(false);
                return true;
            }
            // Back with the grid already hidden returns false, leaving the caller to handle it.
            return false;
        }
        return true;
    }

    private void setupDeployGrid() {
        // Grid items are reloaded each time the grid opens, and the listener is set again each
        // time. A grid position is used directly as the pager index, so tapping item 2 shows page
        // 2.
        presenter.loadDeployGrid();
        deployGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 跳转搜索页
     */
    private void openSearch() {
        // Closes the grid before leaving the page.
        toggleDeploy(false);
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 新建实例
     */
    public static IndexTodayNewsFragment newInstance(String frgTag) {
        Bundle args = new Bundle();
        // Stored under the key "tag".
        args.putString("tag", frgTag);
        IndexTodayNewsFragment fragTodayNew = new IndexTodayNewsFragment();
        fragTodayNew.setArguments(args);
        return fragTodayNew;
    }

    /**
     * Static, so the base-class activity it uses must be a static field. Opening always shows the
     * layout and sets state 1. Closing does nothing, and leaves deployState unchanged, unless
     * popLayout is currently shown.
     */
    private static void toggleDeploy(boolean isDeploy) {
        if (isDeploy) {
            // rotateAnim must already be non-null; the deploy click handler loads one just before
            // calling here.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnim);

            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGridView.startAnimation(popAnim);

            chosenTypeText.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            if (popLayout.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(rotateAnim);

                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGridView.startAnimation(popAnim);

                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The layout stays visible while the grid plays its dismiss animation; the
                // chosen-type text hides as the animation starts and the whole layout hides when
                // it ends.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set at once, not when the animation ends, so a tap during the dismiss animation
                // sees state 0 and opens the grid again.
                deployState = 0;
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and added by hand; smartTabLayout is found inside it,
        // so getSmartTabLayout returns null before this runs.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_smart_text_tab, tab, false));
        smartTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // initPresenter must have run before this, or these calls hit a null presenter.
        presenter.initTitle();
        presenter.loadHotSearch();
        presenter.loadTabs();

        linearTitleTodaySearch.setOnClickListener(this);
        // The static state may still be 1 from an earlier view, so it is reset for this new
        // layout.
        deployState = 0;

/***pop 窗口点击关闭**/
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeploy(false);
            }
        });
        /***下拉点击***/
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the 0-to-180 rotation and sets it without starting it, which also ensures
                // rotateAnim is non-null before toggleDeploy calls reset on it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnim);

                // With state 0, a tap loads the grid and opens it; with state 1, it closes the
                // grid and makes the pager unfocusable.
                if (deployState == 0) {
                    setupDeployGrid();
                    toggleDeploy(true);
                } else if (deployState == 1) {
                    toggleDeploy(false);
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the base class's view to contain all twelve ids, or the binder fails on
        // the first missing one.
        ButterKnife.bind(this, view);
        FragmentLogger.log("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void initFragmentViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to the base class; the static fields below point into this layout, and
        // each new instance overwrites the previous instance's values.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        popLayout = rootView.findViewById(R.id.layout_today_pop);

        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGridView = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        textFloatCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the @Bind fields, so the static view fields are released here.
        ButterKnife.unbind(this);
        // Only the views found in initFragmentViews are cleared; the presenter and animations stay
        // until onDestroy or a later toggle.
        popLayout = titleNewLayout = floatNumLayout = toTopLayout = null;
        chosenTypeText = textFloatCurrent = totalNumText = null;
        popCloseView = cutLineView = null;
        deployImage = null;
        deployGridView = null;
        floatButtonLayout = null;
        FragmentLogger.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static presenter is shared, so destroying any instance disables reloadData and the
        // deploy grid for all of them.
        presenter = null;
    }

    @Override
    public SmartTabLayout getSmartTabLayout() {
        return smartTabLayout;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GridView getDeployGridView() {
        return deployGridView;
    }

    @Override
    public void onClick(View v) {
        // Only linearTitleTodaySearch registers this listener, so its id is the only case; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLogger.log("Frag_status------->", "onResume");
    }
}
