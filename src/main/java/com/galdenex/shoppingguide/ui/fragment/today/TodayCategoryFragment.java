/*
 * Shows the goods of one category in a two-column grid that supports pull-to-refresh, with sort
 * buttons and layouts for loading and errors. The category id travels from newInstance through the
 * fragment arguments into cid when the layout is inflated. CategoryGoodsPresenter gets this
 * fragment as its CategoryView and reads the views back through the getters. Goods load on the
 * first lazyLoad that finds the fragment both visible and prepared, and again on each
 * pull-to-refresh. The floating-control getters all read from a separate IndexTodayNewsFragment
 * instance held in a field.
 */
package com.galdenex.shoppingguide.ui.fragment.today;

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
import com.galdenex.shoppingguide.mvp.presenter.CategoryGoodsPresenter;
import com.galdenex.shoppingguide.mvp.presenter.contract.GoodsListPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.CategoryView;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galdenex.shoppingguide.ui.widget.BetterRecyclerView;
import com.galdenex.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日上新分类Fragment
 */
public class TodayCategoryFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        CategoryView {

    /**
     * The bound fields are package-private because the generated ViewBinder in the same package
     * assigns them directly. Making them private would stop that class from compiling.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;                  //接口数据列表

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                  //下拉刷新控件布局

    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;                        //商品列表排序Radio组

    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;                      //平均排序按钮

    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;                       //最新排序按钮

    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;                         //热销排序按钮

    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;                        //价格排序按钮

    @Bind(R.id.linear_order)
    LinearLayout linearOrder;                              //商品排序选择布局

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;                          //显示错误类型图片

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                             //显示错误信息

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                                //重新加载按钮

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;                       //显示错误信息

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Created in initView. lazyLoad reads it when the list already has an adapter, so it must be
     * set before that branch runs.
     */
    private GridLayoutManager categoryLayoutManager;
    /**
     * 品类数据Presenter
     */
    private GoodsListPresenter presenter;

    /**
     * A new instance is constructed along with this fragment. getFloatButtonLayout,
     * getFloatNumLayout, getTextFloatCurrent, getTotalNumText, getToTopLayout and getCutLineView
     * all return whatever this instance holds.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * 品类ID
     */
    private String cid = "";

    public static TodayCategoryFragment newInstance(String categoryTag, String id) {
        Bundle bundle = new Bundle();
        // The id goes under "cid", the key inflateLayout reads back.
        bundle.putString("cid", id);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads only once the fragment is both visible and prepared by initView. With no adapter yet,
     * the list is built from scratch. Otherwise the existing list is kept and only the position
     * from categoryLayoutManager.findFirstVisibleItemPosition() is passed on.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // The position is set to 1 on every qualifying call. In the else branch it is then
            // overwritten with the first visible grid position.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // A fresh load clears the presenter's data and resets the sort order before
                // requesting the list. onRefresh follows the same steps but passes 70001 instead
                // of 70002.
                presenter.resetData();
                presenter.initOrderBy();
                presenter.loadGoodsList(70002);
            } else {
                presenter.setCurrentPosition(categoryLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * This method uses the bound fields, so it depends on ButterKnife.bind having already run in
     * onCreateView. The span count of 2 gives a two-column grid.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        categoryLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(categoryLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set only after the layout manager and the refresh listener are in place.
        // The lazyLoad call that follows can therefore use categoryLayoutManager, and it loads at
        // once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view. lazyLoad and onRefresh both call into
        // the presenter, so it has to exist before either one runs.
        presenter = new CategoryGoodsPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return categoryLayoutManager;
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
    public LinearLayout getToTopLayout() {
        return newsFragment.getToTopLayout();
    }

    @Override
    public RadioGroup getOrderByGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public LinearLayout getOrderLayout() {
        return linearOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding runs on the root view that super returns. Any read of a bound field before
        // this point finds null.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {  //异常情况界面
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
    public void onRefresh() {  //刷新
        presenter.resetData();
        presenter.initOrderBy();
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() returns null if the fragment was created without the bundle that
        // newInstance sets, and this call would then throw.
        String tid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(tid)) {
            cid = tid;
        }
        // This logs the resolved category id at error level every time the layout is inflated.
        Log.e("tabName------------>>>", "cid" + cid);
    }

    /**
     * Unbinding after super.onDestroyView() nulls every view field, so nothing may touch them after this
     * returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
