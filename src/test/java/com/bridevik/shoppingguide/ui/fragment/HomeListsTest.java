/*
 * Robolectric tests of the today tab's featured list and category pages. They run on a temp copy
 * of the sample data where every goods is featured and a category with no goods is added. The
 * pager, the float button and its counters are static members of IndexTodayNewsFragment, imported
 * statically, so they refer to whichever instance was last created. start() must therefore run
 * first in each test. Pages are fetched by index from the pager's adapter and driven through
 * paging, the float counters, sorting, refresh and error reload.
 */
package com.bridevik.shoppingguide.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.*;
import android.view.View;

import com.bridevik.shoppingguide.adapter.*;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app808425.R;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.IntStream;

/** On the sample data with every goods featured (60: three pages) and an empty category (page 7). */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private StubServer server;
    /**
     * Path of the temp data written by start(), kept so a test can restart the server with the
     * same data after stopping it.
     */
    private String file;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void featuredList() throws Exception {
        IndexActivity activity = start();
        IndexTodayNewsArrivalFragment news = page(0);
        RecyclerView list = news.getRecyclerView();
        View error = news.getErrorReloadLayout();
        // Sixty featured goods load 20 at a time, so the first page holds 20, with the ad banner
        // shown among the list rows.
        waitFor(() -> count(list) == 20 && list.findViewById(R.id.banner_new_ad).isShown());
        list.findViewById(R.id.img_new_double_eleven_banner).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/goods?id=1035"));
        // Scrolling to position 20 reaches the end of the first page and loads the second page,
        // making 40.
        list.scrollToPosition(20);
        waitFor(() -> count(list) == 40);
        list.scrollToPosition(12);
        // At position 12 the float button shows "first visible/total". The total is 60, all goods
        // being featured.
        waitFor(() -> getRelativeFloatBtn().isShown()
                && (first(list) + "/60").equals(getCurrentNumText().getText() + "/" + getTotalNumText().getText()));
        getLinearFloatBtnToTop().performClick();
        waitFor(() -> !getRelativeFloatBtn().isShown() && first(list) == 0);
        // A refresh drops back to the first page of 20.
        news.onRefresh();
        waitFor(() -> count(list) == 20);

        server.stop();
        // Refreshing with the server stopped must show the error view. A reload after restarting
        // with the same file must hide it and show the list again.
        news.onRefresh();
        waitFor(() -> error.getVisibility() == VISIBLE);
        server = startServer(file);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> error.getVisibility() == GONE && list.getVisibility() == VISIBLE);
    }

    @Test
    public void categoryPages() throws Exception {
        start();
        IndexTodayCategoryFragment category = page(1);
        RecyclerView grid = category.getRecyclerGoodsList();
        // Category 1 shows ten goods and must start with 1001 before it is sorted.
        waitFor(() -> count(grid) == 10 && "1001".equals(((GoodsListAdapter) grid.getAdapter()).getItem(0).getId()));
        GoodsListOrderByView header = (GoodsListOrderByView) grid.findViewById(R.id.item_order_view_today_category);
        // Option 2 of the in-list header sorts by ascending price. A pull-to-refresh must keep
        // that order.
        header.getOptionView(2).performClick();
        waitFor(() -> sorted(grid, 1));
        category.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !category.getSwipeToLoadLayout().isRefreshing() && sorted(grid, 1));
        // Scrolling to 9 moves the header out of view and shows the pinned order view. Option 2
        // clicked there again flips to descending, and the in-list header must follow with sort 3.
        grid.scrollToPosition(9);
        waitFor(() -> category.getOrderView().isShown());
        category.getOrderView().getOptionView(2).performClick();
        waitFor(() -> sorted(grid, -1) && header.getSort() == 3);
        grid.scrollToPosition(0);
        waitFor(() -> !category.getOrderView().isShown());
        // Page 7 is the added empty category, which must show the empty layout next to its error
        // layout.
        IndexTodayCategoryFragment empty = page(7);
        waitFor(() -> ((View) empty.getErrorLayout().getParent()).findViewById(R.id.relative_empty_base).isShown());
    }

    /**
     * Marks every goods as featured and appends category 99 "空", then writes the data to a temp
     * file and starts the server on it. It stores the path in file before building the activity,
     * then waits until the static pager has an adapter.
     */
    private IndexActivity start() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/sample-data.json").toPath()), "UTF-8"));
        JSONArray all = data.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            all.getJSONObject(i).put("featured", true);
        }
        data.getJSONArray("categories").put(new JSONObject().put("cid", 99).put("name", "空"));
        File temp = File.createTempFile("home", ".json");
        temp.deleteOnExit();
        Files.write(temp.toPath(), data.toString().getBytes("UTF-8"));
        server = startServer(file = temp.getPath());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> viewPager.getAdapter() != null);
        return activity;
    }

    /**
     * Switches the static pager to index without animation, then returns that index's fragment
     * from the adapter. The unchecked cast gives the type the caller assigns it to.
     */
    private static <T> T page(int index) {
        viewPager.setCurrentItem(index, false);
        return (T) ((BaseChildFragmentAdapter) viewPager.getAdapter()).getItem(index);
    }

    private static int count(RecyclerView list) {
        return ((GoodsListAdapter) list.getAdapter()).getGoodsCount();
    }

    private static int first(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Ten goods by price: direction 1 ascending, -1 descending. */
    private static boolean sorted(RecyclerView list, int direction) {
        GoodsListAdapter goods = (GoodsListAdapter) list.getAdapter();
        return count(list) == 10 && IntStream.range(1, 10).allMatch(i -> direction * (goods.getItem(i).getPrice() - goods.getItem(i - 1).getPrice()) >= 0);
    }
}
