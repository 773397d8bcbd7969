/*
 * Robolectric test of XbtjListActivity's goods list. It loads today's goods and the header banner
 * first. Each click on the load-yesterday button then appends the day before, until no day is
 * left. The button is disabled during a request and enabled again after it, whether goods arrived
 * or not. The banner is read through the static XbtjHeaderVH.banner, so it is only usable once the
 * header has been bound.
 */
package com.bridevik.shoppingguide.ui.activity;

import static com.bridevik.shoppingguide.AppTestSupport.startServer;
import static com.bridevik.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.bridevik.shoppingguide.server.StubServer;
import com.dataoke.shoppingguide.app808425.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XbtjListTest {

    private final StubServer server = startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins the ids of the goods only, not the header or footer rows, with single spaces. Trimming
     * drops the final space, giving e.g. "1004 1015 1027 1049".
     */
    private static String ids(GoodsListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getGoodsCount(); i++) {
            sb.append(adapter.getItem(i).getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void showsTodayThenAppendsEachDayBeforeUntilNoneLeft() {
        XbtjListActivity activity = Robolectric.buildActivity(XbtjListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XbtjListActivity.class)).setup().get();
        final GoodsListAdapter adapter = (GoodsListAdapter)
                ((RecyclerView) activity.findViewById(R.id.xbtj_recycler)).getAdapter();
        // the banner's indicator row has a dot per page
        final ViewGroup dots = (ViewGroup) XbtjHeaderVH.banner.getChildAt(1);
        // Both the goods and the banner's dots arrive asynchronously, so the wait needs both
        // before the counts are checked.
        waitFor(() -> adapter.getGoodsCount() > 0 && dots.getChildCount() > 0);
        assertEquals("1004 1015 1027 1049", ids(adapter));
        assertEquals(2, dots.getChildCount());
        assertEquals(0, XbtjHeaderVH.banner.getCurrentItem());
        assertTrue(XbtjHeaderVH.banner.isShown());

        ((RecyclerView) activity.findViewById(R.id.xbtj_recycler)).scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> activity.findViewById(R.id.item_xbtj_btn_load_yesterday) != null);
        final Button button = activity.findViewById(R.id.item_xbtj_btn_load_yesterday);
        button.performClick();
        // Each successful click appends one earlier day of four goods, taking the count from 4 to
        // 8 and then to 12.
        waitFor(() -> adapter.getGoodsCount() == 8);
        button.performClick();
        waitFor(() -> adapter.getGoodsCount() == 12);
        assertEquals("1004 1015 1027 1049 1008 1019 1033 1056 1002 1030 1041 1060", ids(adapter));

        // day 3 is not on the server: nothing is added; nor when the server is gone, and the
        // button comes back either way
        for (int i = 0; i < 2; i++) {
            // Round 0 asks for a day the server lacks, and round 1 asks with no server at all.
            // Both must leave the 12 goods unchanged and re-enable the button.
            if (i == 1) {
                server.stop();
            }
            button.performClick();
            assertFalse(button.isEnabled());
            waitFor(button::isEnabled);
            assertEquals(12, adapter.getGoodsCount());
        }
    }
}
