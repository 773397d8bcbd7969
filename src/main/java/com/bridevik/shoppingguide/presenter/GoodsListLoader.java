/*
 * Runs one paged goods list on top of a RecyclerView and a GoodsListAdapter. load fetches page 1
 * and replaces the data, while loadNextPage appends later pages when scrolling reaches the last
 * row, until the adapter holds total goods. A generation counter, bumped by each load, makes every
 * callback from an older request return early, and loadingMore allows only one page request at a
 * time. The same callbacks toggle the optional loading, error and empty views and the swipe
 * spinner, and scrolling updates the float position button. setQuery must come before load,
 * because pageQuery reads query.
 */
package com.bridevik.shoppingguide.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.model.GoodsBean;
import com.bridevik.shoppingguide.network.ApiClient;

import org.json.JSONObject;

import java.util.List;

/**
 * Drives one paged goods list: first load, pull refresh, next pages, the state views (loading,
 * error, empty) and the float position button.
 */
public class GoodsListLoader {

    public interface Listener {
        void onPageLoaded(JSONObject data, int page);
    }

    /**
     * Sent as page_size on every request.
     */
    private static final int PAGE_SIZE = 20;
    /** The float button shows once the first visible position is past this. */
    private static final int FLOAT_THRESHOLD = 4;

    private final Activity activity;
    private final RecyclerView recycler;
    private final GoodsListAdapter adapter;

    private String query;
    private SwipeToLoadLayout swipe;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private RelativeLayout floatBtn;
    private TextView currentView;
    private TextView totalView;
    private Listener listener;

    private int page;
    private int total;
    private boolean loadingMore;
    /** Bumped by each load(), so answers to an older request are dropped. */
    private int generation;

