/*
 * Lists the trades of the user's pharmacy account in a RecyclerView with pull-to-refresh. loadData
 * asks the server for the trade list and replaces the adapter's data with each answer. The first
 * call comes from onCreate and later ones from the refresh gesture. When a request completes the
 * refresh spinner stops, and an empty view shows while the list has no items.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Pharmacy.TradeInfo;

import java.util.List;

/** The trades of the direct-pay account (PharmacyPayActivity), newest first as the server sends them. */
public class TradeListActivity extends BaseActivity {
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    BaseQuickAdapter<TradeInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_trans_list, "交易明细");
        ButterKnife.bind(this);

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. convert fills one row per TradeInfo, with the amount
        // prefixed by the yuan sign, as in "￥12.5".
        adapter = new BaseQuickAdapter<TradeInfo>(R.layout.layout_pharmacy_trade, null) {
            @Override
            protected void convert(BaseViewHolder holder, TradeInfo trade) {
                holder.setText(R.id.tradeName, trade.getStoreName())
                        .setText(R.id.tradeDate, trade.getTradeDate())
                        .setText(R.id.tradeType, trade.getTradeType())
                        .setText(R.id.tradeAmt, "￥" + trade.getTradeAmt());
            }
        };
        // Inflated against the list's parent for layout params but not attached to it; the adapter
        // shows this view while it holds no items.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) rcvList.getParent(), false));
        rcvList.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        AppApi.getInstance().queryTpyAccountDetails(new LoadingSubscriber<List<TradeInfo>>(this) {
            @Override
            public void onNext(List<TradeInfo> trades) {
                // Replaces the data rather than appending to it, so each refresh shows only the
                // latest answer.
                adapter.setNewData(trades);
            }

            @Override
            public void onCompleted() {
                // Calls super first to keep LoadingSubscriber's own completion handling, then
                // stops the pull-to-refresh spinner.
                super.onCompleted();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
