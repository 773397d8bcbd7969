/*
 * Runs one category tab's goods list. The list has a header row with its own order bar, and the
 * view has a second, sticky order bar that appears once the header scrolls off. prepareLoad builds
 * the header, loader, state views and float views, and must come before loadData and
 * loadExtraData, since both use the header's order bar. loadExtraData gives both bars one listener
 * that copies the chosen sort to each, so they always agree, then reloads with 70004. loadData
 * queries by the category tag as cid with the header bar's sort.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app808425.R;

public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {

    private final IndexTodayCategoryView view;
    private GoodsListLoader loader;
    /**
     * The header row's order bar, whose sort is the one sent in the query.
     */
    private GoodsListOrderByView orderView;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        Activity activity = view.getHostActivity();
        GoodsListAdapter adapter = new GoodsListAdapter(activity, true);
        View header = LayoutInflater.from(activity).inflate(R.layout.item_today_category_header, view.getRecyclerGoodsList(), false);
        orderView = new TodayCategoryListHeader2VH(header, activity).orderView;
        adapter.setHeaderView(header);
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), adapter);
        // The empty view is found by id among the error layout's siblings in its parent.
        View empty = ((View) view.getErrorLayout().getParent()).findViewById(R.id.relative_empty_base);
        loader.setStateViews(view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(), empty);
        loader.setFloatViews(view.getRelativeFloatBtn(), view.getCurrentNumText(), view.getTotalNumText(), view.getLinearFloatBtnToTop());
        // The sticky order bar shows while the header row with its own order bar is scrolled off
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the header, so any later first-visible position means the header
                // is off screen.
                boolean headerGone = view.getGridLayoutManager().findFirstVisibleItemPosition() > 0;
                view.getOrderView().setVisibility(headerGone ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadExtraData() {
        GoodsListOrderByView.OnOrderChangedListener listener = sort -> {
            // Both bars are set so that whichever one is tapped, the other shows the same sort.
            orderView.setSort(sort);
            view.getOrderView().setSort(sort);
            loadData(70004);
        };
        orderView.setOnOrderChangedListener(listener);
        view.getOrderView().setOnOrderChangedListener(listener);
    }

    @Override
    public void loadData(int code) {
        // The sort is read at call time, so refreshes keep the chosen order.
        loader.setQuery("/api/goods?cid=" + ApiClient.encode(view.getCategoryTag()) + "&sort=" + orderView.getSort());
        loader.load(code);
    }

    @Override
    public void updateVisiblePosition(int position) {
        // Ignored until prepareLoad has built the loader.
        if (loader != null) {
            loader.setPosition(position);
        }
    }
}
