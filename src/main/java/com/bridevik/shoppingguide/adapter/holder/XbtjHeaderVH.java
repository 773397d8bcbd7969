/*
 * Sets up the list header's ConvenientBanner from a list of image URLs. The constructor finds the
 * banner and stores it in a static field, and setBannerData configures looping and the indicator
 * by page count, then installs XbtjBannerHolder pages. Because the banner field is static,
 * constructing another header redirects every later setBannerData call to the newest banner.
 */
package com.bridevik.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app808425.R;

import java.util.List;

/**
 * Header布局
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    /**
     * Static, so it is shared by all instances and points at the banner of the most recently
     * constructed header.
     */
    public static ConvenientBanner banner;

    private Context appContext;
    private Activity activity;

    private List<String> data;


    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);


        this.activity = activity;
        appContext = this.activity.getApplicationContext();

    }


    public void setBannerData(List<String> str_data) {

        this.data = str_data;

        // An empty list leaves the banner untouched, keeping any pages it already had; a null list
        // throws a NullPointerException here.
        if (data.size() > 0) {

            // Example: three URLs turn on looping and a centered dot indicator with normal and
            // selected drawables; a single URL turns off looping and sets no indicator.
            if (data.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);

            }

            // The creator makes a new XbtjBannerHolder for each page, and each gets a listener so
            // its click handler never meets a null reference.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<XbtjBannerHolder>() {
                @Override
                public XbtjBannerHolder createHolder() {
                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                    bannerHolder.setOnItemClickListener(new XbtjBannerHolder.OnBannerClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                        }
                    });
                    return bannerHolder;
                }
            }, data);

        }

    }


}
