/*
 * Lists what the presenter of the home list may reach: a RecyclerView with its GridLayoutManager,
 * the swipe-to-load layout, the float-button views, a cut line and an error-reload layout.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The home 精选 list as its presenter sees it.
 */
public interface NewsArrivalView {

    GridLayoutManager getLayoutManager();
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeToLoadLayout();
    RelativeLayout getRelativeFloatBtn();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getLinearFloatBtnToTop();
    View getCutLine();
    LinearLayout getErrorReloadLayout();
    /**
     * The only member that is not a getter: the presenter asks the view to reset its header
     * instead of reaching into header widgets itself.
     */
    void resetHeader();
}
