/*
 * Shows goods rows in a RecyclerView, using either a grid cell layout or a list row layout, with
 * an optional header view at position 0 and an optional footer view at the last position. Adapter
 * positions are goods indexes shifted by getHeaderCount(). setData replaces the goods, addData
 * appends a page and notifies only the inserted range, and each setter triggers a refresh. When
 * the adapter is attached to a GridLayoutManager, it installs its own span lookup so that the
 * header and footer fill a whole row. Tapping a goods row builds an IntentGoodsDetailBean and
 * opens the detail page.
 */
package com.bridevik.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevik.shoppingguide.model.GoodsBean;
import com.bridevik.shoppingguide.model.IntentGoodsDetailBean;
import com.bridevik.shoppingguide.util.intent.IntentUtil;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;
import com.dataoke.shoppingguide.app808425.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods list (grid or rows) with an optional header and footer, which span the full width.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these view types, and both the span lookup and onCreateViewHolder
     * branch on them.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final boolean grid;
    private final List<GoodsBean> goods = new ArrayList<>();
    private View headerView;
    private View footerView;

    public GoodsListAdapter(Activity activity, boolean grid) {
        this.activity = activity;
        this.grid = grid;
    }

    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public void setData(List<GoodsBean> list) {
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<GoodsBean> list) {
        // New rows start after the header and the existing goods. For example, with a header and
        // 20 goods, the next page is inserted from position 21, ahead of any footer. Unlike
        // setData, list must not be null.
        int start = getHeaderCount() + goods.size();
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * goodsIndex counts goods only; it is not an adapter position.
     */
    public GoodsBean getItem(int goodsIndex) {
        return goods.get(goodsIndex);
    }

    public int getGoodsCount() {
        return goods.size();
    }

    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    /**
     * Gives the header and the footer the whole row of a grid.
     */
    public GridLayoutManager.SpanSizeLookup spanLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with spanCount 2 each goods cell takes 1 span, while the header and
                // footer take 2.
                return getItemViewType(position) == TYPE_GOODS ? 1 : spanCount;
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The span count is captured when the adapter attaches, so changing the grid's span
            // count later leaves this lookup using the old value.
            gridManager.setSpanSizeLookup(spanLookup(gridManager.getSpanCount()));
        }
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 goods and a footer give 5 positions.
        return getHeaderCount() + goods.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // In the example of a header, 3 goods and a footer, the footer sits at position 4.
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The holder wraps the stored header view itself, so one View instance serves as the
            // header row.
            return new FixedHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedHolder(footerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                grid ? R.layout.item_goods_grid : R.layout.item_goods_list, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows show fixed views and have nothing to bind.
        if (!(holder instanceof GoodsHolder)) {
            return;
        }
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        // Subtracting the header converts an adapter position to a goods index. With a header
        // present, position 1 maps to goods 0.
        GoodsBean item = goods.get(position - getHeaderCount());
        goodsHolder.title.setText(item.getTitle());
        goodsHolder.price.setText("¥" + formatPrice(item.getPrice()));
        goodsHolder.sales.setText("已售" + item.getSales());
        PicLoadUtil.loadImage(activity, item.getPic(), goodsHolder.image);
    }

    public static String formatPrice(double price) {
        // Going through String.valueOf keeps the short decimal text of the double; new
        // BigDecimal(double) would expand its exact binary value. For example, 12.5 gives "12.5",
        // and 10.0 gives "10" because stripTrailingZeros yields 1E+1 and toPlainString prints it
        // without an exponent.
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
            // Layout params are added only when the view has none, which makes it a full-width row
            // whose height wraps its content.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView sales;

        GoodsHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_goods_image);
            title = (TextView) view.findViewById(R.id.item_goods_title);
            price = (TextView) view.findViewById(R.id.item_goods_price);
            sales = (TextView) view.findViewById(R.id.item_goods_sales);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION while updates are pending. The range
                    // check below drops any tap that does not land on a goods row.
                    int index = getAdapterPosition() - getHeaderCount();
                    if (index < 0 || index >= goods.size()) {
                        return;
                    }
                    GoodsBean item = goods.get(index);
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(item.getId());
                    // The source code number passed along to the detail page.
                    bean.setFromType(20009);
                    bean.setGoodsName(item.getTitle());
                    IntentUtil.toGoodsDetail(activity, bean);
                }
            });
        }
    }
}
