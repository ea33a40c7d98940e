package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's quick-fund (闪赔) reports; a tap shows the report's invoices read-only.
 */
public class FundReportListActivity extends BaseActivity {

    @BindView(R.id.lstFundReports)
    ListView lstFundReports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_report_list, "闪赔记录");
        ButterKnife.bind(this);
        AppApi.getInstance().getFundReportList(new LoadingSubscriber<List<TReportCaseInfo>>(this) {
            @Override
            public void onNext(List<TReportCaseInfo> reports) {
                final List<TReportCaseInfo> fundReports = new ArrayList<>();
                for (TReportCaseInfo report : reports) {
                    if ("闪赔".equals(report.getCASE_TYPE())) {
                        fundReports.add(report);
                    }
                }
                if (fundReports.isEmpty()) {
                    showToast("暂无闪赔记录");
                }
                lstFundReports.setAdapter(new FundReportAdapter(FundReportListActivity.this, fundReports));
                lstFundReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(FundReportListActivity.this, InvoiceListActivity.class);
                        intent.putExtra("TReportCaseInfo", fundReports.get(position));
                        intent.putExtra("type", "read");
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
