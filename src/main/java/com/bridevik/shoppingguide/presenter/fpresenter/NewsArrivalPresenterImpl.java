package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.NewsArrivalView;

public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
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
    public void setPosition(int position) {
        // TODO phase 2
    }
}
