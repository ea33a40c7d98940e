/*
 * Final screen of the report flow, shown after submission. It renders the confirmation text from
 * the intent as HTML and then adjusts the layout for the company ID returned by appContext. Intent
 * extras are read in onCreate, and caseInfo is also saved and restored across state loss. The
 * close button and the back key both go through goBack, which opens the next screen and finishes
 * this one. printTag, whose button is shown only for PH, passes case fields and a JSON QR text to
 * TagPrintActivity.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.quickFund.FundReportListActivity;
import com.galdador.ehealth.ui.health.quickFund.InvoiceListActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportFinalActivity extends BaseActivity {

    @BindView(R.id.tvID) TextView tvID;
    @BindView(R.id.tlProcess) TableLayout tlProcess;
    @BindView(R.id.btnPrint)
    Button btnPrint;

    /**
     * Case record from the CLBC_INFO extra. printTag and the PH branch of goBack call getters on
     * it, so those paths need it to be non-null.
     */
    TReportCaseInfo caseInfo;
    /**
     * Confirmation text from REPT_CONFIRM_DESC. onCreate shows it as HTML, and onCreate and goBack
     * search it for fixed keywords.
     */
    private String message;
    /**
     * A non-empty value marks the fund flow: onCreate hides the process table and goBack opens
     * FundReportListActivity.
     */
    private String caseType;
    /**
     * CREATE_COMMENT and CLBC_ORI_CLAIM_CNT are only passed on unchanged to
     * BatchReportListActivity in the PH branch of goBack.
     */
    private String CREATE_COMMENT;
    private String CLBC_ORI_CLAIM_CNT;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only caseInfo is saved; the other fields are read again from the intent on each
        // onCreate.
        outState.putSerializable("caseinfo",caseInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved caseInfo replaces the copy just read from the
        // intent.
        caseInfo=(TReportCaseInfo)savedInstanceState.getSerializable("caseinfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack=false;
        setContent(R.layout.activity_report_final, "完成报案");
        ButterKnife.bind(this);
        // The extra is fetched as a Serializable and cast to String.
        message=(String)getIntent().getSerializableExtra("REPT_CONFIRM_DESC");
        caseInfo=(TReportCaseInfo)getIntent().getSerializableExtra("CLBC_INFO");
        caseType= getIntent().getStringExtra("CaseType");
        CREATE_COMMENT= getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT= getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");

        if(!TextUtils.isEmpty(caseType)){
            tlProcess.setVisibility(View.GONE);
        }
        tvID.setText(Html.fromHtml(message));

        // For C000006_SH and PH, this hides children 2 and 3 of tableRow1 and child 1 of
        // tableRow2, so the table's layout must keep those child positions.
        if("C000006_SH".equals(appContext.getCompID())||"PH".equals(appContext.getCompID())){
            TableRow tableRow1=findViewById(R.id.tableRow1);
            tableRow1.getChildAt(2).setVisibility(View.GONE);
            tableRow1.getChildAt(3).setVisibility(View.GONE);
            TableRow tableRow2=findViewById(R.id.tableRow2);
            tableRow2.getChildAt(1).setVisibility(View.GONE);
        }

        // The notice dialog appears only when the company is C000015 and the message contains the
        // spot-check keyword.
        if ("C000015".equals(appContext.getCompID())&&message.contains("被抽检")){
            String msg = "您此次提交的申请案件已被抽中，请于本月保险公司工作人员上门服务时提交此次理赔资料原件，如果超过两个月时间未交回此次理赔申请原件，系统将自动关闭您在线申请功能直至您交回后方可开通。感谢您的配合。";
            DialogUtil.showNoticeDialog(this,msg);
        }

        if("PH".equals(appContext.getCompID())){
            btnPrint.setVisibility(View.VISIBLE);
        }

        if("C000007".equals(appContext.getCompID())){
            tvID.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btnClose)
    protected void finalClose(View view) {
        goBack();
    }

    @OnClick(R.id.btnPrint)
    public void printTag(View view){
        // The case data is sent twice: as separate extras, and under QrcodeText as a single JSON
        // object built from the map. CertID and MEME_CERT_NO both come from getMEME_CERT_ID.
        Intent tag=new Intent(this,TagPrintActivity.class);
        tag.putExtra("TagType","Report");
        tag.putExtra("ReportID",caseInfo.getREPT_ID());
        tag.putExtra("ReportName",caseInfo.getMEME_NAME());
        tag.putExtra("CertID",caseInfo.getMEME_CERT_ID());
        tag.putExtra("ReportDate",caseInfo.getREPT_CREATE_DT());
        tag.putExtra("ReportAmt",caseInfo.getAPPL_AMT());
        //启用二维码
        Map<String,String> map=new HashMap<>();
        map.put("CLBC_ID",caseInfo.getCLBC_ID());
        map.put("REPT_ID",caseInfo.getREPT_ID());
        map.put("MEME_NAME",caseInfo.getMEME_NAME());
        map.put("MEME_CERT_NO",caseInfo.getMEME_CERT_ID());
        map.put("REPT_DATE",caseInfo.getREPT_CREATE_DT());
        map.put("APPL_AMT",caseInfo.getAPPL_AMT());
        tag.putExtra("QrcodeText",JSON.toJSONString(map));
        startActivity(tag);
    }

    @Override
    protected void goBack(){
        // Route by precedence: a non-empty caseType wins over company PH, and everything else
        // falls through to the report list.
        if(!TextUtils.isEmpty(caseType)){
            Intent it=new Intent(this,FundReportListActivity.class);
            startActivity(it);
            // InvoiceListActivity is finished through AppManager so it is not left behind under
            // the fund list.
            AppManager.getAppManager().finishActivity(InvoiceListActivity.class);
        }else if ("PH".equals(appContext.getCompID())) {
            Intent it=new Intent(this,BatchReportListActivity.class);
            it.putExtra("CLBC_ID",caseInfo.getCLBC_ID());
            it.putExtra("CLBC_KY",caseInfo.getCLBC_KY());
            it.putExtra("COMP_ID",caseInfo.getCOMP_ID());
            it.putExtra("COMP_NAME",caseInfo.getCOMP_NAME());
            it.putExtra("MNG_ID",caseInfo.getMNG_ID());
            it.putExtra("MNG_NAME",caseInfo.getMNG_NAME());
            it.putExtra("CREATE_COMMENT",CREATE_COMMENT);
            it.putExtra("CLBC_ORI_CLAIM_CNT",CLBC_ORI_CLAIM_CNT);
            // A message containing the completed keyword adds REPT_ENABLE=N. Otherwise the batch
            // list receives no REPT_ENABLE extra.
            if (message.contains("已完成")) {
                it.putExtra("REPT_ENABLE","N");
            }
            startActivity(it);
            // The event is sticky, so a subscriber that registers after this post still receives
            // the true value.
            EventBus.getDefault().postSticky(true);
        }else {
            Intent it=new Intent(this,ReportListActivity.class);
            // CLEAR_TOP finishes any activities stacked above an existing ReportListActivity
            // instead of adding a second copy.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
        // Every branch ends by finishing this screen, so it never stays in the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
