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
 * Rows of a batch's cases: insured person and report number, amount, state and date. Shows the caller's list itself,
 * so removing from it and calling notifyDataSetChanged updates the rows.
 */
public class FundReportAdapter extends BaseAdapter {

    private final List<TReportCaseInfo> list;
    private final LayoutInflater inflater;

    public FundReportAdapter(Context context, List<TReportCaseInfo> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fund_report, parent, false);
        }
        TReportCaseInfo report = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvReportName)).setText(report.getMEME_NAME() + "  " + report.getREPT_ID());
        ((TextView) convertView.findViewById(R.id.tvReportDesc)).setText("申请金额：" + report.getAPPL_AMT() + "  "
                + report.getQUEUE_DESC() + "  " + report.getREPT_CREATE_DT());
        return convertView;
    }
}
