package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a discount category's goods and banner.
 */
public interface DiscountListPresenter {

    void prepareLoad();
    void loadData(int code);
    void updateVisiblePosition(int position);
    void onVisibilityChanged(boolean visible);
}
