package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.bridevik.shoppingguide.util.keyboard.KeyboardUtil;

public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        initBox(view.getEdtSearchKeyword(), view.getLinearSearchTvBac(), view.getTvSearchKeyword(),
                view.getLinearRightIconSearchAll(), () -> search(item(view.getEdtSearchKeyword())));
    }

    // The server has no whole-net source: both open the keyword's goods.
    @Override
    public void search(Goods_Search_Hot_New item) {
        open(view.getCurrentActivity(), view.getEdtSearchKeyword(), view.getLinearSearchTvBac(), item);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New item) {
        view.getEdtSearchKeyword().setText(item.getName());
        view.getEdtSearchKeyword().setSelection(item.getName().length());
        search(item);
    }

    static Goods_Search_Hot_New item(EditText edit) {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setAct(1);
        item.setName(edit.getText().toString());
        return item;
    }

    /**
     * Typing shows the edit part and copies the keyword to the text part; the right icon shows
     * while there is a keyword. It and the keyboard's search action run search; a tap on the text
     * part goes back to editing.
     */
    static void initBox(final EditText edit, final View tvBac, final TextView tv, final View right, final Runnable search) {
        right.setVisibility(View.INVISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                tv.setText(keyword);
                tvBac.setVisibility(View.GONE);
                right.setVisibility(keyword.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        });
        right.setOnClickListener(v -> search.run());
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search.run();
                return true;
            }
            return false;
        });
        tvBac.setOnClickListener(v -> {
            tvBac.setVisibility(View.GONE);
            edit.requestFocus();
        });
    }

    /**
     * Shows the keyword's goods and the box's text part; returns the trimmed keyword, or null when
     * it is empty and nothing is searched.
     */
    static String open(Activity activity, EditText edit, View tvBac, Goods_Search_Hot_New item) {
        String keyword = item == null || item.getName() == null ? "" : item.getName().trim();
        if (keyword.isEmpty()) {
            return null;
        }
        KeyboardUtil.hideKeyboard(edit, 0);
        tvBac.setVisibility(View.VISIBLE);
        activity.startActivity(new Intent(activity, NineNieActivity.class)
                .putExtra(NineNieActivity.EXTRA_KEYWORD, keyword).putExtra(NineNieActivity.EXTRA_TITLE, keyword));
        return keyword;
    }
}
