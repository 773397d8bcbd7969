/*
 * Binds DdqNewListBean.ListBean items into item_ddq_hot_goods rows, each showing a title, a price
 * and an image. Row clicks go to one optional listener, which receives the row's current adapter
 * position. refreshData swaps in a whole new list and redraws every row.
 */
package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.model.DdqNewListBean;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;
import com.dataoke.shoppingguide.app808425.R;

import java.util.List;

public class RecHotNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<DdqNewListBean.ListBean> list;
    private OnItemClickListener listener;

    public RecHotNewAdapter(Context context, int type, List<DdqNewListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference as given and redraws all rows; the list must not be null,
     * because getItemCount reads its size.
     */
    public void refreshData(List<DdqNewListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes an adapter position such as the one passed to onItemClick.
     */
    public DdqNewListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclassed anonymously because RecyclerView.ViewHolder is abstract; the holder keeps no
        // view references, and onBindViewHolder looks them up on each bind.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_ddq_hot_goods, parent, false)) {
        };
        // The listener is attached once per holder, not per bind, and reads the position at click
        // time so it follows moved rows. getAdapterPosition returns NO_POSITION (-1) for a row
        // being removed or awaiting layout, and the >= 0 check drops such clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() >= 0) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DdqNewListBean.ListBean item = list.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_hot_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.item_hot_price)).setText("¥" + GoodsListAdapter.formatPrice(item.getPrice()));
        PicLoadUtil.loadImage(context, item.getPic(), view.findViewById(R.id.item_hot_image));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
