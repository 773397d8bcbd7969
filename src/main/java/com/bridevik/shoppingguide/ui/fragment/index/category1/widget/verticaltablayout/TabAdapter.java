/*
 * Interface a vertical tab layout queries for its tab count and, per position, tab, badge, height
 * and weight.
 */
package com.bridevik.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

/**
 * 垂直TAB布局的适配器
 * 获取各个位置对应的TAB、BADGE
 */

public interface TabAdapter {
    int getCount();

    TabInfo.Tab getTab(int position);

    TabInfo.Badge getBadge(int position);

    int getItemHeight(int position);

    int getWeight(int position);
}
