package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a rush-buy sale's goods.
 */
public interface RushBuyPresenter {

    void init();
    void loadData(int code);
    void setPosition(int position);
}
