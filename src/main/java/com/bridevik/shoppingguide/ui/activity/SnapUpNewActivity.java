package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.presenter.IndexDdqPresenter;
import com.bridevik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

/**
 * The snap-up screen: one SnapUpListFragment page per round. Its tip and empty views are static,
 * so the lists reach the running screen's views through any instance.
 */
public class SnapUpNewActivity extends AppCompatActivity {

    private static RelativeLayout tipRelativeLayout;
    private static LinearLayout tipLinearLayout;
    private static TextView tipTextView;
    private static TextView subTipTextView;
    private static LinearLayout emptyLinearLayout;

    private View loading;
    private View error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up_new);
        tipRelativeLayout = (RelativeLayout) findViewById(R.id.relative_snap_tip);
        tipLinearLayout = (LinearLayout) findViewById(R.id.linear_snap_tip);
        tipTextView = (TextView) findViewById(R.id.tv_snap_tip);
        subTipTextView = (TextView) findViewById(R.id.tv_snap_sub_tip);
        emptyLinearLayout = (LinearLayout) findViewById(R.id.linear_snap_empty);
        loading = findViewById(R.id.linear_loading);
        error = findViewById(R.id.linear_error_reload);
        findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        loadRounds();
    }

    private void loadRounds() {
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        ApiClient.get("/api/rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isDestroyed()) {
                    loading.setVisibility(View.GONE);
                    IndexDdqPresenter.showRounds(data, getSupportFragmentManager(), SnapUpNewActivity.this,
                            (RecyclerIndicatorView) findViewById(R.id.recycler_indicator),
                            (ViewPager) findViewById(R.id.viewpager));
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isDestroyed()) {
                    loading.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipRelativeLayout = null;
        tipLinearLayout = null;
        tipTextView = null;
        subTipTextView = null;
        emptyLinearLayout = null;
    }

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
