/*
 * Renders each page of the banner in XbtjHeaderVH, where each item is simply an image URL string.
 * createView inflates the page and keeps its image view, and UpdateUI loads the URL into it and
 * forwards clicks to the listener from setOnItemClickListener.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app808425.R;
import com.bridevik.shoppingguide.util.picload.PicLoadUtil;

/**
 * 顶部  banner holderView
 */
public class XbtjBannerHolder implements Holder<String> {

    private View itemView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_xbtj);
        return itemView;
    }

    private OnBannerClickListener listener;

    @Override
    public void UpdateUI(Context context, final int position, String imgUrl) {

        //绑定点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // XbtjHeaderVH sets a listener whose callback is empty, so clicks there have no
                // visible effect but do not fail.
                listener.onItemClick(v, position);
            }
        });

        PicLoadUtil.loadImage(context, imgUrl, imageView);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(View view, int position);
    }
}
