/*
 * Binds each batch in the list to one row, in list order. The row text is rebuilt on every getView
 * call, so a recycled row never keeps an earlier batch's text.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TBatchInfo;

import java.util.List;

/**
 * Rows of the batch list: batch number, group, type, state and creation date. Shows the caller's list itself, so
 * removing from it and calling notifyDataSetChanged updates the rows.
 */
public class BatchAdapter extends BaseAdapter {

    /**
     * Kept by reference and read on every count and bind. Changes to it must be followed by
     * notifyDataSetChanged before the ListView lays out again.
     */
    private final List<TBatchInfo> list;
    private final LayoutInflater inflater;

    public BatchAdapter(Context context, List<TBatchInfo> list) {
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
        // Inflates only when the ListView has no recycled row to hand back. The parent is given
        // for layout params, but attaching is left to the ListView, hence false.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_batch_list, parent, false);
        }
        // The state text compares the queue code to Q1001 with the literal first. Q1001 gives the
        // not-submitted label, and any other value, null included, gives the submitted one.
        TBatchInfo batch = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvBatchID)).setText("批次号：" + batch.getCLBC_BATCH_ID());
        ((TextView) convertView.findViewById(R.id.tvGroupName)).setText(batch.getGPGP_NAME());
        ((TextView) convertView.findViewById(R.id.tvBatchDesc)).setText(batch.getCREATE_COMMENT() + "  "
                + ("Q1001".equals(batch.getSYSV_QUEUE()) ? "未提交" : "已提交") + "  " + batch.getCREATE_DT());
        return convertView;
    }
}
