/*
 * Fills NineNineListFragment's eight @Bind fields from its layout and clears them again. bind
 * finds each id in source, casts the view to the field's declared type and stores it on the
 * target. Those types include BetterRecyclerView for the list and GoodsListOrderByView for the
 * ordering bar. unbind nulls the same eight fields and is reached through ButterKnife.unbind in
 * onDestroyView.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView throw with the quoted field description, and a view
        // of the wrong class makes castView fail the same way. The layout must therefore hold all
        // eight ids with matching types.
        View view;
        // The list is looked up under swipe_target, the id SwipeToLoadLayout uses for its
        // scrolling content.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        // The ordering bar and the loading layout are the two views bound here beyond the six that
        // the new-arrivals binder also binds.
        view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
        target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // After these nulls, the fragment's getters hand null to its presenter until the next
        // bind.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.orderView = null;
        target.linearLoading = null;
    }
}
