// Stand-in for the xckj statistics SDK (com.xckj.stat.sdk), written from this project's callers.
package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records page starts, ends and events in memory; nothing is sent. An end is recorded as
 * "end:<page>" for the last started page, or "end:null" when no page was started since the last
 * end.
 */
public class StatAgent {

    public static final List<String> RECORDS = new ArrayList<>();

    private static String currentPage;

    public static void onPageStart(String page) {
        currentPage = page;
        RECORDS.add("start:" + page);
    }

    public static void onPageEnd() {
        RECORDS.add("end:" + currentPage);
        currentPage = null;
    }

    public static void onEvent(Context context, String eventId, String label) {
        RECORDS.add("event:" + eventId + ":" + label);
    }

    public static void clear() {
        RECORDS.clear();
        currentPage = null;
    }
}
