package com.bridevik.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bridevik.shoppingguide.model.IntentGoodsDetailBean;
import com.bridevik.shoppingguide.network.ApiClient;

/**
 * Opens pages by Intent.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens the goods' detail page on the server, telling it the goods' name and where it was opened from.
     */
    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        openUrl(activity, "/page/goods?id=" + ApiClient.encode(bean.getId()) + "&from_type=" + bean.getFromType()
                + "&name=" + ApiClient.encode(bean.getGoodsName()));
    }

    /**
     * Views an address; a server path gets the base address.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.url(url))));
    }
}
