package com.bridevik.shoppingguide.config.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in SharedPreferences.
 */
public final class Config {

    private static final String FILE = "shoppingguide_config";
    private static final String KEY_LAST_PASTE_TEXT = "last_paste_text";

    private Config() {
    }

    /**
     * The clipboard text last offered for a search, or "" when nothing is stored.
     */
    public static String getLastPasteText(Context context) {
        return prefs(context).getString(KEY_LAST_PASTE_TEXT, "");
    }

    public static void saveLastPasteText(Context context, String text) {
        prefs(context).edit().putString(KEY_LAST_PASTE_TEXT, text).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
