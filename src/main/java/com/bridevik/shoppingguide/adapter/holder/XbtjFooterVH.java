/*
 * Holds the list footer row and its load-yesterday button. The constructor forces full-width,
 * content-height layout params and looks up the footer views. bindLoadYesterdayClick makes the
 * button call the static XbtjListPresenter.loadYesterday, so the footer needs no reference to a
 * presenter instance.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.presenter.apresenter.XbtjListPresenter;

/**
 * Footer，含加载昨日按钮
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {

    /**
     * This footer's views.
     */
    public LinearLayout yesterdayLayout;
    public Button loadYesterdayButton;

    private Context appContext;
    private Activity activity;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        this.activity = activity;
        appContext = this.activity.getApplicationContext();




        // Whatever layout params the item view had are replaced, making the footer span the list's
        // width and wrap its height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        itemView.setLayoutParams(params);


        // The layout is exposed so callers can show or hide the whole yesterday section.
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);

        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);


    }


    /**
     * Binds this footer's button. Each call replaces the previous listener.
     */
    public void bindLoadYesterdayClick() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A static call, so every footer triggers the same presenter-level loading,
                // however many times it is clicked.
                XbtjListPresenter.loadYesterday();
            }
        });
    }


}
