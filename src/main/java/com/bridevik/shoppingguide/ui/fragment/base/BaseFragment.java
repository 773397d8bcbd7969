package com.bridevik.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment: inflates the content through createContentView, runs initView once the
 * subclass has bound its views, and turns pager hints and hidden state into onVisible/onInvisible.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    /** True while the user can see the fragment; cleared only after onInvisible has run. */
    protected boolean isVisible;
    /** Set by subclasses once their views are ready for loading. */
    protected boolean isPrepared;
    /** Set once onVisible has run, so an end event is only sent after a start. */
    protected boolean hasBeenVisible;

    private boolean viewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewReady = true;
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = viewReady && mActivity != null && getUserVisibleHint() && !isHidden();
        if (visible == isVisible) {
            return;
        }
        if (visible) {
            isVisible = true;
            onVisible();
            hasBeenVisible = true;
        } else {
            onInvisible();
            isVisible = false;
        }
    }

    public Activity getHostActivity() {
        return mActivity;
    }

    protected void initPresenter() {
    }

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
