/*
 * Hosts a single search fragment in the window's content view. The EXTRA_ALL boolean picks it,
 * defaulting to false, which gives DtkSearchFragment.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bridevik.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.bridevik.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen; EXTRA_ALL shows the whole-net search instead, EXTRA_KEYWORD is searched on start.
 */
public class SearchActivity extends AppCompatActivity {

    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_ALL = "search_all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    getIntent().getBooleanExtra(EXTRA_ALL, false) ? AllSearchFragment.newInstance("search_all")
                            : DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
