/*
 * Binds CommonCategoryListFragment's view fields from its inflated layout and clears them on
 * unbind. bind finds and casts eight required views: the six it shares with the category grid,
 * plus the sort view and the loading layout. unbind nulls all eight.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;

public class CommonCategoryListFragment$$ViewBinder<T extends CommonCategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up by id and cast to its field's type. ButterKnife reports the
    // quoted field name if the id is absent or the cast fails, so a mismatch surfaces at bind time
    // and not later as a null field.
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
    // These two bindings are not in CategoryFragment's binder. They are the reason this fragment needs a
    // different layout from CategoryFragment.
    view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
    // castView returns the target field's type, so the view with id order_view_nine_nine_list must
    // be a GoodsListOrderByView.
    target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, which is why getOrderView and getLoadingLayout return null
    // after onDestroyView.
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
