/*
 * Fills the home page: title logo and hot words, the pager's category tabs, a draggable float ad,
 * and a grid of the tab titles. The tabs wait on two asynchronous events, loadTabs being called
 * and the /api/classify reply arriving, and buildTabs runs when the later one happens, in
 * whichever order they come. Categories live in the static todayClassifyList, which each classify
 * reply replaces and which both titles and buildTabs read. buildTabs skips the rebuild when the
 * titles and cids match the set already shown. A failed classify load shows an error view whose
 * button re-runs the title, classify and float-ad loads.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.model.db.Today_Classify;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
import com.bridevik.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.bridevik.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.ui.fragment.view.IndexView;
import com.bridevik.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter {

    /**
     * Refilled in place with clear and addAll, so any holder of this list sees the newest
     * categories.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexView view;
    // loadTabs was asked for / the categories have arrived / the categories the pager shows
    private boolean tabsWanted;
    private boolean classifyLoaded;
    /**
     * Key of the titles and cids last given to the pager; null until the first build.
     */
    private String shownTabs;

    public IndexPresenter(IndexView view) {
        this.view = view;
    }

    public void loadTitle() {
        ApiClient.get("/api/title", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                PicLoadUtil.loadImage(view.getHostActivity(), data.optString("logo"), view.getTitleLogoImage());
                JSONArray words = data.optJSONArray("hot_words");
                List<String> list = new ArrayList<>();
                for (int i = 0; words != null && i < words.length(); i++) {
                    list.add(words.optString(i));
                }
                // Hot words are joined by two spaces; a missing array gives empty text.
                view.getTitleDescText().setText(TextUtils.join("  ", list));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void loadClassify() {
        ApiClient.get("/api/classify", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                todayClassifyList.clear();
                todayClassifyList.addAll(Today_Classify.listFromJson(data.optJSONArray("list")));
                // Set before the check below, so a later loadTabs call builds right away.
                classifyLoaded = true;
                view.getLinearErrorReload().setVisibility(View.GONE);
                // If loadTabs has not been called yet, building waits until it is.
                if (tabsWanted) {
                    buildTabs();
                }
            }

            @Override
            public void onFailure(String message) {
                View error = view.getLinearErrorReload();
                error.setVisibility(View.VISIBLE);
                // Each failure sets the listener again, replacing the previous one, so one tap
                // runs a single round of reloads.
                error.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTitle();
                        loadClassify();
                        loadFloatAd();
                    }
                });
            }
        });
    }

    public void loadTabs() {
        tabsWanted = true;
        // If the categories are not in yet, the classify reply will build the tabs when it lands.
        if (classifyLoaded) {
            buildTabs();
        }
    }

    private void buildTabs() {
        // A copy, so the pages and item ids below stay tied to this set of categories even if the
        // static list is refilled later.
        final List<Today_Classify> list = new ArrayList<>(todayClassifyList);
        List<String> titles = titles();
        // The key is the titles list's text followed by each cid and a comma; for example, titles
        // [T, Shoes, Bags] with cids 3 and 7 give "[T, Shoes, Bags]3,7,".
        String key = titles.toString();
        for (Today_Classify c : list) {
            key += c.getCid() + ",";
        }
        // Same titles and cids as shown: the pager and its pages are left alone.
        if (key.equals(shownTabs)) {
            return;
        }
        shownTabs = key;
        List<Fragment> pages = new ArrayList<>();
        List<TabIndicator> tabs = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Titles has the featured entry first, so tab i (from 1 on) shows category i-1; with 2
            // categories there are 3 tabs.
            pages.add(i == 0 ? IndexTodayNewsArrivalFragment.newInstance(titles.get(0), view.getFragment())
                    : IndexTodayCategoryFragment.newInstance(titles.get(i), list.get(i - 1).getCid()));
            TabIndicator tab = new TabIndicator();
            tab.setTitle(titles.get(i));
            tabs.add(tab);
        }
        // The pager keeps its pages by item id: 精选 by -1, a category's page by its cid
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity()) {
            @Override
            public long getItemId(int position) {
                // Stable ids let the pager match pages to categories across rebuilds instead of by
                // index alone.
                return position == 0 ? -1 : list.get(position - 1).getCid();
            }
        };
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
        // Runs only after the pager and tab layout have their new adapter and tabs.
        IndexTodayNewsFragment.jumpToPushPage();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // The featured title always comes first, followed by category names in list order.
        titles.add(view.getHostActivity().getString(R.string.today_featured));
        for (Today_Classify c : todayClassifyList) {
            titles.add(c.getName());
        }
        return titles;
    }

    public void loadFloatAd() {
        ApiClient.get("/api/float_ad", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                final JSONObject ad = data.optJSONObject("ad");
                // No ad in the reply leaves the float view as it was.
                if (ad == null) {
                    return;
                }
                final Activity activity = view.getHostActivity();
                PicLoadUtil.loadImage(activity, ad.optString("img_url"), view.getImageFloatContent());
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
                view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is read from this reply's ad when tapped.
                        IntentUtil.openUrl(activity, ad.optString("link"));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void loadPopGrid() {
        // Uses the current categories; before the classify reply arrives, the grid shows only the
        // featured title.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_pop_grid, titles()));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
