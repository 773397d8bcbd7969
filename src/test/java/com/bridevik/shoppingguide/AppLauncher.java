/*
 * Runs the app's home screen under Robolectric against the stub server and prints every visible
 * text once the screen settles. The server's data file comes from the "data" system property, with
 * the sample data as the default. IndexActivity is then built through its lifecycle, and the view
 * tree is polled until its set of texts has stayed the same for over a second. The texts are
 * printed in tree order, and the server is stopped even when waiting fails.
 */
package com.bridevik.shoppingguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start: does the host's part (the stand-in server with the data file, then IndexActivity as
 * Android would launch it) and prints the texts the home screen shows. Run it with the README's
 * start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppLauncher {

    @Test
    public void launch() {
        StubServer server = AppTestSupport.startServer(System.getProperty("data", "stubs/sample-data.json"));
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            final View root = activity.getWindow().getDecorView();
            final Set<String> last = new LinkedHashSet<>();
            // This is a one-element array so the lambda can update the time it last saw a change.
            final long[] stableSince = {System.currentTimeMillis()};
            AppTestSupport.waitFor(() -> {
                Set<String> now = shownTexts(root, new LinkedHashSet<String>());
                if (!now.equals(last)) {
                    last.clear();
                    last.addAll(now);
                    stableSince[0] = System.currentTimeMillis();
                }
                // "Settled" means the same texts for more than 1000 ms. A screen that keeps
                // changing runs into waitFor's ten-second limit and fails the run.
                return System.currentTimeMillis() - stableSince[0] > 1000;
            });
            for (String text : last) {
                System.out.println(text);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first, skipping hidden views along with their whole subtrees, and
     * collects non-empty TextView texts. The LinkedHashSet keeps first-seen order and drops
     * repeated texts.
     */
    private static Set<String> shownTexts(View view, Set<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
