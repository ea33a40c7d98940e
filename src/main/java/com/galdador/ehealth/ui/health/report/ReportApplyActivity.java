package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.YDReportCaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The step after ReportVisitActivity (C000007): shows the visit report as the server saved it, then goes on as the
 * C000041 flow does after HZReportActivity: payee account (YDReportAccountActivity, with the account fields of
 * 自助理赔), images, authorisation, final page. Extras: "YDReportCaseInfo" (the saved case), "operType"
 * (read/create/update). Closes with RESULT_OK when the steps after it do.
 */
public class ReportApplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_apply, "报案信息");
        YDReportCaseInfo caseInfo = (YDReportCaseInfo) getIntent().getSerializableExtra("YDReportCaseInfo");
        ((TextView) findViewById(R.id.tvApplyInfo)).setText("报案号：" + caseInfo.getREPT_ID()
                + "\n出险人：" + caseInfo.getMEME_NAME()
                + "\n申请金额：" + caseInfo.getAPPL_AMT()
                + "\n就诊医院：" + caseInfo.getHPHP_NAME()
                + "\n事故日期：" + caseInfo.getACCIDENT_DT()
                + "\n案件状态：" + caseInfo.getQUEUE_DESC());
        // The field configuration is fetched again on each tap. Nothing moves on until it arrives.
        findViewById(R.id.btnNext).setOnClickListener(v -> AppApi.getInstance().getFieldConfig(
                new LoadingSubscriber<List<TFieldConfig>>(this) {
                    @Override
                    public void onNext(List<TFieldConfig> configs) {
                        Intent intent = new Intent(ReportApplyActivity.this, YDReportAccountActivity.class);
                        // caseInfo is captured from onCreate, so it must stay effectively final.
                        intent.putExtra("YDReportCaseInfo", caseInfo);
                        // The cast is needed for putExtra. It throws if the returned list is not
                        // Serializable at runtime.
                        intent.putExtra("TFieldConfig", (Serializable) configs);
                        // The incoming "operType" is passed on under the key "Type".
                        intent.putExtra("Type", getIntent().getStringExtra("operType"));
                        startActivityForResult(intent, 0);
                    }
                }, "自助理赔"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves this page open, so the user can go on again from here.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
