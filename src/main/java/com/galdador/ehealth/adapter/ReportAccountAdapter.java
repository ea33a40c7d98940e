package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.util.List;

/**
 * Rows of the user's payee accounts: account name, then bank and account number.
 */
public class ReportAccountAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TUserReportConfigInfo> mData;
    private final List<TFieldConfig> mConfigs;

    public ReportAccountAdapter(Context context, List<TUserReportConfigInfo> data, List<TFieldConfig> configs) {
        mContext = context;
        mData = data;
        mConfigs = configs;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public TUserReportConfigInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_select_item, parent, false);
        }
        TUserReportConfigInfo account = mData.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(account.getACCOUNT_NAME());
        ((TextView) convertView.findViewById(R.id.txtDesc)).setText(account.getBANK_NAME() + "  " + account.getACCOUNT_NO());
        return convertView;
    }
}
