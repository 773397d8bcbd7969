/*
 * Gives each RecyclerView item a fixed bottom gap and, in a grid, splits the horizontal gap so
 * every column gets equal gutters between it and beside it. The constructor turns the dp size into
 * pixels and the code into a column count, both once. getItemOffsets then reads the item's adapter
 * position and, for grid items, its span index and span size.
 */
package com.bridevik.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bridevik.shoppingguide.util.display.DensityUtil;

/**
 * 列表间距. The code names the list's look: a grid of 2 or 3 columns, or a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int columns;

    public SpaceItemDecoration(Context context, int code, int dp) {
        this.space = DensityUtil.dp2px(context, dp);
        this.columns = columnsOf(code);
    }

    /**
     * Codes 10001, 10004 and 10005 give 2 columns and 10017 gives 3.
     */
    private static int columnsOf(int code) {
        switch (code) {
            case 10001:
            case 10004:
            case 10005:
                return 2;
            case 10017:
                return 3;
            default:
                // 10006, 10014, 10015 and unknown codes: a vertical list
                return 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets at all.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.bottom = space;
        if (columns == 1) {
            return;
        }
        // This position-based column is the fallback when the layout params are not grid params.
        int column = position % columns;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gridLp = (GridLayoutManager.LayoutParams) lp;
            if (gridLp.getSpanSize() >= columns) {
                // a full-width item (e.g. a header): rows only
                return;
            }
            // A negative span index means the grid has not assigned one yet, so the position-based
            // column is kept.
            if (gridLp.getSpanIndex() >= 0) {
                column = gridLp.getSpanIndex() % columns;
            }
        }
        // equal gaps between columns and at both edges
        outRect.left = space - column * space / columns;
        outRect.right = (column + 1) * space / columns;
    }
}
