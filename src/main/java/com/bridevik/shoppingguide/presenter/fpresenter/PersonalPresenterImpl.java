/*
 * Backs the personal page: app version display and update, cache size and clearing, sharing, and
 * server-configured pages. initData reads the installed versionCode and name and must run before
 * any version check, because isNewer compares the server's version_code with that field.
 * getVersion serves both the silent check from loadData (no name) and the two update buttons
 * ("old" and "pro"). Every reply refreshes both versions' reminder views. A named update then
 * either downloads that APK into the cache dir and opens the installer, or toasts that the version
 * is current. The download runs on its own thread and posts progress and the result back to the
 * main looper.
 */
package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.PersonalView;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;
    /**
     * The installed version code, read in initData; until then it is 0.
     */
    private int versionCode;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        Activity activity = view.getPageActivity();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;
            view.getVersionOldView().setText(info.versionName);
            view.getVersionProView().setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so a miss is rethrown as an unchecked
            // error.
            throw new IllegalStateException(e);
        }
        showCacheSize();
    }

    @Override
    public void loadData() {
        getVersion(null);
    }

    @Override
    public void clearCache() {
        for (File dir : cacheDirs()) {
            // Deletes the contents of each cache dir, then the size is counted again and shown.
            walk(dir, true);
        }
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getPageActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void updateOldVersion() {
        getVersion("old");
    }

    @Override
    public void updateProVersion() {
        getVersion("pro");
    }

    /**
     * Both page kinds share one lookup by code.
     */
    @Override
    public void openWebPage(int code) {
        openPage(code);
    }

    @Override
    public void openOrderPage(int code) {
        openPage(code);
    }

    private void openPage(final int code) {
        ApiClient.get("/api/pages", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The page URL is read under the code's text as key, e.g. code 3 reads "3"; a
                // missing key gives null and takes the failure path with a toast.
                String page = data.optString(String.valueOf(code), null);
                if (page == null) {
                    onFailure(null);
                } else {
                    IntentUtil.openUrl(view.getPageActivity(), page);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(R.string.error_reminder);
            }
        });
    }

    /** Shows whether each version is newer; with a name, updates that one. */
    private void getVersion(final String update) {
        ApiClient.get("/api/version", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject old = data.optJSONObject("old");
                JSONObject pro = data.optJSONObject("pro");
                showVersion(old, view.getVersionRemindOldView(), view.getVersionNotificationOldView());
                showVersion(pro, view.getVersionRemindProView(), view.getVersionNotificationProView());
                // "old" picks the old entry; any other name, and null, picks pro.
                JSONObject v = "old".equals(update) ? old : pro;
                // The silent check stops here, after only updating the reminder views.
                if (update == null) {
                    return;
                }
                if (isNewer(v)) {
                    // The file is named after the update, e.g. old.apk in the internal cache dir,
                    // so a new download of the same version replaces the last one.
                    download(ApiClient.url(v.optString("url")), new File(view.getPageActivity().getCacheDir(), update + ".apk"));
                } else {
                    toast(R.string.personal_version_current);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures of the silent check stay quiet.
                if (update != null) {
                    toast(R.string.error_reminder);
                }
            }
        });
    }

    private boolean isNewer(JSONObject v) {
        // A missing entry, or a missing version_code (which optInt reads as 0), counts as not
        // newer.
        return v != null && v.optInt("version_code") > versionCode;
    }

    private void showVersion(JSONObject v, TextView remind, TextView notification) {
        int visibility = isNewer(v) ? View.VISIBLE : View.GONE;
        remind.setVisibility(visibility);
        notification.setVisibility(visibility);
        // The texts are set only when shown; hidden views keep their old text.
        if (visibility == View.VISIBLE) {
            remind.setText(view.getPageActivity().getString(R.string.personal_version_remind, v.optString("version_name")));
            notification.setText(v.optString("notification"));
        }
    }

    private void download(final String url, final File file) {
        final Activity activity = view.getPageActivity();
        final TextView status = view.getAppUpdateDownloadStatusView();
        final Handler main = new Handler(Looper.getMainLooper());
        view.getDownloadStatusProView().setVisibility(View.VISIBLE);
        status.setText(activity.getString(R.string.personal_downloading, 0));
        new Thread(() -> {
            boolean done = false;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // getContentLength gives -1 when the server sends no length, and then progress
                // stays at 0%.
                long total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    long read = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // For example, with total 2048, after 512 bytes the percent is
                        // 512*100/2048 = 25. One update is posted per chunk of up to 1024 bytes.
                        final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        main.post(() -> status.setText(activity.getString(R.string.personal_downloading, percent)));
                    }
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete when install runs.
                done = true;
            } catch (IOException e) {
                // A partial file is removed on an I/O error.
                file.delete();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final boolean ok = done;
            // The result goes back to the main thread, because it touches views and starts an
            // activity.
            main.post(() -> {
                if (ok) {
                    install(activity, file);
                } else {
                    status.setText(R.string.error_reminder);
                }
            });
        }, "AppUpdate").start();
    }

    private static void install(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private void toast(int text) {
        Toast.makeText(view.getPageActivity(), text, Toast.LENGTH_SHORT).show();
    }

    private File[] cacheDirs() {
        Activity activity = view.getPageActivity();
        // The external cache dir can be null; walk treats a null dir as empty.
        return new File[]{activity.getCacheDir(), activity.getExternalCacheDir()};
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += walk(dir, false);
        }
        // Below 1024 bytes the size shows in B, below 1048576 in KB, otherwise in MB; 1536 bytes
        // gives "1.50KB" and 3145728 gives "3.00MB". Locale.US keeps the decimal point a dot.
        view.getCacheSizeView().setText(size < 1024 ? size + "B" : size < 1048576
                ? String.format(Locale.US, "%.2fKB", size / 1024.0) : String.format(Locale.US, "%.2fMB", size / 1048576.0));
    }

    /** The size of the folder's contents, deleting them when asked. */
    private static long walk(File dir, boolean delete) {
        long size = 0;
        // A null dir, or a dir that cannot be listed, counts as 0 bytes.
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // A subfolder counts as the size of its contents, found by recursion.
            size += files[i].isDirectory() ? walk(files[i], delete) : files[i].length();
            if (delete) {
                // A subfolder is deleted only after its contents were walked and deleted. The top
                // folder itself is never deleted.
                files[i].delete();
            }
        }
        return size;
    }
}
