/*
 * Robolectric tests for SearchActivity: searching from the home search box, starting with a
 * keyword while the server is unreachable, and whole-net mode with the clipboard dialog. Helpers
 * look up views in the current activity and tap a child of a flow layout. They read the next
 * started Intent, which must target NineNieActivity, for its keyword, and join a flow layout's tag
 * texts with spaces. tearDown stops a server only when the test started one.
 */
package com.bridevik.shoppingguide.search;

import static org.junit.Assert.*;
import static com.dataoke.shoppingguide.app808425.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.bridevik.shoppingguide.AppTestSupport;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private Activity activity;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Looks up views in whatever the activity field holds, which each test sets.
     */
    private View v(int id) {
        return activity.findViewById(id);
    }

    private void tap(int flowId, int i) {
        ((ViewGroup) v(flowId)).getChildAt(i).performClick();
    }

    /**
     * Reads the next Intent once without waiting, so each search must start its activity
     * synchronously.
     */
    private String searched() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(NineNieActivity.EXTRA_KEYWORD);
    }

    /**
     * Tag texts are joined with single spaces, and an empty flow gives "".
     */
    private String tags(int flowId) {
        ViewGroup flow = (ViewGroup) v(flowId);
        String s = "";
        for (int i = 0; i < flow.getChildCount(); i++) {
            s += ((TextView) flow.getChildAt(i)).getText() + " ";
        }
        return s.trim();
    }

    @Test
    public void searchFromHomeBox() {
        server = AppTestSupport.startServer();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(linear_title_search_rec).performClick();
        // The search screen is built from the Intent the home box started, as Android would launch
        // it.
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for 8 hot tags and the six category names from the sample data to load.
        AppTestSupport.waitFor(() -> tags(flowlayout_search_hot).split(" ").length == 8
                && tags(flowlayout_search_category).equals("女装 男装 美食 美妆 居家 数码"));

        EditText edit = (EditText) v(edt_search_keyword);
        View related = v(layout_search_word_relative);
        edit.setText("连衣");
        // Typing fetches related words; the panel shows once they arrive, with the expected first
        // suggestion.
        AppTestSupport.waitFor(() -> related.getVisibility() == View.VISIBLE);
        assertEquals("碎花雪纺连衣裙", ((ListView) v(list_relative_search_word)).getItemAtPosition(0));
        // A keyword of only whitespace hides the panel at once, and the search button then starts
        // nothing.
        edit.setText(" ");
        assertEquals(View.GONE, related.getVisibility());
        v(linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        edit.setText("面膜");
        // The keyboard's search action must search just as the button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("面膜", searched());
        // Tapping a hot tag searches it. History lists the newest first, and searching an entry
        // that already exists moves it to the front instead of adding it twice.
        tap(flowlayout_search_hot, 0);
        assertEquals("连衣裙", searched());
        assertEquals("连衣裙 面膜", tags(flowlayout_search_history));
        tap(flowlayout_search_history, 1);
        assertEquals("面膜", searched());
        assertEquals("面膜 连衣裙", tags(flowlayout_search_history));

        // Clearing history hides its section and empties the flow.
        v(linear_clear_history).performClick();
        assertEquals(View.GONE, v(linear_history_list).getVisibility());
        assertEquals("", tags(flowlayout_search_history));
    }

    @Test
    public void launchKeywordWithServerDown() {
        // Points the client at port 1 on the local host, where the test starts no server, so every
        // request fails; server stays null for tearDown.
        ApiClient.setBaseUrl("http://127.0.0.1:1");
        activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_KEYWORD, "口红")).setup().get();
        // A keyword passed in the Intent is searched at once and added to history even without a
        // network. The hot and category sections hide after their loads fail.
        assertEquals("口红", searched());
        assertEquals("口红", tags(flowlayout_search_history));
        AppTestSupport.waitFor(() -> v(linear_hot_list).getVisibility() == View.GONE
                && v(linear_category_list).getVisibility() == View.GONE);
    }

    @Test
    public void wholeNetLaunchKeywordAndClipboardDialogOnce() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "保温杯"));
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra(SearchActivity.EXTRA_ALL, true).putExtra(SearchActivity.EXTRA_KEYWORD, "口红")).setup();
        activity = c.get();
        // With EXTRA_ALL and a keyword, the search starts at once and the box shows the keyword.
        assertEquals("口红", searched());
        assertEquals("口红", ((EditText) v(edt_search_keyword)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's layout is reached by child position, so changing that layout changes these
        // indexes. The clicked view must search the clipboard text.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("保温杯", searched());
        assertEquals("保温杯", ((EditText) v(edt_search_keyword)).getText().toString());
        // Pausing and resuming must not show a new dialog: the latest dialog stays the same one.
        c.pause().resume();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
