/*
 * Lists the home tab's views that a presenter reads: a HackyViewPager with a CustomTabLayout and
 * an indicator line, a title logo and description, a MyGridView, a DragFloatView with its image
 * and close area, and an error-reload panel.
 */
package com.bridevik.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.DragFloatView;
import com.bridevik.shoppingguide.ui.widget.HackyViewPager;
import com.bridevik.shoppingguide.ui.widget.MyGridView;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home tab as its presenter sees it.
 */
public interface IndexView {

    ImageView getImageFloatContent();
    View getCutLineIndicator();
    HackyViewPager getViewPager();
    ImageView getTitleLogoImage();
    LinearLayout getLinearTitleLogo();
    TextView getTitleDescText();
    Activity getHostActivity();
    /**
     * Typed as BaseFragment, so callers get the shared base's host activity and its
     * onVisible/onInvisible lifecycle.
     */
    BaseFragment getFragment();
    MyGridView getGridView();
    LinearLayout getLinearFloatClose();
    CustomTabLayout getTabLayout();
    DragFloatView getDragFloatView();
    LinearLayout getLinearErrorReload();
}
