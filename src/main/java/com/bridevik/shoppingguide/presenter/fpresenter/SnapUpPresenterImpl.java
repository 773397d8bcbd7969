package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.SnapUpPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.SnapUpView;

public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;

    public SnapUpPresenterImpl(SnapUpView view) {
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
    public void setPosition(int position) {
        // TODO phase 2
    }
}
