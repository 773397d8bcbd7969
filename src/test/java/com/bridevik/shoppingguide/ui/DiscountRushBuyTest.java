/*
 * Robolectric tests for DiscountActivity and RushBuyActivity, whose pager pages show goods lists
 * from the stub server. The server field is started when the instance is created, so each test
 * method gets a fresh server, and tearDown stops whichever server is current after any restarts.
 * page waits for the pager adapter, selects an index and returns that page's view. goods reads the
 * page's list adapter, and tap clicks a view and checks the started Intent's link.
 */
package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.DiscountActivity;
import com.bridevik.shoppingguide.ui.activity.RushBuyActivity;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DiscountRushBuyTest {

    /**
     * JUnit 4 creates a new instance for each test method, so this runs once per test.
     */
    private StubServer server = startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private static View page(ViewPager pager, int index) {
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static GoodsListAdapter goods(View page) {
        return (GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static void tap(Activity activity, View view, String link) {
        view.performClick();
        // Only the end of the data string is compared, because the start is the server's base
        // address with its free port.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(link));
    }

    @Test
    public void discountPagesBannerRefreshAndReloadAfterError() {
        Activity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        View page = page(pager, 0);
        assertEquals(3, pager.getAdapter().getCount());
        // Waits for the list adapter to exist with its single header before counting goods.
        waitFor(() -> goods(page) != null && goods(page).getHeaderCount() == 1);
        assertEquals(3, goods(page).getGoodsCount());
        // The banner is the header at adapter position 0.
        View banner = ((RecyclerView) page.findViewById(R.id.swipe_target)).getLayoutManager().findViewByPosition(0);
        tap(activity, banner.findViewById(R.id.img_banner_half_fare), "/page/goods?id=1003");

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // A refresh reloads the page; the count must stay at 3, so refreshing replaces the list
        // instead of appending to it.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, goods(page).getGoodsCount());

        // The server is stopped before the second page is selected so its first load fails and the
        // error panel shows. After a restart, the reload click must bring in goods and hide the
        // panel.
        server.stop();
        View second = page(pager, 1);
        View error = second.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = startServer();
        second.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> goods(second).getGoodsCount() == 3 && error.getVisibility() == View.GONE);
    }

    @Test
    public void rushBuyBannerPagingAndEmptySale() throws Exception {
        // Builds a custom data file from the sample data. It adds 25 goods with ids "90" to "924"
        // in sale 1, plus a sale 3 with no goods.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), "UTF-8"));
        for (int i = 0; i < 25; i++) {
            data.getJSONArray("goods").put(new JSONObject().put("id", "9" + i).put("sale", 1));
        }
        data.getJSONArray("sales").put(new JSONObject().put("id", 3).put("name", "empty"));
        File file = File.createTempFile("rush", ".json");
        // The temporary data file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        server.stop();
        server = startServer(file.getPath());

        Activity activity = Robolectric.buildActivity(RushBuyActivity.class).setup().get();
        ConvenientBanner<?> banner = (ConvenientBanner<?>) activity.findViewById(R.id.banner_rush_buy);
        waitFor(() -> banner.getCurrentItem() == 0);
        tap(activity, banner.findViewById(R.id.img_banner_discount), "/page/goods?id=1002");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        View page = page(pager, 0);
        assertEquals(3, pager.getAdapter().getCount());
        // The first load shows 20 goods. Scrolling to index 19 must load the next page and raise
        // the count to 30.
        waitFor(() -> goods(page) != null && goods(page).getGoodsCount() == 20);
        ((RecyclerView) page.findViewById(R.id.swipe_target)).scrollToPosition(19);
        waitFor(() -> goods(page).getGoodsCount() == 30);

        // The third page's sale has no goods, so its empty view must become visible.
        View empty = page(pager, 2).findViewById(R.id.relative_empty_base);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
