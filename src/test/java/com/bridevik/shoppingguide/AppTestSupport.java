package com.bridevik.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.server.StubServer;

import java.util.concurrent.Callable;

/**
 * Starts the stand-in server in-process and waits for the app's background calls.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free port with the given data file and points the app at it. */
    public static StubServer startServer(String dataFile) {
        try {
            StubServer server = StubServer.start(dataFile, 0);
            ApiClient.setBaseUrl("http://127.0.0.1:" + server.getPort());
            return server;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static StubServer startServer() {
        return startServer("stubs/sample-data.json");
    }

    /** The activity's fragment of that class (Glide adds fragments of its own beside the tabs). */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(5);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
