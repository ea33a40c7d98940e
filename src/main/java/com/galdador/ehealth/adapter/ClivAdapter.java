/*
 * Binds TClivbaseInfo records to rows of eleven text columns, recycling row views through a holder
 * stored in the view tag. A company id fixed at construction decides whether the reject-comment
 * block is made visible at inflation and whether its text is filled on each bind. Both checks use
 * the same ten ids, so a change to one list must be mirrored in the other.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TClivbaseInfo;

import java.util.List;

public class ClivAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<TClivbaseInfo> mData;
	/**
	 * Company id compared against a fixed set of ids to enable the reject-comment column.
	 */
	private String compId;

	public ClivAdapter(Context context, List<TClivbaseInfo> data,String compId) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.compId = compId;
	}

	public int getCount() {
		return mData.size();
	}

	/**
	 * Returns null for every position, and the id below is always 0, so callers must look records
	 * up in the data list themselves.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates list_cliv_item and looks up all twelve views only when no recycled view is given;
	 * later binds only set texts.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// General ListView optimization code.
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_cliv_item, parent, false);
			holder.c1 = convertView.findViewById(R.id.c1);
			holder.c2 = convertView.findViewById(R.id.c2);
			holder.c3 = convertView.findViewById(R.id.c3);
			holder.c4 = convertView.findViewById(R.id.c4);
			holder.c5 = convertView.findViewById(R.id.c5);
			holder.c6 = convertView.findViewById(R.id.c6);
			holder.c7 = convertView.findViewById(R.id.c7);
			holder.c8 = convertView.findViewById(R.id.c8);
			holder.c9 = convertView.findViewById(R.id.c9);
			holder.c10 = convertView.findViewById(R.id.c10);
			holder.c11 = convertView.findViewById(R.id.c11);
			holder.layout_reject_comment = convertView
					.findViewById(R.id.llt_reject_comment);
			// The reject-comment block is shown only at inflation, since compId is fixed per
			// adapter and every recycled view gets the same visibility.
			if("C000040".equals(compId) || "C000012".equals(compId) || "C000013".equals(compId) || "C000050".equals(compId) || "C000016".equals(compId)||"C000018".equals(compId)||"C000016_HKWS".equals(compId)||"C000012_FH".equals(compId)||"C000012_ZH".equals(compId) || "C000012_SG".equals(compId)) {
				holder.layout_reject_comment.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Columns c1 to c10 are copied as-is from the record on every bind, so recycled rows never
		// show stale values there.
		holder.c1.setText(mData.get(position).getCLIV_ID());
		holder.c2.setText(mData.get(position).getCLIV_TYPE_DESC());
		holder.c3.setText(mData.get(position).getCLIV_FRM_DT());
		holder.c4.setText(mData.get(position).getCLIV_TO_DT());
		holder.c5.setText(mData.get(position).getCLIV_HPHP_NAME());
		holder.c6.setText(mData.get(position).getIVDT_TOTAL_AMT());
		holder.c7.setText(mData.get(position).getCLIV_SHIP_AMT());
		holder.c8.setText(mData.get(position).getIVDT_DEDUCT_AMT());
		holder.c9.setText(mData.get(position).getIVDT_REALPAY_AMT());
		holder.c10.setText(mData.get(position).getIVDT_DEDUCT_DESC());
		// c11 is written only for the enabled ids; for other ids it keeps the layout's text inside
		// a block that was never made visible.
		if("C000040".equals(compId) || "C000012".equals(compId) || "C000013".equals(compId) || "C000016".equals(compId)||"C000018".equals(compId)||"C000016_HKWS".equals(compId)|| "C000050".equals(compId)||"C000012_FH".equals(compId)||"C000012_ZH".equals(compId)||"C000012_SG".equals(compId)) {
			holder.c11.setText(mData.get(position).getCLIV_REJECT_COMMENT());
		}		
		return convertView;
	}

	/**
	 * Holds the cached column views and the reject-comment container for one row.
	 */
	public final class ViewHolder {
		public TextView c1;
		public TextView c2;
		public TextView c3;
		public TextView c4;
		public TextView c5;
		public TextView c6;
		public TextView c7;
		public TextView c8;
		public TextView c9;
		public TextView c10;
		public TextView c11;
		public LinearLayout layout_reject_comment;
	}

}
