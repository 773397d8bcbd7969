/*
 * Lists what IndexDdqPresenter needs from the 咚咚抢 tab: loading and error views with a reload
 * button, the indicator and pager, and the host fragment.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.HackyViewPager;
import com.bridevik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * The 咚咚抢 tab as its presenter sees it.
 */
public interface IIndexDdqView {

    LinearLayout getLoadingView();
    LinearLayout getErrorReloadView();
    Activity getCurrentActivity();
    /**
     * The presenter takes this fragment's child fragment manager to host the round pages and its
     * root view to find the banner.
     */
    BaseFragment getFragment();
    RelativeLayout getRelativeTabBac();
    RecyclerIndicatorView getIndicatorView();
    HackyViewPager getViewPager();
    Button getBtnErrorReload();
}
