/*
 * A list row shown when the module data is empty, holding one bound `FrameLayout`. It stores the
 * activity and that activity's application context, and has no data-binding method.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;

/**
 * detail  首页-多多抢主模块数据为空
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    /**
     * 上下文对象
     */
    private Context context;
    private Activity activity;//当前Activity
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        // Binding happens before any field use, and the application context is taken from the
        // activity after it is stored.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

}
