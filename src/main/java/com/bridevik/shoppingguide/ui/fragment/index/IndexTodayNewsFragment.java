/*
 * Runs the home "today" page: a title bar with a search box, a tab strip over a category view
 * pager, a "deploy" pop-up grid for picking a category, a floating ad and a transparent effects
 * web view. Views come from two places: createContentView stores many in static fields, and
 * ButterKnife fills the annotated instance fields in onCreateView. initPresenter puts an
 * IndexPresenter in a static field, and the presenter reads views back through the IndexView
 * getters. The static methods use that presenter, the static views and the static activity, so
 * they work only after onAttach, initPresenter and createContentView have run. popState and the
 * animation fields record whether the deploy pop is open.
 */
package com.bridevik.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.db.Today_Classify;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.fragment.view.IndexView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.DragFloatView;
import com.bridevik.shoppingguide.ui.widget.HackyViewPager;
import com.bridevik.shoppingguide.ui.widget.MyGridView;
import com.bridevik.shoppingguide.ui.widget.XWebView;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bridevik.shoppingguide.util.log.Logger;
import com.bridevik.shoppingguide.common.prefs.PreferenceStore;
import com.bridevik.shoppingguide.presenter.fpresenter.IndexPresenter;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexView {

    /**
     * Receives true from onVisible and false from onInvisible, when visibilityListener is set.
     */
    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visible);
    }

    /**
     * These static views are set only in createContentView, so every static getter below returns
     * null until that has run.
     */
    private static View viewCutLine;

    public static View getCutLine() {
        return viewCutLine;
    }

    private static RelativeLayout relativeFloatBtn;//悬浮按钮

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    private static LinearLayout floatBtnNumLayout;//（悬浮按钮下）分类页序号

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    private static TextView currentNumText;//当前页序号

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    private static TextView totalNumText;//总页序号

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    private static LinearLayout linearFloatBtnToTop;//（悬浮按钮下）返回顶部layout

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;//标题logo
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;//搜荐框
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;//标题logo布局
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;//搜荐框关键词
    private static LinearLayout linearTitleTodayNew;//搜荐栏

    /**
     * Static so the static methods can reach it. It stays null until initPresenter runs and is
     * replaced on each later call.
     */
    private static IndexPresenter presenter;
    /**
     * Copied from mActivity in onAttach, and used for loading animations, recording stats and
     * reading preferences.
     */
    private static Activity activity;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//今日部署
    private static ImageView imgTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    private CustomTabLayout tabLayout;

    /**
     * Set in createContentView. jumpToPushPage and selectPage switch pages through it.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;//广告悬浮控件
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//广告悬浮关闭按钮
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;//悬浮图片
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;//分段标记

    /**
     * Set by jumpToPushPage and cleared again in onDestroyView().
     */
    public static boolean isPopShowing = false;
    private static LinearLayout layoutTodayPop;//今日部署pop展开布局
    private static MyGridView gridTodayDeployPop;//今日部署pop展开grid
    private static Animation rotateAnim;//今日部署箭头动画
    private static Animation popAnim;//今日部署pop展开动画
    private static Animation popDismissAnim;//今日部署pop收起动画
    private static TextView tvTodayChoseType;//今日选品
    private static View viewPopClose;
    /**
     * Becomes 1 only in setPopVisible(true), and returns to 0 when a shown pop is closed. The
     * deploy click handler branches on it.
     */
    private static int popState;//今日部署pop状态（0：收起，1：展开）

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Stores param in the arguments bundle under the key "tag", so it is kept when the fragment is
     * recreated.
     */
    public static IndexTodayNewsFragment newInstance(String param) {
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        Bundle args = new Bundle();
        args.putString("tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    //刷新分类
    public static void refreshClassify() {
        // Throws NullPointerException if called before initPresenter has created the presenter.
        presenter.loadClassify();
    }

    /**
     * 初始化presenter数据（分类）
     */
    public static void initPresenterData() {
        // Loads the title, the categories and the tabs through the static presenter, with the same
        // precondition as refreshClassify.
        presenter.loadTitle();
        presenter.loadClassify();
        presenter.loadClassify();
        presenter.loadTabs();
    }

    /**
     * 跳转到推送的分类页
     */
    public static void jumpToPushPage() {
        // Proceeds only when the pop layout exists, meaning createContentView has run, and
        // IndexActivity has flagged a pending push jump. The result is also kept in isPopShowing.
        isPopShowing = layoutTodayPop != null && IndexActivity.hasPushJump;
        if (isPopShowing) {
            setPopVisible(false);

            List<Today_Classify> todayClassifyList = new ArrayList<>();
            todayClassifyList = IndexPresenter.todayClassifyList;

            Logger.log("push-todayClassifyList-->" + todayClassifyList.size());

            // Page 0 stays when the list is empty or no cid matches. List entry i maps to page i +
            // 1, so a match at entry 2 opens page 3. The loop does not stop at a match, so the
            // last matching entry wins.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = PreferenceStore.getPushClassifyId(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The value from getCid() is turned into a string by concatenation, so it can
                    // be compared with the stored preference string.
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i + 1;//页面序号相对分类列表后移一位
                    }
                }
            }

            Logger.log("push-currentPage-->" + currentPage);
            // Clears the flag before switching, so a later call does nothing until the flag is set
            // again.
            IndexActivity.hasPushJump = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop first, then uses the grid position as the pager index unchanged.
     * jumpToPushPage, by contrast, adds one to the classify-list index.
     */
    private void selectPage(int index) {
        setPopVisible(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 首页返回键处理
     *
     * @param keyCode
     * @param event
     * @return true拦截事件不向下传递，false向下传递
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        // Only a back key while the pop is shown is consumed, and it closes the pop. A back key
        // with the pop hidden, or any other key, returns false. This method requires
        // createContentView to have run, because layoutTodayPop is read directly.
        boolean isKeyBack = keyCode == KeyEvent.KEYCODE_BACK;
        if (isKeyBack) {
            if (layoutTodayPop.isShown()) {
                setPopVisible(false);
            } else {
                isKeyBack = false;
            }
        }
        return isKeyBack;
    }

    // 设置部署grid
    private void setupPopGrid() {
        // Has the presenter fill the grid before the listener is set. Because setupPopGrid runs on
        // each open, the listener is attached again every time.
        presenter.loadPopGrid();

        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Hides the floating button after a pick, since setPopVisible(false) alone leaves
                // its visibility unchanged.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    //点击标题搜索
    private void onSearchClick() {
        // Records the search click with StatAgent before closing the pop and handing navigation to
        // the presenter.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setPopVisible(false);
        presenter.toSearch();
    }

    //部署pop事件控制
    private static void setPopVisible(boolean isShow) {
        // Opening always runs. Closing only acts when layoutTodayPop is currently shown, so a
        // second close does nothing and leaves popState as it is.
        if (isShow) {
            // Resets the current arrow animation before replacing it with a newly loaded one.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//指示箭头反转
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            // The floating button is hidden while the pop is open, and the close branch does not
            // show it again.
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);//指示箭头恢复
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so the grid
                // stays on screen while it animates out. The choose-type label disappears as soon
                // as that animation starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }
                });
                // popState returns to 0 right away, before the animation ends, so a deploy click
                // during the dismiss animation is handled as an open.
                popState = 0;
            }
        }
    }

    private VisibilityListener visibilityListener;

    @Override
    protected void onVisible() {
        super.onVisible();

        // 页面启动统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        Logger.log("IndexTodayNewsFragment_onVisible--START-->tab_today");

        //回调可见状态
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        //回调不可见状态
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        // The page-end stat is recorded only when the inherited isVisible flag is true.
        if (isVisible) {
            StatAgent.onPageEnd();
            Logger.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void initView() {
        // Inflates the custom tab strip with the container as parent but not attached, then adds
        // it explicitly as the container's child.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // Looked up inside tab after addView, so the inflated layout must contain
        // custom_smart_text_tab.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(13.0F, 13.0F);

        // These calls go through the static presenter, so initPresenter must have set it before
        // initView runs.
        presenter.loadTitle();
        presenter.loadClassify();
        presenter.loadTabs();
        presenter.loadFloatAd();

        linearTitleTodayRec.setOnClickListener(this);
        // Each new view starts with the pop counted as closed.
        popState = 0;

        // Tapping the close overlay, or the pop layout itself, closes the pop.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopVisible(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View v) {
                setPopVisible(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The arrow animation is loaded here, so on the first open setPopVisible has a
                // non-null rotateAnim to reset.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//指示箭头反转
                imgTodayDeploy.setAnimation(rotateAnim);

                // 0 loads the grid and opens the pop, 1 closes it, and any other value does
                // nothing.
                if (popState == 0) {
                    setupPopGrid();
                    setPopVisible(true);
                } else if (popState == 1) {
                    setPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // Transparent, so content behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // The chrome client gets this fragment, and as written only passes titles on to the
        // default handling.
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Each call builds a new presenter and stores it statically, replacing any earlier one.
        // The presenter reads views through this fragment's IndexView getters.
        presenter = new IndexPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, so the view to search already exists when the
        // @Bind fields are filled.
        ButterKnife.bind(this, view);
        Logger.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is static, so it keeps the host from the most recent attach.
        activity = mActivity;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getLinearTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getTitleDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container. The static fields below are overwritten with
        // views from the new layout each time the view is created.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stores "-1" as the push classify id, so a later jumpToPushPage does not match the
        // previous push's id, and clears isPopShowing.
        PreferenceStore.setPushClassifyId(activity.getApplicationContext(), "-1");
        isPopShowing = false;
        Logger.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onClick(View v) {
        // Only the search box is registered with this listener, so any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexTodayNewsFragment_onResume---->");
    }
}
