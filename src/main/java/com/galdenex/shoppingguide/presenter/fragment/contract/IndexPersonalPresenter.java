package com.galdenex.shoppingguide.presenter.fragment.contract;

/**
 * 个人中心Presenter
 */
public interface IndexPersonalPresenter {
    void loadData();

    /**
     * @param code 20005 footprint, 20006 suggestion, 20007 service, 20008 about us
     */
    void openPersonalPage(int code);

    /**
     * @param code 30001 my cart, 30002 my orders, 30003 logistics, 30004 after-sale
     */
    void openShoppingPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
