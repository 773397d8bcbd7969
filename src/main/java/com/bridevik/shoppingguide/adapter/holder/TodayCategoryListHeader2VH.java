/*
 * Holds the header row of a RecyclerView list, exposing its GoodsListOrderByView so callers can
 * reach it directly and reveal it with showOrderView.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日上新列表适配器HolderView
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder
{
    public  GoodsListOrderByView orderView;

    private Context appContext;
    private Activity activity;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        // ButterKnife binds annotated fields, and then the order view is looked up by hand with
        // findViewById.
        ButterKnife.bind(this, itemView);

        appContext = activity.getApplicationContext();
        this.activity = activity;

        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView(){
        // Only ever makes the view visible; nothing here hides it again.
        orderView.setVisibility(View.VISIBLE);
    }

}
