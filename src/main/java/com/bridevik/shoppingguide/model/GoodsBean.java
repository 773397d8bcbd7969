/*
 * Holds one goods item parsed from JSON: id, title, picture address, price, original price and
 * sales count. fromJson and subclasses such as DdqNewListBean.ListBean both go through read, so
 * every goods source fills its fields the same way. listFromJson maps a JSON array element by
 * element and returns an empty list for a null array. GoodsListAdapter displays these fields and
 * uses the id and title to open the detail page.
 */
package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods item of a list.
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    private double price;
    private double originalPrice;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getSales() {
        return sales;
    }

    public static GoodsBean fromJson(JSONObject json) {
        GoodsBean goods = new GoodsBean();
        goods.read(json);
        return goods;
    }

    /**
     * Package-private, so that subclasses in this package can fill an instance they create
     * themselves.
     */
    void read(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        // A server path gets the base address; a value already starting with http is kept as it
        // is.
        pic = ApiClient.url(json.optString("pic"));
        // A price that is missing or not convertible to a number becomes 0, so the list shows ¥0.
        price = json.optDouble("price", 0);
        originalPrice = json.optDouble("original_price", 0);
        sales = json.optInt("sales");
    }

    public static List<GoodsBean> listFromJson(JSONArray array) {
        List<GoodsBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
