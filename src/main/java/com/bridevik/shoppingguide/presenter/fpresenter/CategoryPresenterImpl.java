/*
 * Sets up and reloads the goods list of one category or keyword page. The first loadData builds a
 * GoodsListLoader whose query filters by keyword when the host activity's intent carries
 * NineNieActivity.EXTRA_KEYWORD, and by tag otherwise. Later calls, made once the recycler has an
 * adapter, only reload with 70001.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.contract.CategoryView;

public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Takes the already-built path; a second call reuses the loader and query from the first.
        if (view.getRecyclerGoodsList().getAdapter() != null) {
            loader.load(70001);
            return;
        }
        Activity activity = view.getCurrentActivity();
        boolean byKeyword = activity.getIntent().hasExtra(NineNieActivity.EXTRA_KEYWORD);
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), new GoodsListAdapter(activity, true));
        // The value is the view's tag passed through ApiClient.encode, under the keyword or tag
        // parameter chosen above.
        loader.setQuery("/api/goods?" + (byKeyword ? "keyword=" : "tag=") + ApiClient.encode(view.getCategoryTag()));
        loader.setStateViews(view.getSwipeToLoadLayout(), null, view.getErrorLayout(), view.getErrorReloadButton(), null);
        // Attaches the float views and starts at position 0; it has to come after the loader
        // exists, because updatePosition does nothing without one.
        updatePosition(0);
        loader.load(70002);
    }

    @Override
    public void updatePosition(int position) {
        // Before the first loadData there is no loader, and the call is ignored.
        if (loader != null) {
            loader.setFloatViews(view.getRelativeFloatBtn(), view.getCurrentNumText(), view.getTotalNumText(), view.getLinearFloatBtnToTop());
            loader.setPosition(position);
        }
    }
}
