package com.bridevik.shoppingguide.model;

import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot goods of a snap-up round: a module type and its goods.
 */
public class DdqNewListBean {

    private int type;
    private List<ListBean> list = new ArrayList<>();

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static DdqNewListBean fromJson(JSONObject json) {
        DdqNewListBean bean = new DdqNewListBean();
        bean.type = json.optInt("type");
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                bean.list.add(ListBean.fromJson(array.optJSONObject(i)));
            }
        }
        return bean;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String pic;
        private double price;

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

        public static ListBean fromJson(JSONObject json) {
            ListBean bean = new ListBean();
            bean.id = json.optString("id");
            bean.title = json.optString("title");
            bean.pic = ApiClient.url(json.optString("pic"));
            bean.price = json.optDouble("price", 0);
            return bean;
        }
    }
}
