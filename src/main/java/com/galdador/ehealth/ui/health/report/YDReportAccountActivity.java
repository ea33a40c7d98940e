/*
 * Shows and collects the payee bank-account details for a claim report passed in through the
 * intent as a YDReportCaseInfo, then hands the report on to UploadActivity. init reads the intent
 * extras, applies the per-field display configuration to the layout and calls initCaseInfo. That
 * method picks a mode from the "Type" extra: "read" shows the stored values in gray, "update"
 * fetches the account by CON_KY, and "create" fetches the default account. Every account source
 * writes into the shared caseInfo first and then mirrors it into the text views and the t1 to t4
 * summary views. goNext either forwards directly in read mode or validates and saves before
 * forwarding, and a RESULT_OK from any child screen closes this one with RESULT_OK as well.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBankInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class YDReportAccountActivity extends BaseActivity {

    @BindView(R.id.reAccountInfo)
    RelativeLayout reAccountInfo;
    @BindView(R.id.etxtBANK_NAME)
    TextView txtBANK_NAME;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.layAdd)
    LinearLayout layAdd;
    @BindView(R.id.layInfo)
    @Nullable
    LinearLayout layInfo;
    @BindView(R.id.etxtACCOUNT_NAME)
    TextView txtACCOUNT_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    TextView txtACCOUNT_NO;
    @BindView(R.id.etxtADDRESS)
    TextView txtADDRESS;
    @BindView(R.id.etxtPHONE_NUM)
    TextView txtPHONE;
    @BindView(R.id.etxtZIP_CODE)
    TextView txtZIP_CODE;
    @BindView(R.id.layBank)
    LinearLayout layBank;
    @BindView(R.id.etxtBANK_SITE)
    TextView txtBANK_SITE;
    @BindView(R.id.etxtEmail)
    TextView txtEmail;
    @Nullable
    @BindView(R.id.CARD_HOLDER_CERT_ID)
    LinearLayout llCardHolder;
    @BindView(R.id.etxtCARD_HOLDER_CERT_ID)
    @Nullable
    TextView txtCARD_HOLDER_CERT_ID;
    @BindView(R.id.layout_mention)
    @Nullable
    LinearLayout layout_mention;
    /**
     * The report being edited, shared by all network callbacks and by onActivityResult. Each
     * account source updates it before the views, and update sends it to saveYDReport.
     */
    private YDReportCaseInfo caseInfo = null;
    /**
     * Mode from the "Type" extra, compared against "read", "update" and "create". goNext calls
     * type.equals, so the extra must be present before the button is pressed.
     */
    private String type = null;
    /**
     * Field display rules from the intent. When the extra is missing this becomes an empty list,
     * so the loops in dispSelectConfig and checkInput run zero times.
     */
    private List<TFieldConfig> configs = null;
    private String relation;
    private int age;
    /**
     * True only after the user confirms the C000018_BD notice in goNext. It is forwarded to
     * UploadActivity as "FilterTag".
     */
    private boolean filterTag = false;
    private boolean ghFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the company ID. Both layouts must contain every view bound above
        // without @Nullable, or ButterKnife.bind fails.
        if (appContext.getCompID().equals("C000013") || appContext.getCompID().equals("C000015")) {
            setContent(R.layout.activity_report_account_c000013, "收款信息");
        } else {
            setContent(R.layout.activity_report_account, "收款信息");
        }
        // Binding must come after setContent has inflated the layout, and before init, which reads
        // the bound views.
        ButterKnife.bind(this);
        init();
        ghFlag = "C000018_BD".equals(appContext.getCompID()) && "GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID());
    }

    private void init() {
        relation = this.getIntent().getStringExtra("Relation");
        // Defaults to 0 when the caller sends no "Age" extra.
        age = getIntent().getIntExtra("Age", 0);
        configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
        if (configs != null) {
            LinearLayout linearLayout;
            TextView txt;
            TextView txtcheck;
            ImageView image;
            for (TFieldConfig fig : configs) {
                // Each field's views are found by resource name derived from FIELD_NAME. For
                // "BANK_NAME" the container is BANK_NAME, the label is tvBANK_NAME, the required
                // marker is IMGBANK_NAME and the optional hint view is txtBANK_NAME.
                linearLayout = findViewById(getId(this, fig.getFIELD_NAME()));
                // Fields with no matching container are skipped. An IS_SHOW value other than "Y"
                // or "N" leaves the container as the layout defines it.
                if (linearLayout != null & fig.getIS_SHOW().equals("Y")) {
                    image = findViewById(getId(this, "IMG" + fig.getFIELD_NAME()));
                    txt = findViewById(getId(this, "tv" + fig.getFIELD_NAME()));
                    txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                    // Any layout that has the container must also have the tv and IMG views,
                    // because both are used without a null check.
                    txt.setText(fig.getFIELD_DISP_NAME());
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择" + fig.getFIELD_DISP_NAME());
                    }
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fig.getIS_SHOW().equals("N") && linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // The empty list stands in so later loops still work; the toast asks the user to
            // contact the administrator to configure the fields.
            configs = new ArrayList<>();
            showToast("请联系系统管理员配置字段需求！");
        }
        caseInfo = (YDReportCaseInfo) this.getIntent().getSerializableExtra("YDReportCaseInfo");
        type = getIntent().getStringExtra("Type");
        // The notice block is shown only in read mode and only for these two company IDs.
        if ("read".equals(type)
                && ("C000023".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID()))) {
            layout_mention.setVisibility(View.VISIBLE);
        }
        // The card-holder certificate row is made visible only for these two company IDs.
        // Everywhere else the null checks on txtCARD_HOLDER_CERT_ID cover layouts that lack it.
        if ("C000014".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID())) {
            llCardHolder.setVisibility(View.VISIBLE);
        }
        initCaseInfo();
    }

    /**
     * Resolves a view id from its resource name in this app's package. getIdentifier returns 0
     * when no id has that name.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void initCaseInfo() {
        // 只读状态下 设置为灰色
        if ("read".equals(type)) {
            txtBANK_NAME.setTextColor(this.getResources().getColor(R.color.gray));
            txtACCOUNT_NAME.setTextColor(this.getResources().getColor(R.color.gray));
            txtACCOUNT_NO.setTextColor(this.getResources().getColor(R.color.gray));
            txtADDRESS.setTextColor(this.getResources().getColor(R.color.gray));
            txtPHONE.setTextColor(this.getResources().getColor(R.color.gray));
            txtZIP_CODE.setTextColor(this.getResources().getColor(R.color.gray));
            txtBANK_SITE.setTextColor(this.getResources().getColor(R.color.gray));
            txtEmail.setTextColor(this.getResources().getColor(R.color.gray));
            if (txtCARD_HOLDER_CERT_ID != null)
                txtCARD_HOLDER_CERT_ID.setTextColor(this.getResources().getColor(R.color.gray));
            // Read mode uses the values already in the passed-in caseInfo without any request. The
            // account chooser and comment are hidden so the payee cannot be changed.
            loadReportAccount();
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
        } else if ("update".equals(type) && caseInfo.getCON_KY() != null) {
            loadUserConfigByKey(caseInfo.getCON_KY());
        } else if ("create".equals(type)) {
            // 网络加载
            loadDefaultUserConfig();
        }
    }

    /**
     * Writes up to four configured field values into the summary views t1 to t4, in configuration
     * order. Only shown fields with SEQ of 10 or more count. With shown SEQs 5, 10 and 12, the
     * fields for 10 and 12 go to t1 and t2, and t3 and t4 are left unchanged. It runs for the "0"
     * key that the no-account branches set, because that key is not empty.
     */
    public void dispSelectConfig() {
        if (!TextUtils.isEmpty(caseInfo.getCON_KY())) {

            int i = 0;
            List<String> dispFields = new ArrayList<>();
            for (TFieldConfig fig : configs) {
                if (fig.getIS_SHOW().equals("Y") && i < 4) {
                    // SEQ must be numeric; otherwise Integer.parseInt throws NumberFormatException
                    // and the method stops.
                    if (Integer.parseInt(fig.getSEQ()) >= 10) {
                        dispFields.add(fig.getFIELD_NAME());
                        i++;
                    }
                }
            }
            TextView tv;
            int k = 1;
            for (String field : dispFields) {
                tv = findViewById(getId(this, "t" + k));
                // Looks only at fields and getters declared on the case class itself. FIELD_NAME
                // must match a field name exactly, and the getter must be named "get" plus that
                // name. Any failure inside, including a non-String return, is caught and only
                // printed.
                Field[] fields = caseInfo.getClass().getDeclaredFields();
                for (int j = 0; j < fields.length; j++) {
                    if (fields[j].getName().equals(field)) {
                        try {
                            Method get = caseInfo.getClass().getDeclaredMethod("get" + field);
                            tv.setText((String) get.invoke(caseInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                k++;
            }
        }
    }

    // 只读状态下 初始化赋值
    private void loadReportAccount() {
        // A null caseInfo leaves every field blank.
        if (caseInfo != null) {
            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
            txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
            if (!TextUtils.isEmpty(caseInfo.getPHONE_NUM())) {
                if (txtPHONE != null) {
                    txtPHONE.setText(caseInfo.getPHONE_NUM());
                }
            }
            txtADDRESS.setText(caseInfo.getADDRESS());
            txtPHONE.setText(caseInfo.getPHONE_NUM());
            txtZIP_CODE.setText(caseInfo.getZIP_CODE());
            txtEmail.setText(caseInfo.getEMAIL());
            if (txtCARD_HOLDER_CERT_ID != null)
                txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
        }
    }

    //通过CON_KY重新获取账户信息
    private void loadUserConfigByKey(String CON_KY) {
        // Fetches the account saved under CON_KY. A record is copied into caseInfo, but its phone
        // number only when non-empty, so an existing phone number survives. A null result switches
        // to the add button, sets CON_KY to "0" and clears the fields except phone and certificate
        // ID.
        AppApi.getInstance().getAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
            @Override
            public void onNext(TUserReportConfigInfo configInfo) {
                if (configInfo != null) {
                    layAdd.setVisibility(View.GONE);
                    layInfo.setVisibility(View.VISIBLE);
                    caseInfo.setCON_KY(configInfo.getCON_KY());
                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                    caseInfo.setADDRESS(configInfo.getADDRESS());
                    if (!TextUtils.isEmpty(configInfo.getPHONE_NUM()))
                        caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                    caseInfo.setEMAIL(configInfo.getEMAIL());
                    caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                } else {
                    layAdd.setVisibility(View.VISIBLE);
                    layInfo.setVisibility(View.GONE);
                    caseInfo.setCON_KY("0");
                    caseInfo.setBANK_NAME("");
                    caseInfo.setACCOUNT_NAME("");
                    caseInfo.setACCOUNT_NO("");
                    caseInfo.setADDRESS("");
                    caseInfo.setZIP_CODE("");
                    caseInfo.setBANK_SITE("");
                    caseInfo.setEMAIL("");
                }
                // The views are refreshed from caseInfo in both branches, so they show whatever
                // the branch left there.
                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                txtADDRESS.setText(caseInfo.getADDRESS());
                txtPHONE.setText(caseInfo.getPHONE_NUM());
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                txtEmail.setText(caseInfo.getEMAIL());
                if (txtCARD_HOLDER_CERT_ID != null)
                    txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                // Called after caseInfo is updated so the summary views read the new values.
                dispSelectConfig();
            }
        }, CON_KY);
    }

    //获取默认账号信息
    private void loadDefaultUserConfig() {
        // Same flow as loadUserConfigByKey, but it asks for the user's default account and needs
        // no key.
        AppApi.getInstance().getDefaultAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
            @Override
            public void onNext(TUserReportConfigInfo configInfo) {
                if (configInfo != null) {
                    layAdd.setVisibility(View.GONE);
                    layInfo.setVisibility(View.VISIBLE);
                    caseInfo.setCON_KY(configInfo.getCON_KY());
                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                    caseInfo.setADDRESS(configInfo.getADDRESS());
                    if (!TextUtils.isEmpty(configInfo.getPHONE_NUM()))
                        caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                    caseInfo.setEMAIL(configInfo.getEMAIL());
                    caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                } else {
                    // For C000015 a second, asynchronous request looks up the member's bank
                    // record. The reset below runs first. When the response arrives later, it
                    // refills the bank fields, replaces the "0" key and shows the info panel
                    // again.
                    if ("C000015".equals(appContext.getCompID())) {
                        AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(YDReportAccountActivity.this) {
                            @Override
                            public void onNext(TBankInfo tBankInfo) {
                                if (tBankInfo != null) {
                                    caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                                    caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                                    caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                                    caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                                    caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                                    caseInfo.setCON_KY(tBankInfo.getCON_KY());
                                    layAdd.setVisibility(View.GONE);
                                    layInfo.setVisibility(View.VISIBLE);
                                    // Here the summary views are filled before the four bank text
                                    // views, and address, zip, phone and email keep the cleared
                                    // values.
                                    dispSelectConfig();
                                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                                }
                            }
                        }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
                    }
                    layAdd.setVisibility(View.VISIBLE);
                    layInfo.setVisibility(View.GONE);
                    caseInfo.setCON_KY("0");
                    caseInfo.setBANK_NAME("");
                    caseInfo.setACCOUNT_NAME("");
                    caseInfo.setACCOUNT_NO("");
                    caseInfo.setADDRESS("");
                    caseInfo.setZIP_CODE("");
                    caseInfo.setBANK_SITE("");
                    caseInfo.setEMAIL("");
                }
                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                txtADDRESS.setText(caseInfo.getADDRESS());
                txtPHONE.setText(caseInfo.getPHONE_NUM());
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                txtEmail.setText(caseInfo.getEMAIL());
                if (txtCARD_HOLDER_CERT_ID != null)
                    txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                dispSelectConfig();
            }
        });
    }

    //选择收款账户
    @OnClick(R.id.layAdd)
    public void SelectAccountInfo(View view) {
        // Opens the account list with the field configuration and member name. The chosen account
        // comes back in onActivityResult as RESULT_CANCELED with a TUserReportConfigInfo extra.
        Intent intent = new Intent(this, ReportAccountListActivity.class);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("MEME_NAME", caseInfo.getMEME_NAME());
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btnAdd)
    public void goNext(View v) {
        // Read mode skips validation and saving and forwards the case as it was passed in.
        if (type.equals("read")) {
            Intent intent = new Intent(this, UploadActivity.class);
            intent.putExtra("TReportCaseInfo", transReport(caseInfo));
            intent.putExtra("operType", type);
            intent.putExtra("UploadType", UploadType.ReportImage);
            intent.putExtra("Age", age);
            startActivityForResult(intent, 0);
        } else if ("C000059".equals(appContext.getCompID()) && !caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME())) {
            String message = "收款人应为被保险人本人，如被保险人为未成年子女，可修改为其父母，但必须提供收款人与被保险人之间的关系证明，方可支付赔款。";
            DialogUtil.showNoticeDialog(this, message, new DialogUtil.NoticeDialogListener() {
                @Override
                public void OnConfirm() {
                    update();
                }
            });
        } else if ("C000018_BD".equals(appContext.getCompID()) && !"子女".equals(relation) && !caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME())) {
            String message = "连带配偶或父母的理赔款需要打入主被保险人的账户时，烦请就诊人确认信息后，在授权与声明下完成电子签名，以免影响案件时效。";
            DialogUtil.showNoticeDialog(this, message, new DialogUtil.NoticeDialogListener() {
                @Override
                public void OnConfirm() {
                    filterTag = true;
                    update();
                }
            });
        } else {
            // Cleared so that a confirmation from an earlier attempt is not forwarded with a save
            // that no longer needs it.
            filterTag = false;
            update();
        }
    }

    /**
     * Copies only the five identifying fields. The bank details are not passed on to
     * UploadActivity.
     */
    private TReportCaseInfo transReport(YDReportCaseInfo ydReportCaseInfo) {
        TReportCaseInfo tReportCaseInfo = new TReportCaseInfo();
        tReportCaseInfo.setCASE_TYPE(ydReportCaseInfo.getCASE_TYPE());
        tReportCaseInfo.setCON_KY(ydReportCaseInfo.getCON_KY());
        tReportCaseInfo.setREPT_KY(ydReportCaseInfo.getREPT_KY());
        tReportCaseInfo.setREPT_ID(ydReportCaseInfo.getREPT_ID());
        tReportCaseInfo.setCOMP_ID(ydReportCaseInfo.getCOMP_ID());
        return tReportCaseInfo;
    }

    /**
     * Validates the on-screen "etxt" views rather than caseInfo, which the views mirror after each
     * account load. It returns false at the first shown, required field whose text is empty and
     * names that field in the toast. For example, a required BANK_NAME with an empty etxtBANK_NAME
     * stops the save. Shown fields without an etxt view always pass.
     */
    public boolean checkInput() {
        LinearLayout linearLayout;
        TextView txtedit;
        for (TFieldConfig fig : configs) {
            linearLayout = findViewById(getId(this, fig.getFIELD_NAME()));
            if (linearLayout != null & fig.getIS_SHOW().equals("Y")) {
                txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtedit != null) {
                    if (StringUtils.isEmpty(txtedit.getText().toString())
                            && fig.getIS_REQUIRED().equals("Y")) {
                        this.showToast("请添加收款信息并输入" + fig.getFIELD_DISP_NAME() + "!");
                        return false;
                    }
                }
            }
        }
        return true;

    }

    public void update() {
        if (checkInput()) {
            // Sends caseInfo to be saved. The callback parameter shadows the field, so the
            // server's returned case, with its report keys, is what transReport passes to the
            // upload screen.
            AppApi.getInstance().saveYDReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
                @Override
                public void onNext(YDReportCaseInfo caseInfo) {
                    Intent intent = new Intent(YDReportAccountActivity.this, UploadActivity.class);
                    intent.putExtra("TReportCaseInfo", transReport(caseInfo));
                    intent.putExtra("operType", type);
                    intent.putExtra("UploadType", UploadType.ReportImage);
                    intent.putExtra("relation", relation);
                    intent.putExtra("Age", age);
                    intent.putExtra("FilterTag", filterTag);
                    startActivityForResult(intent, 0);
                }
            }, caseInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from either child screen closes this one and passes RESULT_OK on to the
        // caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("TUserReportConfigInfo")) {
            TUserReportConfigInfo userReportConfigInfo = (TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo");
            if (userReportConfigInfo != null) {
                layAdd.setVisibility(View.GONE);
                layInfo.setVisibility(View.VISIBLE);
                // Overwrites the same fields as the loaders, including certificate ID. BANK_CODE
                // is left as it was, and the phone number is replaced only when the chosen one is
                // non-empty.
                caseInfo.setCON_KY(userReportConfigInfo.getCON_KY());
                caseInfo.setBANK_NAME(userReportConfigInfo.getBANK_NAME());
                caseInfo.setACCOUNT_NAME(userReportConfigInfo.getACCOUNT_NAME());
                caseInfo.setACCOUNT_NO(userReportConfigInfo.getACCOUNT_NO());
                caseInfo.setADDRESS(userReportConfigInfo.getADDRESS());
                if (!TextUtils.isEmpty(userReportConfigInfo.getPHONE_NUM()))
                    caseInfo.setPHONE_NUM(userReportConfigInfo.getPHONE_NUM());
                caseInfo.setCARD_HOLDER_CERT_ID(userReportConfigInfo.getCARD_HOLDER_CERT_ID());
                caseInfo.setZIP_CODE(userReportConfigInfo.getZIP_CODE());
                caseInfo.setBANK_SITE(userReportConfigInfo.getBANK_SITE());
                caseInfo.setEMAIL(userReportConfigInfo.getEMAIL());
                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                txtADDRESS.setText(caseInfo.getADDRESS());
                if (!TextUtils.isEmpty(caseInfo.getPHONE_NUM())) {
                    if (txtPHONE != null) {
                        txtPHONE.setText(caseInfo.getPHONE_NUM());
                    }
                }
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                txtEmail.setText(caseInfo.getEMAIL());
                if (txtCARD_HOLDER_CERT_ID != null)
                    txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                dispSelectConfig();
            }
        }
        // The base class is called after this handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
