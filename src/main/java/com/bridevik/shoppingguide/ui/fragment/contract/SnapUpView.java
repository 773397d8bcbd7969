/*
 * Lists what a presenter of one snap-up round's list may reach. It has the same members as
 * RushBuyView except that an int cid replaces the TabIndicator.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A snap-up round's goods list as its presenter sees it.
 */
public interface SnapUpView {

    Activity getHostActivity();
    BetterRecyclerView getRecyclerGoodsList();
    int getCid();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayoutManager getLayoutManager();
    RelativeLayout getEmptyLayout();
    /**
     * Same names and types as SnapUpNewActivity's tip and empty getters.
     */
    RelativeLayout getTipRelativeLayout();
    LinearLayout getTipLinearLayout();
    TextView getTipTextView();
    TextView getSubTipTextView();
    LinearLayout getEmptyLinearLayout();
    LinearLayout getErrorLinearLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
}
