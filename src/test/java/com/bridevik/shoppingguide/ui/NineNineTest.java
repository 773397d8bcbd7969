package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.NineNineListFragment;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NineNineTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nineNineTab() throws Exception {
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.findViewById(R.id.tab_index_nine).performClick();
        View tab = a.getSupportFragmentManager().getFragments().get(1).getView();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        waitFor(() -> count(page(pager, 0)) == 18);
        assertEquals("宽松针织开衫", goods(page(pager, 0)).getItem(0).getTitle());
        assertEquals("18", text(tab, R.id.tv_float_btn_num_total));
        pager.setCurrentItem(1);
        NineNineListFragment f = (NineNineListFragment) page(pager, 1);
        waitFor(() -> count(f) == 18);
        assertEquals("碎花雪纺连衣裙", goods(f).getItem(0).getTitle());

        f.getOrderView().getOptionView(2).performClick();
        waitFor(() -> goods(f).getItem(0).getPrice() == 12.9);
        for (int i = 1; i < 18; i++) {
            assertTrue(goods(f).getItem(i - 1).getPrice() <= goods(f).getItem(i).getPrice());
        }

        RecyclerView list = f.getRecyclerGoodsList();
        list.scrollToPosition(9);
        waitFor(() -> tab.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(f.getLayoutManager().findFirstVisibleItemPosition() + 1), text(tab, R.id.tv_float_btn_num_current));

        // 36 goods of the tag: a refresh shows the first page of 20, the list's end the rest
        server.stop();
        server = startServer(doubledData());
        f.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> count(f) == 20 && !f.getSwipeToLoadLayout().isRefreshing());
        list.scrollToPosition(19);
        waitFor(() -> count(f) == 36);
    }

    @Test
    public void tagPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra(NineNieActivity.EXTRA_TITLE, "特价")
                .putExtra(NineNieActivity.EXTRA_TITLES, new String[]{"九块九", "十九块九"})
                .putExtra(NineNieActivity.EXTRA_TAGS, new String[]{"9.9包邮", "19.9特惠"});
        Activity a = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals("特价", text(a.getWindow().getDecorView(), R.id.tv_nine_nie_title));
        waitFor(() -> count(page(pager, 0)) == 18);
        assertEquals("宽松针织开衫", goods(page(pager, 0)).getItem(0).getTitle());
        pager.setCurrentItem(1);
        waitFor(() -> count(page(pager, 1)) == 18);
        assertEquals("碎花雪纺连衣裙", goods(page(pager, 1)).getItem(0).getTitle());
    }

    @Test
    public void keywordPageWithErrorAndReload() {
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra(NineNieActivity.EXTRA_KEYWORD, "裙");
        Activity a = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        assertEquals("裙", text(a.getWindow().getDecorView(), R.id.tv_nine_nie_title));
        View error = a.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = startServer();
        a.findViewById(R.id.btn_error_reload).performClick();
        Fragment f = page((ViewPager) a.findViewById(R.id.viewpager), 0);
        waitFor(() -> count(f) == 2);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("碎花雪纺连衣裙", goods(f).getItem(0).getTitle());
    }

    private static Fragment page(ViewPager pager, int i) {
        return ((BaseChildFragmentAdapter) pager.getAdapter()).getItem(i);
    }

    private static GoodsListAdapter goods(Fragment f) {
        return (GoodsListAdapter) ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getAdapter();
    }

    private static int count(Fragment f) {
        return f.getView() == null || goods(f) == null ? -1 : goods(f).getGoodsCount();
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String doubledData() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), "UTF-8"));
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0, n = goods.length(); i < n; i++) {
            goods.put(new JSONObject(goods.getJSONObject(i).toString()).put("id", "x" + i));
        }
        File file = File.createTempFile("doubled", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        return file.getPath();
    }
}
