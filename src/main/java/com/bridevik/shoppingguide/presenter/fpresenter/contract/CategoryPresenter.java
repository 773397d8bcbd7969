package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the goods of one category tag.
 */
public interface CategoryPresenter {

    void loadData();
    void updatePosition(int position);
}
