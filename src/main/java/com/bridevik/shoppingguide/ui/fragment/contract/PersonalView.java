/*
 * Lists what the presenter of the 我的 tab may reach. Besides the cache-size text, share entry and
 * top logo, it exposes two parallel sets of version and update views, one with a Pro suffix and
 * one with an Old suffix.
 */
package com.bridevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The 我的 tab as its presenter sees it.
 */
public interface PersonalView {

    Activity getPageActivity();
    TextView getCacheSizeView();
    LinearLayout getShareView();
    LinearLayout getUpdateOldView();
    TextView getVersionRemindOldView();
    LinearLayout getUpdateProView();
    TextView getVersionProView();
    TextView getVersionNotificationProView();
    TextView getVersionOldView();
    LinearLayout getDownloadStatusProView();
    TextView getVersionNotificationOldView();
    TextView getAppUpdateDownloadStatusView();
    LinearLayout getVersionNameProLayout();
    ImageView getTopLogoView();
    TextView getVersionRemindProView();
}
