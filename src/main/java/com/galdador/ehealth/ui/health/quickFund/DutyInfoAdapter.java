/*
 * Adapts a list of DutyBaseList to ListView rows showing each duty's name and amount. It keeps the
 * caller's context to inflate rows and keeps the caller's list by reference, so the count and the
 * rows follow that list.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;

import java.util.List;

/**
 * The duties of the duty dialog: name and insured amount of each.
 */
public class DutyInfoAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held as given; getCount, getItem and getView all read this list directly.
     */
    private final List<DutyBaseList> duties;

    public DutyInfoAdapter(Context context, List<DutyBaseList> duties) {
        this.context = context;
        this.duties = duties;
    }

    @Override
    public int getCount() {
        return duties.size();
    }

    @Override
    public Object getItem(int position) {
        return duties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. Both texts are overwritten below, so a
        // reused row keeps nothing from before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_duty_info, parent, false);
        }
        DutyBaseList duty = duties.get(position);
        ((TextView) convertView.findViewById(R.id.tvDutyName)).setText(duty.getGETDUTY_NAME());
        ((TextView) convertView.findViewById(R.id.tvDutyAmt)).setText(duty.getGETDUTY_AMT());
        return convertView;
    }
}
