/*
 * Loads one rush-buy sale's goods into the view's recycler list through a GoodsListLoader. init
 * builds the loader from the view's activity, list and state layouts, and points it at the sale's
 * query. loadData and setPosition then pass through to that loader, so init has to run before
 * loadData; setPosition does nothing until the loader exists.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.RushBuyView;

public class RushBuyPresenterImpl implements RushBuyPresenter {

    private final RushBuyView view;
    private GoodsListLoader loader;

    public RushBuyPresenterImpl(RushBuyView view) {
        this.view = view;
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerGoodsList(),
                new GoodsListAdapter(view.getHostActivity(), false));
        // The sale is picked by the view's indicator id: an indicator id of 3 gives
        // /api/goods?sale=3.
        loader.setQuery("/api/goods?sale=" + view.getIndicator().getId());
        loader.setStateViews(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLinearLayout(),
                view.getErrorReloadButton(), view.getEmptyLayout());
    }

    @Override
    public void loadData(int code) {
        // loader is only assigned in init, so calling this first throws a NullPointerException.
        loader.load(code);
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }
}
