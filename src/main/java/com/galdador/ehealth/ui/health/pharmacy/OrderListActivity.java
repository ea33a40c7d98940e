/*
 * Shows a list of drug orders, taken first from the Orders intent extra and then, on each
 * pull-to-refresh, from AppApi.getOrders. Each row shows store, time, amount and order ID, and its
 * button opens OrderDetailsActivity with that order's detail lines. The adapter field is built in
 * initAdapter and shared with the refresh callback, which replaces its data.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.DrugOrder;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned in initAdapter at the end of onCreate; the refresh listener reads it only when a
     * refresh fires, which is later.
     */
    BaseQuickAdapter<DrugOrder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_trans_list, "交易明细");
        ButterKnife.bind(this);

        List<DrugOrder> orders = (List<DrugOrder>) getIntent().getSerializableExtra("Orders");

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // A refresh replaces the list from the intent with the server's data; the spinner stops in
        // onCompleted.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppApi.getInstance().getOrders(new LoadingSubscriber<DrugStoreBaseResponse<List<DrugOrder>>>(OrderListActivity.this) {
                    @Override
                    public void onNext(DrugStoreBaseResponse<List<DrugOrder>> listDrugStoreBaseResponse) {
                        // setNewData swaps the whole list for the response's getData().
                        adapter.setNewData(listDrugStoreBaseResponse.getData());
                    }

                    @Override
                    public void onCompleted() {
                        // The base completion handling runs first, then the pull spinner is
                        // hidden.
                        super.onCompleted();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, null);
            }
        });

        // The extra may be null; initAdapter handles that by attaching an empty view.
        initAdapter(orders);

    }

    private void initAdapter(List<DrugOrder> datas) {
        adapter = new BaseQuickAdapter<DrugOrder>(R.layout.layout_pharmacy_order, datas) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final DrugOrder drugOrder) {
                baseViewHolder.setText(R.id.transName, drugOrder.getStoreSiteName())
                        .setText(R.id.transDate, drugOrder.getOrderDealTime())
                        .setText(R.id.transAmt, "￥" + drugOrder.getOrderAmt())
                        .setText(R.id.shopName, drugOrder.getStoreName())
                        .setText(R.id.changeCode, drugOrder.getOrderId());

                // The listener closes over this row's drugOrder, so each button opens the details
                // of its own order.
                baseViewHolder.setOnClickListener(R.id.btnUploadInvoice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                        // The detail list is cast to Serializable for the extra;
                        // OrderDetailsActivity reads it back under the same key.
                        intent.putExtra("OrderDetails", (Serializable) drugOrder.getOrderDetails());
                        startActivity(intent);
                    }
                });
            }
        };
        // The empty view is set only when the first list is null or empty. Starting with zero
        // orders shows view_empty, while starting with orders sets none, so a later empty refresh
        // shows a blank list.
        if (datas == null || datas.size() == 0) {
            // Inflated against the RecyclerView's parent with attachToRoot false, so it takes
            // layout params from that parent without being added to it.
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) rcvList.getParent(), false));
        }
        rcvList.setAdapter(adapter);
    }
}
