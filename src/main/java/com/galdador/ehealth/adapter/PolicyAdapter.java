/*
 * Lists a member's policies as two-line picker rows: the policy id on top and the validity period
 * below. The row layout is the same one UserAdapter uses.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TPolicyInfo;

import java.util.List;

/**
 * Rows of policies (number and period) for the policy pickers.
 */
public class PolicyAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TPolicyInfo> mData;

    public PolicyAdapter(Context context, List<TPolicyInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before the policies arrive.
        // getItem and getView are only asked for positions below this count.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public TPolicyInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the stored context only for a new row; recycled rows skip this step.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_select_item, parent, false);
        }
        // The period is the start and end dates joined by 到, printed as the model returns them.
        TPolicyInfo policy = mData.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(policy.getPLPL_ID());
        ((TextView) convertView.findViewById(R.id.txtDesc)).setText(policy.getPSPS_START_DT() + "到" + policy.getPSPS_END_DT());
        return convertView;
    }
}