    /**
     * The views passed to setStateViews and setFloatViews are optional; show and the float updates
     * skip any that are null.
     */
    public GoodsListLoader(Activity activity, RecyclerView recycler, GoodsListAdapter adapter) {
        this.activity = activity;
        this.recycler = recycler;
        this.adapter = adapter;
        // The adapter is set only when the recycler is not already using it.
        if (recycler.getAdapter() != adapter) {
            recycler.setAdapter(adapter);
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids are tracked here too.
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                setPosition(linear.findFirstVisibleItemPosition());
                int last = linear.findLastVisibleItemPosition();
                // The last position includes any footer. This fires on every scroll event near the
                // end, and loadNextPage's guards filter out the repeats.
                if (last != RecyclerView.NO_POSITION && last >= GoodsListLoader.this.adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * The list's address, e.g. "/api/goods?cid=3&sort=0"; page and page_size are appended.
     */
    public void setQuery(String pathAndQuery) {
        query = pathAndQuery;
    }

    public void setStateViews(SwipeToLoadLayout swipe, View loading, View error, Button reload, View empty) {
        this.swipe = swipe;
        this.loadingView = loading;
        this.errorView = error;
        this.emptyView = empty;
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reload retries page 1 with the loading view shown.
                    load(70004);
                }
            });
        }
    }

    public void setFloatViews(RelativeLayout floatBtn, TextView current, TextView total, View toTop) {
        this.floatBtn = floatBtn;
        this.currentView = current;
        this.totalView = total;
        if (toTop != null) {
            toTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler.scrollToPosition(0);
                    show(GoodsListLoader.this.floatBtn, false);
                }
            });
        }
    }

    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Loads page 1 and replaces the list: 70001 pull refresh, 70002 first load, 70004 first load
     * showing the loading view.
     */
    public void load(final int code) {
        // Answers to any earlier load or page request now fail their generation check.
        final int requestGeneration = ++generation;
        // Clearing the flag lets the new list page at once. An older page request still in flight
        // will have its answer dropped.
        loadingMore = false;
        if (code == 70004) {
            show(loadingView, true);
        }
        show(errorView, false);
        show(emptyView, false);
        // ApiClient delivers both callbacks on the main looper, so they may touch views directly.
        ApiClient.get(pageQuery(1), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stale answers and answers that arrive while the activity is finishing touch
                // nothing.
                if (requestGeneration != generation || activity.isFinishing()) {
                    return;
                }
                endRefresh(code);
                show(loadingView, false);
                recycler.setVisibility(View.VISIBLE);
                List<GoodsBean> list = GoodsBean.listFromJson(data.optJSONArray("list"));
                page = 1;
                // Without "total", the first page's size is used, so paging stops after page 1.
                // For example, 20 goods with no total give total 20.
                total = data.optInt("total", list.size());
                adapter.setData(list);
                show(emptyView, list.isEmpty());
                // After a replace, the float numbers restart at the first goods.
                updateFloatNumbers(0);
                if (listener != null) {
                    listener.onPageLoaded(data, 1);
                }
            }

            @Override
            public void onFailure(String message) {
                if (requestGeneration != generation || activity.isFinishing()) {
                    return;
                }
                endRefresh(code);
                show(loadingView, false);
                // On failure the list is hidden, so the error view takes its place.
                recycler.setVisibility(View.GONE);
                show(errorView, true);
            }
        });
    }

    /**
     * Appends the next page if the server has more goods.
     */
    public void loadNextPage() {
        // page 0 means no first page has loaded yet. Once the adapter holds total goods, there is
        // nothing left to fetch.
        if (loadingMore || query == null || page == 0 || adapter.getGoodsCount() >= total) {
            return;
        }
        loadingMore = true;
        // The current generation is not bumped here, so a later load() still makes this answer
        // stale.
        final int requestGeneration = generation;
        // page advances only on success, so a failed page is asked for again on the next scroll to
        // the end.
        final int nextPage = page + 1;
        ApiClient.get(pageQuery(nextPage), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (requestGeneration != generation || activity.isFinishing()) {
                    return;
                }
                loadingMore = false;
                List<GoodsBean> list = GoodsBean.listFromJson(data.optJSONArray("list"));
                page = nextPage;
                // An empty page sets total to the goods already held, which stops paging even if
                // the server reported more. For example, with 40 held and total 60, an empty page
                // 3 makes total 40.
                total = list.isEmpty() ? adapter.getGoodsCount() : data.optInt("total", total);
                adapter.addData(list);
                if (listener != null) {
                    listener.onPageLoaded(data, nextPage);
                }
            }

            @Override
            public void onFailure(String message) {
                // A newer load() has already cleared loadingMore and may have started its own page
                // request, so a stale failure leaves the flag alone.
                if (requestGeneration == generation) {
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * Shows "position of total" on the float button, which appears once the list is scrolled
     * down a little and hides at the top.
     */
    public void setPosition(int firstVisible) {
        updateFloatNumbers(firstVisible);
        // The button shows from first visible position 5 onward.
        show(floatBtn, firstVisible > FLOAT_THRESHOLD);
    }

    private void updateFloatNumbers(int firstVisible) {
        // The position shown is 1-based, excludes the header, and is clamped to 1..max(total,1).
        // For example, with a header, firstVisible 6 and total 40, the button shows 6 of 40;
        // firstVisible -1 or total 0 shows 1.
        int current = Math.min(Math.max(firstVisible - adapter.getHeaderCount(), 0) + 1, Math.max(total, 1));
        if (currentView != null) {
            currentView.setText(String.valueOf(current));
        }
        if (totalView != null) {
            totalView.setText(String.valueOf(total));
        }
    }

    private String pageQuery(int p) {
        // For example, "/api/goods?cid=3" and page 2 give "/api/goods?cid=3&page=2&page_size=20",
        // while "/api/goods" gets "?page=2&page_size=20".
        return query + (query.contains("?") ? "&" : "?") + "page=" + p + "&page_size=" + PAGE_SIZE;
    }

    private void endRefresh(int code) {
        // Only code 70001 stops the swipe's refreshing indicator; the other codes leave it
        // unchanged.
        if (code == 70001 && swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
