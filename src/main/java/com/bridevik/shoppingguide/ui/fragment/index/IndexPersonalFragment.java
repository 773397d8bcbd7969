/*
 * Shows the personal tab: it inflates its layout, binds its views and sends taps on twelve rows to
 * a presenter. It also hands those views out through getters so the presenter can fill in cache
 * size, version and download state. Order matters: initPresenter must create the presenter before
 * initView calls initData and lazyLoad, and initView reads bound fields, so binding must already
 * have happened. Data loads at most once per instance, gated by the inherited isPrepared flag and
 * the local isDataLoaded flag. onVisible and onInvisible report page start and end to two
 * analytics services.
 */
package com.bridevik.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.PersonalView;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.bridevik.shoppingguide.util.display.DensityUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 主页我的页面
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    /**
     * Every bound field is assigned by the generated ViewBinder, so each one keeps package access
     * and holds null outside the bind–unbind window.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal; // 我的页面下拉缩放控件
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService; // 联系客服
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs; // 关于我们
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache; // 清除缓存
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize; // 缓存大小
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo; // 下拉缩放的顶部图片
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;   // 分享给好友
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder; // 前往我的订单页面
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar; // 前往我的购物车页面
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics; // 前往物流查询页面
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale; // 前往售后订单页面
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot; // 我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion; // 意见反馈
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld; // 旧版本更新布局
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;  // 版本名布局
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;    // 版本提醒
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;  // 当前版本名
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;  // 版本更新提示
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro; // PRO版本更新布局
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro; // 版本名布局
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro; // 版本提醒
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro; // PRO版本名
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro; // 版本更新提示
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro; // APP更新下载状态布局
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status; // APP更新下载状态
    /**
     * Null until initPresenter runs. Every click handler and lazyLoad assume it is already set.
     */
    private PersonalPresenter presenter;
    /**
     * Set once loadData has been requested. Nothing here resets it, so a view rebuilt on the same
     * instance does not reload.
     */
    private boolean isDataLoaded;

    // 返回键不处理，其余按键处理
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored in the arguments Bundle under "tag" rather than in a field, so the Android
     * framework restores it when it recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The hasBeenVisible check stops a page end from being reported for a page that never reported
     * a start. StatAgent's end call takes no name, unlike its start call.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasBeenVisible) {
            StatService.onPageEnd(getHostActivity().getApplicationContext(), "\u6211\u7684\u9875\u9762");
            StatAgent.onPageEnd();
        }
    }

    /**
     * Both flags must agree: isPrepared means initView has finished with the views ready, and
     * isDataLoaded stops a second request. When the view is not prepared yet the call does
     * nothing, and a later call can still load.
     */
    @Override
    protected void lazyLoad() {
        if (!isDataLoaded && isPrepared) {
            presenter.loadData();
            isDataLoaded = true;
        }
    }

    /**
     * attachToRoot is false, so container only supplies layout parameters. The inflated tree is
     * stored in the inherited rootView.
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initView() {
        // 我的页面下拉缩放头部设置
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        // The header image fills the width and is 150 dp tall after conversion to pixels. The same
        // params object is then given to the zoom view as its header size.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(getHostActivity(), 150.0);
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);
        // 点击事件
        linearToMyOrder.setOnClickListener(this);
        // All twelve rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // 初始化数据
        presenter.initData();
        // 完成视图的创建，懒加载
        isPrepared = true;
        // This must follow isPrepared = true. Otherwise the guard in lazyLoad fails and nothing
        // loads on the first display.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalView and reaches the screen only
        // through the getters below.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getPageActivity() {
        return getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is the tree ButterKnife searches. Binding must happen before
        // any code reads the annotated fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 开启页面
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getHostActivity().getApplicationContext(), "\u6211\u7684\u9875\u9762");
        // StatAgent's page name combines the class's simple name with an underscore and the
        // escaped label, while StatService gets the label alone.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_\u6211\u7684\u9875\u9762");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every view field. Getters called later return null.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getCacheSizeView() {
        // The getters return the bound views unchanged and give the presenter write access to
        // them.
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public LinearLayout getDownloadStatusProView() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getVersionNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public void onClick(View v) { // 点击事件
        // The numbers passed to the presenter pick the destination. Web pages use 20005 to 20008
        // and order pages use 30001 to 30004, and their meaning lives in the presenter.
        switch (v.getId()) {
            case R.id.linear_personal_foot: // 我的足迹
                presenter.openWebPage(20005);
                break;
            case R.id.linear_personal_suggestion: // 意见反馈
                presenter.openWebPage(20006);
                break;
            case R.id.linear_personal_service: // 联系客服
                presenter.openWebPage(20007);
                break;
            case R.id.linear_personal_clear_cache: // 清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:    // 分享给好友
                presenter.share();
                break;
            case R.id.linear_personal_update_old: // 旧版本更新
                presenter.updateOldVersion();
                break;
            case R.id.linear_personal_update_pro: // PRO版本更新
                presenter.updateProVersion();
                break;
            case R.id.linear_personal_about_us: // 关于我们
                presenter.openWebPage(20008);
                break;
            case R.id.linear_to_myorder: // 前往我的订单页面
                // Order, cart, logistics and after-sale rows share openOrderPage and differ only
                // by code, for example 30002 for the order row.
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar: // 前往我的购物车页面
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics: // 前往物流查询页面
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale: // 前往售后订单页面
                presenter.openOrderPage(30004);
                break;
            // No listener set in initView uses another id, so this branch is reached only if some
            // other view is given this fragment as its listener.
            default:
                break;
        }
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }
}
