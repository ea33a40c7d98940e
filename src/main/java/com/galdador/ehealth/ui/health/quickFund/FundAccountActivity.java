/*
 * Lets the user confirm or pick the payee account of a reported case, then moves on to the invoice
 * step. onCreate reads the case, the operation type and two pass-through extras. When the case has
 * no account number and the type is not "read", it fetches the user's default account. setAccount
 * copies an account config into the case and refreshes the four text views; it serves both the
 * default account and a choice returned from the account list. goNext either opens the invoice
 * list in read mode or saves the case and opens invoice scanning for a result; a RESULT_OK from
 * that screen is passed up and closes this one.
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
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;

/**
 * The payee account of a quick-fund case of a batch: the case's account (else the user's default one), changeable
 * from the account list; "next" saves it on the case and goes on to the invoices. Read mode only shows the invoices.
 */
public class FundAccountActivity extends BaseActivity {
    @BindView(R.id.tvFundBankName)
    TextView tvFundBankName;
    @BindView(R.id.tvFundAccountName)
    TextView tvFundAccountName;
    @BindView(R.id.tvFundAccountNo)
    TextView tvFundAccountNo;
    @BindView(R.id.tvFundCellphone)
    TextView tvFundCellphone;

    /**
     * The case being edited. setAccount changes it in place, and a successful save replaces it
     * with the server's copy.
     */
    private TReportCaseInfo reportCase;
    private String operType;
    /**
     * CREATE_COMMENT and CLBC_ORI_CLAIM_CNT are not used on this screen, only handed on to the
     * next one.
     */
    private String CREATE_COMMENT;
    private String CLBC_ORI_CLAIM_CNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_account, "收款账户");
        ButterKnife.bind(this);
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        operType = getIntent().getStringExtra("operType");
        CREATE_COMMENT = getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT = getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");
        // A case that already has an account number is shown from its own fields without a
        // request. In read mode nothing is fetched, even when the account number is empty.
        if (TextUtils.isEmpty(reportCase.getACCOUNT_NO()) && !"read".equals(operType)) {
            AppApi.getInstance().getDefaultAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
                @Override
                public void onNext(TUserReportConfigInfo config) {
                    setAccount(config);
                }
            });
        } else {
            showAccount();
        }
    }

    private void setAccount(TUserReportConfigInfo config) {
        // A null config leaves the case and the views unchanged.
        if (config != null) {
            reportCase.setCON_KY(config.getCON_KY());
            reportCase.setBANK_NAME(config.getBANK_NAME());
            reportCase.setACCOUNT_NAME(config.getACCOUNT_NAME());
            reportCase.setACCOUNT_NO(config.getACCOUNT_NO());
            reportCase.setPHONE_NUM(config.getPHONE_NUM());
            showAccount();
        }
    }

    private void showAccount() {
        tvFundBankName.setText(reportCase.getBANK_NAME());
        tvFundAccountName.setText(reportCase.getACCOUNT_NAME());
        tvFundAccountNo.setText(reportCase.getACCOUNT_NO());
        tvFundCellphone.setText(reportCase.getPHONE_NUM());
    }

    @OnClick(R.id.tvChooseAccount)
    public void chooseAccount(View view) {
        if (!"read".equals(operType)) {
            // Request code 1 marks the account-list result in onActivityResult. In read mode the
            // tap does nothing.
            startActivityForResult(new Intent(this, ReportAccountListActivity.class), 1);
        }
    }

    @OnClick(R.id.btnFundNext)
    public void goNext(View view) {
        // Read mode skips validation and saving. It opens InvoiceListActivity with the case as it
        // is and does not wait for a result.
        if ("read".equals(operType)) {
            Intent intent = new Intent(this, InvoiceListActivity.class);
            intent.putExtra("TReportCaseInfo", reportCase);
            intent.putExtra("type", operType);
            intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
            startActivity(intent);
        } else if (TextUtils.isEmpty(reportCase.getACCOUNT_NO())) {
            // Without an account number nothing is saved and the screen stays put.
            showToast("请选择收款账户");
        } else {
            // The case is saved with the chosen account before any invoices are added. The scan
            // screen then receives the saved copy with type "update".
            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
                @Override
                public void onNext(TReportCaseInfo saved) {
                    reportCase = saved;
                    Intent intent = new Intent(FundAccountActivity.this, ScanInvoiceActivity.class);
                    intent.putExtra("TReportCaseInfo", saved);
                    intent.putExtra("type", "update");
                    intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                    intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                    // Request code 0 is the one whose RESULT_OK also finishes this screen.
                    startActivityForResult(intent, 0);
                }
            }, reportCase);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying this extra changes the account, so returning from the list
        // without a choice changes nothing.
        if (requestCode == 1 && data != null && data.hasExtra("TUserReportConfigInfo")) {
            setAccount((TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo"));
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Passes the success up, so that this screen's caller sees RESULT_OK as well.
            setResult(RESULT_OK);
            finish();
        }
    }
}
