/*
 * Gives a presenter the search screen's parts: a CleanableEditText keyword box with a text layout,
 * a keyword text view and a right icon; a related-word list in its own layout; three TagFlowLayout
 * groups for hot, category and history tags with their layouts; a clear-history control; and the
 * screen's launch Intent.
 */
package com.bridevik.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bridevik.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search screen as its presenter sees it.
 */
public interface SearchFragmentView {

    LinearLayout getSearchTvBackLayout();
    TextView getSearchKeywordTextView();
    Activity getHostActivity();
    CleanableEditText getKeywordEditText();
    Intent getLaunchIntent();
    LinearLayout getRightIconLayout();
    RelativeLayout getRelativeWordLayout();
    ListView getRelativeWordList();
    LinearLayout getHotListLayout();
    LinearLayout getCategoryListLayout();
    LinearLayout getHistoryListLayout();
    TagFlowLayout getHotFlowLayout();
    TagFlowLayout getCategoryFlowLayout();
    TagFlowLayout getHistoryFlowLayout();
    LinearLayout getClearHistoryLayout();
}
