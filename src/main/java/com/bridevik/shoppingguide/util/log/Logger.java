/*
 * Writes debug-level messages to the Android log, all of them under one fixed tag.
 */
package com.bridevik.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
