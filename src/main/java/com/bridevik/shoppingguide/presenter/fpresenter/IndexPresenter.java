package com.bridevik.shoppingguide.presenter.fpresenter;

import android.content.Intent;

import com.bridevik.shoppingguide.model.db.Today_Classify;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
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
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
