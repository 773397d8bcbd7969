/*
 * Binds the four views of the hot-goods module holder from a source view into its package-visible
 * fields, and clears them again. `bind` looks up each view by resource id, casts it to the field's
 * type and assigns it. `findRequiredView` fails when an id is absent, and the quoted string names
 * the field in that error. `bind` must run before the holder touches any of these fields, and
 * `unbind` nulls the same four fields.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;

public class ModuleHotVH$$ViewBinder<T extends ModuleHotVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'");
        target.linear_recycler_module_title_base = finder.castView(view, R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'");
        view = finder.findRequiredView(source, R.id.img_recycler_module_title, "field 'img_recycler_module_title'");
        target.img_recycler_module_title = finder.castView(view, R.id.img_recycler_module_title, "field 'img_recycler_module_title'");
        view = finder.findRequiredView(source, R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'");
        target.tv_recycler_module_title = finder.castView(view, R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'");
        // The layout id `item_recycler_ddq_module` fills the field `mRecyclerViewHot`, so renaming
        // either side must keep this pairing.
        view = finder.findRequiredView(source, R.id.item_recycler_ddq_module, "field 'mRecyclerViewHot'");
        target.mRecyclerViewHot = finder.castView(view, R.id.item_recycler_ddq_module, "field 'mRecyclerViewHot'");
    }

    @Override
    public void unbind(T target) {
        // After `unbind` the fields no longer hold the views, and any later use of them on this
        // holder throws `NullPointerException`.
        target.linear_recycler_module_title_base = null;
        target.img_recycler_module_title = null;
        target.tv_recycler_module_title = null;
        target.mRecyclerViewHot = null;
    }
}
