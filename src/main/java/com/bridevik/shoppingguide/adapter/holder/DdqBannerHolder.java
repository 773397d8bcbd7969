/*
 * Supplies each page view for a ConvenientBanner of RushBuyBannerBean items: createView inflates
 * the page and keeps its image view, then UpdateUI loads the bean's URL into that view and routes
 * clicks to the listener given through setOnItemClickListener. UpdateUI uses the image view that
 * createView stored, so createView has to run first.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.model.RushBuyBannerBean;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;

/**
 *   新首页 底部顶部banner
 */
public class DdqBannerHolder implements Holder<RushBuyBannerBean> {
    private View itemView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // With a null root, the layout's own root layout attributes are not applied here.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_ddq_banner);
        return itemView;
    }

    private OnBannerClickListener listener;

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean bean) {

        //绑定点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be set before the page can be
                // clicked.
                listener.onItemClick(v, position);
            }
        });

        PicLoadUtil.loadImage(context,  bean.getUrl(), imageView);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(View view, int position);
    }

}
