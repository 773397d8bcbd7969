/*
 * Drives a category's goods list that the user can re-sort. init builds the loader, state views
 * and float views and must run before loadData. loadData rebuilds the query on every call from the
 * category tag and the order view's current sort, so a new sort takes effect on the next load.
 * Changing the order scrolls back to the top and reloads with 70004.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.CommonCategoryView;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;

public class CommonCategoryPresenterImpl implements CommonCategoryPresenter {

    private final CommonCategoryView view;
    private GoodsListLoader loader;

    public CommonCategoryPresenterImpl(CommonCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getCurrentActivity();
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), new GoodsListAdapter(activity, true));
        loader.setStateViews(view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(), null);
        updatePosition(0);
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int sort) {
                // Scrolls first so the reloaded list is shown from its first row.
                view.getRecyclerGoodsList().scrollToPosition(0);
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // The sort is read at call time, so a refresh keeps whatever order the bar currently
        // shows.
        loader.setQuery("/api/goods?tag=" + ApiClient.encode(view.getCategoryTag()) + "&sort=" + view.getOrderView().getSort());
        // A request with 70002 is sent as 70004; any other code passes through unchanged.
        loader.load(code == 70002 ? 70004 : code);
    }

    @Override
    public void updatePosition(int position) {
        // Before init there is no loader, and the position is dropped.
        if (loader != null) {
            // The float views are shared by the pages: point them at the shown one
            loader.setFloatViews(view.getRelativeFloatBtn(), view.getCurrentNumText(), view.getTotalNumText(), view.getLinearFloatBtnToTop());
            loader.setPosition(position);
        }
    }
}
