/*
 * Shows a claim report case for confirmation, fills in the payout bank account, and submits it.
 * onCreate reads the case and invoice count from the intent, shows the user's name and certificate
 * number, and requests the user's default account. That result, or an account picked on the list
 * screen opened by chooseAccount and returned through onActivityResult, is copied into reportCase
 * and displayed. Both paths overwrite the same five fields, so whichever result arrives last is
 * what gets submitted. confirmFundReport checks the account fields, saves the case, and opens the
 * authorization screen with the case that came back.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;

/**
 * 线上报案信息确认的Activity，功能点：
 * 1、确认报案信息
 * 2、选择默认账户信息
 * 3、报案接口请求和跳转信息
 */
public class FundConfirmActivity extends BaseActivity {
    @BindView(R.id.tvFundUserName)
    TextView tvFundUserName;
    @BindView(R.id.tvFundUserCertNo)
    TextView tvFundUserCertNo;
    @BindView(R.id.tvFundInvoiceCount)
    TextView tvFundInvoiceCount;
    @BindView(R.id.tvFundBankName)
    TextView tvFundBankName;
    @BindView(R.id.tvFundAccountName)
    TextView tvFundAccountName;
    @BindView(R.id.tvFundAccountNo)
    TextView tvFundAccountNo;
    @BindView(R.id.tvFundCellphone)
    TextView tvFundCellphone;

    /**
     * The case being confirmed. The default-account callback and onActivityResult write account
     * fields into it, and confirmFundReport sends it as it stands.
     */
    private TReportCaseInfo reportCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_confirm, "确认信息");
        ButterKnife.bind(this);

        // The caller must put a TReportCaseInfo under this key, because every later step reads and
        // writes this object.
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        //发票张数由上级Activity传递
        int invoiceCount = getIntent().getIntExtra("InvoiceCount", 0);
        tvFundUserName.setText(appContext.getUserInfo().getUSUS_NAME());

        // Shows 0 when the caller sent no count.
        tvFundInvoiceCount.setText(String.valueOf(invoiceCount));
        tvFundUserCertNo.setText(appContext.getUserInfo().getUSUS_CERT_NO());

        //取得用户的默认账户信息并自动赋值
        AppApi.getInstance().getDefaultAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
            @Override
            public void onNext(TUserReportConfigInfo tUserReportConfigInfo) {
                if (tUserReportConfigInfo != null) {
                    // CON_KY is copied but not shown; it travels with the case to saveReport.
                    reportCase.setCON_KY(tUserReportConfigInfo.getCON_KY());
                    reportCase.setBANK_NAME(tUserReportConfigInfo.getBANK_NAME());
                    reportCase.setACCOUNT_NAME(tUserReportConfigInfo.getACCOUNT_NAME());
                    reportCase.setACCOUNT_NO(tUserReportConfigInfo.getACCOUNT_NO());
                    reportCase.setPHONE_NUM(tUserReportConfigInfo.getPHONE_NUM());

                    tvFundBankName.setText(reportCase.getBANK_NAME());
                    tvFundAccountName.setText(reportCase.getACCOUNT_NAME());
                    tvFundAccountNo.setText(reportCase.getACCOUNT_NO());
                    tvFundCellphone.setText(reportCase.getPHONE_NUM());
                }
            }
        });
    }

    //整合下账户信息有效性检查
    private boolean checkAccount() {
        // Checks run in field order and stop at the first empty one, so at most one toast appears;
        // TextUtils.isEmpty treats null and "" alike. For example, with a bank name but no account
        // name, the account-name toast shows and false is returned without looking at the number
        // or phone.
        if (TextUtils.isEmpty(reportCase.getBANK_NAME())) {
            showToast( "银行名称不能为空");
        } else if (TextUtils.isEmpty(reportCase.getACCOUNT_NAME())) {
            showToast( "账户名不能为空");
        } else if (TextUtils.isEmpty(reportCase.getACCOUNT_NO())) {
            showToast( "银行帐号不能为空");
        }  else if (TextUtils.isEmpty(reportCase.getPHONE_NUM())) {
            showToast("手机号不能为空");
        }else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.tvChooseAccount)
    public void chooseAccount(View view) {
        Intent intent = new Intent(this, ReportAccountListActivity.class);
        // Uses request code 0, but onActivityResult ignores the code and recognises the choice
        // only by the result code and extra.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btnFundConfirm)
    public void confirmFundReport(View view) {
        if (checkAccount()) {
            // Runs only after checkAccount passes and sends reportCase. The next screen receives
            // whatever saveReport returned, not the local object.
            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
                @Override
                public void onNext(TReportCaseInfo tReportCaseInfo) {
                    if (tReportCaseInfo != null) {
                        Intent intent = new Intent(FundConfirmActivity.this, AutherizationActivity.class);
                        intent.putExtra("TReportCaseInfo", tReportCaseInfo);
                        startActivity(intent);
                    } else {
                        // A null reply counts as a failed save, and the user stays on this screen.
                        showToast(  "保存报案异常");
                    }
                }
            }, reportCase);
        }
    }

    //账户编辑的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account list must finish with RESULT_CANCELED (or the default) for the choice to be
        // taken; the extra must be present as well.
        if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("TUserReportConfigInfo")) {
            TUserReportConfigInfo tUserReportConfigInfo = (TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo");
            // A null object under the key is ignored, leaving the current account as it was.
            if (tUserReportConfigInfo != null) {
                reportCase.setCON_KY(tUserReportConfigInfo.getCON_KY());
                reportCase.setBANK_NAME(tUserReportConfigInfo.getBANK_NAME());
                reportCase.setACCOUNT_NAME(tUserReportConfigInfo.getACCOUNT_NAME());
                reportCase.setACCOUNT_NO(tUserReportConfigInfo.getACCOUNT_NO());
                reportCase.setPHONE_NUM(tUserReportConfigInfo.getPHONE_NUM());

                tvFundBankName.setText(reportCase.getBANK_NAME());
                tvFundAccountName.setText(reportCase.getACCOUNT_NAME());
                tvFundAccountNo.setText(reportCase.getACCOUNT_NO());
                tvFundCellphone.setText(reportCase.getPHONE_NUM());
            }
        }
    }
}
