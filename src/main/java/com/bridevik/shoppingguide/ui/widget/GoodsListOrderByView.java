/*
 * Shows four equal-width text options in a row and keeps a single sort code, which selectedIndex
 * maps to the highlighted option. A tap goes through onOptionClicked, which turns the option's
 * index into a code. If the code is unchanged the tap does nothing; otherwise the code is stored,
 * the options are recolored and the listener is notified. setSort changes the code from outside
 * and updates only the highlight.
 */
package com.bridevik.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.util.display.DensityUtil;

/**
 * 商品列表排序栏: 综合 (0), 销量 (1), 价格 (2 ascending, a second tap 3 descending), 最新 (4).
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    private static final String[] TITLES = {"综合", "销量", "价格", "最新"};
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final TextView[] options = new TextView[TITLES.length];
    /**
     * Codes 2 and 3 both highlight the third option, and any code other than 0 to 3 highlights the
     * fourth.
     */
    private int sort = 0;
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10dp converted to pixels for the screen density, used as each option's top and bottom
        // padding.
        int padding = DensityUtil.dp2px(context, 10);
        for (int i = 0; i < TITLES.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(TITLES[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            option.setPadding(0, padding, 0, padding);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClicked(index);
                }
            });
            // Width 0 with weight 1 gives each option a quarter of the row.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            options[i] = option;
        }
        // Highlights 综合 for the starting code 0 before any tap.
        updateHighlight();
    }

    private void onOptionClicked(int index) {
        int newSort;
        switch (index) {
            case 0:
                newSort = 0;
                break;
            case 1:
                newSort = 1;
                break;
            case 2:
                // From 2 a tap gives 3; from 3 or any other code it gives 2, so repeated taps
                // alternate 2, 3, 2.
                newSort = sort == 2 ? 3 : 2;
                break;
            default:
                newSort = 4;
                break;
        }
        // Tapping 综合, 销量 or 最新 again while it is already chosen stops here, so the listener is not
        // called again for the same order.
        if (newSort == sort) {
            return;
        }
        sort = newSort;
        updateHighlight();
        if (listener != null) {
            listener.onOrderChanged(sort);
        }
    }

    private int selectedIndex() {
        switch (sort) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            default:
                return 3;
        }
    }

    private void updateHighlight() {
        int selected = selectedIndex();
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            options[i].setSelected(i == selected);
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the given order as chosen, without telling the listener. */
    public void setSort(int sort) {
        this.sort = sort;
        updateHighlight();
    }

    public int getSort() {
        return sort;
    }

    public TextView getOptionView(int index) {
        // index runs from 0 to 3 in TITLES order; any other value throws
        // ArrayIndexOutOfBoundsException.
        return options[index];
    }
}
