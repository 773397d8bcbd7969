/*
 * Loads the 咚咚抢 rounds into a pager of SnapUpListFragment pages, hosted in the view fragment's
 * child fragment manager and followed by a RecyclerIndicatorView tab strip, and fills the
 * banner_ddq banner. loadData shows the loading view, hides the error view and wires the reload
 * button to call it again. It then sends the rounds and banner requests one after the other, and
 * either may answer first. showRounds is static so SnapUpNewActivity can build the same pager from
 * the same response with its own manager.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.adapter.holder.DdqBannerHolder;
import com.bridevik.shoppingguide.model.RushBuyBannerBean;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.fragment.SnapUpListFragment;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IIndexDdqPresenter;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.IIndexDdqView;
import com.bridevik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqPresenter implements IIndexDdqPresenter {

    private final IIndexDdqView view;

    public IndexDdqPresenter(IIndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getErrorReloadView().setVisibility(View.GONE);
        // Setting the listener on every call replaces the previous one, so repeated reloads do not
        // pile up listeners.
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
        // Captured before the request so both callbacks check the same manager; once it is
        // destroyed, the fragment's views are no longer touched.
        FragmentManager fm = view.getFragment().getChildFragmentManager();
        ApiClient.get("/api/rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!fm.isDestroyed()) {
                    view.getLoadingView().setVisibility(View.GONE);
                    showRounds(data, fm, view.getCurrentActivity(), view.getIndicatorView(), view.getViewPager());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!fm.isDestroyed()) {
                    view.getLoadingView().setVisibility(View.GONE);
                    view.getErrorReloadView().setVisibility(View.VISIBLE);
                }
            }
        });
        loadBanner();
    }

    // Also for SnapUpNewActivity
    public static void showRounds(JSONObject data, FragmentManager fm, Activity activity,
                                  RecyclerIndicatorView indicator, ViewPager pager) {
        // Expects a "list" array of objects with "title" and "id"; a missing array gives an empty
        // pager. Example: [{"title":"A","id":3}] gives one page titled "A" built by
        // SnapUpListFragment.newInstance(3). By org.json's opt rules, a missing title becomes ""
        // and a missing id becomes 0.
        JSONArray rounds = data.optJSONArray("list");
        List<String> titles = new ArrayList<>();
        List<SnapUpListFragment> pages = new ArrayList<>();
        for (int i = 0; rounds != null && i < rounds.length(); i++) {
            titles.add(rounds.optJSONObject(i).optString("title"));
            pages.add(SnapUpListFragment.newInstance(rounds.optJSONObject(i).optInt("id")));
        }
        // Each call sets a new adapter, replacing the pager's previous one, so a reload rebuilds
        // all pages.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(fm, activity);
        adapter.setData(titles, pages);
        pager.setAdapter(adapter);
        // Titles reach the indicator in the same order as the pages before it starts following the
        // pager.
        indicator.setData(titles);
        indicator.setViewPager(pager);
    }

    private void loadBanner() {
        // The banner is looked up in the fragment's root view when loadData runs, so the
        // fragment's view must already exist.
        ConvenientBanner banner = view.getFragment().getView().findViewById(R.id.banner_ddq);
        ApiClient.get("/api/banners?type=ddq", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                List<RushBuyBannerBean> list = RushBuyBannerBean.listFromJson(data.optJSONArray("list"));
                banner.setPages(() -> {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setOnItemClickListener((v, i) -> IntentUtil.openUrl(view.getCurrentActivity(), list.get(i).getLink()));
                    return holder;
                }, list);
                // An empty list hides the banner; the pages are set before this, so a visible
                // banner always has its content.
                banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
