/*
 * Displays one invoice's header, payment breakdown and status, then loads its line items in the
 * background and fills them in. The header comes from the Serializable "InvoiceDetail" extra. Its
 * key from getClivKy is passed to AppApi to fetch InvoiceSpecify lines, and their values, plus
 * each line's nested item details, are stacked into shared column TextViews one row per entry. A
 * non-"00" reject code reveals the reject reason, and a "Y" deleted flag reveals the
 * invalid-invoice stamp, which opens ImageActivity with the "imagePath" extra when tapped.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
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

import java.util.ArrayList;
import java.util.List;

public class CZ_InvoiceDetailActivity
        extends BaseActivity{

    /**
     * Each column TextView below holds all rows of its column joined by newlines, so row i of one
     * column lines up with row i of the others.
     */
    @BindView(R.id.tvRES_GOODSAMOUNT)
    TextView tvRES_GOODSAMOUNT;
    @BindView(R.id.tvRES_PRICESUM)
    TextView tvRES_PRICESUM;
    @BindView(R.id.tvRES_FPDM)
    TextView tvRES_FPDM;
    @BindView(R.id.tvRES_FPHM)
    TextView tvRES_FPHM;
    @BindView(R.id.tvRES_KPRQ)
    TextView tvRES_KPRQ;
    @BindView(R.id.tvRES_GFMC)
    TextView tvRES_GFMC;
    @BindView(R.id.tvRES_XFMC)
    TextView tvRES_XFMC;
    @BindView(R.id.tvRES_CODE)
    TextView tvRES_CODE;
    @BindView(R.id.tvRES_NAME)
    TextView tvRES_NAME;
    @BindView(R.id.tvRES_UNIT)
    TextView tvRES_UNIT;
    @BindView(R.id.tvRES_AMOUNT)
    TextView tvRES_AMOUNT;
    @BindView(R.id.tvRCD_REMARK)
    TextView tvRCD_REMARK;
    @BindView(R.id.tvCLIV_SHIP_FUNDPAY_AMT)
    TextView tvCLIV_SHIP_FUNDPAY_AMT;
    @BindView(R.id.tvCLIV_OTHERPAY_AMT)
    TextView tvCLIV_OTHERPAY_AMT;
    @BindView(R.id.tvCLIV_CASHPAY_AMT)
    TextView tvCLIV_CASHPAY_AMT;
    @BindView(R.id.tvCLIV_ACCOUNT_PAY_AMT)
    TextView tvCLIV_ACCOUNT_PAY_AMT;
    @BindView(R.id.tvCLIV_INDIVIDUAL_AMT)
    TextView tvCLIV_INDIVIDUAL_AMT;
    @BindView(R.id.tvCLIV_CASH_AMT)
    TextView tvCLIV_CASH_AMT;
    /**
     * Stays hidden unless the invoice is marked deleted; it is also the click target that opens
     * the invoice image.
     */
    @BindView(R.id.imgInvalidInvoice)
    ImageView imgInvalidInvoice;
    @BindView(R.id.llRejectReason)
    LinearLayout llRejectReason;
    @BindView(R.id.tvRejectReason)
    TextView tvRejectReason;
    @BindView(R.id.tvCLSD_NAME)
    TextView tvCLSD_NAME;
    @BindView(R.id.tvCLSD_QUANITITY)
    TextView tvCLSD_QUANITITY;
    @BindView(R.id.tvCLSD_UNIT)
    TextView tvCLSD_UNIT;
    @BindView(R.id.tvCLSC_TOTAL_AMT)
    TextView tvCLSC_TOTAL_AMT;
    /**
     * Divider for the item-detail columns; it and the scroll container are hidden when the fetched
     * lines carry no item details.
     */
    @BindView(R.id.viewInvoiceItemDetails)
    View viewInvoiceItemDetails;
    @BindView(R.id.viewRejectReason)
    View viewRejectReason;
    @BindView(R.id.hsvInvoiceItemDetails)
    HorizontalScrollView hsvInvoiceItemDetails;

    /**
     * Image location handed in by the caller and passed on unchanged to ImageActivity.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_cz_invoice_detail,"发票详细信息");
        ButterKnife.bind(this);
        // If the extra is missing, all display and the fetch are skipped, leaving only an error
        // toast.
        final InvoiceDetail invoiceDetail = (InvoiceDetail) getIntent().getSerializableExtra("InvoiceDetail");
        imagePath = getIntent().getStringExtra("imagePath");
        if (invoiceDetail != null) {
            tvRES_GOODSAMOUNT.setText(invoiceDetail.getResGoodsamount());
            tvRES_FPDM.setText(invoiceDetail.getResFpdm());
            tvRES_FPHM.setText(invoiceDetail.getResFphm());
            // Text longer than 10 characters keeps only its first 10; text of 10 or fewer
            // characters is shown unchanged.
            String date;
            if (invoiceDetail.getResKprq().length() > 10) {
                date = invoiceDetail.getResKprq().substring(0, 10);
            } else {
                date = invoiceDetail.getResKprq();
            }
            tvRES_KPRQ.setText(date);
            tvRES_CODE.setText(invoiceDetail.getResCode());
            tvRES_GFMC.setText(invoiceDetail.getResGfmc());
            tvRES_XFMC.setText(invoiceDetail.getResXfmc());

            // The payment breakdown is optional; without it, the six amount views keep their
            // layout text.
            if (invoiceDetail.getInvoiceExtras() != null) {
                tvCLIV_SHIP_FUNDPAY_AMT.setText(invoiceDetail.getInvoiceExtras().getClivShipFundpayAmt());
                tvCLIV_OTHERPAY_AMT.setText(invoiceDetail.getInvoiceExtras().getClivOthpayAmt());
                tvCLIV_CASHPAY_AMT.setText(invoiceDetail.getInvoiceExtras().getClivCashpayAmt());
                tvCLIV_ACCOUNT_PAY_AMT.setText(invoiceDetail.getInvoiceExtras().getClivAccountPayAmt());
                tvCLIV_INDIVIDUAL_AMT.setText(invoiceDetail.getInvoiceExtras().getClivIndividualAmt());
                tvCLIV_CASH_AMT.setText(invoiceDetail.getInvoiceExtras().getClivCashAmt());
            }


            // Any code other than exactly "00", null included, shows the reject-reason row and its
            // divider.
            if (!"00".equals(invoiceDetail.getClivRejectCode())) {
                llRejectReason.setVisibility(View.VISIBLE);
                viewRejectReason.setVisibility(View.VISIBLE);
                tvRejectReason.setText(invoiceDetail.getClivRejectDesc());
            }
            if ("Y".equals(invoiceDetail.getResDel())) {
                imgInvalidInvoice.setVisibility(View.VISIBLE);
            }

            // The header is already on screen when this request runs. onNext fills the columns
            // once the lines arrive, and an empty or null list only shows a toast.
            AppApi.getInstance().getFundInvoiceLInfo(new LoadingSubscriber<List<InvoiceSpecify>>(this) {
                @Override
                public void onNext(List<InvoiceSpecify> lines) {
                    if (lines != null && lines.size() > 0) {
                        List<InvoiceItemDetail> invoiceItemDetailList = new ArrayList<>();
                        // The first line sets each column's text, replacing whatever the layout
                        // held, and each later line appends a newline and its value. For two lines
                        // named A and B, the name column ends as "A\nB".
                        for (int i = 0 ;i < lines.size(); i ++) {
                            if (i == 0) {
                                tvRES_NAME.setText(lines.get(i).getResName());
                                tvRES_UNIT.setText(lines.get(i).getResUnit());
                                tvRES_AMOUNT.setText(lines.get(i).getResAmount());
                                tvRES_PRICESUM.setText(lines.get(i).getResPricesum());
                                tvRCD_REMARK.setText(lines.get(i).getRcdRemark());
                            } else {
                                String text = tvRES_NAME.getText().toString();
                                tvRES_NAME.setText(text + "\n" + lines.get(i).getResName());
                                text = tvRES_UNIT.getText().toString();
                                tvRES_UNIT.setText(text + "\n" + lines.get(i).getResUnit());
                                text = tvRES_AMOUNT.getText().toString();
                                tvRES_AMOUNT.setText(text + "\n" + lines.get(i).getResAmount());
                                text = tvRES_PRICESUM.getText().toString();
                                tvRES_PRICESUM.setText(text + "\n" + lines.get(i).getResPricesum());
                                text = tvRCD_REMARK.getText().toString();
                                tvRCD_REMARK.setText(text + "\n" + lines.get(i).getRcdRemark());
                            }
                            // Item details from all lines go into one flat list, so the item
                            // columns show them without marking which line each came from.
                            invoiceItemDetailList.addAll(lines.get(i).getInvoiceItemDetail());
                        }

                        // With no item details at all, the item table and its divider are hidden
                        // rather than shown empty.
                        if (invoiceItemDetailList.size() == 0) {
                            hsvInvoiceItemDetails.setVisibility(View.GONE);
                            viewInvoiceItemDetails.setVisibility(View.GONE);
                        } else {
                            // Same pattern as the line columns: the first item sets the text, and
                            // later items append on a new line.
                            for (int i = 0; i < invoiceItemDetailList.size(); i ++) {
                                if (i == 0) {
                                    tvCLSD_NAME.setText(invoiceItemDetailList.get(i).getClsdName());
                                    tvCLSD_QUANITITY.setText(invoiceItemDetailList.get(i).getClsdQuantity());
                                    tvCLSD_UNIT.setText(invoiceItemDetailList.get(i).getClsdUnit());
                                    tvCLSC_TOTAL_AMT.setText(invoiceItemDetailList.get(i).getClsdTotalAmt());
                                } else {
                                    String text = tvCLSD_NAME.getText().toString();
                                    tvCLSD_NAME.setText(text + "\n" + invoiceItemDetailList.get(i).getClsdName());
                                    text = tvCLSD_QUANITITY.getText().toString();
                                    tvCLSD_QUANITITY.setText(text + "\n" + invoiceItemDetailList.get(i).getClsdQuantity());
                                    text = tvCLSD_UNIT.getText().toString();
                                    tvCLSD_UNIT.setText(text + "\n" + invoiceItemDetailList.get(i).getClsdUnit());
                                    text = tvCLSC_TOTAL_AMT.getText().toString();
                                    tvCLSC_TOTAL_AMT.setText(text + "\n" + invoiceItemDetailList.get(i).getClsdTotalAmt());
                                }
                            }
                        }

                    } else {
                        showToast("获取发票明细异常");
                    }

                }
            }, invoiceDetail.getClivKy());

        } else {
            showToast("获取发票信息异常");
        }
    }

    /**
     * 处理百分比格式
     */
    private String formatPercentText(String text) {
        // Turns a numeric string into a percent label. "12.00" loses ".00" and becomes "12%",
        // "12.50" drops its trailing zero and becomes "12.5%", and "12.5" just gains "%". Empty or
        // null input returns the error text instead.
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(".00")) {
                text = text.replace(".00", "");
                text = text + "%";
            } else if (text.endsWith("0")) {
                text = text.substring(0, text.length() - 1);
                text = text + "%";
            } else {
                text = text + "%";
            }
        } else {
            text = "格式错误";
        }
        return text;
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.imgInvalidInvoice)
    public void goInvoiceLInfo(View v) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }
}
