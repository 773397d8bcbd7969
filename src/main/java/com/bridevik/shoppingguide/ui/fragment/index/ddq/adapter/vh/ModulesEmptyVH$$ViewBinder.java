/*
 * Binds the empty-module holder's single `FrameLayout` from the source view by resource id,
 * failing if that id is absent, and nulls the field on `unbind`.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
        target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
