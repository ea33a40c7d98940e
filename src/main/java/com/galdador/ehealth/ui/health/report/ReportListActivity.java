/*
 * Lists the user's claim reports and routes each to the right screen. onCreate wires the add and
 * guide buttons and fetches the field configuration into configs. onResume reloads the report list
 * each time the screen shows. A tap goes through open, which chooses by queue code, and then
 * openReport. openReport chooses the form by company id and, for an existing report on a company
 * form, first fetches its schedule report.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.YDReportCaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 自助理赔: the user's reports with their state. A new report, the report guide, and each report: an unfinished one
 * (Q1001) opens for editing, one refused at first review (Q1031) shows the reviewer's comment, others open read-only.
 * C000007 and C000041 report on their own forms (ReportVisitActivity, HZReportActivity) with the schedule report, as
 * ReviewDescActivity.goEdit opens them; every other company on ReportActivity.
 * The list is reloaded whenever the screen comes back.
 */
public class ReportListActivity extends BaseActivity {

    private ListView list1;
    /**
     * Field configuration from the server; it stays null until getFieldConfig returns and is
     * passed as it is into every screen this activity opens.
     */
    private List<TFieldConfig> configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_list, "自助理赔");
        list1 = findViewById(R.id.list1);
        list1.setEmptyView(findViewById(R.id.txtEmpty));
        // A new report opens with no report and type "create", so openReport skips the schedule
        // fetch.
        findViewById(R.id.btnAdd).setOnClickListener(v -> openReport(null, "create"));
        findViewById(R.id.btnGuide).setOnClickListener(v -> {
            Intent intent = new Intent(this, ReportGuardActivity.class);
            intent.putExtra("COMPID", appContext.getCompID());
            startActivity(intent);
        });
        AppApi.getInstance().getFieldConfig(new LoadingSubscriber<List<TFieldConfig>>(this) {
            @Override
            public void onNext(List<TFieldConfig> list) {
                configs = list;
            }
        }, "自助理赔");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this loads the first list too; the finishing
        // check avoids a request for a screen that is closing.
        if (!isFinishing()) {
            loadReports();
        }
    }

    private void loadReports() {
        AppApi.getInstance().getReportListNew(new LoadingSubscriber<List<TReportCaseInfo>>(this) {
            @Override
            public void onNext(final List<TReportCaseInfo> reports) {
                // A fresh adapter is set on each load, and the click listener is replaced too, so
                // it captures this load's reports and positions match the adapter.
                list1.setAdapter(new ReportAdapter(ReportListActivity.this, reports, "出险人"));
                list1.setOnItemClickListener((parent, view, position, id) -> open(reports.get(position)));
            }
        });
    }

    private void open(TReportCaseInfo report) {
        // The constant is compared first, so a null queue code falls through to the read-only
        // branch.
        if ("Q1001".equals(report.getQUEUE_CODE())) {
            openReport(report, "update");
        } else if ("Q1031".equals(report.getQUEUE_CODE())) {
            Intent intent = new Intent(this, ReviewDescActivity.class);
            intent.putExtra("TReportCaseInfo", report);
            intent.putExtra("TFieldConfig", (Serializable) configs);
            startActivityForResult(intent, 0);
        } else {
            openReport(report, "read");
        }
    }

    private void openReport(TReportCaseInfo report, String type) {
        // C000007 opens ReportVisitActivity and C000041 opens HZReportActivity; any other company
        // id, or none, leaves form null and uses ReportActivity.
        Class<?> form = "C000007".equals(appContext.getCompID()) ? ReportVisitActivity.class
                : "C000041".equals(appContext.getCompID()) ? HZReportActivity.class : null;
        if (form != null && report != null) {
            // An existing report on a company form is first fetched by REPT_KY; the form opens
            // only from onNext of that request.
            AppApi.getInstance().getScheduleReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
                @Override
                public void onNext(YDReportCaseInfo caseInfo) {
                    openForm(form, caseInfo, type);
                }
            }, report.getREPT_KY());
        } else if (form != null) {
            openForm(form, null, type);
        } else {
            // ReportActivity gets the list's TReportCaseInfo itself (null for a new report) and
            // the type under "Type".
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("TReportCaseInfo", report);
            intent.putExtra("TFieldConfig", (Serializable) configs);
            intent.putExtra("Type", type);
            startActivityForResult(intent, 0);
        }
    }

    private void openForm(Class<?> form, YDReportCaseInfo caseInfo, String type) {
        Intent intent = new Intent(this, form);
        intent.putExtra("YDReportCaseInfo", caseInfo);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        // The company forms are given the type under lowercase "type", while ReportActivity gets
        // "Type"; keep each key matched to its receiver.
        intent.putExtra("type", type);
        startActivityForResult(intent, 0);
    }
}
