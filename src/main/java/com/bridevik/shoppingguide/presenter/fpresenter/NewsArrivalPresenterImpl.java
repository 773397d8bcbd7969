/*
 * Runs the featured goods list on the home tab, with a header that holds three banners. init
 * builds the header, loader, state views and float views, and must run before loadData. Each
 * loadData reloads the list and fetches the three banner types one by one, and each reply fills
 * the banner it was asked for. A banner with no items is hidden and loops only with two or more,
 * while a failed banner request leaves that banner as it was. The error view's own reload button
 * is wired here, since no reload button is passed to the loader.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.bridevik.shoppingguide.adapter.holder.NewAdBannerHolder;
import com.bridevik.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.bridevik.shoppingguide.model.CommonDoubleElevenBean;
import com.bridevik.shoppingguide.model.TodayNewBannerBean;
import com.bridevik.shoppingguide.model.db.Ad_Popularize_Data;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;
    private GoodsListLoader loader;
    /**
     * Inflated once in init; showBanner finds each banner inside it by id.
     */
    private View header;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        GoodsListAdapter adapter = new GoodsListAdapter(activity, true);
        header = LayoutInflater.from(activity).inflate(R.layout.header_today_news_banners, view.getRecyclerView(), false);
        adapter.setHeaderView(header);
        loader = new GoodsListLoader(activity, view.getRecyclerView(), adapter);
        loader.setQuery("/api/goods?featured=1");
        // Only the swipe layout and the error view are handed to the loader; it gets no loading
        // view, reload button or empty view.
        loader.setStateViews(view.getSwipeToLoadLayout(), null, view.getErrorReloadLayout(), null, null);
        loader.setFloatViews(view.getRelativeFloatBtn(), view.getCurrentNumText(), view.getTotalNumText(), view.getLinearFloatBtnToTop());
        // Reload re-initialises the home tab as well as this list
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> {
            view.resetHeader();
            loadData();
        });
    }

    @Override
    public void loadData() {
        // 70001 also ends a pull refresh
        loader.load(70001);
        // The three requests are independent, so their replies may fill the banners in any order.
        loadBanner("today_new", R.id.banner_today_new);
        loadBanner("ad", R.id.banner_new_ad);
        loadBanner("double_eleven", R.id.banner_double_eleven);
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    /**
     * The type picks the endpoint's banner set, and the id is carried into the callback to choose
     * the banner and bean type.
     */
    private void loadBanner(String type, final int id) {
        ApiClient.get("/api/banners?type=" + type, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                showBanner(id, data.optJSONArray("list"));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showBanner(int id, JSONArray array) {
        // Raw types, because the bean and holder types differ per banner; this is why unchecked
        // warnings are suppressed.
        List list;
        CBViewHolderCreator creator;
        // Only the first two ids are matched; any other id falls through to the last branch.
        if (id == R.id.banner_today_new) {
            list = TodayNewBannerBean.listFromJson(array);
            creator = () -> {
                TodayNewBannerHolder holder = new TodayNewBannerHolder();
                // The tapped position indexes the raw JSON array, so the link comes from the same
                // index of the reply that built these pages.
                holder.setOnItemClickListener((v, position) -> openLink(array, position));
                return holder;
            };
        } else if (id == R.id.banner_new_ad) {
            list = Ad_Popularize_Data.listFromJson(array);
            creator = () -> {
                NewAdBannerHolder holder = new NewAdBannerHolder();
                holder.setOnItemClickListener((v, position) -> openLink(array, position));
                return holder;
            };
        } else {
            list = CommonDoubleElevenBean.listFromJson(array);
            creator = () -> {
                DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                holder.setOnItemClickListener((v, position) -> openLink(array, position));
                return holder;
            };
        }
        ConvenientBanner banner = (ConvenientBanner) header.findViewById(id);
        // An empty reply hides the banner but still sets its pages below.
        banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // A single item does not loop; two or more do.
        banner.setCanLoop(list.size() > 1);
        banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                .setPages(creator, list);
    }

    private void openLink(JSONArray array, int position) {
        IntentUtil.openUrl(view.getHostActivity(), array.optJSONObject(position).optString("link"));
    }
}
