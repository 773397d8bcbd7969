package com.bridevik.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

/**
 * The tab and badge types that TabAdapter hands out.
 */
public class TabInfo {

    public static class Tab {
    }

    public static class Badge {
    }
}
