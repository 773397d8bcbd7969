/*
 * Runs a discount category's goods list with an optional auto-turning banner as its header.
 * prepareLoad builds the adapter and loader and must run before loadData; its listener fetches the
 * banner from the view's banner URL whenever page 1 arrives. The banner view is created on the
 * first non-empty banner reply and reused afterwards, with only its pages replaced.
 * onVisibilityChanged starts or stops the banner's turning, and does nothing until the banner
 * exists.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.adapter.holder.HalfFareBannerHolder;
import com.bridevik.shoppingguide.model.HalfFareNewBannerBean;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.DiscountListView;
import com.bridevik.shoppingguide.util.display.DensityUtil;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

import java.util.List;

public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;
    private GoodsListLoader loader;
    private GoodsListAdapter adapter;
    /**
     * Null until a banner reply has items; the header is only added once it is set.
     */
    private ConvenientBanner<HalfFareNewBannerBean> banner;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        Activity activity = view.getHostActivity();
        adapter = new GoodsListAdapter(activity, false);
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), adapter);
        // Filters goods by the view's category id.
        loader.setQuery("/api/goods?discount=" + view.getCategoryId());
        loader.setStateViews(view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorLayout(),
                view.getErrorReloadButton(), view.getEmptyBaseLayout());
        // Each first page (first load, refresh, reload) also fetches the banner
        loader.setListener((data, page) -> {
            if (page == 1) {
                loadBanner();
            }
        });
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    /**
     * An empty list or a failed request leaves things as they were: no header if none was made
     * yet, otherwise the old pages.
     */
    private void loadBanner() {
        ApiClient.get(view.getBannerUrl(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Activity activity = view.getHostActivity();
                List<HalfFareNewBannerBean> list = HalfFareNewBannerBean.listFromJson(data.optJSONArray("list"));
                if (list.isEmpty()) {
                    return;
                }
                // Creating the view only once keeps a refresh from adding a second header.
                if (banner == null) {
                    banner = new ConvenientBanner<>(activity);
                    // Full width and 150 dp tall, converted to pixels for the layout params.
                    banner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(activity, 150)));
                    banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
                    adapter.setHeaderView(banner);
                }
                banner.setPages(() -> {
                    HalfFareBannerHolder holder = new HalfFareBannerHolder();
                    // The tapped position indexes the list from this reply, so each page opens its
                    // own bean's link.
                    holder.setOnItemClickListener((v, position) -> IntentUtil.openUrl(activity, list.get(position).getLink()));
                    return holder;
                }, list).startTurning(3000);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void updateVisiblePosition(int position) {
        // Ignored until prepareLoad has built the loader.
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (banner == null) {
            return;
        }
        if (visible) {
            // Restarts turning with the same 3000 ms interval used when pages are set.
            banner.startTurning(3000);
        } else {
            banner.stopTurning();
        }
    }
}
