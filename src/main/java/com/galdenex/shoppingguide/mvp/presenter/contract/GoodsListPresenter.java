package com.galdenex.shoppingguide.mvp.presenter.contract;

/**
 * 品类商品列表Presenter
 */
public interface GoodsListPresenter {
    void setCurrentPosition(int position);

    void resetData();

    void initOrderBy();

    /**
     * @param type 70002 first load, 70001 pull-to-refresh
     */
    void loadGoodsList(int type);
}
