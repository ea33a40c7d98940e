/*
 * Shows a form of invoice fields for a claim case. The fields are filled and locked from a scanned
 * QR string when it parses as a complete invoice; otherwise they are left for manual entry with a
 * type picker. onCreate reads the intent extras, then initView calls isInfoCompleted, which splits
 * the string into the shared invoice array and sets clivType, and initView reads both. On the
 * button, checkInput requires code, number and date, and captureInvoice then uses the photo path
 * from the intent or takes a new photo, first creating and saving a case when none was passed in.
 * Each route packs the field values into an InvoiceTmpInfo, sends it with the case and the
 * pass-through extras to InvoiceListActivity, and finishes.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.util.List;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.edtInvoiceCode)
    EditTextWithDelete edtInvoiceCode;
    @BindView(R.id.edtInvoiceNumber)
    EditTextWithDelete edtInvoiceNumber;
    @BindView(R.id.edtInvoiceDate)
    EditTextWithDelete edtInvoiceDate;
    @BindView(R.id.edtInvoiceCheckNumber)
    EditTextWithDelete edtInvoiceCheckNumber;
    @BindView(R.id.edtInvoiceValue)
    EditTextWithDelete edtInvoiceValue;
    @BindView(R.id.tvInputPrompt)
    TextView tvInputPrompt;
    @BindView(R.id.edtInvoiceType)
    EditTextWithDelete edtInvoiceType;
    @BindView(R.id.btnCapture)
    Button btnCapture;

    /**
     * Case passed in by the caller; when null, captureInvoice builds and saves a new one before
     * moving on.
     */
    private TReportCaseInfo reportCase;
    /**
     * Forwarded to the next screen unchanged, except that it becomes "create" when this screen
     * builds a new case.
     */
    private String type;
    /**
     * Photo path from the intent; when non-empty, the button reads "下一步" (next) and no photo is
     * taken.
     */
    private String path;
    /**
     * Comma-split QR parts written by isInfoCompleted and read by initView; the indexes initView
     * uses are only checked when isInfoCompleted returned true.
     */
    private String[] invoice;
    /**
     * "CZ" or "ZZS", set by QR parsing or by the type dialog; in manual mode it stays null if the
     * user never picks a type, and that null is forwarded as the invoice type.
     */
    private String clivType;
    /**
     * Only the value "Scanned" is tested, to show a toast when the QR data cannot be used.
     */
    private String inputType;
    private InvoiceTmpInfo invoiceTmpInfo;
    /**
     * This and CLBC_ORI_CLAIM_CNT are not read here, only passed on to InvoiceListActivity.
     */
    private String CREATE_COMMENT;
    private String CLBC_ORI_CLAIM_CNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_invoice, "发票信息");
        ButterKnife.bind(this);
        // The extras must be read before initView runs, because initView depends on inputType and
        // the QR string.
        String info = getIntent().getStringExtra("QRCode");
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        inputType = getIntent().getStringExtra("InputType");
        CREATE_COMMENT = getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT = getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");
        if (!TextUtils.isEmpty(path)) {
            btnCapture.setText("下一步");
        }
        initView(info);
    }

    /**
     * @param info 判断二维码是否构成完整的发票信息
     */
    private boolean isInfoCompleted(String info) {
        // Returns false for null or empty input; on success it also sets clivType, while invoice
        // is overwritten for any non-empty input, even one that fails.
        boolean ret = true;
        if (!TextUtils.isEmpty(info)) {
            // Strings starting with "CZ" need exactly seven parts with indexes 2 to 6 filled;
            // other strings need six or more parts, with index 4 allowed to be empty. Java's split
            // drops trailing empty parts, so "A,B,c,n,,d," gives six parts and passes the second
            // rule, while a CZ string ending in a comma can no longer reach seven.
            if (info.startsWith("CZ")) {
                invoice = info.split(",");
                if (invoice.length == 7 && !TextUtils.isEmpty(invoice[2])
                        && !TextUtils.isEmpty(invoice[3]) && !TextUtils.isEmpty(invoice[4])
                        && !TextUtils.isEmpty(invoice[5]) && !TextUtils.isEmpty(invoice[6])) {
                    clivType = "CZ";
                } else {
                    ret = false;
                }
            } else {
                invoice = info.split(",");
                if (invoice.length >= 6 && !TextUtils.isEmpty(invoice[2])
                        && !TextUtils.isEmpty(invoice[3]) && !TextUtils.isEmpty(invoice[5])) {
                    clivType = "ZZS";
                } else {
                    ret = false;
                }

            }


        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 构建界面(二维码信息完整、不完整)
     */
    private void initView(String info) {
        // The two layouts map differently: CZ reads code 2, number 3, check 4, date 5, amount 6,
        // while the other reads code 2, number 3, amount 4, date 5, check 6. Scanned fields are
        // made non-focusable so they cannot be edited.
        if (isInfoCompleted(info)) {
            if ("CZ".equals(clivType)) {
                edtInvoiceCode.setText(invoice[2]);
                edtInvoiceCode.setFocusable(false);
                edtInvoiceNumber.setText(invoice[3]);
                edtInvoiceNumber.setFocusable(false);
                edtInvoiceValue.setText(invoice[6]);
                edtInvoiceValue.setFocusable(false);
                edtInvoiceValue.setHint("");
                edtInvoiceDate.setText(invoice[5]);
                edtInvoiceDate.setFocusable(false);
                edtInvoiceCheckNumber.setText(invoice[4]);
                edtInvoiceCheckNumber.setFocusable(false);
                edtInvoiceCheckNumber.setHint("");
                edtInvoiceType.setText("财政发票");
                edtInvoiceType.setHint("");
            } else {
                edtInvoiceCode.setText(invoice[2]);
                edtInvoiceCode.setFocusable(false);
                edtInvoiceNumber.setText(invoice[3]);
                edtInvoiceNumber.setFocusable(false);
                edtInvoiceValue.setText(invoice[4]);
                edtInvoiceValue.setFocusable(false);
                edtInvoiceValue.setHint("");
                edtInvoiceDate.setText(invoice[5]);
                edtInvoiceDate.setFocusable(false);
                // the check code field is optional in the QR data
                if (invoice.length > 6) {
                    // For a seventh part longer than 14 characters only the text after the first
                    // 14 is kept, so a 20-character value yields its last 6 characters.
                    if (invoice[6].length() > 14) {
                        edtInvoiceCheckNumber.setText(invoice[6].substring(14));
                    } else {
                        edtInvoiceCheckNumber.setText(invoice[6]);
                    }
                }

                // Locked even when no check value was present, so the field then stays empty for
                // the rest of this screen.
                edtInvoiceCheckNumber.setFocusable(false);
                edtInvoiceCheckNumber.setHint("");
                edtInvoiceType.setText("增值税发票");
                edtInvoiceType.setHint("");
            }
        } else {
            // Manual entry: every field stays editable except the type, which is chosen from a
            // dialog.
            tvInputPrompt.setVisibility(View.VISIBLE);
            if ("Scanned".equals(inputType)) {
                showLongToast("发票信息无法识别，请输入");
            }
            // The type field takes no typing; together with the click listener below, a tap opens
            // the picker instead of the keyboard.
            edtInvoiceType.setCursorVisible(false);
            edtInvoiceType.setFocusableInTouchMode(false);
            edtInvoiceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showSelectDialog(InvoiceActivity.this, "请选择发票类型", new String[]{"财政发票", "增值税发票"}, new DialogUtil.SelectDialogListener<String>() {
                        @Override
                        public void OnSelect(String item) {
                            // Only the two offered labels are matched, mapping the fiscal invoice
                            // to "CZ" and the VAT invoice to "ZZS".
                            switch (item) {
                                case "财政发票":
                                    clivType = "CZ";
                                    break;
                                case "增值税发票":
                                    clivType = "ZZS";
                                    break;
                            }
                            edtInvoiceType.setText(item);
                            edtInvoiceType.setHint("");
                        }
                    });
                }
            });

        }

    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        // Tests run in order and only the first missing field is reported; check number, amount
        // and type are not required.
        boolean ret = false;
        if (TextUtils.isEmpty(edtInvoiceCode.getText())) {
            showToast("请输入发票代码");
        } else if (TextUtils.isEmpty(edtInvoiceNumber.getText())) {
            showToast("请输入发票号码");
        } else if (TextUtils.isEmpty(edtInvoiceDate.getText())) {
            showToast("请输入开票日期");
        } else {
            ret = true;
        }
        return ret;
    }

    @OnClick(R.id.btnCapture)
    public void captureInvoice(View view) {
        // Nothing happens unless code, number and date are all filled in.
        if (checkInput()) {
            // No path from the intent means a photo must be taken now; otherwise the given path is
            // reused.
            if (TextUtils.isEmpty(path)) {
                // Camera permission is requested on every click, and each result is handled
                // separately.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // Request code 0; on success the first photo in the result list
                                // becomes the invoice image.
                                GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                    @Override
                                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                        // With no case passed in, one is built from the logged-in
                                        // user's details and saved, and the screen moves on only
                                        // after the save succeeds, forwarding the case the server
                                        // returned rather than the local object.
                                        if (reportCase == null) {
                                            reportCase = new TReportCaseInfo();
                                            reportCase.setCASE_TYPE("闪赔");
                                            reportCase.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                                            reportCase.setQUEUE_CODE("Q1001");
                                            reportCase.setQUEUE_DESC("未完成");
                                            reportCase.setMEME_NAME(appContext.getUserInfo().getUSUS_NAME());
                                            reportCase.setMEME_CERT_ID(appContext.getUserInfo().getUSUS_CERT_NO());
                                            reportCase.setMEME_KY(appContext.getUserInfo().getMEME_KY());
                                            reportCase.setCOMP_ID(appContext.getUserInfo().getCOMP_ID());
                                            reportCase.setCOMP_NAME(appContext.getUserInfo().getCOMP_NAME());
                                            reportCase.setMNG_ID(appContext.getUserInfo().getUSUS_MNG_ID());
                                            reportCase.setMNG_NAME(appContext.getUserInfo().getUSUS_MNG_NAME());
                                            // The creation time is the moment the photo returns,
                                            // not when the screen opened.
                                            reportCase.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
                                            reportCase.setREPT_CREATE_USER(appContext.getUserInfo().getUSUS_ID());
                                            type = "create";
                                            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(InvoiceActivity.this) {
                                                @Override
                                                public void onError(Throwable e) {
                                                    // Not saved: the next photo builds and saves
                                                    // the case again.
                                                    reportCase = null;
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onNext(TReportCaseInfo tReportCaseInfo) {
                                                    Intent intent = new Intent(InvoiceActivity.this, InvoiceListActivity.class);
                                                    invoiceTmpInfo = new InvoiceTmpInfo();
                                                    String check;
                                                    // An empty check number or amount is sent as "0", so
                                                    // the next screen always receives a value.
                                                    if (!TextUtils.isEmpty(edtInvoiceCheckNumber.getText().toString())) {
                                                        check = edtInvoiceCheckNumber.getText().toString();
                                                    } else {
                                                        check = "0";
                                                    }
                                                    invoiceTmpInfo.setCheck(check);
                                                    invoiceTmpInfo.setCode(edtInvoiceCode.getText().toString());
                                                    invoiceTmpInfo.setDate(edtInvoiceDate.getText().toString());
                                                    invoiceTmpInfo.setNumber(edtInvoiceNumber.getText().toString());
                                                    invoiceTmpInfo.setPath(resultList.get(0).getPhotoPath());
                                                    String value = "0";
                                                    if (!TextUtils.isEmpty(edtInvoiceValue.getText().toString())) {
                                                        value = edtInvoiceValue.getText().toString();
                                                    }
                                                    invoiceTmpInfo.setValue(value);
                                                    invoiceTmpInfo.setType(clivType);
                                                    intent.putExtra("InvoiceTmpInfo", invoiceTmpInfo);
                                                    intent.putExtra("TReportCaseInfo", tReportCaseInfo);
                                                    intent.putExtra("type", type);
                                                    intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                                                    intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }, reportCase);
                                        } else {
                                            Intent intent = new Intent(InvoiceActivity.this, InvoiceListActivity.class);
                                            invoiceTmpInfo = new InvoiceTmpInfo();
                                            String check;
                                            if (!TextUtils.isEmpty(edtInvoiceCheckNumber.getText().toString())) {
                                                check = edtInvoiceCheckNumber.getText().toString();
                                            } else {
                                                check = "0";
                                            }
                                            invoiceTmpInfo.setCheck(check);
                                            invoiceTmpInfo.setCode(edtInvoiceCode.getText().toString());
                                            invoiceTmpInfo.setDate(edtInvoiceDate.getText().toString());
                                            invoiceTmpInfo.setNumber(edtInvoiceNumber.getText().toString());
                                            invoiceTmpInfo.setPath(resultList.get(0).getPhotoPath());
                                            String value = "0";
                                            if (!TextUtils.isEmpty(edtInvoiceValue.getText().toString())) {
                                                value = edtInvoiceValue.getText().toString();
                                            }
                                            invoiceTmpInfo.setValue(value);
                                            invoiceTmpInfo.setType(clivType);
                                            intent.putExtra("InvoiceTmpInfo", invoiceTmpInfo);
                                            intent.putExtra("TReportCaseInfo", reportCase);
                                            intent.putExtra("type", type);
                                            intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                                            intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    // On camera failure nothing happens and the user stays on the
                                    // form.
                                    @Override
                                    public void onHanlderFailure(int requestCode, String errorMsg) {


                                    }
                                });
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast("访问相机权限被拒绝,无法拍照!");
                            } else {
                                showToast("访问相机权限被拒绝,无法拍照!请在手机系统设置中允许相机权限。");
                            }
                        });

            } else {
                // The path was given by the caller, so the same packing runs at once, with that
                // path as the image.
                Intent intent = new Intent(this, InvoiceListActivity.class);
                invoiceTmpInfo = new InvoiceTmpInfo();
                String check;
                if (!TextUtils.isEmpty(edtInvoiceCheckNumber.getText().toString())) {
                    check = edtInvoiceCheckNumber.getText().toString();
                } else {
                    check = "0";
                }
                invoiceTmpInfo.setCheck(check);
                invoiceTmpInfo.setCode(edtInvoiceCode.getText().toString());
                invoiceTmpInfo.setDate(edtInvoiceDate.getText().toString());
                invoiceTmpInfo.setNumber(edtInvoiceNumber.getText().toString());
                invoiceTmpInfo.setPath(path);
                String value = "0";
                if (!TextUtils.isEmpty(edtInvoiceValue.getText().toString())) {
                    value = edtInvoiceValue.getText().toString();
                }
                invoiceTmpInfo.setValue(value);
                invoiceTmpInfo.setType(clivType);
                intent.putExtra("InvoiceTmpInfo", invoiceTmpInfo);
                intent.putExtra("TReportCaseInfo", reportCase);
                intent.putExtra("type", type);
                intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                startActivity(intent);
                // Finishing removes this form from the back stack once the data has been handed
                // on.
                finish();
            }

        }
    }
}
