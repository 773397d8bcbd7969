/*
 * Robolectric check of IndexActivity's bottom tabs: one stub server per test, and a fresh activity
 * for each tab. For each tab it clicks the tabs in order up to that one, then checks the current
 * tab index. It also checks that exactly one BaseFragment is not hidden and that it has the
 * expected class. Finally it sends key events to see which keys the activity consumes and that
 * back finishes it.
 */
package com.bridevik.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bridevik.shoppingguide.AppTestSupport;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.IndexDdqNewFragment;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * TABS and FRAGMENTS run in parallel: index i pairs a tab's view id with the fragment class it
     * must reveal. Both arrays have five entries.
     */
    private static final int[] TABS = {R.id.tab_index_today, R.id.tab_index_nine, R.id.tab_index_ddq,
            R.id.tab_index_editor, R.id.tab_index_personal};
    private static final Class<?>[] FRAGMENTS = {IndexTodayNewsFragment.class, IndexNineNineFragment.class,
            IndexDdqNewFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsSwitchAndBackLeavesTheApp() {
        for (int tab = 0; tab < TABS.length; tab++) {
            // A fresh activity each round keeps the back press that finished the previous one from
            // affecting the next.
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Clicking every earlier tab first also exercises switching away from fragments that
            // are already shown.
            for (int i = 0; i <= tab; i++) {
                activity.findViewById(TABS[i]).performClick();
            }
            assertEquals(tab, activity.getCurrentTab());
            int shown = 0;
            // Only BaseFragment instances are counted, so other fragments in the manager do not
            // affect the one-visible rule.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                    shown++;
                    assertEquals(FRAGMENTS[tab], fragment.getClass());
                }
            }
            assertEquals(1, shown);
            // Other keys go on to the system; back leaves the app.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertFalse(activity.isFinishing());
            // Back is sent last because it finishes the activity, which isFinishing must then
            // report.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        }
    }
}
