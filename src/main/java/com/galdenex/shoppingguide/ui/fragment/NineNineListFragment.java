/*
 * Shows goods for one category tag in a two-column grid with pull-to-refresh, and leaves the
 * fetching and list handling to a presenter that reaches the views through this fragment's
 * getters. newInstance stores the tag in the arguments and inflateContent reads it back. initViews
 * sets up the grid, marks the fragment prepared and calls loadData, which loads only when both the
 * visible and prepared flags are true. The first load runs while the list has no adapter; later
 * calls just record the first visible position. The float button, count and to-top views come from
 * IndexNineNineFragment's static getters, so they are shared with that class rather than owned
 * here.
 */
package com.galdenex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.mvp.presenter.contract.NineNineListPresenter;
import com.galdenex.shoppingguide.mvp.presenter.NineNineListPresenterImpl;
import com.galdenex.shoppingguide.ui.fragment.view.NineNineListView;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galdenex.shoppingguide.ui.widget.BetterRecyclerView;
import com.galdenex.shoppingguide.util.SpaceItemDecoration;

/**
 * RecyclerView左右显示的Fragment
 */

public class NineNineListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, NineNineListView {

    /**
     * These view fields are filled by the view binder in onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView    recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout     mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView             imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView              tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button                btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout          linearErrorReload;
    @Bind(R.id.rbt_order_by_average)
    RadioButton           rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton           rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton           rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton           rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup            rgpGoodsListOrderBy;
    @Bind(R.id.linear_order)
    LinearLayout          linearOrder;
    @Bind(R.id.linear_loading)
    LinearLayout          linearLoading;
    /**
     * Created in initViews; loadData reads its first visible position once an adapter exists.
     */
    private GridLayoutManager gridLayoutManager;
    private NineNineListPresenter presenter;
    /**
     * Stays empty unless the arguments carry a non-empty tag.
     */
    private String categoryTag = "";

    /**
     * The tag is kept in the fragment's arguments under the key categoryTag, which inflateContent
     * later reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryTag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Both flags come from the base class; initViews sets isPrepared before calling this, so a
        // call made before the views exist does nothing.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            // With no adapter yet, the list is prepared and the first page is fetched with code
            // 70002, but only while a host activity is present. Otherwise the current position
            // becomes the first visible item, e.g. 6 when the seventh item heads the grid.
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.prepareList();
                    presenter.loadGoods(70002);
                }
            } else {
                presenter.setCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // 设置RecyclerView管理器
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8)); // Item间距
        // The flag is set before loadData so that the call can pass its check; the refresh
        // listener is attached only after this first load attempt.
        isPrepared = true;
        loadData();
        // 设置刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public RadioGroup getRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * The float and to-top getters hand the presenter views owned outside this fragment, reached
     * through static calls on IndexNineNineFragment.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexNineNineFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getNumLayout();
    }

    @Override
    public TextView getTextFloatCurrent() {
        return IndexNineNineFragment.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout(){
        return IndexNineNineFragment.getToTopLayout() ;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class and fills the annotated fields from
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh fetches with code 70001, unlike the 70002 used for the first load.
        presenter.loadGoods(70001);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // A null or empty tag leaves categoryTag at its empty default; TextUtils.isEmpty covers
        // both cases.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base cleanup nulls the view fields, so no view references outlive
        // the fragment's view.
        ButterKnife.unbind(this);
    }


}
