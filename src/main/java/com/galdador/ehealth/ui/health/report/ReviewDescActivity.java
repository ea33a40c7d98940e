/*
 * Shows the review result of a reported claim case, including its review comment, and lets the
 * user cancel the case or go on to view or edit it. onCreate reads the case from the intent extra
 * "TReportCaseInfo" and sets the title and button text from its CASE_TYPE. The cancel controls are
 * shown only for comp ID "C000023". Cancelling sets queue code "Q1041" and saves the case through
 * AppApi, while editing sends the user to one of four screens chosen by case type and comp ID.
 * When a child screen returns RESULT_OK, this activity also finishes with RESULT_OK.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.quickFund.InvoiceListActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;

public class ReviewDescActivity extends BaseActivity {

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvOffPrompt)
    TextView tvOffPrompt;
    @BindView(R.id.tvCanceledReportMention)
    TextView tvCanceledReportMention;
    /**
     * Bound as optional, so it is left null when the inflated layout has no txtReason view.
     */
    @Nullable
    @BindView(R.id.txtReason)
    TextView txtReason;

    /**
     * The case being shown; the cancel flow changes it in place, and it is passed on to the edit
     * screens.
     */
    private TReportCaseInfo caseInfo;
    /**
     * CASE_TYPE of the case, read once in onCreate; the value "闪赔" changes both the texts set in
     * onCreate and the screen goEdit opens.
     */
    private String caseType;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "caseinfo" so a recreated activity gets back the same state, including any
        // queue change made by a cancel.
        outState.putSerializable("caseinfo",caseInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved case replaces the one just read from the intent.
        caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable("caseinfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must put the case under "TReportCaseInfo", because CASE_TYPE is read from it
        // straight away.
        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        caseType = caseInfo.getCASE_TYPE();
        // Because equals is called on the literal, a null CASE_TYPE gets the "自助理赔" title like any
        // other non-"闪赔" type.
        String title = "";
        if ("闪赔".equals(caseType)) {
            title = "关闭原因";
        } else {
            title = "自助理赔";
        }

        // Must come before ButterKnife.bind, because binding looks up views in the layout
        // installed here.
        setContent(R.layout.activity_review_desc, title);
        ButterKnife.bind(this);
        // Set up front, so even a plain back press returns RESULT_OK to the caller.
        setResult(RESULT_OK);

        // An empty or null comment leaves txtReason with the text from its layout.
        if (caseInfo != null && !TextUtils.isEmpty(caseInfo.getREPT_REVIEW_COMMENT())) {
            txtReason.setText(caseInfo.getREPT_REVIEW_COMMENT());
        }
        if ("闪赔".equals(caseType))
        {
            btnEdit.setText("查看案件发票信息");
            tvOffPrompt.setVisibility(View.GONE);
        }

        // For any other comp ID, the cancel button and its note keep the visibility set in the
        // layout.
        if (("C000023").equals(appContext.getCompID())) {
            btnCancel.setVisibility(View.VISIBLE);
            tvCanceledReportMention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The queue fields are changed on the local caseInfo before the save call, so they stay
     * changed whatever the save returns. Only a non-null saved case brings up the notice, and
     * confirming it closes the screen with RESULT_OK.
     */
    @OnClick(R.id.btnCancel)
    public void cancelReport(View view) {

        DialogUtil.showAlertDialog(this, "提示", "案件取消后不能修改编辑及查阅影像，请确认是否继续取消?",
                new DialogUtil.AlertDialogListener() {
                    @Override
                    public void OnPositiveClick() {

                        caseInfo.setQUEUE_CODE("Q1041");
                        caseInfo.setQUEUE_DESC("已取消");
                        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(ReviewDescActivity.this) {
                            @Override
                            public void onNext(TReportCaseInfo reportCaseInfo) {

                                // A null reply shows nothing and leaves the screen open.
                                if (reportCaseInfo!=null) {
                                    DialogUtil.showNoticeDialog(ReviewDescActivity.this, "该初审未通过的案件已取消", new DialogUtil.NoticeDialogListener() {
                                        @Override
                                        public void OnConfirm() {
                                                setResult(RESULT_OK);
                                                finish();
                                        }
                                    });
                                }
                            }
                        }, caseInfo);
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });
    }

    /**
     * Checks case type before comp ID, so a "闪赔" case always opens the read-only invoice list,
     * whatever the company. "C000007" and "C000041" first load the schedule report by REPT_KY and
     * then open their own screens. Every other company opens ReportActivity with the case itself.
     */
    @OnClick(R.id.btnEdit)
    public void goEdit(View v) {
        if ("闪赔".equals(caseType)) {
            Intent intent = new Intent(ReviewDescActivity.this, InvoiceListActivity.class);
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("type", "read");
            // Started without a result, so returning from the invoice list never closes this
            // screen.
            startActivity(intent);
        }
        else if (("C000007").equals(appContext.getCompID())) {
            AppApi.getInstance().getScheduleReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
                @Override
                public void onNext(YDReportCaseInfo ydReportCaseInfo) {
                    Intent intent=new Intent(ReviewDescActivity.this,ReportVisitActivity.class);
                    intent.putExtra("YDReportCaseInfo",ydReportCaseInfo);
                    // TFieldConfig is passed on unchanged from this activity's own intent.
                    intent.putExtra("TFieldConfig",getIntent().getSerializableExtra("TFieldConfig"));
                    intent.putExtra("type","update");
                    startActivityForResult(intent,0);
                }
            },caseInfo.getREPT_KY());
        }
        else if (("C000041").equals(appContext.getCompID())) {
            AppApi.getInstance().getScheduleReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
                @Override
                public void onNext(YDReportCaseInfo ydReportCaseInfo) {
                    Intent intent=new Intent(ReviewDescActivity.this,HZReportActivity.class);
                    intent.putExtra("YDReportCaseInfo",ydReportCaseInfo);
                    intent.putExtra("TFieldConfig",getIntent().getSerializableExtra("TFieldConfig"));
                    intent.putExtra("type","update");
                    startActivityForResult(intent,0);
                }
            },caseInfo.getREPT_KY());
        }
        else {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("TFieldConfig", getIntent().getSerializableExtra("TFieldConfig"));
            // ReportActivity gets the mode under the key "Type", while the two schedule-report
            // screens get it under "type".
            intent.putExtra("Type", "update");
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Only resultCode matters; the request code 0 used by every edit screen is never checked, and
     * results other than RESULT_OK leave this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
