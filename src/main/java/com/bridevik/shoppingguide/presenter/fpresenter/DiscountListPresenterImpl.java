package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.DiscountListView;

public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        // TODO phase 2
    }

    @Override
    public void loadData(int code) {
        // TODO phase 2
    }

    @Override
    public void updateVisiblePosition(int position) {
        // TODO phase 2
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // TODO phase 2
    }
}
