/*
 * Shows one category's goods in a two-column pull-to-refresh grid and acts as the view side of a
 * CategoryPresenter, which reaches the widgets back through the getters here. Setup is split
 * across three methods: createContentView inflates the layout and reads the tag, onCreateView
 * binds the fields, and initView configures the grid, marks the fragment prepared and tries the
 * first load. lazyLoad loads only while the fragment is both visible and prepared. Visibility
 * changes go to StatAgent as page start and end.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.bridevik.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.contract.CategoryView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener
        .OnItemClickListener, CategoryView {
    private CategoryPresenter presenter;
    private String categoryTag = "";
    private GridLayoutManager layoutManager;

    /**
     * Public and argument-free so Android can recreate the fragment; the tag travels in the
     * arguments Bundle instead.
     */
    public CategoryFragment() {

    }

    @Bind(com.dataoke.shoppingguide.app808425.R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when hasBeenVisible is set, closing the page that onVisible
        // opened with onPageStart.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this method, so a fragment
        // that is already visible starts its first load from there.
        if (isVisible && isPrepared) {
            // Position 1 is the default. When the list already has an adapter, the line below
            // overwrites it with the grid's first visible item, e.g. 14 if the eighth row of two
            // is at the top.
            presenter.updatePosition(1);
            // 加载首屏数据
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.loadData();
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));
        // isPrepared must be true before lazyLoad, or its guard returns without loading.
        isPrepared = true;
        lazyLoad();
        // 设置刷新控件
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The float-button views come from NineNieActivity's static getters, so every fragment
        // asking gets the same shared views rather than views from this layout.
        return NineNieActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return NineNieActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return NineNieActivity.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView; until then the @Bind fields are null.
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the runtime class name plus the tag, e.g.
        // 'CategoryFragment_categoryTag=shoes' for tag 'shoes'. A subclass would report its own
        // name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 视图去初始化值
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app808425.R.layout.fragment_category, container, false);

        // Reads the key 'categoryTag', so getArguments() must be non-null here. A null or empty
        // value keeps the default tag.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder, so the view getters return null
        // until the view is created again.
        ButterKnife.unbind(this);
    }
}
