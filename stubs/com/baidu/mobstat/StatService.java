// Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat), written from this project's callers.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records page starts and ends in memory ("start:<page>", "end:<page>"); nothing is sent.
 */
public class StatService {

    public static final List<String> RECORDS = new ArrayList<>();

    public static void onPageStart(Context context, String page) {
        RECORDS.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        RECORDS.add("end:" + page);
    }

    public static void clear() {
        RECORDS.clear();
    }
}
