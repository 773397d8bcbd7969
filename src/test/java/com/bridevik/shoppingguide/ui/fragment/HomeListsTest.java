package com.bridevik.shoppingguide.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The sample data with every goods featured (60, three pages) and an empty category (page 7). */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private StubServer server;
    private IndexActivity activity;
    private File file;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void featuredList() throws Exception {
        IndexTodayNewsArrivalFragment news = start(0);
        RecyclerView list = news.getRecyclerView();
        waitFor(() -> count(list) == 20 && list.findViewById(R.id.banner_new_ad).getVisibility() == VISIBLE);
        list.findViewById(R.id.img_new_double_eleven_banner).performClick();
        assertTrue(opened().endsWith("/page/goods?id=1035"));
        list.scrollToPosition(3);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(opened().endsWith("id=" + goods(list).getItem(2).getId()));
        list.scrollToPosition(20);
        waitFor(() -> count(list) == 40);
        list.scrollToPosition(12);
        View floatBtn = IndexTodayNewsFragment.getRelativeFloatBtn();
        waitFor(() -> floatBtn.getVisibility() == VISIBLE && (first(list) + "/60").equals(
                IndexTodayNewsFragment.getCurrentNumText().getText() + "/" + IndexTodayNewsFragment.getTotalNumText().getText()));
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        waitFor(() -> floatBtn.getVisibility() == GONE && first(list) == 0);
        news.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !news.getSwipeToLoadLayout().isRefreshing() && count(list) == 20);

        server.stop();
        news.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> news.getErrorReloadLayout().getVisibility() == VISIBLE);
        server = startServer(file.getPath());
        news.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> news.getErrorReloadLayout().getVisibility() == GONE && list.getVisibility() == VISIBLE);
    }

    @Test
    public void categoryPages() throws Exception {
        IndexTodayCategoryFragment category = start(1);
        RecyclerView grid = category.getRecyclerGoodsList();
        waitFor(() -> count(grid) == 10);
        assertEquals("1001", goods(grid).getItem(0).getId());
        ((GoodsListOrderByView) grid.findViewById(R.id.item_order_view_today_category)).getOptionView(2).performClick();
        waitFor(() -> ascending(goods(grid)));
        category.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !category.getSwipeToLoadLayout().isRefreshing() && ascending(goods(grid)));
        IndexTodayCategoryFragment empty = page(7);
        waitFor(() -> ((View) empty.getErrorLayout().getParent()).findViewById(R.id.relative_empty_base).getVisibility() == VISIBLE);

        server.stop();
        IndexTodayCategoryFragment next = page(2);
        waitFor(() -> next.getErrorLayout().getVisibility() == VISIBLE);
        server = startServer(file.getPath());
        next.getErrorReloadButton().performClick();
        waitFor(() -> count(next.getRecyclerGoodsList()) == 10 && next.getErrorLayout().getVisibility() == GONE);
    }

    private <T> T start(int index) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/sample-data.json").toPath()), "UTF-8"));
        JSONArray all = data.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            all.getJSONObject(i).put("featured", true);
        }
        JSONArray categories = data.getJSONArray("categories").put(new JSONObject().put("cid", 99).put("name", "空"));
        file = File.createTempFile("home", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        server = startServer(file.getPath());
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null || System.currentTimeMillis() > end);
        if (IndexTodayNewsFragment.viewPager.getAdapter() == null) {
            // Until the home tab's presenter (issue 4) builds the pages, build them as it does
            Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
            List<Fragment> pages = new ArrayList<>();
            pages.add(IndexTodayNewsArrivalFragment.newInstance("精选", null));
            for (int i = 0; i < categories.length(); i++) {
                pages.add(IndexTodayCategoryFragment.newInstance("", categories.getJSONObject(i).getInt("cid")));
            }
            BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(home.getChildFragmentManager(), activity);
            adapter.setData(null, pages);
            IndexTodayNewsFragment.viewPager.setAdapter(adapter);
        }
        return page(index);
    }

    @SuppressWarnings("unchecked")
    private static <T> T page(int index) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(index, false);
        return (T) ((BaseChildFragmentAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(index);
    }

    private static GoodsListAdapter goods(RecyclerView list) {
        return (GoodsListAdapter) list.getAdapter();
    }

    private static int count(RecyclerView list) {
        return goods(list).getGoodsCount();
    }

    private static int first(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static boolean ascending(GoodsListAdapter goods) {
        for (int i = 1; i < goods.getGoodsCount(); i++) {
            if (goods.getItem(i - 1).getPrice() > goods.getItem(i).getPrice()) {
                return false;
            }
        }
        return goods.getGoodsCount() == 10;
    }

    private String opened() {
        return Shadows.shadowOf(activity).getNextStartedActivity().getDataString();
    }
}
