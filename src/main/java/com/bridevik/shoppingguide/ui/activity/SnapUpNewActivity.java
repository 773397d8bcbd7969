package com.bridevik.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SnapUpNewActivity extends AppCompatActivity {

    private static RelativeLayout tipRelativeLayout;
    private static LinearLayout tipLinearLayout;
    private static TextView tipTextView;
    private static TextView subTipTextView;
    private static LinearLayout emptyLinearLayout;

    public RelativeLayout getTipRelativeLayout() {
        return tipRelativeLayout;
    }

    public LinearLayout getTipLinearLayout() {
        return tipLinearLayout;
    }

    public TextView getTipTextView() {
        return tipTextView;
    }

    public TextView getSubTipTextView() {
        return subTipTextView;
    }

    public LinearLayout getEmptyLinearLayout() {
        return emptyLinearLayout;
    }
}
