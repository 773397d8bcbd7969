/*
 * Lists what a presenter of a category goods grid may reach: the host activity, the grid with its
 * GridLayoutManager, the swipe-to-load layout, the category tag, the float-button views, and the
 * error layout with its reload button.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A goods grid of one category tag as its presenter sees it.
 */
public interface CategoryView {

    Activity getCurrentActivity();
    BetterRecyclerView getRecyclerGoodsList();
    String getCategoryTag();
    SwipeToLoadLayout getSwipeToLoadLayout();
    GridLayoutManager getLayoutManager();
    /**
     * These five float-button getters match the static ones of NineNieActivity in name and type,
     * so an implementation can forward to them.
     */
    RelativeLayout getRelativeFloatBtn();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getLinearFloatBtnToTop();
    LinearLayout getErrorLayout();
    Button getErrorReloadButton();
}
