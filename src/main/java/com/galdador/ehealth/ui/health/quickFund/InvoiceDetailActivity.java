/*
 * Fills the invoice screen from the InvoiceDetail extra, then requests the invoice's lines by its
 * clivKy and shows them as one text block. The "imagePath" extra is kept in a field for the image
 * button, which passes it on to ImageActivity. Without the InvoiceDetail extra the screen shows a
 * toast and stays empty, and no lines are requested.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.base.ImageActivity;

import java.util.List;

/**
 * Shows a VAT invoice (增值税发票) from the "InvoiceDetail" extra, then its lines loaded by getClivKy.
 */
public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.tvRES_FPDM)
    TextView tvRES_FPDM;
    @BindView(R.id.tvRES_FPHM)
    TextView tvRES_FPHM;
    @BindView(R.id.tvRES_KPRQ)
    TextView tvRES_KPRQ;
    @BindView(R.id.tvRES_CODE)
    TextView tvRES_CODE;
    @BindView(R.id.tvRES_GFMC)
    TextView tvRES_GFMC;
    @BindView(R.id.tvRES_XFMC)
    TextView tvRES_XFMC;
    @BindView(R.id.tvRES_GOODSAMOUNT)
    TextView tvRES_GOODSAMOUNT;
    @BindView(R.id.tvRES_LINES)
    TextView tvRES_LINES;
    @BindView(R.id.llRejectReason)
    LinearLayout llRejectReason;
    @BindView(R.id.tvRejectReason)
    TextView tvRejectReason;
    @BindView(R.id.imgInvalidInvoice)
    ImageView imgInvalidInvoice;

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_invoice_detail, "发票详细信息");
        ButterKnife.bind(this);
        InvoiceDetail invoiceDetail = (InvoiceDetail) getIntent().getSerializableExtra("InvoiceDetail");
        // Read before the null check, so the image button still has the path when the invoice
        // extra is missing.
        imagePath = getIntent().getStringExtra("imagePath");
        if (invoiceDetail == null) {
            showToast("获取发票信息异常");
            return;
        }
        tvRES_FPDM.setText(invoiceDetail.getResFpdm());
        tvRES_FPHM.setText(invoiceDetail.getResFphm());
        tvRES_KPRQ.setText(invoiceDetail.getResKprq());
        tvRES_CODE.setText(invoiceDetail.getResCode());
        tvRES_GFMC.setText(invoiceDetail.getResGfmc());
        tvRES_XFMC.setText(invoiceDetail.getResXfmc());
        tvRES_GOODSAMOUNT.setText(invoiceDetail.getResGoodsamount());
        // The panel is only ever made visible here, never hidden, so its default visibility in the
        // layout covers the accepted case; the same holds for the invalid mark.
        if (!"00".equals(invoiceDetail.getClivRejectCode())) {
            llRejectReason.setVisibility(View.VISIBLE);
            tvRejectReason.setText(invoiceDetail.getClivRejectDesc());
        }
        if ("Y".equals(invoiceDetail.getResDel())) {
            imgInvalidInvoice.setVisibility(View.VISIBLE);
        }
        AppApi.getInstance().getFundInvoiceLInfo(new LoadingSubscriber<List<InvoiceSpecify>>(this) {
            @Override
            public void onNext(List<InvoiceSpecify> lines) {
                // On a null or empty answer tvRES_LINES keeps whatever the layout set, and only a
                // toast appears.
                if (lines == null || lines.isEmpty()) {
                    showToast("获取发票明细异常");
                    return;
                }
                // Each line reads name, two spaces, amount followed directly by unit, two spaces,
                // then price sum; for example amount "2", unit "盒" and sum "10.00" give "…  2盒
                // 10.00". A null field appears as the text "null".
                StringBuilder text = new StringBuilder();
                for (InvoiceSpecify line : lines) {
                    // The separator goes before every line except the first, so the text has no
                    // trailing newline.
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append(line.getResName()).append("  ").append(line.getResAmount()).append(line.getResUnit())
                            .append("  ").append(line.getResPricesum());
                }
                tvRES_LINES.setText(text);
            }
        }, invoiceDetail.getClivKy());
    }

    /**
     * A null imagePath is passed on unchanged to ImageActivity.
     */
    @OnClick(R.id.btnInvoiceImage)
    public void showInvoiceImage(View view) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }
}
