package com.bridevik.shoppingguide.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevik.shoppingguide.AppTestSupport;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String searched(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(NineNieActivity.EXTRA_KEYWORD);
    }

    private static String tags(Activity a, int flowId) {
        ViewGroup flow = a.findViewById(flowId);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            s.append(((TextView) flow.getChildAt(i)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void searchFromHomeBox() {
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.linear_title_search_rec).performClick();
        final Activity a = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> ((ViewGroup) a.findViewById(R.id.flowlayout_search_hot)).getChildCount() == 8
                && ((ViewGroup) a.findViewById(R.id.flowlayout_search_category)).getChildCount() == 6);
        assertEquals("女装 男装 美食 美妆 居家 数码", tags(a, R.id.flowlayout_search_category));
        assertEquals(View.GONE, a.findViewById(R.id.linear_history_list).getVisibility());

        EditText edit = a.findViewById(R.id.edt_search_keyword);
        final ListView related = a.findViewById(R.id.list_relative_search_word);
        edit.setText("连衣");
        AppTestSupport.waitFor(() -> a.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        assertEquals("碎花雪纺连衣裙", related.getItemAtPosition(0));
        assertEquals(View.GONE, a.findViewById(R.id.search_history_scrollview).getVisibility());
        edit.setText(" ");
        assertEquals(View.GONE, a.findViewById(R.id.layout_search_word_relative).getVisibility());
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        a.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        edit.setText("面膜");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("面膜", searched(a));
        ((ViewGroup) a.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        assertEquals("连衣裙", searched(a));
        assertEquals("连衣裙 面膜", tags(a, R.id.flowlayout_search_history));
        ((ViewGroup) a.findViewById(R.id.flowlayout_search_history)).getChildAt(1).performClick();
        assertEquals("面膜", searched(a));
        assertEquals("面膜 连衣裙", tags(a, R.id.flowlayout_search_history));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_history_scrollview).getVisibility());

        a.findViewById(R.id.linear_clear_history).performClick();
        assertEquals("", tags(a, R.id.flowlayout_search_history));
        assertEquals(View.GONE, a.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void launchKeywordAndServerDown() {
        server.stop();
        final Activity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_KEYWORD, "口红")).setup().get();
        assertEquals("口红", searched(a));
        assertEquals("口红", tags(a, R.id.flowlayout_search_history));
        AppTestSupport.waitFor(() -> a.findViewById(R.id.linear_hot_list).getVisibility() == View.GONE
                && a.findViewById(R.id.linear_category_list).getVisibility() == View.GONE);
        server = AppTestSupport.startServer();
    }

    @Test
    public void wholeNetClipboardDialogOnce() {
        ClipboardManager clip = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("", "保温杯"));
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_ALL, true)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("保温杯", searched(c.get()));
        c.pause().resume();
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        EditText edit = c.get().findViewById(R.id.edt_search_keyword);
        edit.setText("充电宝");
        c.get().findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("充电宝", searched(c.get()));
    }
}
