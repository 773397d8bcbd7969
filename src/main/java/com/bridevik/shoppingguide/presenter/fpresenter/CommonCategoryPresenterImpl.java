package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.CommonCategoryView;

public class CommonCategoryPresenterImpl implements CommonCategoryPresenter {

    private final CommonCategoryView view;

    public CommonCategoryPresenterImpl(CommonCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // TODO phase 2
    }

    @Override
    public void loadData(int code) {
        // TODO phase 2
    }

    @Override
    public void updatePosition(int position) {
        // TODO phase 2
    }
}
