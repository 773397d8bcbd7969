package com.bridevik.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab of a tab strip: its title and its id (e.g. a sale id).
 */
public class TabIndicator implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
