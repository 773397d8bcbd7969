package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a snap-up round's goods.
 */
public interface SnapUpPresenter {

    void init();
    void loadData(int code);
    void setPosition(int position);
}
