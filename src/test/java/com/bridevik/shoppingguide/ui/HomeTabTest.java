package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    private IndexActivity start(Intent intent) {
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private static IndexTodayNewsFragment home(IndexActivity activity) {
        return (IndexTodayNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
    }

    private static String tabs(IndexTodayNewsFragment home) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < home.getTabLayout().getTabCount(); i++) {
            titles.append(home.getTabLayout().getTabAt(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void sampleDataTabsPopBackAndFloatAd() {
        server = startServer();
        final IndexActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        final IndexTodayNewsFragment home = home(activity);
        waitFor(() -> home.getTabLayout().getTabCount() == 7 && home.getDragFloatView().isShown());
        assertEquals("精选 女装 男装 美食 美妆 居家 数码", tabs(home));
        assertEquals(7, home.getViewPager().getAdapter().getCount());
        waitFor(() -> home.getTitleDescText().getText().toString().startsWith("连衣裙"));

        final View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = home.getGridView();
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("美妆", grid.getAdapter().getItem(4));
        grid.performItemClick(null, 4, 4);
        assertEquals(4, home.getViewPager().getCurrentItem());
        waitFor(() -> pop.getVisibility() == View.GONE);

        home.getTabLayout().getTabAt(2).performClick();
        assertEquals(2, home.getViewPager().getCurrentItem());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        waitFor(() -> pop.getVisibility() == View.GONE);

        home.getImageFloatContent().performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        home.getLinearFloatClose().performClick();
        assertFalse(home.getDragFloatView().isShown());

        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondDataPushJumpAndNoAd() {
        server = startServer("src/test/resources/second-data.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CLASSIFY_ID, "12");
        final IndexTodayNewsFragment home = home(start(intent));
        waitFor(() -> home.getTabLayout().getTabCount() == 3);
        assertEquals("精选 图书 绿植", tabs(home));
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertFalse(IndexActivity.hasPushJump);
        home.getActivity().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals("图书", home.getGridView().getAdapter().getItem(1));
        assertFalse(home.getDragFloatView().isShown());
    }

    @Test
    public void stoppedServerShowsErrorAndReloadRecovers() {
        server = startServer();
        server.stop();
        final IndexTodayNewsFragment home = home(start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)));
        final View error = home.getLinearErrorReload();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, home.getTabLayout().getTabCount());
        server = startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> error.getVisibility() == View.GONE && home.getTabLayout().getTabCount() == 7);
    }
}
