/*
 * Robolectric tests of the 9.9 screens: the nine tab inside IndexActivity and the standalone
 * NineNieActivity opened by tags or by a keyword. A stub server with the sample data is started
 * before each test and stopped after it. Tests that cut the server reassign the field, so teardown
 * stops the current instance. Shared helpers reach a page's goods through its ViewPager adapter
 * and the swipe_target RecyclerView. They report -1 until that view exists, so waitFor can poll
 * them from the start.
 */
package com.bridevik.shoppingguide.ui;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridevik.shoppingguide.AppTestSupport;
import com.bridevik.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.server.StubServer;
import com.bridevik.shoppingguide.ui.activity.IndexActivity;
import com.bridevik.shoppingguide.ui.activity.NineNieActivity;
import com.bridevik.shoppingguide.ui.fragment.NineNineListFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bridevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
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
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_nine).performClick();
        IndexNineNineFragment nine = AppTestSupport.fragment(activity, IndexNineNineFragment.class);
        View tab = nine.getView();
        // The tab shares the page checks with the tag test. The returned second page is then
        // driven through sorting, scrolling and paging.
        NineNineListFragment f = (NineNineListFragment) tagPages(tab.findViewById(R.id.viewpager));
        assertEquals("18", tab.<TextView>findViewById(R.id.tv_float_btn_num_total).getText().toString());

        // Option 2 of the order view re-sorts the list, and "加绒卫衣女" must come first.
        f.getOrderView().getOptionView(2).performClick();
        waitFor(() -> "加绒卫衣女".equals(goods(f).getItem(0).getTitle()));

        RecyclerView list = f.getRecyclerGoodsList();
        // Scrolling to position 9 shows the float button. Its current number must be the first
        // visible position plus one, converting the 0-based position to a 1-based count.
        list.scrollToPosition(9);
        waitFor(() -> tab.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(f.getLayoutManager().findFirstVisibleItemPosition() + 1), tab.<TextView>findViewById(R.id.tv_float_btn_num_current).getText().toString());

        // 36 goods of the tag: refresh shows 20, the end the rest
        server.stop();
        // Doubled data gives the tag 36 goods. The refresh must reset to one page of 20, and
        // scrolling to 19 pulls in the remaining 16.
        server = startServer(doubledData());
        f.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> count(f) == 20 && !f.getSwipeToLoadLayout().isRefreshing());
        list.scrollToPosition(19);
        waitFor(() -> count(f) == 36);

        // its view made again keeps two pages and two tabs
        activity.getSupportFragmentManager().beginTransaction().detach(nine).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(nine).commitNow();
        assertEquals(2, nine.getView().<ViewPager>findViewById(R.id.viewpager).getAdapter().getCount());
        assertEquals(2, nine.getView().<CustomTabLayout>findViewById(R.id.custom_smart_text_tab).getTabCount());
    }

    @Test
    public void tagPages() {
        tagPages(open(new Intent().putExtra(NineNieActivity.EXTRA_TAGS, new String[]{"9.9包邮", "19.9特惠"}))
                .findViewById(R.id.viewpager));
    }

    /**
     * Waits for page 0 to hold 18 goods, then selects page 1 and waits for its 18. It checks the
     * first title there and returns that second page.
     */
    private static Fragment tagPages(ViewPager pager) {
        waitFor(() -> count(page(pager, 0)) == 18);
        pager.setCurrentItem(1);
        Fragment f = page(pager, 1);
        waitFor(() -> count(f) == 18);
        assertEquals("碎花雪纺连衣裙", goods(f).getItem(0).getTitle());
        return f;
    }

    @Test
    public void keywordPageErrorReload() {
        // Stopping the shared server first makes the keyword page's initial load fail, so the
        // error view appears.
        server.stop();
        NineNieActivity activity = open(new Intent().putExtra(NineNieActivity.EXTRA_KEYWORD, "裙"));
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = startServer();
        activity.findViewById(R.id.btn_error_reload).performClick();
        // Once reloaded, the "裙" keyword matches 2 goods on page 0, and the error view must be
        // gone.
        waitFor(() -> count(page(activity.findViewById(R.id.viewpager), 0)) == 2);
        assertEquals(View.GONE, error.getVisibility());
    }

    private static NineNieActivity open(Intent intent) {
        return Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    private static Fragment page(ViewPager pager, int i) {
        return ((BaseChildFragmentAdapter) pager.getAdapter()).getItem(i);
    }

    private static GoodsListAdapter goods(Fragment f) {
        return (GoodsListAdapter) ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getAdapter();
    }

    /**
     * Returns -1 while the page's view or its adapter is not yet created, so polling does not
     * throw before the page is built.
     */
    private static int count(Fragment f) {
        return f.getView() == null || goods(f) == null ? -1 : goods(f).getGoodsCount();
    }

    /**
     * Writes a temp copy of the sample data with every goods entry appended a second time, so n
     * goods become 2n. The copies are appended in reverse order.
     */
    private static String doubledData() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), "UTF-8"));
        JSONArray goods = data.getJSONArray("goods");
        // Counting down from the original last index fixes the bound once. An upward loop against
        // goods.length() would keep meeting the entries it just appended and never end.
        for (int i = goods.length() - 1; i >= 0; i--) {
            goods.put(goods.get(i));
        }
        Path file = Files.createTempFile("doubled", ".json");
        file.toFile().deleteOnExit();
        // Returns the temp file's path for startServer. The file is removed when the JVM exits.
        return Files.write(file, data.toString().getBytes("UTF-8")).toString();
    }
}
