package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.RushBuyView;

public class RushBuyPresenterImpl implements RushBuyPresenter {

    private final RushBuyView view;

    public RushBuyPresenterImpl(RushBuyView view) {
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
