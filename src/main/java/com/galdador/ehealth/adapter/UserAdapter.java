/*
 * Lists insured members as two-line picker rows: name with relation in full-width brackets, then
 * certificate type and number.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TMemberInfo;

import java.util.List;

/**
 * Rows of insured members (name, relation, certificate) for the member pickers.
 */
public class UserAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TMemberInfo> mData;

    public UserAdapter(Context context, List<TMemberInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the picker can be shown before the members load.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public TMemberInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same row layout as PolicyAdapter, whose txtTitle and txtDesc are the two lines
            // filled below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_select_item, parent, false);
        }
        // Title and description are built by concatenation. For example, name A with relation B
        // gives A（B）, and type C with number D gives C：D.
        TMemberInfo member = mData.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(member.getMEME_NAME() + "（" + member.getMEME_RELATION_DESC() + "）");
        ((TextView) convertView.findViewById(R.id.txtDesc)).setText(member.getMEME_CERT_TYPE_DESC() + "：" + member.getMEME_CERT_ID_NUM());
        return convertView;
    }
}
