/*
 * Shows one category of the nine-nine goods list as a two-column grid and leaves loading, ordering
 * and error handling to a CommonCategoryPresenter, which reaches the views through the
 * CommonCategoryView getters. The category tag arrives in the arguments and is copied into
 * categoryTag in createContentView. From there getCategoryTag hands it to the presenter, and it
 * also appears in log lines and page names. initView sets up the grid and makes the first lazyLoad
 * call. lazyLoad loads data the first time the page is both prepared and visible, and otherwise
 * only reports the first visible position. onVisible and onInvisible send page statistics named
 * after the category, and the float-button views come from IndexNineNineFragment's static getters.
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.CommonCategoryPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.bridevik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bridevik.shoppingguide.ui.fragment.contract.CommonCategoryView;
import com.bridevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.StatPageUtils;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 九块九 列表界面
 */

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, CommonCategoryView {

    /**
     * Log prefix; createContentView declares a local of the same name, which hides this field
     * inside that method.
     */
    private static String tag = NineNineListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initPresenter and used without null checks by lazyLoad and onRefresh.
     */
    private CommonCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Starts empty and is replaced only by a non-empty argument, so it is never null; an absent
     * tag leaves it as "".
     */
    private String categoryTag = "";

    public static void reset() {
    }

    /**
     * The category travels as the "category_tag" argument and is read back in createContentView.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle b = new Bundle();
        b.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new CommonCategoryPresenterImpl(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // The Bundle is read without a null check, so the fragment needs its arguments set, as
        // newInstance does.
        Bundle b = getArguments();
        String tag = b.getString("category_tag");
        // isEmpty covers both null and "", so newInstance(null) or newInstance("") leaves
        // categoryTag at "".
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //设置item分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));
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
        // 下拉刷新
        presenter.loadData(70001);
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
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            Logger.log(tag + "_lazyLoad--category_tag-->" + categoryTag);
            // Position 1 is set on every call that passes the guard, and replaced below when the
            // list already has an adapter.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing is initialised or loaded and the adapter stays null,
                // so the next call that passes the guard tries the first load again.
                if (mActivity != null) {
                    presenter.init();
                    // 首次加载数据
                    presenter.loadData(70002);
                }
            } else {
                // A later visit keeps the loaded data and reports the grid's first visible
                // position, which is -1 when no item is laid out.
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only once hasBeenVisible is set. The Baidu page name comes from
        // StatPageUtils with "f_nine" and the category tag, the same as in onVisible.
        if (hasBeenVisible) {
            // isShowing is the parent IndexNineNineFragment's static flag; here it is only logged.
            Logger.log(tag + "_onInvisible--isVisible-->" + IndexNineNineFragment.isShowing);
            Logger.log(tag + "_onInvisible--category_tag-->" + categoryTag);
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), StatPageUtils.getPageName("f_nine", categoryTag));
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log(tag + "_onVisible--isVisible-->" + IndexNineNineFragment.isShowing);
        Logger.log(tag + "_onVisible--category_tag-->" + categoryTag);
        // The StatAgent page name is the prefix plus the tag, for example just "九块九列表_" when categoryTag
        // is empty. The Baidu event is skipped when there is no activity.
        StatAgent.onPageStart("九块九列表_" + categoryTag);
        if (mActivity != null) {
            StatService.onPageStart(mActivity.getApplicationContext(), StatPageUtils.getPageName("f_nine", categoryTag));
        }
    }


    @Override
    public LinearLayout getErrorLayout() {
        // These getters return the bound views, which are null before onCreateView binds them and
        // after onDestroyView unbinds them.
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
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
        // The float-button views come from IndexNineNineFragment through static getters,
        // not from this fragment's layout.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        // The interface's getFloatBtnNumLayout maps onto IndexNineNineFragment's
        // getLinearFloatBtnNum, and the two text getters below map to its current and total number
        // texts.
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle logs carry the category tag so that each category's page can be told apart
        // in the log.
        Logger.log(tag + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(tag + "_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all eight bound fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
