package com.bridevik.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NineNieActivity extends AppCompatActivity {

    /** Intent extras: the screen title, the page titles and tags, and a search keyword. */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TITLES = "titles";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_KEYWORD = "keyword";

    private static RelativeLayout headerLayout;
    private static LinearLayout containerLayout;
    private static TextView titleView;
    private static TextView subtitleView;
    private static LinearLayout statusLayout;

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubtitleView() {
        return subtitleView;
    }

    public static LinearLayout getStatusLayout() {
        return statusLayout;
    }
}
