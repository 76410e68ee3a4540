/*
 * Drives a category page's goods list through one GoodsListHelper. resetData puts the emptied
 * adapter and the float button on the view. initOrderBy checks the first order and ties later
 * order changes to reload. loadGoodsList asks the service for goods with the view's category id
 * and the index of the checked order.
 */
package com.galdenex.shoppingguide.mvp.presenter;

import com.galdenex.shoppingguide.mvp.presenter.contract.GoodsListPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.CategoryView;

/**
 * Lists the goods of the page's category id.
 */
public class CategoryGoodsPresenter implements GoodsListPresenter {
    private final CategoryView view;
    private final GoodsListHelper goodsList = new GoodsListHelper();
    /**
     * Any reload, from an order change or from the error button, counts as a first load, so the
     * loading layout shows.
     */
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            loadGoodsList(70002);
        }
    };

    public CategoryGoodsPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        goodsList.setCurrentPosition(position);
    }

    @Override
    public void resetData() {
        goodsList.prepareList(view.getRecyclerView(), view.getFloatButtonLayout(),
                view.getFloatNumLayout(), view.getTextFloatCurrent(), view.getTotalNumText(),
                view.getToTopLayout());
    }

    @Override
    public void initOrderBy() {
        goodsList.initOrder(view.getOrderByGroup(), reload);
    }

    @Override
    public void loadGoodsList(int type) {
        // Only type 70002 passes the loading layout. Any other value, such as 70001 for
        // pull-to-refresh, passes null, so only the swipe layout's own indicator shows progress.
        goodsList.load(view.getHostActivity(), type == 70002 ? view.getLoadingLayout() : null,
                view.getSwipeToLoadLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                reload, "goods", "cid", view.getCid(), "order", GoodsListHelper.orderOf(view.getOrderByGroup()));
    }
}
