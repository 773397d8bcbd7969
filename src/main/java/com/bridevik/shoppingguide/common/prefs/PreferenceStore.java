package com.bridevik.shoppingguide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App preferences kept in SharedPreferences.
 */
public final class PreferenceStore {

    private static final String FILE = "shoppingguide_prefs";
    private static final String KEY_PUSH_CLASSIFY_ID = "push_classify_id";

    private PreferenceStore() {
    }

    /**
     * The category id a push asked to show, or "" when none is stored.
     */
    public static String getPushClassifyId(Context context) {
        return prefs(context).getString(KEY_PUSH_CLASSIFY_ID, "");
    }

    public static void setPushClassifyId(Context context, String cid) {
        prefs(context).edit().putString(KEY_PUSH_CLASSIFY_ID, cid).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
