/*
 * Shows one category's goods in a two-column pull-to-refresh grid, with a sort view and a loading
 * layout, as the view side of a CommonCategoryPresenter. newInstance packs the tag into the
 * arguments, and createContentView inflates the layout and reads the tag back. onCreateView binds
 * the fields, and initView configures the grid, marks the fragment prepared and tries the first
 * load. lazyLoad initialises the presenter and loads only when the fragment is visible and
 * prepared and the list has no adapter yet; pull-to-refresh loads again with a different argument.
 * Visibility and lifecycle changes are logged, and page start and end go to StatAgent.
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
import com.bridevik.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.bridevik.shoppingguide.presenter.fpresenter.CommonCategoryPresenterImpl;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.contract.CommonCategoryView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bridevik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

public class CommonCategoryListFragment extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, CommonCategoryView {
    /**
     * Fixed to this class's name, so the StatAgent page name stays the same even for a subclass.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();
    private CommonCategoryPresenter presenter;
    private String categoryTag = "";
    /**
     * Created in initView and kept so lazyLoad can read the first visible item on later visits.
     */
    private GridLayoutManager layoutManager;

    /**
     * Public and argument-free so Android can recreate the fragment; the tag travels in the
     * arguments Bundle.
     */
    public CommonCategoryListFragment() {

    }

    /**
     * Stores the tag under "category_tag". createContentView reads the same key, so both must
     * change together.
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        // Arguments are set on the new instance before it is added anywhere, which Android
        // requires, and they are kept when the fragment is recreated through the no-arg
        // constructor.
        fragment.setArguments(args);
        return fragment;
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
    @Bind(com.dataoke.shoppingguide.app808425.R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(com.dataoke.shoppingguide.app808425.R.id.linear_loading)
    LinearLayout linearLoading;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd runs only when hasBeenVisible is set, closing the page that onVisible opened.
        // The log lines record the tag and IndexNineNineFragment's static isShowing flag at that
        // moment.
        if (hasBeenVisible) {
            Logger.log("CommonCategoryListFragment_onInvisible--category_tag-->" + categoryTag);
            Logger.log("CommonCategoryListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.isShowing);
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed. initView sets isPrepared and calls this method directly, so a
        // fragment that is already visible starts its first load from there.
        if (isVisible && isPrepared) {
            Logger.log("CommonCategoryListFragment_lazyLoad---->" + categoryTag);
            // Position 1 is the default. It is replaced below by the first visible item when the
            // list already has an adapter, e.g. 6 when the fourth row of two is at the top.
            presenter.updatePosition(1);
            // 加载首屏数据
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    // init is called only on this first-load path, before loadData with 70002.
                    presenter.init();
                    presenter.loadData(70002);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // A fixed size lets RecyclerView skip a full relayout when the adapter's contents change,
        // and two spans make the grid two columns wide.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));
        // isPrepared must be set before lazyLoad, whose guard otherwise returns without loading.
        isPrepared = true;
        lazyLoad();
        // 设置刷新控件
        mSwipeToLoadLayout.setOnRefreshListener(this);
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
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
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
        // The float-button views come from NineNieActivity's static getters, so they are shared
        // with other fragments and not taken from this layout.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView; until it runs, the @Bind fields, including orderView
        // and linearLoading, are null.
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
    public LinearLayout getLinearFloatBtnToTop() {
        return NineNieActivity.getLinearFloatBtnToTop();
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

    @Override
    public void onVisible() {
        super.onVisible();
        // Logs the tag and IndexNineNineFragment.isShowing on each visibility change. With tag
        // 'shoes', the StatAgent page below is 'CommonCategoryListFragment_categoryTag=shoes'.
        Logger.log("CommonCategoryListFragment_onVisible--category_tag-->" + categoryTag);
        Logger.log("CommonCategoryListFragment_onVisible--isVisible-->" + IndexNineNineFragment.isShowing);
        // Paired with the onPageEnd call in onInvisible, which only runs when hasBeenVisible is
        // set.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 视图去初始化值
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app808425.R.layout.fragment_nine_nine_list, container, false);

        // Reads 'category_tag', the key newInstance writes, so getArguments() must be non-null
        // here. A null or empty value keeps the default tag.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh calls loadData directly with 70001, without the init call that lazyLoad
        // makes first.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all eight bound fields through the generated binder, so getters such as
        // getOrderView return null until the view is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onPause and onResume only add a log line with the tag after calling the
        // superclass.
        Logger.log("CommonCategoryListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("CommonCategoryListFragment_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("CommonCategoryListFragment_onResume--category_tag-->" + categoryTag);
    }
}
