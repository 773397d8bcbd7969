// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from this project's callers.
package com.aspsine.swipetoloadlayout;

/**
 * Called when a pull down (or setRefreshing(true)) starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
