/*
 * Declares the 我的 tab's actions: loading data, clearing the cache, sharing, two updates, and
 * opening web or order pages by code.
 */
package com.bridevik.shoppingguide.presenter.fpresenter.contract;

/**
 * Drives the 我的 tab.
 */
public interface PersonalPresenter {

    void initData();
    void loadData();
    void clearCache();
    void share();
    void updateOldVersion();
    void updateProVersion();
    void openWebPage(int code);
    void openOrderPage(int code);
}
