/*
 * Builds rush-buy banner entries from JSON. fromJson takes "url" through ApiClient.url, so a
 * server path gets the base address while an http address is kept, and copies "link" as given.
 * listFromJson returns one entry per element, or an empty list for a null array.
 */
package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A rush-buy or snap-up banner: image address and link.
 */
public class RushBuyBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public static RushBuyBannerBean fromJson(JSONObject json) {
        RushBuyBannerBean bean = new RushBuyBannerBean();
        // A missing "url" becomes "", and then the bare base address.
        bean.url = ApiClient.url(json.optString("url"));
        bean.link = json.optString("link");
        return bean;
    }

    public static List<RushBuyBannerBean> listFromJson(JSONArray array) {
        List<RushBuyBannerBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object, or fromJson receives null.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
