// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this project's callers.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

/**
 * Page holder (obfuscated name kept): makes a page's view, then binds an item to it.
 */
public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
