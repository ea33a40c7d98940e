/*
 * Builds a tag's text lines from the intent extras, using the batch layout when TagType equals
 * "Batch" and the case layout otherwise. It shows the lines joined by newlines beside a QR code of
 * the QrcodeText extra, built at size 300. When the print button is pressed it passes the same
 * lines and QR text to TagPrinter.
 */
package com.galdador.ehealth.ui.assistant;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.batch.QRCodeActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.device.TagPrinter;

/**
 * 标签打印: shows a batch's ("TagType" Batch: BatchID, GroupName) or a case's ("Report": ReportID, ReportName, CertID,
 * ReportDate, ReportAmt) tag with the QR code of "QrcodeText", and sends it to the tag printer.
 */
public class TagPrintActivity extends BaseActivity {

    /**
     * Filled once in onCreate and used both for the on-screen text and for the print call, so the
     * printed tag matches what is shown.
     */
    private final List<String> lines = new ArrayList<>();
    private String qrcodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tag_print, "标签打印");
        // Any TagType other than "Batch", including a missing one, selects the case layout; a
        // missing extra shows as the text null after its label, because string concatenation turns
        // null into "null".
        if ("Batch".equals(getIntent().getStringExtra("TagType"))) {
            lines.add("批次号：" + getIntent().getStringExtra("BatchID"));
            lines.add("团体名称：" + getIntent().getStringExtra("GroupName"));
        } else {
            lines.add("报案号：" + getIntent().getStringExtra("ReportID"));
            lines.add("出险人：" + getIntent().getStringExtra("ReportName"));
            lines.add("证件号：" + getIntent().getStringExtra("CertID"));
            lines.add("报案日期：" + getIntent().getStringExtra("ReportDate"));
            lines.add("申请金额：" + getIntent().getStringExtra("ReportAmt"));
        }
        qrcodeText = getIntent().getStringExtra("QrcodeText");
        ((TextView) findViewById(R.id.tvTagText)).setText(TextUtils.join("\n", lines));
        ((ImageView) findViewById(R.id.ivQRCode)).setImageBitmap(QRCodeActivity.createQRCode(qrcodeText, 300));
        findViewById(R.id.btnPrint).setOnClickListener(v -> {
            TagPrinter.print(lines, qrcodeText);
            showToast("标签已发送打印");
        });
    }
}
