/*
 * Lists what a presenter of a home category page may reach: the grid with its GridLayoutManager,
 * the category tag, the order bar, the float-button views, error and loading layouts, the reload
 * button and a cut line.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A home category page as its presenter sees it.
 */
public interface IndexTodayCategoryView {

    Activity getHostActivity();
    BetterRecyclerView getRecyclerGoodsList();
    String getCategoryTag();
    SwipeToLoadLayout getSwipeToLoadLayout();
    GridLayoutManager getGridLayoutManager();
    RelativeLayout getRelativeFloatBtn();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getLinearFloatBtnToTop();
    LinearLayout getErrorLayout();
    LinearLayout getLoadingLayout();
    GoodsListOrderByView getOrderView();
    Button getErrorReloadButton();
    /**
     * A plain View rather than a layout, so a presenter can only change things such as its
     * visibility, not add content.
     */
    View getCutLine();
}
