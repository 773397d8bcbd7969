/*
 * Builds the marquee banner pages for RushBuyBannerBean items: createView inflates a page and
 * stores the context and image view, and UpdateUI loads the bean's URL through Glide with a
 * rounding transform and forwards clicks to the listener set via setOnItemClickListener. UpdateUI
 * uses the context and image view stored by createView, so a page must be created before it is
 * bound.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.RushBuyBannerBean;
import com.bridevik.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 *           限时抢购   跑马灯列表适配器Holder
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View itemView;
    private ImageView imageView;
    private Context context;

    @Override
    public View createView(Context context) {
        // Stored because UpdateUI builds its Glide request from this field, not from its own
        // context argument.
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_discount, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_discount);
        return itemView;
    }

    private OnBannerClickListener listener;

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean bean) {

        //绑定点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any click.
                listener.onItemClick(v, position);
            }
        });

        // asBitmap decodes to a bitmap so the transform, created fresh on each bind and given the
        // value 10, applies to it before display.
        Glide.with(this.context)
                .load(bean.getUrl())
                .asBitmap()
                .transform(new GlideRoundTransform(this.context, 10))
                .into(imageView);

    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(View view, int position);
    }
}
