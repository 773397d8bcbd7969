package com.bridevik.shoppingguide.ui.fragment.base;

/**
 * A page of a fragment that holds its own pager (its fragments live in the parent's child
 * fragment manager).
 */
public abstract class BaseChildFragment extends BaseFragment {
}
