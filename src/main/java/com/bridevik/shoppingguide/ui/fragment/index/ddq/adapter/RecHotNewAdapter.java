package com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevik.shoppingguide.model.DdqNewListBean;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;
import com.dataoke.shoppingguide.app808425.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 咚咚抢 hot goods: picture, title and price in a three-column grid.
 */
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

    public void refreshData(List<DdqNewListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DdqNewListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_ddq_hot_goods, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DdqNewListBean.ListBean item = list.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_hot_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.item_hot_price)).setText("¥"
                + new BigDecimal(String.valueOf(item.getPrice())).stripTrailingZeros().toPlainString());
        PicLoadUtil.loadImage(context, item.getPic(), (ImageView) view.findViewById(R.id.item_hot_image));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
