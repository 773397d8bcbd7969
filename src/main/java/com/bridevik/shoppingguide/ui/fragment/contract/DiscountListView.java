/*
 * Lists what a presenter of a discount category's list may reach: the host activity, a linear
 * list, the swipe-to-load layout, the category id and a banner URL, plus empty, header, footer,
 * error and loading layouts.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A discount category's goods list as its presenter sees it.
 */
public interface DiscountListView {

    Activity getHostActivity();
    BetterRecyclerView getRecyclerGoodsList();
    String getBannerUrl();
    int getCategoryId();
    SwipeToLoadLayout getSwipeToLoadLayout();
    LinearLayoutManager getLinearLayoutManager();
    /**
     * Two empty layouts, a base one and a top one, are offered separately from the header and
     * footer.
     */
    RelativeLayout getEmptyBaseLayout();
    RelativeLayout getTopEmptyLayout();
    LinearLayout getHeaderLayout();
    LinearLayout getFooterLayout();
    LinearLayout getErrorLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
}
