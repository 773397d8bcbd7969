package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.iface.WebPresenter;
import com.bridevik.shoppingguide.ui.fragment.view.WebFragmentView;

public class WebPresenterImpl implements WebPresenter {

    private final WebFragmentView view;

    public WebPresenterImpl(WebFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // TODO phase 2
    }

    @Override
    public void loadData() {
        // TODO phase 2
    }

    @Override
    public void refresh() {
        // TODO phase 2
    }
}
