/*
 * Shows one tab of sale goods as a vertical pull-to-refresh list and hands the loading work to a
 * RushBuyPresenterImpl built in initPresenter with this fragment as its view. newInstance stores
 * the tab, createContentView inflates the layout and reads the tab back, onCreateView binds the
 * views, and initView sets up the list and makes the first lazyLoad call. The list, swipe layout
 * and the empty, error and loading views are exposed through the RushBuyView getters, while the
 * tip and empty-linear getters return null. Becoming visible or invisible reports page start and
 * end to StatAgent under a name built from the tab title.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.RushBuyView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 特卖会 - 一系列 fragment
 *
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        RushBuyView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder) //加载失败提醒图片
            ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder) //加载失败提醒，文字
            TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload) //加载失败提醒，重新加载按钮
            Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)  //加载中样式
            LinearLayout linearLoading;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so it must
     * exist before either runs.
     */
    private RushBuyPresenter presenter;

    /**
     * Created in initView. lazyLoad's branch for an existing adapter reads it, so it has to be set
     * before that branch can run.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Default instance keeps getIndicator non-null until createContentView replaces it with the
     * "indicator" argument.
     */
    private TabIndicator indicator = new TabIndicator();

    /**
     * Static, so it is shared by every instance of this fragment. It is set to 1 in onPause() and to 0
     * in onResume(), and the latest call from any instance decides the value.
     */
    public static int pausedFlag = 0;

    private int unusedCount = 0;

    /**
     * Stores the tab under the "indicator" key. createContentView reads the same key back, so the two
     * must change together.
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Page end is reported only once onVisible has run.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Does nothing until the fragment is both visible and prepared. On the first pass through that
     * gate the list has no adapter, so the presenter is initialised and loads with code 70004.
     * Later passes only record where the list is scrolled: with the tenth row (index 9) at the
     * top, the position is set to 1 and then to 9.
     */
    @Override
    protected void lazyLoad() {
        Logger.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        if (!isVisible || !isPrepared) {
            return;
        }
        presenter.setPosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // With no host activity the load is skipped and the adapter stays null, so the next
            // pass through lazyLoad tries the first load again.
            if (mActivity != null) {
                presenter.init();
                presenter.loadData(70004);
            }
        } else {
            presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /**
     * Order matters here. The layout manager is set before lazyLoad so that its scrolled-list
     * branch has one to read. isPrepared is set just before lazyLoad, because lazyLoad returns
     * early while it is false.
     */
    @Override
    protected void initView() {
        // 优化操作，避免RecyclerView高度重算和Adapter数量变化导致RecyclerView的重绘
        recyclerGoodsList.setHasFixedSize(true);
        // 默认垂直列表LinearLayoutManager
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置修饰器
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 0)); // ItemDecoration

        // 视图准备完毕
        isPrepared = true;
        // 懒加载操作
        lazyLoad();

        // Each pull on the swipe layout reaches onRefresh, which reloads with code 70001 instead
        // of the 70004 used for the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * This screen supplies no tip views, so all four tip getters and getEmptyLinearLayout return
     * null here.
     */
    @Override
    public RelativeLayout getTipRelativeLayout() {
        return null;
    }

    @Override
    public LinearLayout getTipLinearLayout() {
        return null;
    }

    @Override
    public TextView getTipTextView() {
        return null;
    }

    @Override
    public TextView getSubTipTextView() {
        return null;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields stay valid until ButterKnife.unbind runs in onDestroyView().
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getEmptyLinearLayout() {
        return null;
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        String strFragmentName = getClass().getSimpleName();
        // The page name is the class simple name, an underscore and the tab title; a tab titled
        // Shoes gives RushBuyGoodsListFragment_Shoes.
        StatAgent.onPageStart(strFragmentName + "_" + indicator.getTitle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // From here on, getIndicator and onVisible use the tab passed to newInstance rather than
        // the default instance.
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls all eight bound fields. The getters for the list, swipe
        // layout and state views then return null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pausedFlag = 0;
    }
}
