/*
 * Abstract frame layout for one tab; subclasses must supply the Checkable checked-state methods,
 * which this class leaves unimplemented.
 */
package com.bridevik.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 可选中的TAB视图
 */
public abstract class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
