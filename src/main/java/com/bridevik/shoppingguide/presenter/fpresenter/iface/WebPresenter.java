package com.bridevik.shoppingguide.presenter.fpresenter.iface;

/**
 * Loads the 小编说 page.
 */
public interface WebPresenter {

    void init();
    void loadData();
    void refresh();
}
