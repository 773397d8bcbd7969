/*
 * Robolectric tests of the snap-up (ddq) rounds, both as a tab in IndexActivity and as
 * SnapUpNewActivity. Each test cuts the stub server to reach an error state, restarts it and
 * reloads. It then checks the round indicator and the current round's goods list, and that
 * clicking items yields ACTION_VIEW intents with goods paths. Two helpers read the fragment of the
 * pager's current item and wait for its list to reach a given item count with children laid out.
 */
package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridevik.shoppingguide.AppTestSupport;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.SnapUpNewActivity;
import com.bridevik.shoppingguide.ui.fragment.SnapUpListFragment;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.IndexDdqNewFragment;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SnapUpTest {

    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Resolves the page for whatever item the pager currently shows, so it must be called again
     * after each round change.
     */
    private static SnapUpListFragment page(ViewPager pager) {
        return (SnapUpListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Waits until the adapter reports exactly the given number of items and at least one child has
     * been laid out, so child views can be clicked right away.
     */
    private static RecyclerView list(ViewPager pager, int items) {
        RecyclerView list = page(pager).getRecyclerGoodsList();
        waitFor(() -> list != null && list.getAdapter().getItemCount() == items && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void ddqTabReloadsShowsRoundsAndOpensGoods() {
        server = startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The activity is built with the server up, but it is stopped before the ddq tab opens, so
        // the tab's own first load fails.
        server.stop();
        activity.findViewById(R.id.tab_index_ddq).performClick();
        IndexDdqNewFragment tab = AppTestSupport.fragment(activity, IndexDdqNewFragment.class);
        ViewPager pager = tab.getViewPager();
        waitFor(() -> tab.getErrorReloadView().getVisibility() == View.VISIBLE);
        server = startServer();
        tab.getBtnErrorReload().performClick();
        // The sample data has three rounds, and each gets a child in the indicator.
        waitFor(() -> tab.getIndicatorView().getChildCount() == 3);
        list(pager, 5);
        tab.getIndicatorView().getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The first row of the list holds a nested hot-goods RecyclerView. It must show three
        // items before one can be clicked.
        RecyclerView hot = list(pager, 5).getChildAt(0).findViewById(R.id.item_recycler_ddq_module);
        waitFor(() -> hot.getChildCount() == 3);
        hot.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The clicked hot item's intent must carry the goods path, with its id, from_type and name
        // as query parameters.
        assertEquals("/page/goods 1021 20009 手撕面包整箱", intent.getData().getPath() + " " + intent.getData().getQueryParameter("id")
                + " " + intent.getData().getQueryParameter("from_type") + " " + intent.getData().getQueryParameter("name"));
        assertEquals("¥69", ((TextView) hot.getChildAt(1).findViewById(R.id.item_hot_price)).getText().toString());
        View banner = tab.getView().findViewById(R.id.banner_ddq);
        waitFor(() -> banner.isShown() && banner.findViewById(R.id.img_ddq_banner) != null);
        banner.findViewById(R.id.img_ddq_banner).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/goods?id=1006"));
    }

    @Test
    public void snapUpScreenPagesEmptyRoundAndReload() throws Exception {
        // Builds goods 3000 to 3020 in round 1, where only i 0 and 1 are marked hot, plus a single
        // goods 4000 in round 3. Round 2 is left with no goods.
        StringBuilder goods = new StringBuilder("{\"id\":\"4000\",\"round\":3}");
        for (int i = 0; i < 21; i++) {
            goods.append(",{\"id\":\"").append(3000 + i).append("\",\"round\":1,\"hot\":").append(i < 2).append("}");
        }
        File data = File.createTempFile("snap", ".json");
        Files.write(data.toPath(), ("{\"rounds\":[{\"id\":1},{\"id\":2},{\"id\":3}],\"goods\":[" + goods + "]}").getBytes());
        server = startServer(data.getPath());
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, new Intent()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView rounds = activity.findViewById(R.id.recycler_indicator);
        waitFor(() -> rounds.getChildCount() == 3);
        // Round 1 is shown first and lists its 21 goods; the tip text must count the same 21.
        RecyclerView list = list(pager, 21);
        assertEquals("本场共21件商品", activity.getTipTextView().getText().toString());
        // a second screen beside it keeps its own tips
        Robolectric.buildActivity(SnapUpNewActivity.class, new Intent()).setup();
        // Scrolling to the last goods must bring the item count from 21 to 22.
        list.scrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Round 2 has no goods, so its page must show the empty layout.
        rounds.getChildAt(1).performClick();
        waitFor(() -> page(pager).getEmptyLayout() != null && page(pager).getEmptyLayout().isShown());
        assertTrue(activity.findViewById(R.id.linear_snap_empty).isShown());
        // With the server gone, opening round 3 must show that page's error layout. Reloading
        // after a restart must then list 2 items for its one goods.
        server.stop();
        rounds.getChildAt(2).performClick();
        waitFor(() -> page(pager).getErrorLinearLayout() != null && page(pager).getErrorLinearLayout().isShown());
        server = startServer(data.getPath());
        page(pager).getErrorReloadButton().performClick();
        list(pager, 2);
        assertTrue(activity.getTipRelativeLayout().isShown());
    }
}
