/*
 * Gives a presenter the web page screen's parts: an AdvancedWebView inside a SwipeToLoadLayout, a
 * progress bar, an error panel with its reload button, and a floating count badge made of a layout
 * and its text.
 */
package com.bridevik.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * The 小编说 web page as its presenter sees it.
 */
public interface WebFragmentView {

    Activity getHostActivity();
    SwipeToLoadLayout getSwipeToLoadLayout();
    AdvancedWebView getWebView();
    LinearLayout getLinearErrorReload();
    ProgressBar getProgressBarWeb();
    Button getBtnErrorReload();
    TextView getTvFloatBtnNumTotal();
    LinearLayout getLinearFloatBtnNum();
}
