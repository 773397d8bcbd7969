/*
 * Shows the recommended goods list by handing its RecyclerView to an XbtjListPresenter and
 * starting the load as soon as the layout is set. The presenter gets its onDestroy before the
 * activity's own teardown.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.bridevik.shoppingguide.presenter.apresenter.XbtjListPresenter;
import com.dataoke.shoppingguide.app808425.R;

/**
 * 小编推荐: the recommended goods list.
 */
public class XbtjListActivity extends AppCompatActivity {

    private XbtjListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj_list);
        presenter = new XbtjListPresenter(this, (RecyclerView) findViewById(R.id.xbtj_recycler));
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy, while the activity is still in its
        // pre-destroy state.
        presenter.onDestroy();
        super.onDestroy();
    }
}
