/*
 * Shows today's new arrivals in a two-column grid that supports pull-to-refresh, and lets
 * NewsArrivalPresenterImpl drive it through the NewsArrivalView getters. The list loads on the
 * first lazyLoad that finds the fragment visible and prepared, and again on each refresh. The
 * floating-control getters and reloadData call static methods of IndexTodayNewsFragment. Those
 * controls and the reload are therefore shared through that class rather than held by this
 * fragment.
 */
package com.galdenex.shoppingguide.ui.fragment.today;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.mvp.presenter.NewsArrivalPresenterImpl;
import com.galdenex.shoppingguide.mvp.presenter.contract.NewsArrivalPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.NewsArrivalView;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galdenex.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日上新Fragment
 */
public class TodayNewsArrivalFragment extends BaseFragment
    implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        NewsArrivalView {

    /**
     * The fields are package-private so that the generated ViewBinder can assign them; private
     * fields would not compile there.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;       //今日上新商品列表布局

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;   //下拉刷新加载布局

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;                 //显示错误类型图片

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                     //显示错误信息

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                       //重新加载按钮

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;             //显示错误信息

    /**
     * Created in initPresenter. lazyLoad and onRefresh both need it to be set.
     */
    private NewsArrivalPresenter presenter;

    /**
     * Assigned in initView. lazyLoad reads its first visible position once the list has an
     * adapter.
     */
    private GridLayoutManager layoutManager;

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerNewsArrival.getAdapter() == null){
                // A fresh load here calls only loadNewsList. There is no data reset or sort step,
                // unlike the category fragment.
                presenter.loadNewsList();
            }else{
                // With an adapter already set, the list is kept and only the position from
                // layoutManager.findFirstVisibleItemPosition() is passed on.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * Needs the bound fields, so it depends on onCreateView having run ButterKnife.bind.
     */
    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // lazyLoad runs before the refresh listener is attached. A load started here can therefore
        // finish before the listener is set.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Each getter below reads a static member of IndexTodayNewsFragment, so every instance of this
     * fragment gets the same views back.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexTodayNewsFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatNumLayout();
    }

    @Override
    public TextView getTextFloatCurrent() {
        return IndexTodayNewsFragment.getTextFloatCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Reloading is forwarded to IndexTodayNewsFragment's static reloadData instead of to this
     * fragment's presenter.
     */
    @Override
    public void reloadData() {
        IndexTodayNewsFragment.reloadData();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * This repeats the first-load call. Unlike lazyLoad, it does not reset the current position
     * first.
     */
    @Override
    public void onRefresh() {    //刷新
        presenter.loadNewsList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound on the root returned by super. Any bound field read before this point is
        // still null.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        return result;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding comes after super.onDestroyView(), and from then on every bound field is null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
