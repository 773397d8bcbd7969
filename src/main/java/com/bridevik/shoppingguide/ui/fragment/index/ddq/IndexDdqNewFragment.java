/*
 * Fragment for a tabbed page with an indicator, a view pager, a loading panel and an error panel
 * with a reload button. It inflates its layout, keeps the coordinator and app bar, and binds the
 * remaining views through ButterKnife. It exposes all of these through getters to the presenter
 * created in initPresenter. Data loads from lazyLoad only when the fragment is prepared, visible
 * and the pager still has no adapter. Visibility changes report page start and end to two
 * analytics services, and every app bar scroll updates a static offset.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IIndexDdqPresenter;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IndexDdqPresenter;
import com.bridevik.shoppingguide.ui.widget.HackyViewPager;
import com.bridevik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 咚咚抢--PAGE
 */

public class IndexDdqNewFragment extends BaseFragment implements
        IIndexDdqView {
    /**
     * The offset is static, so all instances share one; the views are this instance's, from its
     * latest createContentView.
     */
    public static int verticalOffset = 0;//APPBar垂直位移
    /**
     * Assigned in createContentView, not by ButterKnife, so unbind never clears it.
     */
    public CoordinatorLayout coordinatorLayout;//协调器
    public AppBarLayout appBarLayout;//APPBAR
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * lazyLoad calls loadData on this field, so it must be set before a load is triggered.
     */
    private IIndexDdqPresenter presenter;

    //获取协调器
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    //获取APPBar
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * The event argument is ignored; any key code other than back returns true, and back returns
     * false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 自定义构建该类的方法
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        // Passing the tag through the arguments bundle keeps it when the system recreates the
        // fragment with its no-argument constructor.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is reported only after a visible phase, so an invisible callback before the
        // first visibility sends no unmatched end event.
        if (hasBeenVisible) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    /**
     * Once the pager has an adapter, later calls load nothing, so each pager setup triggers at
     * most one load.
     */
    @Override
    protected void lazyLoad() {
        //加载数据
        if (isVisible && isPrepared &&
                viewpager.getAdapter() == null)
            presenter.loadData();
    }

    @Override
    protected void initView() {
        // This relies on appBarLayout being assigned in createContentView; before that it is null.
        // Every offset change overwrites the shared verticalOffset.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                verticalOffset = offset;
            }
        });
        //初始化加载
        isPrepared = true;
        // The flag is set before this call so that the initialization check in lazyLoad can
        // pass.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the widgets through the
        // getters below.
        presenter = new IndexDdqPresenter(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view the superclass returned, filling the eight annotated fields; a
        // missing id makes the lookup fail here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        // The name joins the class name and the page title, for example IndexDdqNewFragment_咚咚抢.
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取布局
        rootView = inflater.inflate(
                R.layout.fragment_index_ddq_new, container, false);
        //获取协调器
        coordinatorLayout = (CoordinatorLayout)
                rootView.findViewById(R.id.coordinatorLayout);
        //APPBAR
        appBarLayout = (AppBarLayout)
                rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the eight bound fields after the superclass call;
        // coordinatorLayout and appBarLayout keep their values until the next createContentView.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
