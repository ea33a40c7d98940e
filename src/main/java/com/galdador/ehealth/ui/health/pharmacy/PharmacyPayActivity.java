/*
 * Home screen for direct pharmacy payment: shows the remaining fund from queryTpyAccount and links
 * to the description page, trade list, pharmacy search and contact screen. The balance loads once
 * on start and again on each pull-to-refresh, both through loadData, whose onCompleted stops the
 * spinner. The balance label, and for one getCompID() value an extra info line, depend on
 * getCompID().
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.web.AboutUsActivity;
import com.galdador.model.Pharmacy.TpyAccount;

public class PharmacyPayActivity extends BaseActivity {
    @BindView(R.id.allPharmacy)
    RelativeLayout allPharmacy;

    @BindView(R.id.PharmacyDesc)
    RelativeLayout pharmacyDesc;

    @BindView(R.id.queryTrans)
    RelativeLayout queryTrans;

    @BindView(R.id.txtFund)
    TextView txtFund;

    @BindView(R.id.txtYueComment)
    TextView txtYueComment;

    @Nullable
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacy_pay, "药房直付");
        ButterKnife.bind(this);

        // Labels change by getCompID(); any other value keeps the layout's own text.
        if ("C000012_FH".equals(appContext.getCompID())) {
            txtYueComment.setText("药房购药剩余保额(元):");
            tvInfo.setVisibility(View.VISIBLE);
        } else if ("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            txtYueComment.setText("当年剩余保额(元):");
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The first load is posted to the layout's queue so setRefreshing(true) runs after the
        // view is attached and the spinner appears at start.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }


    /**
     * Shared by the first load and every pull; onNext writes getTotal() into txtFund, and
     * onCompleted hides the spinner after the base completion runs.
     */
    private void loadData() {
        AppApi.getInstance().queryTpyAccount(new LoadingSubscriber<TpyAccount>(this) {
            @Override
            public void onNext(TpyAccount account) {
                txtFund.setText(account.getTotal());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each click handler only starts its screen; this activity stays open underneath.
     */
    @OnClick(R.id.PharmacyDesc)
    public void goPharmacyDesc(View view) {
        Intent intent = new Intent(PharmacyPayActivity.this, PharmacyDescActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.queryTrans)
    public void goTrans(View view) {
        Intent intent = new Intent(PharmacyPayActivity.this, TradeListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.allPharmacy)
    public void goPharmacies(View view) {
        Intent intent = new Intent(PharmacyPayActivity.this, PharmaciesActivity.class);
        startActivity(intent);

    }

    /**
     * PharmacyPhone has no bound field, only this handler, which opens AboutUsActivity.
     */
    @OnClick(R.id.PharmacyPhone)
    public void goPharmacyPhone(View view) {
        Intent intent = new Intent(PharmacyPayActivity.this, AboutUsActivity.class);
        startActivity(intent);
    }
}
