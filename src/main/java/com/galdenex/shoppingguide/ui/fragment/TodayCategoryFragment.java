/*
 * Shows goods for one category id in a two-column grid with pull-to-refresh, with a presenter
 * doing the fetching and reaching the views through this fragment's getters. newInstance puts the
 * id in the arguments under cid, inflateContent reads it into categoryId, and getCid exposes it.
 * initViews sets up the grid and the refresh listener, marks the fragment prepared and calls
 * loadData, which acts only when both the visible and prepared flags are true. The float, count,
 * to-top and cut-line views come from a companion IndexTodayNewsFragment instance, while the order
 * controls, error views and loading views are this fragment's own.
 */
package com.galdenex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.galdenex.shoppingguide.mvp.presenter.contract.GoodsListPresenter;
import com.galdenex.shoppingguide.mvp.presenter.CategoryGoodsPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.CategoryView;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galdenex.shoppingguide.ui.widget.BetterRecyclerView;
import com.galdenex.shoppingguide.util.SpaceItemDecoration;

/**
 * 类别fragment
 */

public class TodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, CategoryView {

    /**
     * Filled by the view binder in onCreateView and nulled again in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView    recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout     mSwipeToLoadLayout;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup            rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton           rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton           rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton           rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton           rbt_order_by_price;
    @Bind(R.id.linear_order)
    LinearLayout          linearOrder;
    @Bind(R.id.image_error_reminder)
    ImageView             imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView              tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button                btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout          linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout          linearLoading;
    /**
     * Built in initViews and read by loadData and by getLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;
    private GoodsListPresenter presenter;
    /**
     * Empty until inflateContent finds a non-empty cid argument.
     */
    private String categoryId = "";
    /**
     * All the float, count, to-top and cut-line getters read their views from this one instance, created
     * together with the fragment.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * Only the id goes into the arguments, under cid; inflateContent reads that same key back.
     */
    public static TodayCategoryFragment newInstance(String categoryTag, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", id);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1 and is overwritten in the else branch. If the seventh item
            // heads the grid, findFirstVisibleItemPosition returns 6 and that becomes the current
            // position.
            presenter.setCurrentPosition(1);
            // A null adapter means nothing has been loaded yet. The list and the category are
            // reset before goods are fetched with 70002.
            if (recyclerGoodsList.getAdapter() == null) {
                {
                    // Unlike the nine-nine list fragment, this first load does not depend on a
                    // host activity being present.
                    presenter.resetData();
                    presenter.initOrderBy();
                    presenter.loadGoodsList(70002);
                }
            } else {
                presenter.setCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }


    @Override
    protected void initViews() {
        // A fixed size tells the RecyclerView that item changes do not resize the list itself, so
        // it can skip relayout of the whole view.
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // 设置RecyclerView管理器
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8)); // Item间距
        // 设置刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Here the refresh listener is attached before the first load, and isPrepared is set just
        // before loadData so its check can pass.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        // loadData calls the presenter without a null check, so this must have run before the
        // fragment is both prepared and visible.
        presenter = new CategoryGoodsPresenter(this);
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
    public String getCid() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return newsFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return newsFragment.getFloatNumLayout();
    }

    @Override
    public TextView getTextFloatCurrent() {
        return newsFragment.getTextFloatCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout(){
        return newsFragment.getToTopLayout();
    }

    /**
     * The order group and order layout are this fragment's own views, unlike the float and cut-line views
     * taken from newsFragment.
     */
    @Override
    public RadioGroup getOrderByGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public LinearLayout getOrderLayout(){
        return linearOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base call fills the annotated fields from the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return newsFragment.getCutLineView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh fetches with code 70001, distinct from the 70002 of the first load.
        presenter.loadGoodsList(70001);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getString yields null when the key is absent, and TextUtils.isEmpty treats null like an
        // empty string, so categoryId then keeps its default.
        String id = getArguments().getString("cid");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        // The resolved id is logged at error level each time the content is inflated, and it is
        // empty when no cid was given.
        Log.e("tabName------------>>>", "cid"+ categoryId);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base cleanup nulls the bound view fields.
        ButterKnife.unbind(this);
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
