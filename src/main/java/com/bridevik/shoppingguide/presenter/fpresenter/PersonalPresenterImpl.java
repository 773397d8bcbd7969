package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.PersonalView;

public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // TODO phase 2
    }

    @Override
    public void loadData() {
        // TODO phase 2
    }

    @Override
    public void clearCache() {
        // TODO phase 2
    }

    @Override
    public void share() {
        // TODO phase 2
    }

    @Override
    public void updateOldVersion() {
        // TODO phase 2
    }

    @Override
    public void updateProVersion() {
        // TODO phase 2
    }

    @Override
    public void openWebPage(int code) {
        // TODO phase 2
    }

    @Override
    public void openOrderPage(int code) {
        // TODO phase 2
    }
}
