/*
 * Edits one payee account record (bank, account holder, account number and contact fields) and
 * saves it to the server. onCreate picks a layout by company ID and fills the form from any record
 * passed in. It then applies a list of field configs, finding views by name to set labels, hints,
 * required markers and hidden rows. On save, goNext copies the form into configInfo and may first
 * show a notice when the account name differs from the user's own name. save checks the input
 * against the same configs before inserting or updating. Image sections for the saved record then
 * decide whether the upload screen opens or this screen closes.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBank;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.List;

public class ReportAccountAddActivity extends BaseActivity {
    @BindView(R.id.etxtBANK_NAME)
    EditTextWithDelete txtBANK_NAME;
    @BindView(R.id.BANK_NAME)
    LinearLayout layBank;
    @BindView(R.id.etxtACCOUNT_NAME)
    EditTextWithDelete txtACCOUNT_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    EditTextWithDelete txtACCOUNT_NO;

    @BindView(R.id.etxtADDRESS)
    EditTextWithDelete txtADDRESS;

    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPHONE;

    @BindView(R.id.etxtZIP_CODE)
    EditTextWithDelete txtZIP_CODE;

    @BindView(R.id.etxtBANK_SITE)
    EditTextWithDelete txtBANK_SITE;

    @BindView(R.id.etxtEmail)
    EditTextWithDelete txtEmail;

    @BindView(R.id.btnSearch)
    ImageButton btnSearch;

    /**
     * Marked nullable so binding does not fail when the chosen layout lacks the card-holder row;
     * InitConfigInfo and goNext check the text view for null before using it.
     */
    @Nullable
    @BindView(R.id.CARD_HOLDER_CERT_ID)
    LinearLayout llCardHolder;

    @Nullable
    @BindView(R.id.etxtCARD_HOLDER_CERT_ID)
    TextView txtCARD_HOLDER_CERT_ID;

    /**
     * Record being edited: taken from the intent, or created empty in InitConfigInfo, so it is
     * non-null by the time goNext writes into it. A blank CON_KY means the record has not been
     * stored on the server yet.
     */
    private TUserReportConfigInfo configInfo = null;
    /**
     * Field configs from the caller; they drive both the label setup in onCreate and the
     * validation in checkInput, so the two always agree on which rows are shown and required.
     */
    private List<TFieldConfig> configs = null;
    /**
     * Name from the caller, used only to prefill the account name for one company ID when no
     * record is passed in.
     */
    private String MEME_NAME;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("configInfo", configInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        configInfo = (TUserReportConfigInfo) savedInstanceState.getSerializable("configInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two company IDs get their own layout and the rest share the default one;
        // ButterKnife.bind must run after the layout is set.
        if (appContext.getCompID().equals("C000013") || appContext.getCompID().equals("C000015")) {
            setContent(R.layout.activity_add_account_info_c000013, "收款信息维护");
        } else {
            setContent(R.layout.activity_add_account_info, "收款信息维护");
        }
        ButterKnife.bind(this);
        init();
        if (getIntent().getSerializableExtra("TFieldConfig") != null) {
            configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
            // Each config names a row by FIELD_NAME, and its marker image, label, choose-text and
            // edit-text are found by adding the prefixes IMG, tv, txt and etxt; for example,
            // "ACCOUNT_NO" resolves to etxtACCOUNT_NO, the same view bound as txtACCOUNT_NO. Shown
            // rows get the display name as label and hints, and the marker shows only when the
            // field is required. Rows with IS_SHOW "N" are hidden, and rows missing from the
            // layout are skipped.
            for (TFieldConfig fig : configs) {
                LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
                if (layout != null & fig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(getId(this, "IMG" + fig.getFIELD_NAME()));
                    TextView txt = findViewById(getId(this, "tv" + fig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                    txt.setText(fig.getFIELD_DISP_NAME());
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择" + fig.getFIELD_DISP_NAME());
                    }
                    if (txtedit != null) {
                        txtedit.setHint("请输入" + fig.getFIELD_DISP_NAME());
                    }
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fig.getIS_SHOW().equals("N")) {
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no field config the form still opens, and the empty list leaves checkInput no
            // field to check on save.
            configs = new ArrayList<>();
            showToast("请联系系统管理员配置字段需求！");
        }
        // For these two company IDs the card-holder row is shown. Whenever the account name loses
        // focus while it differs from the logged-in user's name, a notice appears and
        // isDialogShowed is set so goNext skips its own notice.
        if ("C000014".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID())) {
            llCardHolder.setVisibility(View.VISIBLE);
            txtACCOUNT_NAME.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {//失去焦点执行
                        if (!appContext.getUserInfo().getUSUS_NAME().equals(txtACCOUNT_NAME.getText().toString())) {
                            DialogUtil.showNoticeDialog(ReportAccountAddActivity.this, "若提供账户名信息非员工本人信息时，请您在下一步的身份证明中上传收款人与就诊人的关系证明，谢谢！");
                            isDialogShowed = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Set once the focus-loss notice has appeared and never reset, so goNext skips its notice for
     * the rest of this screen's life, even if the name is edited again.
     */
    private boolean isDialogShowed;

    /**
     * The bank-list request starts first. The record and name are then taken from the intent, and
     * the form is filled from them.
     */
    private void init() {
        //先判断是否有银行的功能
        hideSearchBtn();
        if (getIntent().getSerializableExtra("TUserReportConfigInfo") != null) {
            configInfo = (TUserReportConfigInfo) getIntent().getSerializableExtra("TUserReportConfigInfo");
        }
        MEME_NAME = getIntent().getStringExtra("MEME_NAME");
        InitConfigInfo();
    }


    /**
     * With a record, each field is copied into the form. Without one, an empty record is created
     * so goNext has something to write into, and for one company ID the account name is prefilled
     * with MEME_NAME.
     */
    public void InitConfigInfo() {
        if (configInfo != null) {
            //填入信息
            txtBANK_NAME.setText(configInfo.getBANK_NAME());
            txtACCOUNT_NAME.setText(configInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(configInfo.getACCOUNT_NO());
            txtADDRESS.setText(configInfo.getADDRESS());
            txtPHONE.setText(configInfo.getPHONE_NUM());
            txtZIP_CODE.setText(configInfo.getZIP_CODE());
            txtBANK_SITE.setText(configInfo.getBANK_SITE());
            txtEmail.setText(configInfo.getEMAIL());
            if (txtCARD_HOLDER_CERT_ID != null) {
                txtCARD_HOLDER_CERT_ID.setText(configInfo.getCARD_HOLDER_CERT_ID());
            }
        } else {
            configInfo = new TUserReportConfigInfo();
            if ("C000059".equals(appContext.getCompID())) {
                txtACCOUNT_NAME.setText(MEME_NAME);
            }
        }
    }

    /**
     * Returns false at the first failing rule, after a toast, so only one problem is reported per
     * tap. Only shown rows present in the layout are checked. In each, an empty choose-text or
     * edit-text fails when the field is required. A required PHONE_NUM must also be exactly 11
     * characters long: "1380013800" (10) fails and "13800138000" (11) passes. An empty config list
     * passes.
     */
    public boolean checkInput() {
        for (TFieldConfig fig : configs) {
            LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
            if (layout != null & fig.getIS_SHOW().equals("Y")) {
                TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtcheck != null && StringUtils.isEmpty(txtcheck.getText().toString())
                        && fig.getIS_REQUIRED().equals("Y")) {
                    Toast.makeText(this, "请选择" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString())
                        && fig.getIS_REQUIRED().equals("Y")) {
                    Toast.makeText(this, "请输入" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if ("PHONE_NUM".equals(fig.getFIELD_NAME())
                        && fig.getIS_REQUIRED().equals("Y")
                        && (txtedit == null
                        || StringUtils.isEmpty(txtedit.getText().toString())
                        || txtedit.getText().toString().length() != 11)) {
                    showToast("请输入正确的手机号。");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Resolves a view name to its resource ID in this package at run time, which lets the field
     * configs reach rows without compile-time IDs.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Opens the bank picker; its choice comes back in onActivityResult under the "bank" extra.
     */
    @OnClick(R.id.btnSearch)
    public void getBank(View v) {
        Intent intent = new Intent(this, BankActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * The search button is hidden only when the server returns an empty bank list; it stays
     * visible while the request runs and whenever the list has entries.
     */
    private void hideSearchBtn() {
        AppApi.getInstance()
                .getBankList(new LoadingSubscriber<List<TBank>>(ReportAccountAddActivity.this) {
                    @Override
                    public void onNext(List<TBank> tBanks) {
                        if (tBanks.size() == 0) {
                            btnSearch.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Every form field is copied into configInfo before validation, so the record holds the typed
     * values even when checkInput rejects them.
     */
    @OnClick(R.id.btnSave)
    public void goNext(View v) {
        //执行添加操作。
        configInfo.setBANK_NAME(txtBANK_NAME.getText().toString());
        configInfo.setACCOUNT_NAME(txtACCOUNT_NAME.getText().toString());
        configInfo.setACCOUNT_NO(txtACCOUNT_NO.getText().toString());
        configInfo.setADDRESS(txtADDRESS.getText().toString());
        configInfo.setPHONE_NUM(txtPHONE.getText().toString());
        configInfo.setZIP_CODE(txtZIP_CODE.getText().toString());
        configInfo.setBANK_SITE(txtBANK_SITE.getText().toString());
        configInfo.setEMAIL(txtEmail.getText().toString());
        if (txtCARD_HOLDER_CERT_ID != null) {
            configInfo.setCARD_HOLDER_CERT_ID(txtCARD_HOLDER_CERT_ID.getText().toString());
        }

        // For the two company IDs, when the focus notice has not been shown and the account name
        // differs from the user's name, save runs only after the user confirms the notice;
        // otherwise it runs at once.
        if (("C000014".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID()))
                && !isDialogShowed
                && !appContext.getUserInfo().getUSUS_NAME().equals(txtACCOUNT_NAME.getText().toString())) {
            DialogUtil.showNoticeDialog(ReportAccountAddActivity.this,
                    "若提供账户名信息非员工本人信息时，请您在下一步的身份证明中上传收款人与就诊人的关系证明，谢谢！",
                    new DialogUtil.NoticeDialogListener() {
                        @Override
                        public void OnConfirm() {
                            save();
                        }
                    });
        } else {
            save();
        }
    }

    /**
     * An empty CON_KY marks a new record, which is inserted; the server's copy replaces configInfo
     * and supplies the key used to fetch image sections. A record with a key is updated instead.
     */
    public void save() {
        if (checkInput()) {
            if (TextUtils.isEmpty(configInfo.getCON_KY())) {
                AppApi.getInstance()
                        .insertAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(ReportAccountAddActivity.this) {
                            @Override
                            public void onNext(final TUserReportConfigInfo config) {
                                configInfo = config;
                                AppApi.getInstance()
                                        .getAccountImageNew(new LoadingSubscriber<List<UploadSection<TReportConfigImageInfo>>>(ReportAccountAddActivity.this) {
                                            @Override
                                            public void onNext(final List<UploadSection<TReportConfigImageInfo>> uploadSections) {
                                                // Any image section means the record takes
                                                // attachments, so the upload screen opens in update
                                                // mode; with none, this screen closes directly.
                                                if (uploadSections.size() > 0) {
                                                    Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                                                    intent.putExtra("TUserReportConfigInfo", config);
                                                    intent.putExtra("operType", "update");
                                                    intent.putExtra("UploadType", UploadType.ReportConfigImage);
                                                    startActivityForResult(intent, 0);
                                                } else {
                                                    finish();
                                                }
                                            }
                                        }, config.getCON_KY());
                            }
                        }, configInfo);
            } else {
                AppApi.getInstance()
                        .updateAccountConfig(new LoadingSubscriber<ResultResponse>(ReportAccountAddActivity.this) {
                            @Override
                            public void onNext(ResultResponse result) {
                                // A result code of 0 is success here; any other code shows the
                                // server's description and keeps the form open.
                                if (result.getResult().getResultCode() == 0) {
                                    AppApi.getInstance()
                                            .getAccountImageNew(new LoadingSubscriber<List<UploadSection<TReportConfigImageInfo>>>(ReportAccountAddActivity.this) {
                                                @Override
                                                public void onNext(final List<UploadSection<TReportConfigImageInfo>> uploadSections) {
                                                    if (uploadSections.size() > 0) {
                                                        Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                                                        intent.putExtra("TUserReportConfigInfo", configInfo);
                                                        intent.putExtra("operType", "update");
                                                        intent.putExtra("UploadType", UploadType.ReportConfigImage);
                                                        startActivityForResult(intent, 0);
                                                    } else {
                                                        finish();
                                                    }
                                                }
                                            }, configInfo.getCON_KY());
                                } else {
                                    showToast(result.getResult().getResultDesc());
                                }
                            }
                        }, configInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child returning code 2 has that code passed up to the caller, and this screen closes.
        if (resultCode == 2) {
            setResult(2);
            this.finish();
        }
        // The bank picker returns RESULT_CANCELED with the chosen bank as an extra. Both code and
        // name go into the record, but only the name is shown, so the code is kept only in
        // configInfo.
        if (resultCode == RESULT_CANCELED && data != null) {
            if (data.hasExtra("bank")) {
                TBank bank = (TBank) data.getSerializableExtra("bank");
                if (bank != null) {
                    configInfo.setBANK_CODE(bank.getBANK_CODE());
                    configInfo.setBANK_NAME(bank.getBANK_NAME());
                    txtBANK_NAME.setText(bank.getBANK_NAME());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
