/*
 * Shows the search screen: a keyword bar, a list of related words, and hot, category and history
 * tag sections, with SearchFragmentPresenterImpl doing the searching. The fragment builds its
 * presenter in initPresenter, binds its views in onCreateView and hands them to the presenter
 * through the SearchFragmentView getters. Loading is split in two: lazyLoad runs the presenter's
 * initData and initEvent once the view is prepared and visible, and onVisible calls refresh each
 * time the fragment becomes visible. setKeyword lets outside code start a search with a given
 * word.
 */
package com.bridevik.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bridevik.shoppingguide.presenter.fpresenter.SearchFragmentPresenterImpl;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.SearchFragmentPresenter;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.view.SearchFragmentView;
import com.bridevik.shoppingguide.ui.widget.CleanableEditText;
import com.bridevik.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnItemClickListener, SearchFragmentView {
    /**
     * Page name reported to StatAgent each time the fragment becomes visible.
     */
    private final static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Set by initPresenter; lazyLoad, onVisible and setKeyword all use it without a null check, so
     * it must exist before any of them run.
     */
    private SearchFragmentPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    // keeps the initial data from being requested more than once
    private boolean dataLoaded = false;

    /**
     * Passes the category through the arguments bundle under the key category_tag, which the
     * system keeps when it recreates the fragment.
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle b = new Bundle();
        b.putString("category_tag", category);
        DtkSearchFragment dtkSearchFragment = new DtkSearchFragment();
        dtkSearchFragment.setArguments(b);
        return dtkSearchFragment;
    }

    /**
     * These getters return the bound views as they are at call time, which is null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Sends the page end only when hasBeenVisible is true, pairing it with the onPageStart
        // call in onVisible.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Loading needs the fragment to be visible and its view prepared. The dataLoaded flag makes
     * initData then initEvent run once per instance, so later visibility changes do not repeat
     * them. Later visible refreshes go through onVisible instead.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            if(!dataLoaded){
                presenter.initData();
                presenter.initEvent();
                // Set only after both presenter calls return, so if initData or initEvent throws,
                // a later lazyLoad tries again.
                dataLoaded = true;
            }
        }
    }

    @Override
    protected void initView() {
        // The back button hides the soft keyboard from the keyword field, when that field is
        // bound, before finishing the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edtSearchKeyword != null){
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // Set only once the listeners are attached. The immediate lazyLoad covers the case
        // where the fragment was already visible before the view was ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new SearchFragmentPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword;
    }

    public String getKeyword() {
        // Returns the field's trimmed text, or an empty string once views are unbound; for example
        // a field holding " shoes " yields "shoes", and a field of only spaces yields "".
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    public void setKeyword(String keyword) {
        // Null and empty keywords are ignored, but a keyword of only spaces passes and is searched
        // as is. The edit text and text view below are used without null checks, so this must be
        // called while the views are bound.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        // The keyword is wrapped in a Goods_Search_Hot_New, the item type the presenter's search
        // takes, serving as both name and describe, with act set to 1.
        Goods_Search_Hot_New gshn = new Goods_Search_Hot_New();
        gshn.setAct(1);
        gshn.setName(keyword);
        gshn.setDescribe(keyword);

        // Both the edit field and the display text view show the keyword, and the cursor goes
        // after its last character, so for "shoes" the selection is 5.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());

        presenter.search(gshn);
    }

    @Override
    public Intent getLaunchIntent() {
        return mActivity.getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view that the base class returns fills every @Bind field here, and a missing
        // id fails at this point rather than on first use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Starts a StatAgent page named by TAG; onInvisible ends it.
        StatAgent.onPageStart(TAG);
        // Runs on every visible refresh, unlike the one-time load in lazyLoad.
        presenter.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown sets every bound field to null, so the getters return
        // null and getKeyword returns an empty string until onCreateView binds again.
        ButterKnife.unbind(this);
    }

}
