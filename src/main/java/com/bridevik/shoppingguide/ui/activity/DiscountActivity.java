/*
 * Shows discount categories as swipeable pages with tabs. onCreate finds the header, footer and
 * top-empty layouts, then asks /api/discount_categories for the categories. loadPages builds one
 * tab and one DiscountListFragment for each entry of the answer's list. The three layouts sit in
 * static fields that are read through the instance getters and cleared in onDestroy. loadPages is
 * static and visible to the package, and takes the list path, the id key and a PageMaker that
 * builds each page.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.fragment.DiscountListFragment;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bridevik.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends AppCompatActivity {

    /**
     * Builds the page for one list item; the tab passed in already holds that item's id and title.
     */
    interface PageMaker {
        Fragment make(JSONObject item, TabIndicator tab);
    }

    /**
     * These are static, so every instance's getters return the layouts set by the latest onCreate.
     * They are null again after onDestroy.
     */
    private static RelativeLayout topEmptyLayout;
    private static LinearLayout headerLayout;
    private static LinearLayout footerLayout;

    public RelativeLayout getTopEmptyLayout() {
        return topEmptyLayout;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        topEmptyLayout = (RelativeLayout) findViewById(R.id.relative_discount_top_empty);
        headerLayout = (LinearLayout) findViewById(R.id.linear_discount_header);
        footerLayout = (LinearLayout) findViewById(R.id.linear_discount_footer);
        // Each category's cid becomes the tab id, and its banner_url goes to the fragment. For
        // example, an entry with cid 7 gives a page for category 7 with that banner.
        loadPages(this, "/api/discount_categories", "cid",
                (c, tab) -> DiscountListFragment.newInstance(tab.getId(), c.optString("banner_url")));
    }

    /**
     * Fills the screen's tabs (R.id.tab_pages) and pager (R.id.viewpager) with one page per item
     * of the server's list, each item giving the tab's id (idKey) and title (name).
     */
    static void loadPages(final AppCompatActivity activity, String path, final String idKey, final PageMaker maker) {
        ApiClient.get(path, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // When the answer comes back after the activity has started finishing, it is
                // dropped and no views are touched.
                if (activity.isFinishing()) {
                    return;
                }
                JSONArray list = data.optJSONArray("list");
                List<String> titles = new ArrayList<>();
                List<Fragment> pages = new ArrayList<>();
                List<TabIndicator> tabs = new ArrayList<>();
                // A missing list leaves the pager with an empty adapter and no tabs.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    TabIndicator tab = new TabIndicator();
                    // An item without the idKey field gets tab id 0.
                    tab.setId(item.optInt(idKey));
                    tab.setTitle(item.optString("name"));
                    tabs.add(tab);
                    titles.add(tab.getTitle());
                    pages.add(maker.make(item, tab));
                }
                // titles, pages and tabs are filled in the same loop, so index i in each list
                // refers to the same item.
                BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(activity.getSupportFragmentManager(), activity);
                adapter.setData(titles, pages);
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                pager.setAdapter(adapter);
                ((CustomTabLayout) activity.findViewById(R.id.tab_pages)).setViewPager(pager, tabs);
            }

            // A failed request leaves the pager and the tabs unfilled, and no retry is made.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static fields drops the references to this activity's views.
        topEmptyLayout = null;
        headerLayout = null;
        footerLayout = null;
    }
}
