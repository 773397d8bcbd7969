package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.IAllSearchView;

public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // TODO phase 2
    }

    @Override
    public void search(com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New item) {
        // TODO phase 2
    }

    @Override
    public void searchFromClipboard(com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New item) {
        // TODO phase 2
    }
}
