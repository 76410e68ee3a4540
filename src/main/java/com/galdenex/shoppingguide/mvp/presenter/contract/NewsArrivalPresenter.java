/*
 * Contract for the new-arrivals list: load it and show the float button's current position.
 */
package com.galdenex.shoppingguide.mvp.presenter.contract;

/**
 * 今日上新商品列表Presenter
 */
public interface NewsArrivalPresenter {
    void setCurrentPosition(int position);

    void loadNewsList();
}
