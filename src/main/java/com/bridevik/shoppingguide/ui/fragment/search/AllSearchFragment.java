/*
 * A search screen whose data work is done by `AllSearchPresenter`, with the fragment exposing its
 * widgets through getters. `createContentView` inflates the layout, `onCreateView` binds views to
 * the returned view, and `initView` wires the back button, marks the view prepared and calls
 * `lazyLoad`. Once visible and prepared, `lazyLoad` loads presenter data and searches any keyword
 * passed in the host activity's intent. Each time the page becomes visible, and on resume while
 * visible, it checks the clipboard and offers a search for new text. `lazyLoad` uses the presenter
 * without a null check, so `initPresenter` must run before it.
 */
package com.bridevik.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.config.pref.Config;
import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bridevik.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.bridevik.shoppingguide.ui.widget.CleanableEditText;
import com.bridevik.shoppingguide.ui.widget.dialog.CustomDialog;
import com.bridevik.shoppingguide.util.common.ClipboardUtil;
import com.bridevik.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * detail  全网搜索
 */
public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnItemClickListener, IAllSearchView {

    /**
     * Passed to `StatAgent.onPageStart` as the page name.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;// [搜索]
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private IAllSearchPresenter presenter;
    /**
     * True from `onVisible` until `onInvisible`; `onResume` uses it to check the clipboard only
     * while this page is the visible one.
     */
    private boolean isResumed = false;


    /**
     * Stores the tag in the arguments under the key `category_tag`.
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment mFragment = new AllSearchFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // Inflated with `attachToRoot` false into the base class's `rootView` field.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view that `super.onCreateView` returns, and `onDestroyView` unbinds it.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView() {
        // 搜索-返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the back action run even when the input field is not bound.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // The flag is set before calling `lazyLoad` so its gate can pass if the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Every call that passes both flags reloads presenter data and repeats the intent-keyword
        // search.
        if (isVisible && isPrepared) {
            presenter.loadData();
            // `getStringExtra` returns null when the extra is absent, and `searchKeyword` then
            // does nothing.
            searchKeyword(mActivity.getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD));
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // `onPageEnd` is sent only once the page has been visible, pairing it with the
        // `onPageStart` in `onVisible`.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
        }
        isResumed = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The clipboard is checked on every transition to visible, before `isResumed` is set.
        checkClipboardKeyword();
        isResumed = true;
        StatAgent.onPageStart(logTag);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public void onLoadMore() {

    }

    public void searchKeyword(String keyWord) {
        // Null or empty keywords are ignored; a keyword of only spaces still passes and is
        // searched as is.
        if (keyWord != null && !keyWord.equals("") && keyWord.length() > 0) {
            // The search entity carries the keyword as both name and description.
            Goods_Search_Hot_New newEntity = new Goods_Search_Hot_New();
            newEntity.setAct(1);
            newEntity.setName(keyWord);
            newEntity.setDescribe(keyWord);
            edtSearchKeyword.setText(keyWord);
            tvSearchKeyword.setText(keyWord);
            // Puts the cursor after the last character of the filled-in keyword.
            edtSearchKeyword.setSelection(keyWord.length());
            presenter.search(newEntity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to the app while this page is shown, when `onVisible` may not fire
        // again.
        if (isResumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Returns the trimmed input, for example "  bag " gives "bag", or "" once the views are
     * unbound.
     */
    public String getKeyword() {
        if (edtSearchKeyword != null) {
            String keyword = edtSearchKeyword.getText().toString();
            return keyword.trim();
        } else {
            return "";
        }
    }

    /**
     * 检测剪切板内容
     */
    private void checkClipboardKeyword() {
        // The clipboard text is compared with the last text saved from it. If the clipboard holds
        // "bag" and "bag" was saved, nothing happens. If the clipboard holds "shoes", the dialog
        // opens and "shoes" is saved, so the next check stays quiet.
        String lastPastInputString = Config.getLastPasteText(mActivity.getApplicationContext());
        String userInputString = ClipboardUtil.getClipboardText(mActivity);
        if (!lastPastInputString.equals(userInputString) && userInputString != null && !userInputString.equals("")) {
            showHotKeywordDialog(userInputString);
            // Saved as soon as the dialog is shown, whatever the user chooses, so the same
            // clipboard text is offered only once.
            Config.saveLastPasteText(mActivity.getApplicationContext(),
                    userInputString);
        }
    }

    private void showHotKeywordDialog(final String keyword) {
        // Without an activity no dialog is built.
        if (mActivity != null) {
            String message = "" + keyword + "";
            SpannableString styledText = new SpannableString(message);
            // The span covers the whole message, from 0 to its length, so all of it is drawn in
            // that colour.
            styledText.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF2E5C")),
                    0, message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog.Builder alertDialog = new CustomDialog.Builder(
                    mActivity);
            alertDialog.setMessage(styledText);
            // Confirming dismisses the dialog and sends the keyword through `searchFromClipboard`,
            // separate from the `search` call used for intent keywords.
            alertDialog.setPositiveButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                            Goods_Search_Hot_New newEntity = new Goods_Search_Hot_New();
                            newEntity.setAct(1);
                            newEntity.setName(keyword);
                            newEntity.setDescribe(keyword);
                            if (presenter != null) {
                                presenter.searchFromClipboard(newEntity);
                            }
                        }
                    });
            // Cancelling only dismisses; the text stays saved, so it is not offered again.
            alertDialog.setNegativeButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.create().show();
        }
    }
}
