/*
 * Shows a page whose address comes from the server, in the view's AdvancedWebView. init enables
 * JavaScript, drives the progress bar from load progress, and wires the page finish, page error
 * and reload button events. loadData asks /api/pages for the editor_say address and loads it.
 * refresh reloads that page once an address is known, and otherwise repeats loadData. Each failure
 * path ends in showError, which stops the swipe spinner and shows the error layout.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.fpresenter.iface.WebPresenter;
import com.bridevik.shoppingguide.ui.fragment.view.WebFragmentView;

import org.json.JSONObject;

import im.delight.android.webview.AdvancedWebView;

public class WebPresenterImpl implements WebPresenter {

    private final WebFragmentView view;
    /**
     * This holds the address last taken from /api/pages. While it is null, refresh fetches it
     * again instead of reloading.
     */
    private String url;

    public WebPresenterImpl(WebFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int progress) {
                ProgressBar bar = view.getProgressBarWeb();
                bar.setProgress(progress);
                // The bar hides once progress reaches 100: a progress of 40 shows it, and 100
                // hides it.
                bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(String url) {
                // A finished page ends the pull-to-refresh spinner.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                showError();
            }
        });
        // The reload button runs the whole loadData again, so a failed address lookup is retried
        // as well as the page itself.
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // The error layout is hidden before the request, so a retry does not leave the old error
        // showing.
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.get("/api/pages", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A missing editor_say field passes null to ApiClient.url. If the result is null,
                // the error shows and nothing is loaded.
                url = ApiClient.url(data.optString("editor_say", null));
                if (url == null) {
                    showError();
                } else {
                    view.getWebView().loadUrl(url);
                }
            }

            @Override
            public void onFailure(String message) {
                showError();
            }
        });
    }

    @Override
    public void refresh() {
        if (url == null) {
            loadData();
        } else {
            view.getLinearErrorReload().setVisibility(View.GONE);
            // A known address is reloaded in place, without asking the server again.
            view.getWebView().reload();
        }
    }

    private void showError() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }
}
