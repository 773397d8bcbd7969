/*
 * Builds a statistics page name by joining the key and the tag with an underscore, so "home" and
 * "hot" give "home_hot".
 */
package com.bridevik.shoppingguide.util;

/**
 * 统计页面名称
 */
public class StatPageUtils {

    public static String getPageName(String pageKey, String tag) {
        return pageKey + "_" + tag;
    }
}
