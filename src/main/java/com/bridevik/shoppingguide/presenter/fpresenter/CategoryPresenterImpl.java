package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.CategoryView;

public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // TODO phase 2
    }

    @Override
    public void updatePosition(int position) {
        // TODO phase 2
    }
}
