/*
 * Drives the search screen. It fills the hot and category tag sections from the server, keeps a
 * newest-first search history in shared preferences as a JSON array string, and shows related-word
 * suggestions while the user types. initData fills the two tag sections and the history. initEvent
 * wires the box, the suggestion list and the clear button, then searches any keyword that came in
 * the launching Intent. Tag taps and suggestion picks go through searchWord to the fragment.
 * search records the keyword that AllSearchPresenter.open returns and redraws the history; the
 * network callbacks draw nothing once the view returns no suggestion list.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.SearchFragmentPresenter;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
import com.bridevik.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.bridevik.shoppingguide.ui.fragment.view.SearchFragmentView;
import com.dataoke.shoppingguide.app808425.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPresenterImpl implements SearchFragmentPresenter {

    /**
     * The history is kept under this key as one JSON array string, with the newest keyword at
     * index 0.
     */
    private static final String KEY_HISTORY = "search_history";

    private final SearchFragmentView view;

    public SearchFragmentPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // The two tag requests answer asynchronously and in any order; each one fills only its own
        // section and flow layout.
        loadTags("/api/search/hot", view.getHotListLayout(), view.getHotFlowLayout());
        loadTags("/api/search/categories", view.getCategoryListLayout(), view.getCategoryFlowLayout());
        // The history is read from local preferences, so it shows at once without waiting for
        // either request.
        refresh();
    }

    @Override
    public void initEvent() {
        // The box's views go to AllSearchPresenter.initBox together with an action that searches
        // the item AllSearchPresenter.item builds from the box's text.
        AllSearchPresenter.initBox(view.getKeywordEditText(), view.getSearchTvBackLayout(), view.getSearchKeywordTextView(),
                view.getRightIconLayout(), () -> search(AllSearchPresenter.item(view.getKeywordEditText())));
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces counts as empty: it hides the
                // suggestions and brings the history back. Any other text starts a suggestion
                // request on each edit.
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    showRelated(false);
                } else {
                    loadRelated(keyword);
                }
            }
        });
        // The suggestion adapter is built from a list of strings, so the item at the tapped
        // position is always a String.
        view.getRelativeWordList().setOnItemClickListener((parent, v, position, id) ->
                searchWord((String) parent.getItemAtPosition(position)));
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // With the key removed, history() falls back to "[]", and refresh then hides the
            // history section.
            prefs().edit().remove(KEY_HISTORY).apply();
            refresh();
        });
        // A keyword from the launching Intent is searched once the box is set up.
        String keyword = view.getLaunchIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        // A launch without the extra leaves the box as it is.
        if (keyword != null) {
            searchWord(keyword);
        }
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        String keyword = AllSearchPresenter.open(view.getHostActivity(), view.getKeywordEditText(),
                view.getSearchTvBackLayout(), item);
        // A null keyword from open leaves the history and the views unchanged.
        if (keyword == null) {
            return;
        }
        List<String> history = history();
        // Removing before inserting at 0 keeps each keyword once and moves a repeat to the front:
        // with history [b, a], searching a gives [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, new JSONArray(history).toString()).apply();
        // After a search, the suggestions are hidden and the refreshed history is shown.
        showRelated(false);
        refresh();
    }

    @Override
    public void refresh() {
        setTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), history());
    }

    /**
     * The view must be a DtkSearchFragment; any other SearchFragmentView makes this cast throw
     * ClassCastException.
     */
    private void searchWord(String word) {
        ((DtkSearchFragment) view).setKeyword(word);
    }

    private void loadRelated(final String keyword) {
        // The keyword is passed through ApiClient.encode before it goes into the query string.
        ApiClient.get("/api/search/related?keyword=" + ApiClient.encode(keyword), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Only the answer for the keyword still being typed; a search has shown the text part.
                if (view.getRelativeWordList() == null || view.getSearchTvBackLayout().getVisibility() == View.VISIBLE
                        || !keyword.equals(view.getKeywordEditText().getText().toString().trim())) {
                    return;
                }
                // The answer's list is read by words(), so plain strings and named objects both
                // work.
                List<String> words = words(data);
                view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, words));
                // An empty answer keeps the history visible instead of showing an empty suggestion
                // list.
                showRelated(!words.isEmpty());
            }

            // A failed request leaves whatever suggestions or history are on screen.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * The suggestion layout and the history scroll view are never shown together. The scroll view
     * is looked up by id in the host activity, not through the view interface.
     */
    private void showRelated(boolean show) {
        view.getRelativeWordLayout().setVisibility(show ? View.VISIBLE : View.GONE);
        view.getHostActivity().findViewById(R.id.search_history_scrollview).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Both the hot list and the categories use this path: the answer's words become tags under the
     * given section.
     */
    private void loadTags(String path, final LinearLayout section, final TagFlowLayout flow) {
        ApiClient.get(path, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (view.getRelativeWordList() != null) {
                    setTags(section, flow, words(data));
                }
            }

            @Override
            public void onFailure(String message) {
                if (view.getRelativeWordList() != null) {
                    // On failure an empty list is drawn, which hides the section and leaves its
                    // flow layout with no tags.
                    setTags(section, flow, new ArrayList<String>());
                }
            }
        });
    }

    /** The words of the answer's list: its strings, or its entries' names. */
    private static List<String> words(JSONObject data) {
        List<String> words = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        // A missing list gives an empty result. An entry that is an object contributes its name
        // field, and any other entry its string form; for example ["a", {"name":"b"}] gives [a,
        // b].
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            words.add(o != null ? o.optString("name") : list.optString(i));
        }
        return words;
    }

    private void setTags(LinearLayout section, TagFlowLayout flow, final List<String> words) {
        // A section whose list is empty is hidden entirely.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                // The item_search_tag layout's root has to be a TextView for this cast to work.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flow.setOnTagClickListener((tag, position, parent) -> {
            // words is the same list the adapter shows, so the tapped position picks the word that
            // is drawn on that tag.
            searchWord(words.get(position));
            return true;
        });
    }

    /** The stored keywords, newest first. */
    private List<String> history() {
        List<String> history = new ArrayList<>();
        try {
            // When nothing is stored yet, "[]" gives an empty history.
            JSONArray stored = new JSONArray(prefs().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                history.add(stored.getString(i));
            }
        } catch (JSONException e) {
            // Any JSONException, whether from parsing or from reading an entry, leaves an empty
            // list rather than a partial one.
            history.clear();
        }
        return history;
    }

    private SharedPreferences prefs() {
        // All history reads and writes go through the private "search" preferences file of the
        // host activity.
        return view.getHostActivity().getSharedPreferences("search", Context.MODE_PRIVATE);
    }
}
