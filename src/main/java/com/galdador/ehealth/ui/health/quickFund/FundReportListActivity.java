/*
 * Loads the user's report list, keeps only cases of type "闪赔" and shows them through
 * FundReportAdapter. Tapping a row branches on its queue code: "Q1001" goes straight to the
 * read-only invoice list, and any other code opens a select dialog offering duties or invoices.
 * The duty path fetches the report's results by report id and joins every result's duty list into
 * one list for FundDutyDialogActivity. The adapter and click listener are set only inside onNext,
 * so the list stays empty and untappable until the request returns.
 */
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
import com.galdador.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's quick-fund (闪赔) reports; a tap shows the report's invoices read-only, or for a submitted report offers
 * its duties (in the duty dialog) or its invoices.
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
                // The filtered list is final because the click listener reads it by position; the
                // adapter holds the same list, so row positions and list indexes match.
                final List<TReportCaseInfo> fundReports = new ArrayList<>();
                for (TReportCaseInfo report : reports) {
                    if ("闪赔".equals(report.getCASE_TYPE())) {
                        fundReports.add(report);
                    }
                }
                // An empty list still gets an adapter; the toast only explains the blank screen.
                if (fundReports.isEmpty()) {
                    showToast("暂无闪赔记录");
                }
                lstFundReports.setAdapter(new FundReportAdapter(FundReportListActivity.this, fundReports));
                lstFundReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final TReportCaseInfo report = fundReports.get(position);
                        if ("Q1001".equals(report.getQUEUE_CODE())) {
                            showInvoices(report);
                        } else {
                            // Choosing "取消" matches neither branch in OnSelect, so nothing is
                            // done.
                            final String[] items = new String[]{"查看责任信息", "查看发票信息", "取消"};
                            DialogUtil.showSelectDialog(FundReportListActivity.this, "请选择", items, new DialogUtil.SelectDialogListener<String>() {
                                @Override
                                public void OnSelect(String item) {
                                    if ("查看责任信息".equals(item)) {
                                        showDuties(report);
                                    } else if ("查看发票信息".equals(item)) {
                                        showInvoices(report);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * The report and the "type" value "read" travel under fixed extra keys, which must match the
     * keys InvoiceListActivity reads.
     */
    private void showInvoices(TReportCaseInfo report) {
        Intent intent = new Intent(this, InvoiceListActivity.class);
        intent.putExtra("TReportCaseInfo", report);
        intent.putExtra("type", "read");
        startActivity(intent);
    }

    /**
     * Each result's duty list is appended in result order, so duties from several results follow
     * one another; addAll needs a non-null duty list from every result. duties is an ArrayList, a
     * Serializable type, so it can go into the intent as an extra.
     */
    private void showDuties(TReportCaseInfo report) {
        AppApi.getInstance().getFundReportResult(new LoadingSubscriber<List<FundReportResult>>(this) {
            @Override
            public void onNext(List<FundReportResult> results) {
                ArrayList<DutyBaseList> duties = new ArrayList<>();
                for (FundReportResult result : results) {
                    duties.addAll(result.getDutyBaseList());
                }
                Intent intent = new Intent(FundReportListActivity.this, FundDutyDialogActivity.class);
                intent.putExtra("DutyBaseList", duties);
                startActivity(intent);
            }
        }, report.getREPT_ID());
    }
}
