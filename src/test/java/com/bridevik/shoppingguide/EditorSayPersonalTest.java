/*
 * Robolectric tests for two tabs of IndexActivity run against the in-process stub server: the
 * editor's web page tab and the personal tab. The tab helper builds a fresh activity and clicks a
 * tab to reach its fragment, nextStarted polls for the next started Intent, and pull fakes a drag.
 * Each test starts its own server. A test that restarts the server reassigns the field, so
 * tearDown stops whichever server is current.
 */
package com.bridevik.shoppingguide;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.fragment.contract.PersonalView;
import com.bridevik.shoppingguide.ui.fragment.view.WebFragmentView;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorSayPersonalTest {

    private StubServer server;
    private IndexActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new activity and overwrites the activity field, so later helpers act on
     * the newest one. Fragments are found by type because the manager also holds other fragments.
     */
    private <T> T tab(int tabId, Class<T> type) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(tabId).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // This polls instead of reading once, because the Intent may be started by a callback that
        // only runs while the main looper is idled.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A finger drags the view by dy pixels and lets go. */
    private static void pull(View view, float dy) {
        // All three events share one time and one x; only y moves, so a negative dy drags up and a
        // positive dy drags down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void editorSayLoadsRefreshesAndReloadsAfterAFailure() {
        server = startServer();
        WebFragmentView view = tab(R.id.tab_index_editor, WebFragmentView.class);
        tab(R.id.tab_index_editor, WebFragmentView.class); // a newer page leaves this one its own
        ShadowWebView web = shadowOf(view.getWebView());
        // Waits until the web view has loaded the editor page under the current base address.
        waitFor(() -> ApiClient.url("/page/editor_say").equals(web.getLastLoadedUrl()));
        // Turning refreshing on in code is expected to cause exactly one reload.
        view.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());
        // A finished page load must switch the refresh indicator off.
        web.getWebViewClient().onPageFinished(view.getWebView(), web.getLastLoadedUrl());
        assertFalse(view.getSwipeToLoadLayout().isRefreshing());
        // The upward drag must not reload; only the downward pull raises the count to 2.
        pull(view.getSwipeToLoadLayout(), -400);
        pull(view.getSwipeToLoadLayout(), 400);
        assertEquals(2, web.getReloadInvocations());

        // A host-lookup error is simulated so that the error panel appears.
        web.getWebViewClient().onReceivedError(view.getWebView(), WebViewClient.ERROR_HOST_LOOKUP, "unreachable", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.getLinearErrorReload().getVisibility());
        // With the server stopped, the reload click must leave the error panel showing. The
        // restarted server gets a new free port, so ApiClient.url changes and the later wait only
        // matches the new load.
        server.stop();
        view.getBtnErrorReload().performClick();
        waitFor(() -> view.getLinearErrorReload().getVisibility() == View.VISIBLE);
        server = startServer();
        view.getBtnErrorReload().performClick();
        waitFor(() -> ApiClient.url("/page/editor_say").equals(web.getLastLoadedUrl()));
        assertEquals(View.GONE, view.getLinearErrorReload().getVisibility());
    }

    @Test
    public void personalRowsDoTheirJobs() throws Exception {
        server = startServer();
        // A 3 << 20 byte file (3,145,728 bytes) is written to the cache before the tab opens, so
        // the personal tab measures it and shows "3.00MB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 << 20]);
        PersonalView view = tab(R.id.tab_index_personal, PersonalView.class);
        assertEquals("1.0", text(view.getVersionOldView()));
        assertEquals("3.00MB", text(view.getCacheSizeView()));
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing the cache must bring the shown size down to "0B".
        assertEquals("0B", text(view.getCacheSizeView()));

        // rows and pages are paired by index: each row must start an ACTION_VIEW Intent for
        // "/page/" plus its name on the server.
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] pages = {"footprint", "suggestion", "service", "about", "cart", "orders", "logistics", "after_sale"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(ApiClient.url("/page/" + pages[i]), intent.getDataString());
        }
        view.getShareView().performClick();
        // The share row starts a chooser-style Intent, and the real send Intent is read from its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateSaysCurrentOrDownloadsTheNewerVersion() {
        // With the second data file, the update check must only show the "current version" toast
        // and start nothing.
        server = startServer("src/test/resources/second-data.json");
        PersonalView view = tab(R.id.tab_index_personal, PersonalView.class);
        view.getUpdateProView().performClick();
        waitFor(() -> activity.getString(R.string.personal_version_current).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After restarting on the sample data, the older-version row downloads. The test expects
        // an install Intent with the APK MIME type, a 4096-byte old.apk in the cache, and
        // completed status texts.
        server.stop();
        server = startServer();
        view.getUpdateOldView().performClick();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, new File(activity.getCacheDir(), "old.apk").length());
        assertEquals("正在下载 100%", text(view.getAppUpdateDownloadStatusView()));
        assertEquals("新版本 1.1.0", text(view.getVersionRemindOldView()));
        assertEquals("修复已知问题，优化加载速度", text(view.getVersionNotificationOldView()));
    }
}
