/*
 * Feeds a fragment pager with pages and their tab titles, which setData swaps in together before
 * telling the pager to refresh. The page count comes from the fragment list alone, and each title
 * is read from the title list at the same index, so the two lists must line up one to one.
 */
package com.bridevik.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of titled child fragments.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        // Both lists are kept by reference, not copied.
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least getCount() entries, or this lookup throws.
        return titles.get(position);
    }
}
