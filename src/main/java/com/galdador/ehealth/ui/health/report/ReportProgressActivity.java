/*
 * Shows a report's progress log as a two-line list. It asks AppApi for the log entries of the
 * report key in the intent. When the loading subscriber delivers them, each entry becomes a row
 * map bound to the platform's two-line list item.
 */
package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报案进度: the progress log of the report given by the "REPT_KY" extra, one row per step (state and time, note).
 */
public class ReportProgressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_progress, "报案进度");
        final ListView listLog = findViewById(R.id.listLog);
        // The empty view shows while the list has no adapter or no rows, so a report without log
        // entries shows it instead of a blank list.
        listLog.setEmptyView(findViewById(R.id.txtEmpty));
        AppApi.getInstance().getReportLog(new LoadingSubscriber<List<TReportLog>>(this) {
            @Override
            public void onNext(List<TReportLog> logs) {
                List<Map<String, String>> rows = new ArrayList<>();
                for (TReportLog log : logs) {
                    Map<String, String> row = new HashMap<>();
                    // The keys 'state' and 'desc' must match the adapter's from-array below, which
                    // maps them to text1 and text2 in that order.
                    row.put("state", log.getQUEUE_DESC() + "  " + log.getLOG_DT());
                    row.put("desc", log.getLOG_DESC());
                    rows.add(row);
                }
                listLog.setAdapter(new SimpleAdapter(ReportProgressActivity.this, rows,
                        android.R.layout.simple_list_item_2, new String[]{"state", "desc"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
            }
        }, getIntent().getStringExtra("REPT_KY"));
    }
}
