/*
 * Plain mutable holder for a search entry: an int action code, the entry name and a description,
 * each with a getter and a setter, and no parsing or checks of its own.
 */
package com.bridevik.shoppingguide.model.db;

/**
 * A search entry: act 1 searches the name as a keyword.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
