/*
 * Loads one snap-up round's goods through a GoodsListLoader. When the first page arrives, it
 * records the round's total and fetches the round's hot module into the adapter's header. The tip
 * views then show the total and the hot count. The loader's listener and the hot-module callback
 * share total and hot. showTips runs after each of them and on setPosition, so the tips follow
 * whichever result came last. init has to run before loadData.
 */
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
    private int total = -1; // -1 until the first page is in
    /**
     * This is the count of items in the hot header module; it stays 0 until a hot answer arrives.
     */
    private int hot;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        GoodsListAdapter adapter = new GoodsListAdapter(activity, false);
        loader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), adapter);
        // The round is chosen by the view's cid, which is also sent to the hot-module request.
        loader.setQuery("/api/goods?round=" + view.getCid());
        loader.setStateViews(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLinearLayout(),
                view.getErrorReloadButton(), view.getEmptyLayout());
        loader.setListener((data, page) -> {
            // Only page 1 sets the total and rebuilds the header; later pages leave both alone.
            if (page == 1) {
                // A missing total field reads as 0, which leads showTips to show the empty layout.
                total = data.optInt("total");
                showTips();
                loadHotModule(activity, adapter);
            }
        });
    }

    private void loadHotModule(Activity activity, GoodsListAdapter adapter) {
        ApiClient.get("/api/ddq_hot?round=" + view.getCid(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null recycler means there is nowhere to put a header, so the answer is
                // dropped.
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                DdqNewListBean bean = DdqNewListBean.fromJson(data);
                hot = bean.getList().size();
                // An empty hot list picks the empty-module layout, and any other list picks the
                // hot layout. The layout is inflated against the recycler without being attached,
                // and the adapter takes it as its header.
                View item = LayoutInflater.from(activity).inflate(hot == 0 ? R.layout.item_ddq_module_empty
                        : R.layout.item_ddq_module_hot, view.getRecyclerGoodsList(), false);
                if (hot == 0) {
                    new ModulesEmptyVH(item, activity);
                } else {
                    new ModuleHotVH(item, activity).setData(bean);
                }
                adapter.setHeaderView(item);
                // showTips runs again here so the sub-tip carries the new hot count. For example,
                // a total of 40 with 5 hot items reads 本场共40件商品 and 热门5件.
                showTips();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // Tip views exist only in SnapUpNewActivity
    private void showTips() {
        // Nothing is drawn while total is still -1, that is, before the first page.
        if (total >= 0 && view.getTipTextView() != null) {
            view.getTipTextView().setText("本场共" + total + "件商品");
            view.getSubTipTextView().setText("  热门" + hot + "件");
            // A round with zero goods hides the tip bar and shows the empty layout in its place.
            view.getTipRelativeLayout().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            view.getEmptyLinearLayout().setVisibility(total > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
            // The tips are redrawn with the current total and hot values whenever the position
            // changes.
            showTips();
        }
    }
}
