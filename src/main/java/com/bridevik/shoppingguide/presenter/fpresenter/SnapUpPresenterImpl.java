package com.bridevik.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bridevik.shoppingguide.adapter.GoodsListAdapter;
import com.bridevik.shoppingguide.model.DdqNewListBean;
import com.bridevik.shoppingguide.network.ApiClient;
import com.bridevik.shoppingguide.presenter.GoodsListLoader;
import com.bridevik.shoppingguide.presenter.fpresenter.contract.SnapUpPresenter;
import com.bridevik.shoppingguide.ui.fragment.contract.SnapUpView;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh.ModuleHotVH;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.adapter.vh.ModulesEmptyVH;
import com.dataoke.shoppingguide.app808425.R;

import org.json.JSONObject;

public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;
    private GoodsListLoader loader;
    /** The round's goods count once its first page is in; -1 before. */
    private int total = -1;
    private int hot;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        final GoodsListAdapter adapter = new GoodsListAdapter(activity, false);
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), adapter);
        loader.setQuery("/api/goods?round=" + view.getCid());
        loader.setStateViews(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLinearLayout(),
                view.getErrorReloadButton(), view.getEmptyLayout());
        loader.setListener(new GoodsListLoader.Listener() {
            @Override
            public void onPageLoaded(JSONObject data, int page) {
                if (page == 1) {
                    total = data.optInt("total");
                    showTips();
                    loadHotModule(activity, adapter);
                }
            }
        });
    }

    // The hot goods module heads the list; ModulesEmptyVH stands in when it has none.
    private void loadHotModule(final Activity activity, final GoodsListAdapter adapter) {
        ApiClient.get("/api/ddq_hot?round=" + view.getCid(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                DdqNewListBean bean = DdqNewListBean.fromJson(data);
                boolean empty = bean.getList().isEmpty();
                View item = LayoutInflater.from(activity).inflate(empty ? R.layout.item_ddq_module_empty
                        : R.layout.item_ddq_module_hot, view.getRecyclerGoodsList(), false);
                if (empty) {
                    new ModulesEmptyVH(item, activity);
                } else {
                    new ModuleHotVH(item, activity).setData(bean);
                }
                adapter.setHeaderView(item);
                hot = bean.getList().size();
                showTips();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // Tip views exist only while SnapUpNewActivity hosts the list.
    private void showTips() {
        if (total < 0 || view.getTipTextView() == null) {
            return;
        }
        Activity activity = view.getHostActivity();
        view.getTipTextView().setText(activity.getString(R.string.snap_up_tip, total));
        view.getSubTipTextView().setText(activity.getString(R.string.snap_up_sub_tip, hot));
        view.getTipRelativeLayout().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        view.getEmptyLinearLayout().setVisibility(total > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
            showTips();
        }
    }
}
