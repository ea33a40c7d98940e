package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.YDReportCaseInfo;

/**
 * The step after ReportVisitActivity (C000007): shows the visit report as the server saved it.
 * Extras: "YDReportCaseInfo" (the saved case), "operType" (read/create/update).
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
    }
}
