/*
 * Binds a list of claim records to list rows, inflating the row layout only when no recycled view
 * is offered and caching its text views in a holder kept as the view's tag. Each bind fills ids,
 * dates and amounts from the record at that position. Two of the amounts show "-" when empty or
 * zero. The status text color is picked first from the status text, then overridden by the queue
 * code.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.model.TClaimInfo;

import java.util.List;

public class ClaimAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<TClaimInfo> mData;
	private Context mContext;

	public ClaimAdapter(Context context, List<TClaimInfo> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.mContext = context;

	}

	/**
	 * The list given to the constructor is read directly, so it must be non-null and the row count
	 * follows its current size.
	 */
	public int getCount() {
		return mData.size();
	}

	public TClaimInfo getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The position is used as the row id, so ids follow list order rather than the record.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder fields are filled only on inflation; recycled rows reuse them through the tag and
	 * only have their texts and colors reset below.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// General ListView optimization code.
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_claim_item, parent, false);
			holder.tvTotalAmount = convertView
					.findViewById(R.id.tvTotalAmount);
			holder.claimCreateType = convertView
					.findViewById(R.id.txtREPT_TYPE);
			holder.claimNo = convertView.findViewById(R.id.txtCLIM_ID);
			holder.txtCLBP_APPL_AMT = convertView
					.findViewById(R.id.txtCLBP_APPL_AMT);
			holder.claimRealPay = convertView
					.findViewById(R.id.txtREALPAY_AMT);
			holder.applDt = convertView.findViewById(R.id.txtAPPL_DT);
			holder.claimApplAmt = convertView
					.findViewById(R.id.txtAPPL_AMT);
			holder.claimQueue = convertView.findViewById(R.id.txtSTATE);
			holder.regNo = convertView.findViewById(R.id.txtREPT_ID);
			holder.climType = convertView
					.findViewById(R.id.txtCLIM_TYPE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The total-amount caption is only ever replaced for this one company id, read from the
		// application object; rows for other ids keep the layout's text.
		if("C000018_BD".equals(((AppContext)mContext.getApplicationContext()).getCompID())){
			holder.tvTotalAmount.setText("个人实际花费金额");
		}
		holder.claimNo.setText(mData.get(position).getCLIM_ID());
		holder.claimCreateType.setText(mData.get(position).getREPORT_TYPE());
		holder.applDt.setText(mData.get(position).getCLBC_CREATE_DT());
		// Shows "-" when the applied amount is empty, "0.0" or "0.00", otherwise appends 元:
		// "120.5" gives "120.5元" and "0.00" gives "-". "0" is not matched and gives "0元".
		holder.txtCLBP_APPL_AMT.setText((TextUtils.isEmpty(mData.get(position)
				.getCLBP_APPLY_AMT()) ||"0.0".equals(mData.get(position)
						.getCLBP_APPLY_AMT())||"0.00".equals(mData.get(position)
								.getCLBP_APPLY_AMT())) ? "-"
				: (mData.get(position).getCLBP_APPLY_AMT()+"元"));
		holder.claimApplAmt.setText((TextUtils.isEmpty(mData.get(position)
				.getCLIM_APPLY_AMT())||"0.0".equals(mData.get(position)
						.getCLIM_APPLY_AMT())||"0.00".equals(mData.get(position)
								.getCLIM_APPLY_AMT())) ? "-" : (mData
				.get(position).getCLIM_APPLY_AMT()+"元"));
		// The real-pay amount has no empty or zero check; the T3011 branch below replaces it with
		// "-".
		holder.claimRealPay.setText(mData.get(position).getCLIM_REALPAY_AMT()+"元");
		holder.claimQueue.setText(mData.get(position).getSYSV_QUEUE());
		// Color by status text: orange for 处理中, black for anything else.
		if ("处理中".equals(mData.get(position).getSYSV_QUEUE()))
			holder.claimQueue.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_orange_dark));
		else
			holder.claimQueue.setTextColor(mContext.getResources().getColor(
					android.R.color.black));

		// The queue code must be non-null, since equals is called on it. Q3011 forces black and
		// T3011 forces gray with real pay "-"; other codes keep the color chosen above.
		if (mData.get(position).getSYSV_QUEUE_CODE().equals("Q3011"))
			holder.claimQueue.setTextColor(mContext.getResources().getColor(
					android.R.color.black));
		else if(mData.get(position).getSYSV_QUEUE_CODE().equals("T3011")){
			holder.claimRealPay.setText("-");
			holder.claimQueue.setTextColor(mContext.getResources().getColor(
					android.R.color.darker_gray));
		}
		holder.regNo.setText(mData.get(position).getREPORT_ID());
		holder.climType.setText(mData.get(position).getCLIM_TYPE_DESC());

		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row.
	 */
	public final class ViewHolder {
		TextView regNo;
		TextView claimQueue;
		TextView claimApplAmt;
		TextView applDt;
		TextView claimRealPay;
		TextView txtCLBP_APPL_AMT;
		TextView claimNo;
		TextView claimCreateType;
		TextView txtDEDUCT_DESC;
		TextView txtDEDUCT_AMT;
		TextView txtCASH_AMT;
		TextView txtSHIP_AMT;
		TextView tvTotalAmount;
		TextView climType;
	}

}
