/*
 * Provides the pinned banner pages for HalfFareNewBannerBean items: createView inflates a page and
 * records the context and image view, and UpdateUI loads the bean's URL into that image and sends
 * clicks to the listener set through setOnItemClickListener. UpdateUI works on the view stored by
 * createView, so the banner must create a page before binding it.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.HalfFareNewBannerBean;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;

/**
 *
 * 限时半价      置顶 banner holderView
 *
 */
public class HalfFareBannerHolder implements Holder<HalfFareNewBannerBean> {

    private View itemView;
    private Context context;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        this.context = context;
        // A null root leaves the inflated root's layout attributes unapplied.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_half_fare, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_half_fare);
        return itemView;
    }

    private OnBannerClickListener listener;
    @Override
    public void UpdateUI(Context context, final int position, HalfFareNewBannerBean bean) {

        //绑定点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on setOnItemClickListener having been called; the listener is used
                // without a null check.
                listener.onItemClick(v, position);
            }
        });

        // Uses the context passed to this call rather than the one stored in createView.
        PicLoadUtil.loadImage(context,  bean.getUrl(), imageView);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(View view, int position);
    }
}
