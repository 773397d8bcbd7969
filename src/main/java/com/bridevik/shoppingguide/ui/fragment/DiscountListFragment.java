/*
 * Shows a category's goods in a vertical list that loads lazily, as the view side of a presenter
 * pair: initPresenter gives this fragment to DiscountListPresenterImpl, and the getters expose the
 * list, the swipe layout, the layout manager and the error, loading and empty views. newInstance
 * stores the category id and banner URL as arguments, createContentView reads them back, and
 * initView sets up the list, marks the fragment prepared and calls lazyLoad. lazyLoad makes the
 * first load only when the fragment is visible and prepared and the list has no adapter.
 * Pull-to-refresh then reloads through onRefresh, and visibility changes reach the presenter.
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
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.DiscountListPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.bridevik.shoppingguide.ui.activity.DiscountActivity;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.contract.DiscountListView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.log.Logger;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DiscountListView {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled in onDestroyView, so it is only usable
     * between those two calls; lazyLoad checks it for null.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;//空白降低页面

    /**
     * Static, so every instance shares it. Whichever instance last ran onPause or onResume sets it: 1
     * after onPause, 0 after onResume.
     */
    public static int pausedState = 0;

    private DiscountListPresenter presenter;//数据

    /**
     * -1 until createContentView replaces it with the "cid" argument.
     */
    private int categoryId = -1;

    private String bannerUrl = "";//轮播地址

    /**
     * Created in initView; lazyLoad reads the first visible position from it when the list already
     * has an adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    DiscountActivity activity = new DiscountActivity();

    /**
     * 加载标识
     */
    private int loadCount = 0;

//新实例化
    public static DiscountListFragment newInstance(int categoryId, String bannerUrl) {
        Bundle bundle = new Bundle();
        // The keys "cid" and "cBanner" must match the reads in createContentView. The int is boxed here
        // but read back with getInt, which gives 0 if the key is missing.
        bundle.putSerializable("cid", categoryId);//一级分类
        bundle.putSerializable("cBanner", bannerUrl);

        DiscountListFragment fragment = new DiscountListFragment();
        // createContentView reads these arguments through getArguments with no fallback, so the
        // fragment must be made here or given arguments before its view is created.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Visibility is reported only once onVisible has run. The presenter may not exist yet,
        // so it is null-checked.
        if (hasBeenVisible) {//离开
            if (presenter != null) {
                presenter.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Returns without loading unless isVisible and isPrepared are both true. The presenter is
     * first told position 1. A list without an adapter then gets prepareLoad and the first load
     * with code 70004, provided mActivity is attached; a list that already has one reports its
     * first visible item instead. Example: coming back to a list whose top item is 12 sends 1,
     * then 12.
     */
    @Override
    protected void lazyLoad() {//数据加载
        Logger.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            presenter.updateVisiblePosition(1);
            if (recyclerGoodsList != null) {
                if (recyclerGoodsList.getAdapter() == null) {//空数据
                    if (mActivity != null) {
                        presenter.prepareLoad();
                        presenter.loadData(70004);//加载初始数据
                    }

                } else {
                    presenter.updateVisiblePosition(linearLayoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    /**
     * isPrepared must be true before lazyLoad runs, or it returns without loading; the layout
     * manager is set up first because lazyLoad may read it.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        //间距装饰
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext()
                , 10015, 5));
        isPrepared = true;//加载标识
        lazyLoad();//懒加载
        mSwipeToLoadLayout.setOnRefreshListener(this);//刷新设置
    }

    /**
     * presenter stays null until this runs; onInvisible and onVisible check for that, while
     * lazyLoad and onRefresh call it directly.
     */
    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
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
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getTopEmptyLayout() {
        return activity.getTopEmptyLayout();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return activity.getHeaderLayout();
    }

    @Override
    public LinearLayout getFooterLayout() {
        return activity.getFooterLayout();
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
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * As in onInvisible, the presenter is told only when hasBeenVisible is true and only if it
     * already exists.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (hasBeenVisible) {//展示
            Logger.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Inflates the layout into rootView, then reads the two arguments stored by newInstance;
     * getString gives null for a missing "cBanner", so getBannerUrl can return null.
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        this.categoryId = this.getArguments().getInt("cid");
        bannerUrl = this.getArguments().getString("cBanner");

    }

    /**
     * Called by mSwipeToLoadLayout on a pull once initView has registered this fragment. It
     * reloads with code 70001, not the 70004 of the first load, and skips prepareLoad.
     */
    @Override
    public void onRefresh() {//数据刷新
        presenter.loadData(70001);

    }

    /**
     * Runs ButterKnife.unbind after the superclass has torn down the view, leaving every bound
     * field null until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pausedState = 0;

    }

}
