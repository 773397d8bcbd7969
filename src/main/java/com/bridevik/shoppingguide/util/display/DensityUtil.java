/*
 * Converts between dp and pixels with the display density, rounding by adding 0.5 before
 * truncating to int.
 */
package com.bridevik.shoppingguide.util.display;

import android.content.Context;

/**
 * dp / px conversion with the screen density.
 */
public class DensityUtil {

    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which is 28 px.
        return (int) (dp * density + 0.5);
    }

    public static int px2dp(Context context, double px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5);
    }
}
