/*
 * Declares the search screen presenter: setting up data and events, searching one item, and
 * refreshing.
 */
package com.bridevik.shoppingguide.presenter.fpresenter.contract;

import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Drives the search screen.
 */
public interface SearchFragmentPresenter {

    void initData();
    void initEvent();
    void search(Goods_Search_Hot_New item);
    void refresh();
}
