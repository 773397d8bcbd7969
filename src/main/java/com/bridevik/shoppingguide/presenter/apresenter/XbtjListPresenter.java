/*
 * Builds the recommended-goods list: loadData sets up a recycler with a banner header and a footer
 * button, and gives paging of today's goods (day=0) to a GoodsListLoader whose loaded pages also
 * refill the banner. The footer button reaches the list through the static current field, which
 * loadData sets and onDestroy clears. Each tap asks the server for the day before the earliest one
 * shown. Those goods are appended, and day moves back by one, only when the day has goods and this
 * presenter is still current. Since current is only set inside loadData, the footer and adapter
 * that loadDay uses already exist whenever a tap gets through.
 */
package com.bridevik.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.adapter.holder.XbtjFooterVH;
import com.bridevik.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.bridevik.shoppingguide.model.GoodsBean;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended goods of today, with a banner header and a footer button that appends the
 * goods of each day before.
 */
public class XbtjListPresenter {

    /** The running list, for the footer button's static call. */
    private static XbtjListPresenter current;

    private final Activity activity;
    private final RecyclerView recycler;
    private GoodsListAdapter adapter;
    /**
     * Kept so loadDay can disable and re-enable the footer's button.
     */
    private XbtjFooterVH footerVH;
    /** The earliest day shown: 0 today, 1 the day before, ... */
    private int day;

    public XbtjListPresenter(Activity activity, RecyclerView recycler) {
        this.activity = activity;
        this.recycler = recycler;
    }

    /**
     * Also makes this the presenter the static footer call acts on.
     */
    public void loadData() {
        current = this;
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GoodsListAdapter(activity, false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View header = inflater.inflate(R.layout.item_xbtj_header, recycler, false);
        final XbtjHeaderVH headerVH = new XbtjHeaderVH(header, activity);
        View footer = inflater.inflate(R.layout.item_xbtj_footer, recycler, false);
        footerVH = new XbtjFooterVH(footer, activity);
        footerVH.bindLoadYesterdayClick();
        adapter.setHeaderView(header);
        adapter.setFooterView(footer);
        GoodsListLoader loader = new GoodsListLoader(activity, recycler, adapter);
        loader.setQuery("/api/xbtj?day=0");
        loader.setListener(new GoodsListLoader.Listener() {
            @Override
            public void onPageLoaded(JSONObject data, int page) {
                JSONArray banners = data.optJSONArray("banners");
                List<String> urls = new ArrayList<>();
                // A reply without a banners array leaves the list empty, so the header gets an
                // empty banner list rather than keeping old data.
                for (int i = 0; banners != null && i < banners.length(); i++) {
                    urls.add(banners.optString(i));
                }
                headerVH.setBannerData(urls);
            }
        });
        loader.load(70002);
    }

    public void onDestroy() {
        // Only clears the field if no newer presenter has taken it over, so destroying an old
        // screen leaves a newer one's footer working.
        if (current == this) {
            current = null;
        }
    }

    /**
     * Appends the goods of the day before the earliest shown; the button waits while it loads.
     * An empty day (none earlier on the server) adds nothing.
     */
    public static void loadYesterday() {
        if (current != null) {
            current.loadDay(current.day + 1);
        }
    }

    /**
     * The button stays disabled until the reply arrives, and both success and failure re-enable
     * it.
     */
    private void loadDay(final int d) {
        final View button = footerVH.loadYesterdayButton;
        button.setEnabled(false);
        ApiClient.get("/api/xbtj?day=" + d, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                button.setEnabled(true);
                List<GoodsBean> list = GoodsBean.listFromJson(data.optJSONArray("list"));
                // On an empty day, day is left unchanged, so the next tap asks for the same day
                // again. For example, with day 1 shown and day 2 empty, the next tap still asks
                // for day=2. A reply that arrives after another presenter became current is
                // dropped.
                if (!list.isEmpty() && current == XbtjListPresenter.this) {
                    day = d;
                    adapter.addData(list);
                }
            }

            @Override
            public void onFailure(String message) {
                button.setEnabled(true);
            }
        });
    }
}
