/*
 * Hosts the 9块9 section as two NineNineListFragment tabs in a ViewPager under a custom tab strip,
 * built only once the fragment is both prepared and visible. createContentView inflates the layout
 * and stores the float button views in static fields that the static getters expose. initView
 * inflates the tab strip into the tab frame, marks the fragment prepared and calls lazyLoad, which
 * runs setupTabs at most once per ViewPager. onVisible and onInvisible update the static isShowing
 * flag and pair the statistics calls. onDestroyView unbinds the fields and releases the static
 * views only if they came from this instance's view.
 */
package com.bridevik.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.ui.fragment.NineNineListFragment;
import com.bridevik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bridevik.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.bridevik.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页--9块9Fragment
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    //List<TabIndicator> 用于TAB栏显示
    private List<TabIndicator> tabItems = new ArrayList<>();
    private String[] tabNames;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter adapter;
    /**
     * Static, so one flag serves every instance: onVisible sets it true, and onInvisible sets it
     * false only when hasBeenVisible is set.
     */
    public static boolean isShowing = false;//页面是否在显示
    /*浮标*/
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private CustomTabLayout tabLayout;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * The array must hold at least two names, or tabNames[1] throws
     * ArrayIndexOutOfBoundsException. Only the first two names get child fragments, while every
     * name gets a TabIndicator and goes to the adapter.
     */
    private void setupTabs() {
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // A view made again starts from empty lists
        childFragments.clear();
        tabItems.clear();
        // 初始化Child fragment
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), mActivity);
        // Arrays.asList gives a fixed-size list backed by tabNames, so it is not cleared or added
        // to.
        List<String> stringList = Arrays.asList(tabNames);
        adapter.setData(stringList, childFragments);
        viewpager.setAdapter(adapter);
        for (String item : stringList) {
            TabIndicator tabItem = new TabIndicator();
            tabItem.setTitle(item);
            tabItems.add(tabItem);
        }
        // tabLayout must already exist here; initView creates it before it calls lazyLoad.
        tabLayout.setViewPager(viewpager, tabItems);
        // 两侧各保留2个页面
        viewpager.setOffscreenPageLimit(2);
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Returns true for any key code other than KEYCODE_BACK, e.g. KEYCODE_BACK (4) gives false and
     * KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean notBack = false;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            notBack = true;
        }
        return notBack;
    }

    public static IndexNineNineFragment newInstance(String tag) {
        // The tag is kept in the arguments bundle under key "tag", which the framework restores
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
            Logger.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            isShowing = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs both a prepared view and a visible page. The adapter check stops a second setup on
        // the same ViewPager.
        if (isVisible && isPrepared && viewpager.getAdapter() == null) {
            setupTabs();
        }
    }

    @Override
    protected void initView() {
        // 初始化TabLayout
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 设置标签文字大小
        tabLayout.setTabTextSize(15.0f, 15.0f);
        // Prepared is set only after tabLayout exists, since the setupTabs call reached through
        // lazyLoad uses tabLayout.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isShowing = true;
        // The page name sent here is "IndexNineNineFragment_九块九".
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        Logger.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        Logger.log("STAT_LOG_TAG-->");
        NineNineListFragment.reset();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The float button views go into static fields so the static getters can reach them. Each
        // new view overwrites them, and onDestroyView releases its own.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        /*浮标*/
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, and the static float button views while they are this view's.
        ButterKnife.unbind(this);
        // Compared by reference: if a later instance's view has since overwritten the statics,
        // this rootView's float button is a different object and those views are left in place.
        if (relativeFloatBtn == rootView.findViewById(R.id.relative_float_btn)) {
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("IndexNineNineFragment_onStart---->tab_nine");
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
        Logger.log("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexNineNineFragment_onResume---->tab_nine");
    }
}
