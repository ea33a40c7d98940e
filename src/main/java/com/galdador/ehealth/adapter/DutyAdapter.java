/*
 * Shows one row per duty of a claim, from the list passed in by reference. Each row gives the duty
 * name and the applied and paid amounts, each followed by the yuan sign.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TDutybaseInfo;

import java.util.List;

/** A claim's duties: name, amount applied for, amount paid. */
public class DutyAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Not copied, so the rows follow whatever the caller's list holds at the next bind.
     */
    private final List<TDutybaseInfo> mData;

    public DutyAdapter(Context context, List<TDutybaseInfo> data, String compId) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TDutybaseInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. All three text views are set again below, so no value
        // from another duty stays.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_duty_item, parent, false);
        }
        // Each amount goes through string concatenation, so its number formatting is whatever the
        // amount's string form gives.
        TDutybaseInfo duty = mData.get(position);
        ((TextView) convertView.findViewById(R.id.txtGETDUTY_NAME)).setText(duty.getGETDUTY_NAME());
        ((TextView) convertView.findViewById(R.id.txtAPPLY_AMT)).setText(duty.getCLDT_APPLY_AMT() + "元");
        ((TextView) convertView.findViewById(R.id.txtREALPAY_AMT)).setText(duty.getCLDT_REALPAY_AMT() + "元");
        return convertView;
    }
}
