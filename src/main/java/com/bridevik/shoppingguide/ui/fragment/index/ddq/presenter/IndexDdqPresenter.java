package com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter;

import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IIndexDdqPresenter;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.IIndexDdqView;

public class IndexDdqPresenter implements IIndexDdqPresenter {

    private final IIndexDdqView view;

    public IndexDdqPresenter(IIndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // TODO phase 2
    }
}
