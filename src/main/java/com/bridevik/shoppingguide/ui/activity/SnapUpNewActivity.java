/*
 * Shows snap-up rounds as pager pages. It fetches "/api/rounds" and leaves building the pager and
 * indicator to IndexDdqPresenter.showRounds, passing this activity's fragment manager. The tip,
 * sub-tip and empty views are looked up once in onCreate and exposed through getters. A failed
 * request leaves the screen as it is.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IndexDdqPresenter;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

public class SnapUpNewActivity extends AppCompatActivity {

    private RelativeLayout tipRelativeLayout;
    private LinearLayout tipLinearLayout;
    private TextView tipTextView;
    private TextView subTipTextView;
    private LinearLayout emptyLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up_new);
        tipRelativeLayout = findViewById(R.id.relative_snap_tip);
        tipLinearLayout = findViewById(R.id.linear_snap_tip);
        tipTextView = findViewById(R.id.tv_snap_tip);
        subTipTextView = findViewById(R.id.tv_snap_sub_tip);
        emptyLinearLayout = findViewById(R.id.linear_snap_empty);
        ApiClient.get("/api/rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The response can arrive after the activity is destroyed, and then no pages are
                // built on its fragment manager.
                if (!isDestroyed()) {
                    IndexDdqPresenter.showRounds(data, getSupportFragmentManager(), SnapUpNewActivity.this,
                            findViewById(R.id.recycler_indicator), findViewById(R.id.viewpager));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Returns the view looked up in onCreate; null before onCreate runs.
     */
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
