/*
 * Declares the whole-net search presenter: loading its data, searching an item, and searching an
 * item taken from the clipboard.
 */
package com.bridevik.shoppingguide.presenter.fpresenter.contract;

import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Drives the whole-net search.
 */
public interface IAllSearchPresenter {

    void loadData();
    void search(Goods_Search_Hot_New item);
    void searchFromClipboard(Goods_Search_Hot_New item);
}
