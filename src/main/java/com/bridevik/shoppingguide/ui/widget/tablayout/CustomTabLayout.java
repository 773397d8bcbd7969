package com.bridevik.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.util.display.DensityUtil;

import java.util.List;

/**
 * A horizontally scrolling tab strip for a ViewPager: one TextView per TabIndicator, the selected
 * one coloured and underlined.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabStrip;
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int underlineHeight;
    private final int tabPadding;
    private float selectedTextSize = 15;
    private float normalTextSize = 14;
    private int selectedPosition = 0;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        underlinePaint.setColor(COLOR_SELECTED);
        underlineHeight = DensityUtil.dp2px(context, 2);
        tabPadding = DensityUtil.dp2px(context, 12);
    }

    public void setViewPager(ViewPager pager, List<TabIndicator> tabs) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        selectTab(pager.getCurrentItem());
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        updateTabs();
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public TextView getTabAt(int position) {
        return (TextView) tabStrip.getChildAt(position);
    }

    private void selectTab(int position) {
        selectedPosition = position;
        updateTabs();
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabStrip.getChildAt(selectedPosition);
                if (tab != null) {
                    // centre the selected tab where possible
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab != null) {
            int bottom = tabStrip.getBottom();
            canvas.drawRect(tabStrip.getLeft() + tab.getLeft() + tabPadding, bottom - underlineHeight,
                    tabStrip.getLeft() + tab.getRight() - tabPadding, bottom, underlinePaint);
        }
    }
}
