package com.bridevik.shoppingguide;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorSayPersonalTest {

    private StubServer server;
    private IndexActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment tab(int tabId) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(tabId).performClick();
        return activity.getSupportFragmentManager().getFragments().get(1);
    }

    private Intent nextStarted() {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void editorSayLoadsRefreshesAndReloadsAfterAFailure() {
        server = startServer();
        WebFragmentView view = (WebFragmentView) tab(R.id.tab_index_editor);
        ShadowWebView web = shadowOf(view.getWebView());
        waitFor(() -> ApiClient.url("/page/editor_say").equals(web.getLastLoadedUrl()));
        view.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(view.getWebView(), web.getLastLoadedUrl());
        assertFalse(view.getSwipeToLoadLayout().isRefreshing());

        web.getWebViewClient().onReceivedError(view.getWebView(), -2, "unreachable", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.getLinearErrorReload().getVisibility());
        server.stop();
        view.getBtnErrorReload().performClick();
        assertEquals(View.GONE, view.getLinearErrorReload().getVisibility());
        waitFor(() -> view.getLinearErrorReload().getVisibility() == View.VISIBLE);
        server = startServer();
        view.getBtnErrorReload().performClick();
        waitFor(() -> ApiClient.url("/page/editor_say").equals(web.getLastLoadedUrl()));
        assertEquals(View.GONE, view.getLinearErrorReload().getVisibility());
    }

    @Test
    public void personalRowsDoTheirJobs() throws Exception {
        server = startServer();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        Fragment fragment = tab(R.id.tab_index_personal);
        PersonalView view = (PersonalView) fragment;
        assertEquals("1.0", view.getVersionOldView().getText().toString());
        assertEquals("1.0", view.getVersionProView().getText().toString());
        assertEquals("3.00KB", view.getCacheSizeView().getText().toString());
        fragment.getView().findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0B", view.getCacheSizeView().getText().toString());
        assertFalse(cached.exists());

        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] pages = {"footprint", "suggestion", "service", "about", "cart", "orders", "logistics", "after_sale"};
        for (int i = 0; i < rows.length; i++) {
            fragment.getView().findViewById(rows[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(ApiClient.url("/page/" + pages[i]), intent.getDataString());
        }
        view.getShareView().performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateSaysCurrentOrDownloadsTheNewerVersion() {
        server = startServer("src/test/resources/second-data.json");
        PersonalView view = (PersonalView) tab(R.id.tab_index_personal);
        view.getUpdateProView().performClick();
        waitFor(() -> activity.getString(R.string.personal_version_current).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view.getVersionRemindProView().getVisibility());
        assertEquals(View.GONE, view.getDownloadStatusProView().getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.stop();
        server = startServer();
        view.getUpdateOldView().performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, new File(activity.getCacheDir(), "old.apk").length());
        assertEquals(View.VISIBLE, view.getDownloadStatusProView().getVisibility());
        assertEquals("正在下载 100%", view.getAppUpdateDownloadStatusView().getText().toString());
        assertEquals(View.VISIBLE, view.getVersionRemindOldView().getVisibility());
        assertEquals("新版本 1.1.0", view.getVersionRemindOldView().getText().toString());
        assertEquals("修复已知问题，优化加载速度", view.getVersionNotificationOldView().getText().toString());
    }
}
