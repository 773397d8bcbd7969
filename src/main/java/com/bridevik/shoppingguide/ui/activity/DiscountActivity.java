package com.bridevik.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DiscountActivity extends AppCompatActivity {

    private static RelativeLayout topEmptyLayout;
    private static LinearLayout headerLayout;
    private static LinearLayout footerLayout;

    public RelativeLayout getTopEmptyLayout() {
        return topEmptyLayout;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }
}
