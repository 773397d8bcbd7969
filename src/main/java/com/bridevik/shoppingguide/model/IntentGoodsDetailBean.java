/*
 * Carries the goods id, a numeric source code and the goods name to the goods detail page.
 * GoodsListAdapter fills it when a row is tapped and passes it to IntentUtil.toGoodsDetail.
 */
package com.bridevik.shoppingguide.model;

/**
 * What the goods detail page is opened with.
 */
public class IntentGoodsDetailBean {

    private String id;
    private int fromType;
    private String goodsName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
