/*
 * Shows the "小编说" page as a web view inside a pull-to-refresh layout, and leaves loading and
 * refreshing to a WebPresenterImpl. The presenter reaches the widgets through the WebFragmentView
 * getters, so those getters are the only path from presenter to views. createContentView inflates
 * the layout and keeps the web view, onCreateView binds the remaining widgets, and initView sets
 * the title, registers the refresh listener and starts the presenter. onVisible and onInvisible
 * pair the statistics page start and end and resume or pause the web view. onDestroyView unbinds
 * the widgets and destroys the web view.
 */
package com.bridevik.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.iface.WebPresenter;
import com.bridevik.shoppingguide.presenter.fpresenter.WebPresenterImpl;
import com.bridevik.shoppingguide.ui.fragment.view.WebFragmentView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页--小编说嵌套 Fragment
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, WebFragmentView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Null until createContentView runs, and replaced by each newly inflated view.
     */
    AdvancedWebView webView;
    /**
     * Created in initPresenter; pull-to-refresh reaches it through onRefresh.
     */
    private WebPresenter presenter;
    /*浮标*/
    private static TextView tvFloatBtnNumTotal;
    /**
     * Static, so every instance of this fragment shares these views; the getters below return
     * them.
     */
    private static LinearLayout linearFloatBtnNum;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The statistics end is guarded by hasBeenVisible from the base class, while pausing the
        // web view below is not.
        if (hasBeenVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");
            StatAgent.onPageEnd();
        }
        // webView is still null if createContentView has not run yet, so the pause is skipped
        // then.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isPrepared) {

        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Relies on initPresenter having run first, since the presenter is null until then. init
        // is called before loadData.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        this.presenter = new WebPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the superclass, through the generated
        // ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        // The agent gets the class simple name plus a suffix, here "IndexEditorSayFragment_小编说",
        // while StatService gets the bare page name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // initWebView
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);

        // Marks the view as ready and runs lazyLoad, whose body does nothing in this class.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onRefresh() {
        // Called by mSwipeToLoadLayout after initView has registered this fragment as its
        // listener.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, and destroys the web view that goes with this view.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public ProgressBar getProgressBarWeb() {
        return progressBarWeb;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
