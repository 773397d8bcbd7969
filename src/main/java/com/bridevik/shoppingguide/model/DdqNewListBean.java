/*
 * Parses one module of a snap-up round into an int type and its goods list. The list starts empty,
 * so getList never returns null. Each array element is read as a ListBean, which reuses
 * GoodsBean's field parsing. A missing "list" leaves the module with no goods.
 */
package com.bridevik.shoppingguide.model;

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
        // optInt gives 0 when "type" is absent or is not a number.
        bean.type = json.optInt("type");
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                bean.list.add(ListBean.fromJson(array.optJSONObject(i)));
            }
        }
        return bean;
    }

    /** A hot goods item of the module. */
    public static class ListBean extends GoodsBean {

        public static ListBean fromJson(JSONObject json) {
            ListBean bean = new ListBean();
            // read is GoodsBean's package-private parser, so this subclass gets exactly the same
            // fields.
            bean.read(json);
            return bean;
        }
    }
}
