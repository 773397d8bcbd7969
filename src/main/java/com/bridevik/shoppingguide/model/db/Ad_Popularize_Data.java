/*
 * Parses ad entries from JSON. fromJson passes "img_url" through ApiClient.url, so a server path
 * gets the base address and an http address is kept, and copies "link" unchanged. listFromJson
 * builds one entry per array element and returns an empty list for a null array.
 */
package com.bridevik.shoppingguide.model.db;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad: its image address and the link a tap opens.
 */
public class Ad_Popularize_Data {

    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }

    public static Ad_Popularize_Data fromJson(JSONObject json) {
        Ad_Popularize_Data bean = new Ad_Popularize_Data();
        // A missing img_url reads as "" and so becomes the base address alone.
        bean.img_url = ApiClient.url(json.optString("img_url"));
        bean.link = json.optString("link");
        return bean;
    }

    public static List<Ad_Popularize_Data> listFromJson(JSONArray array) {
        List<Ad_Popularize_Data> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Every element must be a JSON object; otherwise fromJson is handed null.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
