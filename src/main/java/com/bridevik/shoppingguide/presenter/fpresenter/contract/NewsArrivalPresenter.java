package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the home 精选 list.
 */
public interface NewsArrivalPresenter {

    void init();
    void loadData();
    void setPosition(int position);
}
