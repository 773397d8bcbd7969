/*
 * Turns JSON into promotion banner entries. fromJson reads "image" and "link", and passes the
 * image through ApiClient.url, so a server path gets the base address while a full http address is
 * kept as it is. listFromJson maps each array element the same way and returns an empty list for a
 * null array.
 */
package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion (double eleven) banner: image address and link.
 */
public class CommonDoubleElevenBean {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public static CommonDoubleElevenBean fromJson(JSONObject json) {
        CommonDoubleElevenBean bean = new CommonDoubleElevenBean();
        bean.image = ApiClient.url(json.optString("image"));
        // optString gives "" for a missing key. A missing image likewise becomes the bare base
        // address.
        bean.link = json.optString("link");
        return bean;
    }

    public static List<CommonDoubleElevenBean> listFromJson(JSONArray array) {
        List<CommonDoubleElevenBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Every element must be a JSON object: optJSONObject gives null otherwise, and
                // fromJson reads from what it receives.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
