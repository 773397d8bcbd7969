// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from this project's callers.
package com.aspsine.swipetoloadlayout;

/**
 * Load-more listener: called when the user pulls up at the bottom.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
