/*
 * Loads the newest goods into the view's list through a GoodsListHelper, with no order and no
 * loading layout, and hands the error button's reload back to the view.
 */
package com.galdenex.shoppingguide.mvp.presenter;

import com.galdenex.shoppingguide.mvp.presenter.contract.NewsArrivalPresenter;
import com.galdenex.shoppingguide.ui.fragment.view.NewsArrivalView;

/**
 * Lists today's new goods: those added on the newest date.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;
    private final GoodsListHelper goodsList = new GoodsListHelper();

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        goodsList.setCurrentPosition(position);
    }

    @Override
    public void loadNewsList() {
        // The list is set up only while it has no adapter, so a pull-to-refresh keeps the current
        // items and the scroll listener; prepareList would empty the list first.
        if (view.getRecyclerView().getAdapter() == null) {
            goodsList.prepareList(view.getRecyclerView(), view.getFloatButtonLayout(),
                    view.getFloatNumLayout(), view.getTextFloatCurrent(), view.getTotalNumText(),
                    view.getToTopLayout());
        }
        // Passing null for the loading layout means only the pull-to-refresh indicator shows
        // progress.
        goodsList.load(view.getHostActivity(), null, view.getSwipeToLoadLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        view.reloadData();
                    }
                }, "goods", "newest", "1");
    }
}
