/*
 * Binds report cases to list rows showing id, date, member name, amount and status, with the name
 * masked for one company. The queue code of each record decides the status color and whether
 * delete controls appear. A delete click asks for confirmation, calls one of two delete APIs by
 * code, and on result code 0 removes the record and refreshes the list. A progress click opens
 * ReportProgressActivity with the record's REPT_KY, and company-specific flags turn on extra
 * markers.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.health.report.ReportProgressActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.DialogUtil.AlertDialogListener;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<TReportCaseInfo> mData;
	private Context mContext;
	/**
	 * Caption shown before the member name, followed by a full-width colon.
	 */
	private String memeLabel;

	public ReportAdapter(Context context, List<TReportCaseInfo> data, String memeLabel) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.mContext = context;
		this.memeLabel=memeLabel;
	}

	public int getCount() {
		return mData.size();
	}

	public TReportCaseInfo getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each bind first hides the delete controls and restores their text and color, because a
	 * recycled row may still carry a previous record's state; later branches turn them back on.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// General ListView optimization code.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_report, parent, false);
			// Label is set once at inflation because memeLabel is fixed for the adapter's lifetime.
			TextView txtMemeLabel = convertView.findViewById(R.id.MEME_NAME);
			txtMemeLabel.setText(memeLabel+"：");
			holder.txtId = convertView.findViewById(R.id.txtREPT_ID);
			holder.txtDate = convertView.findViewById(R.id.txtREPT_CREATE_DT);
			holder.txtName = convertView.findViewById(R.id.txtMEME_NAME);
			holder.txtAmt = convertView.findViewById(R.id.txtAPPL_AMT);
			holder.txtStatus = convertView.findViewById(R.id.txtQUEUE_DESC);
			holder.btnDelete = convertView.findViewById(R.id.btnDelete);
			holder.btnProgress = convertView.findViewById(R.id.btnProgress);
			holder.tvDelete = convertView.findViewById(R.id.tvDelete);
			holder.tvProgress = convertView.findViewById(R.id.tvProgress);
			holder.tvCheck = convertView.findViewById(R.id.tvCheck);
			holder.txtZDLS=convertView.findViewById(R.id.txtZDLS);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtId.setText(mData.get(position).getREPT_ID());
		holder.txtDate.setText(mData.get(position).getREPT_CREATE_DT());

		holder.txtName.setText(getShieldedName(mData.get(position).getCOMP_ID(),mData.get(position).getMEME_NAME()));
		holder.txtAmt.setText("¥" + mData.get(position).getAPPL_AMT());
		holder.txtStatus.setText(mData.get(position).getQUEUE_DESC());
		holder.btnDelete.setVisibility(View.GONE);
		holder.tvDelete.setVisibility(View.GONE);

		holder.tvDelete.setText("删除");
		holder.tvDelete.setTextColor(Color.BLACK);

		// Listeners are rebuilt on each bind and read the record at click time. Only Q1001 and
		// Q1031 lead to a dialog; any other code makes the click do nothing.
		OnClickListener deleteListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Q1001 is deleted through deleteReport, Q1031 below through deleteFailedReport,
				// both keyed by REPT_KY.
				if (mData.get(position).getQUEUE_CODE().equals("Q1001")) {
					DialogUtil.showAlertDialog(mContext, "提示", "确认删除该条未完成报案",
							new AlertDialogListener() {

						@Override
						public void OnPositiveClick() {
							AppApi.getInstance()
							.deleteReport(
									new LoadingSubscriber<ResultResponse>(mContext) {
										@Override
										public void onNext(ResultResponse response) {
											// The record is removed only on result code 0, but the
											// list is refreshed either way.
											if (response.getResult()
													.getResultCode() == 0)
												mData.remove(position);
											ReportAdapter.this
											.notifyDataSetChanged();										
										}
									}, mData.get(position).getREPT_KY());

						}

						@Override
						public void OnNegativeClick() {

						}
					});
				} else
				if ("Q1031".equals(mData.get(position).getQUEUE_CODE())) {
					DialogUtil.showAlertDialog(mContext, "提示", "确认删除该条初审未通过报案？", new AlertDialogListener() {

						@Override
						public void OnPositiveClick() {
							AppApi.getInstance()
							.deleteFailedReport(
									new LoadingSubscriber<ResultResponse>(mContext) {
										@Override
										public void onNext(ResultResponse response) {
											if (response.getResult()
													.getResultCode() == 0)
												mData.remove(position);
											ReportAdapter.this.notifyDataSetChanged();
										}
									}, mData.get(position).getREPT_KY());
						}

						@Override
						public void OnNegativeClick() {

						}
					});
				}
			}
		};
		holder.btnDelete.setOnClickListener(deleteListener);
		holder.tvDelete.setOnClickListener(deleteListener);

		// Shared by the image and text progress controls; passes only REPT_KY to the progress
		// screen.
		OnClickListener progressListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, ReportProgressActivity.class);
				intent.putExtra("REPT_KY", mData.get(position).getREPT_KY());
				mContext.startActivity(intent);
			}
		};
		holder.btnProgress.setOnClickListener(progressListener);
		holder.tvProgress.setOnClickListener(progressListener);

		// The queue code must be non-null here. Only Q1001 (red) and Q1031 (blue) show the delete
		// controls; the other listed codes just pick a color, and any unlisted code falls to the
		// app's green.
		if (mData.get(position).getQUEUE_CODE().equals("Q1001")) {
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_red_dark));
			holder.btnDelete.setVisibility(View.VISIBLE);
			holder.tvDelete.setVisibility(View.VISIBLE);

		}
		else if (mData.get(position).getQUEUE_CODE().equals("Q1031")) {
			 holder.txtStatus.setTextColor(mContext.getResources().getColor(
						android.R.color.holo_blue_dark));
			 holder.btnDelete.setVisibility(View.VISIBLE);
			 holder.tvDelete.setVisibility(View.VISIBLE);
		 }	 
		else if (mData.get(position).getQUEUE_CODE().equals("Q1011"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_green_dark));
		 else if (mData.get(position).getQUEUE_CODE().equals("Q1021")) {
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_green_dark));
		 }	
		else if (mData.get(position).getQUEUE_CODE().equals("Q2001"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_green_dark));
		else if (mData.get(position).getQUEUE_CODE().equals("Q3001"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_orange_dark));
		else if (mData.get(position).getQUEUE_CODE().equals("T3011"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.darker_gray));
		else if (mData.get(position).getQUEUE_CODE().equals("Q3011"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.black));
		else if (mData.get(position).getQUEUE_CODE().equals("Q3021"))
			holder.txtStatus.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_purple));
		else {
			holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.green));
		}
		// For C000015 with the review flag Y, the delete text is relabeled and shown whatever the
		// status. Its click still runs the delete listener, so for a code such as Q1011 it does
		// nothing.
		if("C000015".equals(mData.get(position).getCOMP_ID())&& "Y".equals(mData.get(position).getREVIEW_CHECK_FLAG()))
		{
			holder.tvDelete.setText("抽检案件");
			holder.tvDelete.setTextColor(mContext.getResources().getColor(
					android.R.color.holo_blue_dark));
			holder.tvDelete.setVisibility(View.VISIBLE);
		}
		// The check marker shows only when the review flag is Y and the invoice flag is not Y;
		// both branches set visibility so a recycled row never keeps it by mistake.
		if("C000010_JH".equals(mData.get(position).getCOMP_ID())&& "Y".equals(mData.get(position).getREVIEW_CHECK_FLAG())
				&& !"Y".equals(mData.get(position).getINVOICE_SUBMIT_FLAG()))
		{
			holder.tvCheck.setVisibility(View.VISIBLE);
		}else holder.tvCheck.setVisibility(View.GONE);
		//自动理赔案件显示自动结算标识
		if("C000016_HKWS".equals(mData.get(position).getCOMP_ID()) && "ZDLS".equals(mData.get(position).getZDLS_KP_TYPE())){
			holder.txtZDLS.setVisibility(View.VISIBLE);
		}else holder.txtZDLS.setVisibility(View.GONE);
		return convertView;
	}
	/**
	 * Masks the second character for company C000002 when the name has two or more chars: "ABC"
	 * gives "A*C", "AB" gives "A*". Empty, null or one-char names and all other companies are
	 * returned unchanged.
	 */
	public String getShieldedName(String compId, String name) {
		if("C000002".equals(compId) && !TextUtils.isEmpty(name) && name.length()>1){
			char[] chars = name.toCharArray();
			chars[1] = '*';
			name = String.valueOf(chars);
		}
		return name;
	}

	/**
	 * Caches one row's views, including both image and text variants of the delete and progress
	 * controls.
	 */
	public final class ViewHolder {
		public TextView title;
		public TextView txtId;
		public TextView txtDate;
		public TextView txtName;
		public TextView txtAmt;
		public TextView txtStatus;
		public ImageButton btnDelete;
		public ImageButton btnProgress;
		public TextView tvDelete;
		public TextView tvProgress;
		public TextView tvCheck;
		public TextView txtZDLS;
	}

}
