/*
 * Shows the home page's new-arrivals goods in a two-column grid and leaves loading and list state
 * to a NewsArrivalPresenter, which reads back the views it needs through the NewsArrivalView
 * getters. Views are bound in onCreateView and set up in initView. The first load happens in
 * lazyLoad once the page is both prepared and visible; later visits only pass the grid's first
 * visible position to the presenter. Pull-to-refresh reloads through the presenter, and onVisible
 * and onInvisible send page start and end statistics. The float-button views and the header reset
 * are taken from IndexTodayNewsFragment through its static methods.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/*
 *
 * 首页 今日上新
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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
     * Created in initPresenter; lazyLoad and onRefresh call it with no null check, so
     * initPresenter has to run before either of them.
     */
    private NewsArrivalPresenter presenter;
    /**
     * Set in initView; lazyLoad reads it only in its branch where the list already has an adapter.
     */
    private GridLayoutManager layoutManager;

    // 标识是否有加载过 今日上新 数据
    private boolean hasLoadedData = false;

    /**
     * True while this list is the page on screen: set by lazyLoad and onVisible, and cleared by
     * onInvisible.
     */
    private boolean isShowTop = false;
    // 标识 临时抢购 倒计时开始 的标志位
    private boolean isOtherBuyTimerStart = false;

    /**
     * Builds the fragment with the tag stored under the "tag" argument key.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Works only when the page is visible and initView has set isPrepared. Whichever call
        // comes once both flags hold does the loading; an earlier call does nothing.
        if (isVisible && isPrepared) {
            // Position 1 is the default; on a return visit it is overwritten below with the grid's
            // first visible item.
            presenter.setPosition(1);
            // 标识有加载过 今日上新 数据
            hasLoadedData = true;
            // 标识 临时抢购 倒计时开始 的标志位
            isOtherBuyTimerStart = true;
            // 标识当前显示 今日上新 界面
            isShowTop = true;

            // 首次加载数据
            if (recyclerNewsArrival.getAdapter() == null) {
                // A null adapter means nothing has been shown yet, so the presenter is initialised
                // before its first load.
                presenter.init();
                presenter.loadData();
            } else {
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is laid out, and that value is passed on unchanged.
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        Logger.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + hasLoadedData);
        super.onInvisible();
        // 当前页面不是 今日上新 的列表界面
        isShowTop = false;
        // Page-end statistics are sent only once hasBeenVisible is set. The Baidu page name "首页"
        // matches the one started in onVisible.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + hasLoadedData);

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + hasLoadedData);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // Null until initView has run.
        return layoutManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, so every @Bind field is null afterwards and getters such
        // as getRecyclerView return null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击item事件
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its NewsArrivalView, so it reaches the list, the
        // refresh layout and the error layout through the getters below.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // mActivity is the activity reference held by the base class.
        return mActivity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so here the view is only stored in rootView and the container
        // adds it later.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are filled only after super.onCreateView returns, so code that touches
        // them, like initView, depends on running after this bind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //设置item分割线
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));
        // 标识页面初始化完成
        isPrepared = true;
        // 首次进入页面
        lazyLoad();
        // isPrepared is set before lazyLoad so that its guard can pass on first entry. The
        // refresh listener is attached only after that first load attempt.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        IndexTodayNewsFragment.refreshClassify();
        // The parent's category data is refreshed through a static call before the list reloads;
        // unlike lazyLoad, there is no init and no position update here.
        presenter.loadData();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The float-button views belong to IndexTodayNewsFragment and are reached through
        // its static getters, not through this fragment's layout.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // Unlike the float-button getters above, this returns a view from this fragment's own
        // bound layout.
        return linearErrorReload;
    }

    @Override
    public void resetHeader() {
        // The header belongs to IndexTodayNewsFragment, so resetting it means running that
        // fragment's static initPresenterData.
        IndexTodayNewsFragment.initPresenterData();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + hasLoadedData);
        // IndexTodayNewsArrivalFragment 布局显示，即标识首页 今日上新 页面为当前显示的界面
        isShowTop = true;
        // Start events are sent on every onVisible, under "首页列表_精选" for StatAgent and "首页" for
        // Baidu.
        StatAgent.onPageStart("首页列表_精选");
        StatService.onPageStart(mActivity.getApplicationContext(), "首页");
    }

}
