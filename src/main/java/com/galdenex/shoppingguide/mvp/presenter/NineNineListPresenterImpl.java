/*
 * Runs a 9.9 tab's goods list through a GoodsListHelper. prepareList sets up the list and checks
 * the first order button. loadGoods asks the service for goods with the view's tag and the checked
 * order's index.
 */
package com.galdenex.shoppingguide.mvp.presenter;

import com.galdenex.shoppingguide.mvp.presenter.contract.NineNineListPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.NineNineListView;

/**
 * Lists the goods whose tags hold the page's 9.9 tab title.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;
    private final GoodsListHelper goodsList = new GoodsListHelper();
    /**
     * Order changes and the error button both reload as a first load, showing the loading layout.
     */
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            loadGoods(70002);
        }
    };

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        goodsList.setCurrentPosition(position);
    }

    @Override
    public void prepareList() {
        goodsList.prepareList(view.getRecyclerView(), view.getFloatButtonLayout(),
                view.getFloatNumLayout(), view.getTextFloatCurrent(), view.getTotalNumText(),
                view.getToTopLayout());
        // Runs after the list is prepared. initOrder clears the group's listener before checking,
        // so this setup does not itself trigger a reload.
        goodsList.initOrder(view.getRadioGroup(), reload);
    }

    @Override
    public void loadGoods(int type) {
        goodsList.load(view.getHostActivity(), type == 70002 ? view.getLoadingLayout() : null,
                view.getSwipeLayout(), view.getErrorReloadLayout(), view.getReloadButton(), reload,
                "goods", "tag", view.getCategoryTag(), "order", GoodsListHelper.orderOf(view.getRadioGroup()));
    }
}
