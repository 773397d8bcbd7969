/*
 * Parses home categories from JSON into an int id and a display name. listFromJson applies
 * fromJson to every array element and returns an empty list for a null array.
 */
package com.bridevik.shoppingguide.model.db;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A home category: its id and the name that the tabs and the pop grid show.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public static Today_Classify fromJson(JSONObject json) {
        Today_Classify classify = new Today_Classify();
        // optInt gives 0 when "cid" is missing or is not a number, so such a category gets id 0.
        classify.cid = json.optInt("cid");
        classify.name = json.optString("name");
        return classify;
    }

    public static List<Today_Classify> listFromJson(JSONArray array) {
        List<Today_Classify> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object, or fromJson is handed null.
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
