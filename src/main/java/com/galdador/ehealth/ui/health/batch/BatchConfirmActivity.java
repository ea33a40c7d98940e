/*
 * Confirms a newly registered batch and offers what to do next. It reads a TBatchInfo from the
 * launching intent and shows its batch id in red. It has three click actions: open the report
 * screen, print a batch tag with a JSON QR payload, or open the batch list. Results travel back up
 * the chain: back always reports RESULT_OK, and any child that returns RESULT_OK closes this
 * screen with RESULT_OK as well.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.BatchReportActivity;
import com.galdador.model.TBatchInfo;

import java.util.HashMap;
import java.util.Map;

public class BatchConfirmActivity extends BaseActivity {
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.rlOfflineDesc)
    RelativeLayout rlOfflineDesc;

    private TBatchInfo batchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_confirm, "完成登记");
        ButterKnife.bind(this);
        // The launching intent must carry a TBatchInfo under this key, since onCreate and every
        // handler read batchInfo.
        batchInfo = (TBatchInfo) getIntent().getSerializableExtra("TBatchInfo");
        String batchType = batchInfo.getCREATE_COMMENT();
        // The constants come first, so a null CREATE_COMMENT simply fails the match. The offline
        // row is shown only for these two batch types; otherwise it keeps the visibility set by
        // the layout.
        if ("个案".equals(batchType) || "闪赔".equals(batchType)) {
            rlOfflineDesc.setVisibility(View.VISIBLE);
        }
        // For a batch id B001 the markup holds the label followed by B001 inside a red font tag,
        // and Html.fromHtml turns that into styled text.
        tvID.setText(Html.fromHtml(String.format("批次号:<span><font color='red'>%s</font></span>", batchInfo.getCLBC_BATCH_ID())));
    }

    @OnClick(R.id.rlOfflineDesc)
    protected void goReport(View v) {
        Intent intent = new Intent(this, BatchReportActivity.class);
        intent.putExtra("CLBC_ID", batchInfo.getCLBC_BATCH_ID());
        intent.putExtra("CLBC_KY", batchInfo.getCLBC_KY());
        intent.putExtra("COMP_ID", batchInfo.getCOMP_ID());
        intent.putExtra("COMP_NAME", batchInfo.getCOMP_NAME());
        intent.putExtra("MNG_ID", batchInfo.getMNG_ID());
        intent.putExtra("MNG_NAME", batchInfo.getMNG_NICK_NAME());
        intent.putExtra("CREATE_COMMENT", batchInfo.getCREATE_COMMENT());
        intent.putExtra("CLBC_ORI_CLAIM_CNT", batchInfo.getCLBC_ORI_CLAIM_CNT());
        // Tags the request with this class's name under ANDROID_CLASS alongside the batch fields.
        intent.putExtra("ANDROID_CLASS", "BatchConfirmActivity");
        startActivityForResult(intent, 0);
        // Setting RESULT_OK here means this screen's caller sees success whenever this screen
        // later finishes, even if the report screen is left without a result.
        setResult(RESULT_OK);
    }

    @OnClick(R.id.rlPrint)
    public void print(View view) {
        Intent printIntent = new Intent(this, TagPrintActivity.class);
        printIntent.putExtra("TagType", "Batch");
        printIntent.putExtra("BatchID", batchInfo.getCLBC_BATCH_ID());
        printIntent.putExtra("GroupName", batchInfo.getGPGP_NAME());

        // The payload is a JSON object with five keys taken from batchInfo; since a HashMap is
        // used, the key order in the text is not fixed.
        Map<String, String> qrcode = new HashMap<>();
        qrcode.put("CLBC_ID", batchInfo.getCLBC_BATCH_ID());
        qrcode.put("GPGP_NAME", batchInfo.getGPGP_NAME());
        qrcode.put("PLPL_ID", batchInfo.getPLPL_ID());
        qrcode.put("CLAIM_CNT", batchInfo.getCLBC_ORI_CLAIM_CNT());
        qrcode.put("CREATE_DT", batchInfo.getCREATE_DT());
        printIntent.putExtra("QrcodeText", JSON.toJSONString(qrcode));

        startActivity(printIntent);
    }

    @OnClick(R.id.rlClose)
    protected void finalClose(View v) {
        // Opens the batch list for this batch's key; if the list returns RESULT_OK,
        // onActivityResult closes this screen too.
        Intent intent = new Intent(this, BatchListActivity.class);
        intent.putExtra("CLBC_KY", batchInfo.getCLBC_KY());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void goBack() {
        // Leaving by back always reports success to the caller.
        setResult(RESULT_OK);
        super.goBack();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through goBack so the result is set before leaving.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both children are started with request code 0, so only the result code is checked. Any
        // RESULT_OK finishes this screen and passes RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
