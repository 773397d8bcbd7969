package com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter;

/**
 * Loads the 咚咚抢 rounds.
 */
public interface IIndexDdqPresenter {

    void loadData();
}
