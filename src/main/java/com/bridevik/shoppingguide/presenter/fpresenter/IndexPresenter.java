package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.model.db.Today_Classify;
import com.bridevik.shoppingguide.ui.fragment.view.IndexView;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexView view;

    public IndexPresenter(IndexView view) {
        this.view = view;
    }

    public void loadTitle() {
    }

    public void loadClassify() {
    }

    public void loadTabs() {
    }

    public void loadFloatAd() {
    }

    public void loadPopGrid() {
    }

    public void toSearch() {
    }
}
