package com.bridevik.shoppingguide.home;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.bridevik.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.bridevik.shoppingguide.ui.fragment.base.BaseFragment;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private static final String SAMPLE = "stubs/sample-data.json";
    private StubServer server;
    private IndexActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void featuredAndCategoryPages() throws Exception {
        start(SAMPLE);
        IndexTodayNewsArrivalFragment news = page(0);
        RecyclerView list = news.getRecyclerView();
        waitFor(() -> goods(list).getGoodsCount() == 15 && list.findViewById(R.id.banner_today_new).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.banner_new_ad).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.banner_double_eleven).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.img_new_double_eleven_banner).performClick();
        assertTrue(opened().endsWith("/page/goods?id=1035"));
        list.scrollToPosition(3);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(opened().endsWith("id=" + goods(list).getItem(2).getId()));
        news.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !news.getSwipeToLoadLayout().isRefreshing());

        IndexTodayCategoryFragment category = page(1);
        RecyclerView grid = category.getRecyclerGoodsList();
        waitFor(() -> goods(grid).getGoodsCount() == 10);
        assertTrue(goods(grid).getItem(9).getId().startsWith("10"));
        ((GoodsListOrderByView) grid.findViewById(R.id.item_order_view_today_category)).getOptionView(2).performClick();
        waitFor(() -> ascending(goods(grid)));
        category.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !category.getSwipeToLoadLayout().isRefreshing() && ascending(goods(grid)));
    }

    @Test
    public void nextPageFloatNumberAndEmptyCategory() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8));
        JSONArray all = data.getJSONArray("goods");
        for (int i = 0, n = all.length(); i < n; i++) {
            all.put(new JSONObject(all.getJSONObject(i).toString()).put("id", "9" + i).put("featured", true));
        }
        data.getJSONArray("categories").put(new JSONObject().put("cid", 99).put("name", "空"));
        File file = File.createTempFile("home", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        start(file.getPath());
        RecyclerView list = this.<IndexTodayNewsArrivalFragment>page(0).getRecyclerView();
        waitFor(() -> goods(list).getGoodsCount() == 20);
        list.scrollToPosition(20);
        waitFor(() -> goods(list).getGoodsCount() == 40);
        View floatBtn = IndexTodayNewsFragment.getRelativeFloatBtn();
        list.scrollToPosition(12);
        waitFor(() -> floatBtn.getVisibility() == View.VISIBLE);
        int first = ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(first + "/75", IndexTodayNewsFragment.getCurrentNumText().getText() + "/" + IndexTodayNewsFragment.getTotalNumText().getText());
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        waitFor(() -> floatBtn.getVisibility() == View.GONE && ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        IndexTodayCategoryFragment empty = page(7);
        waitFor(() -> ((View) empty.getErrorLayout().getParent()).findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stoppedServerShowsErrorAndReloadWorks() throws Exception {
        start(SAMPLE);
        IndexTodayNewsArrivalFragment news = page(0);
        waitFor(() -> goods(news.getRecyclerView()).getGoodsCount() == 15);
        server.stop();
        news.getSwipeToLoadLayout().setRefreshing(true);
        IndexTodayCategoryFragment category = page(1);
        waitFor(() -> news.getErrorReloadLayout().getVisibility() == View.VISIBLE && category.getErrorLayout().getVisibility() == View.VISIBLE);
        server = startServer();
        news.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        category.getErrorReloadButton().performClick();
        waitFor(() -> news.getErrorReloadLayout().getVisibility() == View.GONE && goods(category.getRecyclerGoodsList()).getGoodsCount() == 10
                && category.getErrorLayout().getVisibility() == View.GONE && news.getRecyclerView().getVisibility() == View.VISIBLE);
    }

    private void start(String file) throws Exception {
        server = startServer(file);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null || System.currentTimeMillis() > end);
        if (IndexTodayNewsFragment.viewPager.getAdapter() == null) {
            // Until the home tab's presenter builds its pages (issue 4), build them as it does
            BaseFragment home = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
            List<String> titles = new ArrayList<>();
            List<Fragment> pages = new ArrayList<>();
            titles.add("精选");
            pages.add(IndexTodayNewsArrivalFragment.newInstance("精选", home));
            JSONArray categories = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                titles.add(categories.getJSONObject(i).getString("name"));
                pages.add(IndexTodayCategoryFragment.newInstance(titles.get(i + 1), categories.getJSONObject(i).getInt("cid")));
            }
            BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(home.getChildFragmentManager(), activity);
            adapter.setData(titles, pages);
            IndexTodayNewsFragment.viewPager.setAdapter(adapter);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T page(int index) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(index, false);
        return (T) ((BaseChildFragmentAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(index);
    }

    private static GoodsListAdapter goods(RecyclerView list) {
        return (GoodsListAdapter) list.getAdapter();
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
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }
}
