/*
 * Shows one category's goods in a two-column grid with a sort view, loading lazily and reporting
 * page start and end through StatAgent and StatService. newInstance stores the category id as
 * text, and createContentView turns it into categoryTag. That tag names the page in the statistics
 * calls and is exposed through getCategoryTag to IndexTodayCategoryPresenterImpl, which gets this
 * fragment in initPresenter. initView sets up the grid and pull-to-refresh and marks the fragment
 * prepared. lazyLoad makes the first load only when the fragment is also visible and the grid has
 * no adapter, and onRefresh makes later ones.
 */
package com.bridevik.shoppingguide.ui.fragment;

import android.app.Activity;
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
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.StatPageUtils;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 类描述：首页列表
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexTodayCategoryView {

    /**
     * Bound in onCreateView and nulled in onDestroyView. lazyLoad reads its adapter without a null
     * check, so it relies on the view being bound whenever lazyLoad gets past its guard.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;//排序
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//错误或空白提示图
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//错误或空白提示语
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//重载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//重载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initView with two spans per row; lazyLoad reads the first visible position from
     * it.
     */
    private GridLayoutManager gridLayoutManager;//双列样式
    private IndexTodayCategoryPresenter presenter;//数据
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
    /**
     * Stays empty unless createContentView finds a non-empty "categoryLevel2Str" argument. It is
     * part of the page names sent in onVisible and onInvisible.
     */
    private String categoryTag = "";

    /**
     * categoryId is stored as text under "categoryLevel2Str", and createContentView turns it
     * into categoryTag. That text is never empty.
     */
    public static IndexTodayCategoryFragment newInstance(String tag, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryLevel2Str", categoryId + "");
        // Appending "" turns a null tag into the text "null", so a value is always stored under
        // this key.
        bundle.putString("tag", tag + "");

        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only once onVisible has run, and mActivity must be non-null here.
        // The page name must equal the one passed to onPageStart in onVisible, or the two calls do
        // not pair up.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();//退出
            StatService.onPageEnd(mActivity.getApplicationContext(),
                    StatPageUtils.getPageName("f_index_category",categoryTag));
        }
    }

    /**
     * Returns at once unless the fragment is both visible and prepared. Position 1 is reported
     * first. A grid with no adapter then gets prepareLoad, loadExtraData and the first load with
     * code 70002, in that order; a grid with an adapter reports its first visible item instead.
     * Example: with the row of items 6 and 7 at the top, 1 is sent, then 6.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        presenter.updateVisiblePosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepareLoad();
            presenter.loadExtraData();
            presenter.loadData(70002);
        } else {
            presenter.updateVisiblePosition(gridLayoutManager.findFirstVisibleItemPosition());
        }
    }


    /**
     * The refresh listener is registered before the first load starts. isPrepared is set just
     * before lazyLoad, which would otherwise return without loading.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        //设置布局管理器
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        //间距装饰
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext()
                , 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);//刷新设置
        isPrepared = true;//加载标识
        lazyLoad();


    }

    /**
     * presenter is null until this runs, and lazyLoad and onRefresh call it with no check, so it
     * has to run before either.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexTodayCategoryPresenterImpl(this);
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
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return newsFragment.getCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is built from categoryTag, the same way as in onInvisible, so start and end
        // match.
        StatAgent.onPageStart("首页列表_" + categoryTag);
        StatService.onPageStart(mActivity.getApplicationContext(),
                StatPageUtils.getPageName("f_index_category",categoryTag));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Inflates the layout into rootView and copies the stored category text into categoryTag; a
     * missing or empty value leaves categoryTag at its initial value. The log line records the tag
     * that was kept.
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String cLevel2 = this.getArguments().getString("categoryLevel2Str");
        if (!TextUtils.isEmpty(cLevel2)) {
            categoryTag = cLevel2;
        }
        Logger.log("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryTag);

    }

    /**
     * Called by mSwipeToLoadLayout on a pull after initView registers the listener. It reloads
     * with code 70001 and, unlike the first load, skips prepareLoad and loadExtraData.
     */
    @Override
    public void onRefresh() {//数据刷新
        presenter.loadData(70001);

    }

    /**
     * Runs ButterKnife.unbind after the superclass tears down the view; the bound fields stay null
     * until onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
