/*
 * Lists the search-bar views a whole-net search presenter may reach, including the
 * CleanableEditText that holds the keyword.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bridevik.shoppingguide.ui.widget.CleanableEditText;

/**
 * The whole-net search as its presenter sees it.
 */
public interface IAllSearchView {

    Activity getCurrentActivity();
    LinearLayout getLinearSearchTvBac();
    TextView getTvSearchKeyword();
    LinearLayout getLinearRightIconSearchAll();
    CleanableEditText getEdtSearchKeyword();
}
