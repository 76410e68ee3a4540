package com.galdenex.shoppingguide.mvp.presenter.contract;

/**
 * 9.9商品列表Presenter
 */
public interface NineNineListPresenter {
    void setCurrentPosition(int position);

    void prepareList();

    /**
     * @param type 70002 first load, 70001 pull-to-refresh
     */
    void loadGoods(int type);
}
