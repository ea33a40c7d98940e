/*
 * Adapts a list of report cases to list rows. When no recycled row is given it inflates
 * item_fund_report, then fills the row's four text views from the report at that position. The
 * constructor stores the list reference as given, so later changes to it show only after the list
 * view is told to refresh.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

/**
 * Report cases as rows: report number, insured person, creation time and progress.
 */
public class FundReportAdapter extends BaseAdapter {

    private final Context context;
    private final List<TReportCaseInfo> reports;

    public FundReportAdapter(Context context, List<TReportCaseInfo> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has this layout, so only the texts need resetting; all four are
        // set every time so no value from an earlier report lingers.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fund_report, parent, false);
        }
        TReportCaseInfo report = reports.get(position);
        ((TextView) convertView.findViewById(R.id.tvReptId)).setText(report.getREPT_ID());
        ((TextView) convertView.findViewById(R.id.tvMemeName)).setText(report.getMEME_NAME());
        ((TextView) convertView.findViewById(R.id.tvReptCreateDt)).setText(report.getREPT_CREATE_DT());
        ((TextView) convertView.findViewById(R.id.tvQueueDesc)).setText(report.getQUEUE_DESC());
        return convertView;
    }
}
