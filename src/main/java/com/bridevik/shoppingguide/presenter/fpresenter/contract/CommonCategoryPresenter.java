package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the goods of one category tag.
 */
public interface CommonCategoryPresenter {

    void init();
    void loadData(int code);
    void updatePosition(int position);
}
