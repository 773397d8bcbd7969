/*
 * Reads today's-new banners from JSON. fromJson resolves "image" through ApiClient.url, which
 * prefixes server paths with the base address and keeps http addresses, and stores "link"
 * unchanged. listFromJson maps every array element and gives an empty list when the array is null.
 */
package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of the today's-new list: image address and link.
 */
public class TodayNewBannerBean {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public static TodayNewBannerBean fromJson(JSONObject json) {
        TodayNewBannerBean bean = new TodayNewBannerBean();
        // optString returns "" for a missing key, so a missing image yields the base address
        // itself.
        bean.image = ApiClient.url(json.optString("image"));
        bean.link = json.optString("link");
        return bean;
    }

    public static List<TodayNewBannerBean> listFromJson(JSONArray array) {
        List<TodayNewBannerBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Non-object elements give null, which fromJson cannot read.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
