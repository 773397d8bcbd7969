package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.SearchFragmentPresenter;
import com.bridevik.shoppingguide.ui.fragment.view.SearchFragmentView;

public class SearchFragmentPresenterImpl implements SearchFragmentPresenter {

    private final SearchFragmentView view;

    public SearchFragmentPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // TODO phase 2
    }

    @Override
    public void initEvent() {
        // TODO phase 2
    }

    @Override
    public void search(com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New item) {
        // TODO phase 2
    }

    @Override
    public void refresh() {
        // TODO phase 2
    }
}
