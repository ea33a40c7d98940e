/*
 * Renders payee accounts and wires each row's buttons to server calls that, on success, change the
 * shared list in place and then refresh. Set-default and delete go through AppApi with a
 * LoadingSubscriber, and the ResultResponse arrives unwrapped. Only result code 0 changes local
 * state; any other code shows the server's description in a toast. Editing hands the account and
 * the field configs to ReportAccountAddActivity with request code 0, so the answer comes back to
 * the hosting activity's onActivityResult, which must be an Activity for the cast to hold.
 */
package com.galdador.ehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.health.report.ReportAccountAddActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of the user's payee accounts: account name (marked when it is the default), bank and account number, and the
 * actions edit (ReportAccountAddActivity with the account, for result, so the list reloads), set as default and
 * delete.
 */
public class ReportAccountAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list itself: set-default edits its items and delete removes from it, so the
     * caller sees both changes.
     */
    private final List<TUserReportConfigInfo> mData;
    /**
     * Field configuration passed through untouched to the edit screen as an extra.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_report_account, parent, false);
        }
        // Final so the click listeners below capture this row's account. The listeners are
        // replaced on every bind, so a recycled row never acts on an account it showed before.
        final TUserReportConfigInfo account = mData.get(position);
        // Only exactly Y counts as default. Null or any other value leaves the set-default button
        // visible and the label unmarked.
        boolean isDefault = "Y".equals(account.getIS_DEFAULT());
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(
                isDefault ? account.getACCOUNT_NAME() + "（默认）" : account.getACCOUNT_NAME());
        ((TextView) convertView.findViewById(R.id.txtDesc)).setText(account.getBANK_NAME() + "  " + account.getACCOUNT_NO());
        convertView.findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportAccountAddActivity.class);
                intent.putExtra("TUserReportConfigInfo", account);
                // The cast succeeds for list types such as ArrayList that implement Serializable;
                // another list type would fail here at click time.
                intent.putExtra("TFieldConfig", (Serializable) mConfigs);
                ((Activity) mContext).startActivityForResult(intent, 0);
            }
        });
        View btnDefault = convertView.findViewById(R.id.btnDefault);
        // Hidden on the default account, since setting it again would change nothing.
        btnDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        btnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppApi.getInstance().setDefaultAccountConfig(new LoadingSubscriber<ResultResponse>(mContext) {
                    @Override
                    public void onNext(ResultResponse result) {
                        // setDefaultAccountConfig does not unwrap the response, so a failure code
                        // arrives here in onNext rather than as onError. That is why the code is
                        // tested by hand.
                        if (result.getResult().getResultCode() == 0) {
                            // Marks the tapped account Y and every other one N locally instead of
                            // reloading. The comparison is by identity, so only the very object
                            // this row was bound to becomes the default.
                            for (TUserReportConfigInfo other : mData) {
                                other.setIS_DEFAULT(other == account ? "Y" : "N");
                            }
                            // Redraws every row, so the default label and the button visibility
                            // follow the new default.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, result.getResult().getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, account.getCON_KY());
            }
        });
        convertView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent from the positive button; the negative one does
                // nothing.
                DialogUtil.showAlertDialog(mContext, "提示", "确认删除该收款信息？", new DialogUtil.AlertDialogListener() {
                    @Override
                    public void OnPositiveClick() {
                        AppApi.getInstance().deleteAccountConfig(new LoadingSubscriber<ResultResponse>(mContext) {
                            @Override
                            public void onNext(ResultResponse result) {
                                if (result.getResult().getResultCode() == 0) {
                                    // Removes the first element equal to this account from the
                                    // caller's list, so that list shrinks too, and then redraws.
                                    mData.remove(account);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, result.getResult().getResultDesc(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, account.getCON_KY());
                    }

                    @Override
                    public void OnNegativeClick() {
                    }
                });
            }
        });
        return convertView;
    }
}
