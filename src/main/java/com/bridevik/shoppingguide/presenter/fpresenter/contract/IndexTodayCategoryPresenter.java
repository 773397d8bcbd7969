/*
 * Declares a home category page presenter: preparing, loading extra data, coded loads and the
 * visible position.
 */
package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a home category page.
 */
public interface IndexTodayCategoryPresenter {

    void prepareLoad();
    void loadExtraData();
    void loadData(int code);
    void updateVisiblePosition(int position);
}
