/*
 * A list row for the hot-goods module: a title bar over a nested three-column grid of goods. The
 * constructor binds the views and builds one spacing decoration. `setData` stores the bean and its
 * goods list, turns off nested scrolling and calls `setupHotGoods`. For a non-empty list,
 * `setupHotGoods` installs a fresh grid layout manager and reinstalls the decoration. It then
 * refreshes the existing adapter or, on first use, creates the adapter, a click handler that opens
 * the goods detail page, and a pass-through touch listener. An empty list changes nothing, so the
 * grid keeps what it showed before.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.DdqNewListBean;
import com.bridevik.shoppingguide.model.IntentGoodsDetailBean;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.RecHotNewAdapter;
import com.bridevik.shoppingguide.util.SpaceItemDecoration;
import com.bridevik.shoppingguide.util.log.Logger;
import com.bridevik.shoppingguide.util.intent.IntentUtil;

import java.util.List;

/**
 * detail  首页-多多抢-热门商品模块
 */
public final class ModuleHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * 上下文对象
     */
    private Context context;
    private Activity activity;//当前Activity
    /**
     * Built once per holder and reused on every `setData`, so the remove-then-add in
     * `setupHotGoods` can find and replace the same instance.
     */
    private SpaceItemDecoration spaceDecoration;
    @Bind(R.id.linear_recycler_module_title_base)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.img_recycler_module_title)
    ImageView img_recycler_module_title;
    @Bind(R.id.tv_recycler_module_title)
    TextView tv_recycler_module_title;
    @Bind(R.id.item_recycler_ddq_module)
    RecyclerView mRecyclerViewHot;
    /**
     * Null until the first `setData` with a non-empty list; later calls reuse it through
     * `refreshData`.
     */
    private RecHotNewAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * 数据源
     */
    private DdqNewListBean ddqData;
    private List<DdqNewListBean.ListBean> goodsList;

    @Override
    public void onClick(View v) {
    }

    /**
     * `ButterKnife.bind` runs first so the annotated view fields are set before anything else in
     * the holder uses them.
     */
    public ModuleHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The application context goes to the decoration and the adapter, while the grid layout
        // manager and the detail navigation use the activity itself.
        context = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(context, 10017, 5);
    }

    private void prepareViews() {
    }

    /**
     * 设置模块数据
     *
     * @param ddqData 数据
     */
    public void setData(DdqNewListBean ddqData) {
        this.ddqData = ddqData;
        goodsList = ddqData.getList();
        // With nested scrolling off, the inner grid does not scroll on its own inside the outer
        // list.
        mRecyclerViewHot.setNestedScrollingEnabled(false);/*设置是否开启嵌套滑动*/
        prepareViews();
        setupHotGoods();
    }

    private void setupHotGoods() {
        // `goodsList` comes straight from `ddqData.getList()`, and an empty list skips all setup.
        if (goodsList.size() > 0) {
            // gridLayout，每行3列
            layoutManager = new GridLayoutManager(activity, 3);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Removing before adding keeps at most one copy of the spacing decoration when the
            // holder is bound again; adding alone would stack the spacing each time.
            mRecyclerViewHot.removeItemDecoration(spaceDecoration);
            mRecyclerViewHot.addItemDecoration(spaceDecoration);

            if (adapter != null) {
                Logger.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter!=null");
                // Only the goods list is passed here, so the type given at creation is kept for
                // the adapter's lifetime.
                adapter.refreshData(goodsList);
            } else {
                Logger.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter==null");
                // The module type is read only on this first creation.
                adapter = new RecHotNewAdapter(context, ddqData.getType(), goodsList);

                adapter.setOnItemClickListener(new RecHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        // The item is read from the adapter at click time, using the clicked
                        // position, rather than from a list captured when the listener was made.
                        intentGoodsDetailBean.setId(adapter.getItem(position).getId());//商品id
                        intentGoodsDetailBean.setFromType(20009);
                        intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                        IntentUtil.toGoodsDetail(activity, intentGoodsDetailBean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);

                // Called only in the creation branch, so each adapter gets one touch listener and
                // rebinding does not add more.
                addScrollListener();
            }
        }
    }

    /**
     * 为列表添加触摸监听，不拦截任何事件
     */
    public void addScrollListener() {
        // `onInterceptTouchEvent` returns false and the other callbacks do nothing, so every touch
        // goes on to the grid's children and their click handling.
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }


}
