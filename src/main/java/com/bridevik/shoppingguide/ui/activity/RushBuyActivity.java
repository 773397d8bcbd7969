/*
 * Shows rush-buy sale pages under a banner. DiscountActivity.loadPages builds the pages from
 * "/api/sales", keyed by "id", and turns each tab into a RushBuyGoodsListFragment. The banner list
 * comes from a separate request. An empty list or a failed request hides the banner, and the
 * autoplay started on success is stopped in onDestroy.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bridevik.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.bridevik.shoppingguide.model.RushBuyBannerBean;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

import java.util.List;

public class RushBuyActivity extends AppCompatActivity {

    private ConvenientBanner<RushBuyBannerBean> banner;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rush_buy);
        // The cast is unchecked because findViewById cannot carry the generic element type, hence
        // the SuppressWarnings on the method.
        banner = (ConvenientBanner<RushBuyBannerBean>) findViewById(R.id.banner_rush_buy);
        DiscountActivity.loadPages(this, "/api/sales", "id", (s, tab) -> RushBuyGoodsListFragment.newInstance(tab));
        ApiClient.get("/api/banners?type=rush_buy", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                List<RushBuyBannerBean> list = RushBuyBannerBean.listFromJson(data.optJSONArray("list"));
                // An empty list hides the banner instead of leaving a blank strip above the pages.
                banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                // The factory runs once for each page holder; every holder opens the link of the
                // item at the clicked position in the captured list.
                banner.setPages(() -> {
                    RushBuyBannerHolder holder = new RushBuyBannerHolder();
                    holder.setOnItemClickListener((v, position) ->
                            IntentUtil.openUrl(RushBuyActivity.this, list.get(position).getLink()));
                    return holder;
                }, list).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                        .startTurning(3000);
            }

            @Override
            public void onFailure(String message) {
                banner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the autoplay started in onSuccess.
        banner.stopTurning();
    }
}
