/*
 * A WebChromeClient for the index page's effects web view: it holds its fragment, passes received
 * titles to the default handling and does nothing on progress updates.
 */
package com.bridevik.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsChromeClient extends WebChromeClient {

    private final IndexTodayNewsFragment fragment;

    IndexTodayNewsChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

}
