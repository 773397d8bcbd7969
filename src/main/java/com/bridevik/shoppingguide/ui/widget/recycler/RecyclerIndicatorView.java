package com.bridevik.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevik.shoppingguide.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal indicator of titles (e.g. snap-up rounds) for a ViewPager: a tap on title i selects
 * page i, and the selected title follows the pager.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int COLOR_SELECTED_TEXT = Color.WHITE;
    private static final int COLOR_SELECTED_BACK = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");

    private final List<String> titles = new ArrayList<>();
    private final TitleAdapter adapter = new TitleAdapter();
    private int selectedPosition = 0;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setData(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        adapter.notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void select(int position) {
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (position >= 0 && position < titles.size()) {
            smoothScrollToPosition(position);
        }
    }

    private void onTitleClicked(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            select(position);
        }
    }

    private class TitleAdapter extends RecyclerView.Adapter<TitleHolder> {

        @Override
        public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int h = DensityUtil.dp2px(parent.getContext(), 14);
            int v = DensityUtil.dp2px(parent.getContext(), 6);
            view.setPadding(h, v, h, v);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new TitleHolder(view);
        }

        @Override
        public void onBindViewHolder(final TitleHolder holder, int position) {
            boolean selected = position == selectedPosition;
            holder.title.setText(titles.get(position));
            holder.title.setSelected(selected);
            holder.title.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_NORMAL_TEXT);
            holder.title.setBackgroundColor(selected ? COLOR_SELECTED_BACK : Color.TRANSPARENT);
            holder.title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != NO_POSITION) {
                        onTitleClicked(pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(TextView view) {
            super(view);
            title = view;
        }
    }
}
