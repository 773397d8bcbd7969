/*
 * Builds discount category banners from JSON. fromJson reads "url" and "link", and resolves the
 * url through ApiClient.url so a server path gains the base address. listFromJson applies fromJson
 * to each array element and returns an empty list for a null array.
 */
package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount category's banner: image address and link.
 */
public class HalfFareNewBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public static HalfFareNewBannerBean fromJson(JSONObject json) {
        HalfFareNewBannerBean bean = new HalfFareNewBannerBean();
        // optString gives "" for a missing key, so a missing url becomes the base address alone.
        bean.url = ApiClient.url(json.optString("url"));
        bean.link = json.optString("link");
        return bean;
    }

    public static List<HalfFareNewBannerBean> listFromJson(JSONArray array) {
        List<HalfFareNewBannerBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A non-object element gives null here, which fromJson cannot read.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
