package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;

public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {

    private final IndexTodayCategoryView view;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        // TODO phase 2
    }

    @Override
    public void loadExtraData() {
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
}
