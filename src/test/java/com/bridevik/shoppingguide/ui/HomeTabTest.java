/*
 * Robolectric tests of the today tab on the home screen. Each test starts a stub server with the
 * sample data or a given JSON file, builds IndexActivity, and takes the fragment held in
 * frame_index_content. It then polls with waitFor until the asynchronous loads land, before it
 * works the tab strip, the deploy popup grid, the floating drag view and the error-reload view.
 * The @After method stops whichever server the test assigned last.
 */
package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.bridevik.shoppingguide.presenter.fpresenter.IndexPresenter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.SearchActivity;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Each test must assign this before it can fail, because stop() dereferences it; tests that
     * restart the server reassign it, so teardown stops the latest one.
     */
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the activity through create, start and resume, passing the push classify id as an
     * extra (null means none). It casts whatever sits in frame_index_content to the today
     * fragment.
     */
    private static IndexTodayNewsFragment home(String pushId) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra(IndexActivity.EXTRA_PUSH_CLASSIFY_ID, pushId)).setup().get();
        return (IndexTodayNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
    }

    /**
     * Joins the popup grid's items, each followed by a space, while checking that tab i's text
     * equals grid item i. Three tabs therefore give "精选 图书 绿植 " with a trailing space.
     */
    private static String tabs(IndexTodayNewsFragment home) {
        String titles = "";
        for (int i = 0; i < home.getTabLayout().getTabCount(); i++) {
            titles += home.getGridView().getAdapter().getItem(i) + " ";
            assertEquals(home.getTabLayout().getTabAt(i).getText().toString(), home.getGridView().getAdapter().getItem(i));
        }
        return titles;
    }

    @Test
    public void sampleData() {
        server = startServer();
        IndexTodayNewsFragment home = home(null);
        IndexActivity activity = (IndexActivity) home.getActivity();
        // The sample data yields seven tabs, a visible floating view and a title description
        // starting with "连衣裙"; all three must be present before any click.
        waitFor(() -> home.getTabLayout().getTabCount() == 7 && home.getDragFloatView().isShown()
                && home.getTitleDescText().getText().toString().startsWith("连衣裙"));
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        assertEquals("精选 女装 男装 美食 美妆 居家 数码 ", tabs(home));
        // Picking grid item 4 must move the pager to page 4 and close the popup.
        home.getGridView().performItemClick(null, 4, 4);
        assertEquals(4, home.getViewPager().getCurrentItem());
        waitFor(() -> pop.getVisibility() == View.GONE);
        home.getTabLayout().getTabAt(2).performClick();
        assertEquals(2, home.getViewPager().getCurrentItem());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the popup open, back is consumed (returns true) and closes the popup instead of
        // finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());
        waitFor(() -> pop.getVisibility() == View.GONE);
        home.getImageFloatContent().performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Closing the float hides the drag view.
        home.getLinearFloatClose().performClick();
        assertFalse(home.getDragFloatView().isShown());
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorReloadPushJumpAndReloads() {
        // The server is started and stopped, so the activity is built with nothing answering and
        // its first load shows the error view.
        server = startServer("src/test/resources/second-data.json");
        server.stop();
        // Push id "12" is expected to land the pager on page 2 once the three tabs from
        // second-data.json arrive.
        IndexTodayNewsFragment home = home("12");
        View error = home.getLinearErrorReload();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = startServer("src/test/resources/second-data.json");
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> error.getVisibility() == View.GONE && home.getTabLayout().getTabCount() == 3
                && home.getTitleDescText().getText().toString().equals("图书  绿植") && home.getDragFloatView().isShown());
        assertEquals(2, home.getViewPager().getCurrentItem());
        home.getActivity().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals("精选 图书 绿植 ", tabs(home));
        // The adapter instance is kept so that the check after the refresh can show it was reused
        // when the classify data did not change.
        Object adapter = home.getViewPager().getAdapter();
        // The static classify list is emptied so that the wait below can only pass once
        // refreshClassify has filled it again.
        IndexPresenter.todayClassifyList.clear();
        IndexTodayNewsFragment.refreshClassify();
        waitFor(() -> IndexPresenter.todayClassifyList.size() == 2);
        assertTrue(adapter == home.getViewPager().getAdapter());
        server.stop();
        // Switching to the sample data and refreshing again must rebuild the tabs to seven. The
        // child fragment at index 1 must then carry the "女装" tag argument.
        server = startServer();
        IndexTodayNewsFragment.refreshClassify();
        waitFor(() -> home.getTabLayout().getTabCount() == 7);
        Fragment page = home.getChildFragmentManager().getFragments().get(1);
        assertEquals("女装", page.getArguments().getString("tag"));
    }
}
