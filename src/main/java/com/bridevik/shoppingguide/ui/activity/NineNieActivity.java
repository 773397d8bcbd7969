/*
 * Builds a tabbed screen of goods pages from its launch intent. A non-empty keyword gives one
 * CategoryFragment page for that keyword; otherwise each entry of the tags array becomes a
 * CommonCategoryListFragment page. The same titles list feeds both the ViewPager's
 * BaseChildFragmentAdapter and the TabIndicator list given to CustomTabLayout, so tab i and page i
 * stay paired. The float-button views are kept in static fields for the life of the activity, so
 * other code can reach them through the static getters without an instance; onDestroy clears them.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.ui.fragment.CategoryFragment;
import com.bridevik.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bridevik.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.dataoke.shoppingguide.app808425.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods pages of the given category tags, or of a search keyword, under one title.
 */
public class NineNieActivity extends AppCompatActivity {

    /** Intent extras: the screen title, the page titles and tags, and a search keyword. */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TITLES = "titles";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_KEYWORD = "keyword";

    /**
     * Static, so they hold the views from the last onCreate of any instance until an onDestroy
     * nulls them; each getter below returns null outside that window.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout floatBtnNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout linearFloatBtnToTop;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_nie);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        findViewById(R.id.tv_nine_nie_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        String title = intent.getStringExtra(EXTRA_TITLE);
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // The keyword takes priority: when it is non-empty, the title and tag arrays are not read
        // at all.
        if (!TextUtils.isEmpty(keyword)) {
            Bundle args = new Bundle();
            // The keyword goes to the page under the "categoryTag" argument key.
            args.putString("categoryTag", keyword);
            CategoryFragment page = new CategoryFragment();
            page.setArguments(args);
            titles.add(keyword);
            pages.add(page);
            // An empty or missing title falls back to the keyword, so in keyword mode the header
            // shows the search term.
            if (TextUtils.isEmpty(title)) {
                title = keyword;
            }
        } else {
            String[] names = intent.getStringArrayExtra(EXTRA_TITLES);
            String[] tags = intent.getStringArrayExtra(EXTRA_TAGS);
            // The tags decide the page count and the names only label them. Example: tags {a, b,
            // c} and names {X} give titles X, b, c. A null tags array gives no pages.
            for (int i = 0; tags != null && i < tags.length; i++) {
                titles.add(names != null && i < names.length ? names[i] : tags[i]);
                pages.add(CommonCategoryListFragment.newInstance(tags[i]));
            }
        }
        ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(title);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, pages);
        pager.setAdapter(adapter);
        // One TabIndicator per title, in page order, so the tab strip and the pager agree on count
        // and position.
        List<TabIndicator> tabs = new ArrayList<>();
        for (String name : titles) {
            TabIndicator tab = new TabIndicator();
            tab.setTitle(name);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(pager, tabs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static references keeps them from holding this activity's views after it is
        // gone.
        relativeFloatBtn = null;
        floatBtnNumLayout = null;
        currentNumText = null;
        totalNumText = null;
        linearFloatBtnToTop = null;
    }
}
