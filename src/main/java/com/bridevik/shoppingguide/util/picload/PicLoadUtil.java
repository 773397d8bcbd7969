package com.bridevik.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bumptech.glide.Glide;

/**
 * Loads images through Glide; server paths get the base address.
 */
public final class PicLoadUtil {

    private PicLoadUtil() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(ApiClient.url(url)).into(imageView);
    }
}
