/*
 * Lets the user view, choose or edit the bank account that a report case's payment goes to, then
 * saves the case and moves on to an upload step. onCreate picks a layout by company ID, and init
 * reads the intent extras and shows, hides or marks rows from the field configurations;
 * initCaseInfo then branches on type: "read" fills the views from the case, while "update" and
 * "create" fetch bank info or a stored account configuration through AppApi. The shared caseInfo
 * is filled by those callbacks and by onActivityResult when an account is picked from
 * ReportAccountListActivity. It is finally sent by update(). goNext runs checkInput, sometimes
 * after a notice dialog, then saves and opens AntiMoneyLaunderingActivity or UploadActivity; a
 * RESULT_OK from there finishes this screen with RESULT_OK.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReportAccountActivity extends BaseActivity {
    @BindView(R.id.layBank)
    LinearLayout layBank;
    @BindView(R.id.reAccountInfo)
    RelativeLayout reAccountInfo;
    /**
     * The "etxt" ids of these bound views follow the "etxt" + FIELD_NAME pattern that checkInput
     * looks up by name, so a config whose FIELD_NAME matches one is validated against the same
     * view.
     */
    @BindView(R.id.etxtBANK_NAME)
    TextView txtBANK_NAME;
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
    @BindView(R.id.etxtBANK_SITE)
    TextView txtBANK_SITE;
    @BindView(R.id.etxtEmail)
    TextView txtEmail;
    /**
     * Absent from some layout; each use in this class checks it for null first.
     */
    @Nullable
    @BindView(R.id.etxtCARD_HOLDER_CERT_ID)
    TextView txtCARD_HOLDER_CERT_ID;
    @BindView(R.id.comment)
    TextView comment;
    /**
     * layAdd and layInfo are always switched in opposite ways: layInfo visible when caseInfo holds
     * an account, layAdd when none was found. Clicking layInfo opens the account list.
     */
    @BindView(R.id.layAdd)
    LinearLayout layAdd;

    @Nullable
    @BindView(R.id.layInfo)
    LinearLayout layInfo;

    /**
     * Shown only in read mode for companies C000023 and C000040.
     */
    @Nullable
    @BindView(R.id.layout_mention)
    LinearLayout layout_mention;//提示

    /**
     * Made visible only for companies C000014 and C000018.
     */
    @Nullable
    @BindView(R.id.CARD_HOLDER_CERT_ID)
    LinearLayout llCardHolder;


    /**
     * The report case from the intent; the loaders and onActivityResult overwrite its account
     * fields, and update() sends it to saveReport.
     */
    private TReportCaseInfo caseInfo = null;

    /**
     * One of "read", "update" or "create"; initCaseInfo loads nothing for any other value.
     */
    private String type = null;
    /**
     * Replaced by an empty list when the intent has no configuration, so later loops over it
     * simply do nothing.
     */
    private List<TFieldConfig> configs = null;
    /**
     * Compared in goNext and forwarded as the "relation" extra after saving.
     */
    private String relation;
    private int age;
    /**
     * Copied from getACCT_STS(); when true, bank info is never fetched, the comment and
     * reAccountInfo stay visible, and the stored phone number is kept unless ghFlag is set.
     */
    private boolean isNull;
    /**
     * Set true only after confirming the C000018_BD notice and false on the plain path; the
     * C000059 path leaves its earlier value. Forwarded as "FilterTag".
     */
    private boolean filterTag = false;
    // 是否为C000018_BD且管理编号为GH00001
    private boolean ghFlag = false;

    /**
     * Only caseInfo and type survive recreation; relation, age, configs and isNull are read again
     * from the intent or app context by init.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("CaseInfo", caseInfo);
        outState.putString("Type", type);
    }

    /**
     * onRestoreInstanceState runs after onCreate, so these values replace the ones init read from
     * the intent after initCaseInfo has already started loading.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable(
                "CaseInfo");
        type = savedInstanceState.getString("Type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Companies C000013 and C000015 get their own layout; bind must follow setContent and come
        // before init, which uses the bound views.
        if (appContext.getCompID().equals("C000013") ||
                appContext.getCompID().equals("C000015")) {
            setContent(R.layout.activity_report_account_c000013, "收款信息");
        } else {
            setContent(R.layout.activity_report_account, "收款信息");
        }
        ButterKnife.bind(this);
        init();

        // Set after init, but read only inside the loader callbacks and onActivityResult;
        // getIsLoadBank repeats the same check itself.
        ghFlag = "C000018_BD".equals(appContext.getCompID())
                && "GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID());
    }

    /**
     * Reads the intent extras and applies each field configuration, then loads the account
     * according to type.
     */
    private void init() {
        relation = getIntent().getStringExtra("Relation");
        age = getIntent().getIntExtra("Age", 0);
        configs = (List<TFieldConfig>) getIntent().getSerializableExtra(
                "TFieldConfig");
        if (configs != null) {
            // For a config with FIELD_NAME "BANK_NAME", IS_SHOW "Y" and IS_REQUIRED "Y", row
            // BANK_NAME gets its label on tvBANK_NAME, the hint "请选择" plus the display name on
            // txtBANK_NAME, and a visible IMGBANK_NAME marker. IS_SHOW "N" hides the row, and
            // other values or a missing row change nothing.
            for (TFieldConfig fig : configs) {
                LinearLayout layout = findViewById(
                        getId(this, fig.getFIELD_NAME()));
                if (layout != null & fig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(
                            getId(this, "IMG" + fig.getFIELD_NAME()));
                    TextView txt = findViewById(
                            getId(this, "tv" + fig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(
                            getId(this, "txt" + fig.getFIELD_NAME()));

                    // Once the row exists, the tv and IMG views must exist as well; only the txt
                    // view is optional.
                    txt.setText(fig.getFIELD_DISP_NAME());
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择" + fig.getFIELD_DISP_NAME());
                    }
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fig.getIS_SHOW().equals("N") && layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a configuration every row keeps its layout default, the warning is shown,
            // and the empty list leaves no field to summarise or check.
            configs = new ArrayList<>();
            showToast("请联系系统管理员配置字段需求！");
        }
        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra(
                "TReportCaseInfo");
        type = getIntent().getStringExtra("Type");
        if ("read".equals(type) &&
                ("C000023".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID()))) {
            layout_mention.setVisibility(View.VISIBLE);
        }
        // Read before initCaseInfo because the loaders branch on it.
        isNull = appContext.getReference().getACCT_STS();
        if ("C000014".equals(appContext.getCompID()) ||
                "C000018".equals(appContext.getCompID())) {
            llCardHolder.setVisibility(View.VISIBLE);
        }
        initCaseInfo();

    }

    /**
     * Resolves a view id from its resource name at runtime; getIdentifier returns 0 for an unknown
     * name, so findViewById finds nothing and callers' null checks skip that field.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    /**
     * Read mode greys the texts and fills from the case as it is; "update" loads by the case's
     * CON_KY, and "create" loads the user's default configuration.
     */
    public void initCaseInfo() {
        if (type.equals("read")) {
            txtBANK_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NO.setTextColor(getResources().getColor(R.color.gray));
            txtADDRESS.setTextColor(getResources().getColor(R.color.gray));
            txtPHONE.setTextColor(getResources().getColor(R.color.gray));
            txtZIP_CODE.setTextColor(getResources().getColor(R.color.gray));
            txtBANK_SITE.setTextColor(getResources().getColor(R.color.gray));
            txtEmail.setTextColor(getResources().getColor(R.color.gray));
            if (txtCARD_HOLDER_CERT_ID != null) {
                txtCARD_HOLDER_CERT_ID.setTextColor(
                        getResources().getColor(R.color.gray));
            }
            loadReportAccount();
            // These must be hidden after loadReportAccount, because getIsLoadBank inside it can
            // make them visible.
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
        } else if ("update".equals(type)) {
            loadUserConfigByKey(caseInfo.getCON_KY());
        } else if ("create".equals(type)) {
            loadDefaultUserConfig();
        }
    }

    /**
     * Shows up to four configured fields' values from caseInfo in views t1 to t4, only when the
     * case has a non-empty CON_KY; a CON_KY of "0" still counts.
     */
    public void dispSelectConfig() {
        if (!TextUtils.isEmpty(caseInfo.getCON_KY())) {
            List<String> dispFields = new ArrayList<>();
            int k = 1;
            int i = 0;
            for (TFieldConfig fig : configs) {
                // Picks, in list order, the first four shown configs whose SEQ is at least 10; SEQ
                // must parse as an integer or NumberFormatException is thrown. Shown configs
                // BANK_NAME (SEQ 5), ACCOUNT_NO (10) and ADDRESS (12) give [ACCOUNT_NO, ADDRESS].
                if (fig.getIS_SHOW().equals("Y") && i < 4 &&
                        Integer.parseInt(fig.getSEQ()) >= 10) {
                    dispFields.add(fig.getFIELD_NAME());
                    i += 1;
                }
            }
            // 通过反射读取对应字段的值，显示在 t1..t4 上
            for (String field : dispFields) {
                // k advances per chosen field even when no value is found, so the example fills t1
                // with getACCOUNT_NO() and t2 with getADDRESS(), and t3 and t4 keep their text.
                TextView tv = findViewById(getId(this, "t" + k));
                // getDeclaredFields sees only fields declared on caseInfo's own class, and the
                // getter must be named exactly "get" plus FIELD_NAME and return a String; any
                // reflection failure is printed and that view is left as is.
                Field[] fields = caseInfo.getClass().getDeclaredFields();
                for (int j = 0; j < fields.length; j++) {
                    if (fields[j].getName().equals(field)) {
                        try {
                            Method get = caseInfo.getClass().getDeclaredMethod(
                                    "get" + field);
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

    /**
     * Returns true only for company C000040, C000002, or C000018_BD with manager GH00001, and only
     * while isNull is false. It also sets the visibility of comment and reAccountInfo, so it
     * changes the UI every time it is called.
     */
    private boolean getIsLoadBank() {
        boolean result = false;
        if ("C000040".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID())
                || ("C000018_BD".equals(appContext.getCompID()) && "GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID()))
        ) {
            if (isNull) {
                comment.setVisibility(View.VISIBLE);
                reAccountInfo.setVisibility(View.VISIBLE);
                // result is still false here, so a null account status always falls back to the
                // stored account configuration.
                return result;
            }
            comment.setVisibility(View.GONE);
            if ("C000040".equals(appContext.getCompID())) {
                reAccountInfo.setVisibility(View.GONE);
                // For C000040 the phone, email, address and zip rows are hidden, leaving only the
                // bank fields that the bank info fills.
                findViewById(R.id.PHONE_NUM).setVisibility(View.GONE);
                findViewById(R.id.EMAIL).setVisibility(View.GONE);
                findViewById(R.id.ADDRESS).setVisibility(View.GONE);
                findViewById(R.id.ZIP_CODE).setVisibility(View.GONE);
            }
            // Bank data is only displayed in this case, so the soft keyboard is kept hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            result = true;
        } else {
            comment.setVisibility(View.VISIBLE);
            reAccountInfo.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * Fills the views from the case for read mode; the account name and number go through
     * getShieldedName and getShieldedAccount with the current type.
     */
    private void loadReportAccount() {
        if (caseInfo != null) {
            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
            txtACCOUNT_NAME.setText(
                    getShieldedName(type, caseInfo.getACCOUNT_NAME()));
            txtACCOUNT_NO.setText(
                    getShieldedAccount(type, caseInfo.getACCOUNT_NO()));
            if (!TextUtils.isEmpty(caseInfo.getPHONE_NUM()) && txtPHONE != null) {
                txtPHONE.setText(caseInfo.getPHONE_NUM());
            }
            // getIsLoadBank is always evaluated first, with its visibility effects; for
            // bank-loading companies with isNull false, address, zip, email and card-holder ID
            // stay empty.
            if (!getIsLoadBank() || isNull) {
                txtADDRESS.setText(caseInfo.getADDRESS());
                txtPHONE.setText(caseInfo.getPHONE_NUM());
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtEmail.setText(caseInfo.getEMAIL());
                if (txtCARD_HOLDER_CERT_ID != null) {
                    txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                }
            }
        }
    }

    /**
     * Loads the account for an existing case, from bank info when getIsLoadBank allows and
     * otherwise from the account configuration stored under CON_KY.
     */
    private void loadUserConfigByKey(String CON_KY) {
        if (getIsLoadBank() && !isNull) {
            AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {

                    // A null result leaves caseInfo unchanged, and the four views then show
                    // whatever it already held.
                    if (tBankInfo != null) {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                        // The phone is cleared because bank info carries none.
                        caseInfo.setPHONE_NUM("");
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(),
                    appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        } else {
            AppApi.getInstance().getAccountConfigNew(
                    new LoadingSubscriber<TUserReportConfigInfo>(this) {
                        @Override
                        public void onNext(TUserReportConfigInfo configInfo) {
                            // A found configuration replaces the case's account fields and shows
                            // layInfo.
                            if (configInfo != null) {
                                layAdd.setVisibility(View.GONE);
                                layInfo.setVisibility(View.VISIBLE);
                                caseInfo.setCON_KY(configInfo.getCON_KY());
                                caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                                caseInfo.setACCOUNT_NAME(
                                        configInfo.getACCOUNT_NAME());
                                caseInfo.setACCOUNT_NO(
                                        configInfo.getACCOUNT_NO());
                                caseInfo.setADDRESS(configInfo.getADDRESS());
                                // With isNull true and ghFlag false, the case's existing phone
                                // number is kept rather than overwritten.
                                if (!isNull || ghFlag) {
                                    caseInfo.setPHONE_NUM(
                                            configInfo.getPHONE_NUM());
                                }
                                caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                                caseInfo.setBANK_SITE(
                                        configInfo.getBANK_SITE());
                                caseInfo.setEMAIL(configInfo.getEMAIL());
                                caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                            } else {
                                layAdd.setVisibility(View.VISIBLE);
                                layInfo.setVisibility(View.GONE);
                                // With no configuration the key becomes "0" and the fields are
                                // blanked; CARD_HOLDER_CERT_ID is not reset, so its view keeps the
                                // case's earlier value.
                                caseInfo.setCON_KY("0");
                                caseInfo.setBANK_NAME("");
                                caseInfo.setACCOUNT_NAME("");
                                caseInfo.setACCOUNT_NO("");
                                caseInfo.setADDRESS("");
                                if (!isNull || ghFlag) {
                                    caseInfo.setPHONE_NUM("");
                                }
                                caseInfo.setZIP_CODE("");
                                caseInfo.setBANK_SITE("");
                                caseInfo.setEMAIL("");
                            }
                            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                            txtACCOUNT_NAME.setText(
                                    caseInfo.getACCOUNT_NAME());
                            txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                            txtADDRESS.setText(caseInfo.getADDRESS());
                            txtPHONE.setText(caseInfo.getPHONE_NUM());
                            txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                            txtEmail.setText(caseInfo.getEMAIL());
                            if (txtCARD_HOLDER_CERT_ID != null) {
                                txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                            }
                            // Runs after the views are filled; since "0" is non-empty, it fills t1
                            // to t4 with the blanked values as well.
                            dispSelectConfig();
                        }
                    }, CON_KY);
        }
    }


    /**
     * Same as loadUserConfigByKey but fetches the default configuration with no key, and the bank
     * path here leaves the phone number as it was.
     */
    private void loadDefaultUserConfig() {
        if (getIsLoadBank() && !isNull) {
            AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {

                    if (tBankInfo != null) {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(),
                    appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        } else {
            AppApi.getInstance().getDefaultAccountConfigNew(
                    new LoadingSubscriber<TUserReportConfigInfo>(this) {
                        @Override
                        public void onNext(TUserReportConfigInfo configInfo) {
                            if (configInfo != null) {
                                layAdd.setVisibility(View.GONE);
                                layInfo.setVisibility(View.VISIBLE);
                                caseInfo.setCON_KY(configInfo.getCON_KY());
                                caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                                caseInfo.setACCOUNT_NAME(
                                        configInfo.getACCOUNT_NAME());
                                caseInfo.setACCOUNT_NO(
                                        configInfo.getACCOUNT_NO());
                                caseInfo.setADDRESS(configInfo.getADDRESS());
                                if (!isNull || ghFlag) {
                                    caseInfo.setPHONE_NUM(
                                            configInfo.getPHONE_NUM());
                                }
                                caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                                caseInfo.setBANK_SITE(
                                        configInfo.getBANK_SITE());
                                caseInfo.setEMAIL(configInfo.getEMAIL());
                                caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                            } else {
                                // For C000015 a second bank info request is started when there is
                                // no default configuration; the blanking below runs right after
                                // the request starts.
                                if ("C000015".equals(appContext.getCompID())) {
                                    AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(ReportAccountActivity.this) {
                                        @Override
                                        public void onNext(TBankInfo tBankInfo) {

                                            // A non-null result writes into the same caseInfo,
                                            // takes its CON_KY from the bank info so
                                            // dispSelectConfig has a key, and switches back from
                                            // layAdd to layInfo.
                                            if (tBankInfo != null) {
                                                caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                                                caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                                                caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                                                caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                                                caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                                                caseInfo.setCON_KY(tBankInfo.getCON_KY());

                                                layAdd.setVisibility(View.GONE);
                                                layInfo.setVisibility(View.VISIBLE);
                                                dispSelectConfig();

                                                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                                                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                                                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                                                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());


                                            }

                                        }
                                    }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(),
                                            appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
                                }
                                // Runs for every company without a default configuration, C000015
                                // included.
                                layAdd.setVisibility(View.VISIBLE);
                                layInfo.setVisibility(View.GONE);
                                caseInfo.setCON_KY("0");
                                caseInfo.setBANK_NAME("");
                                caseInfo.setACCOUNT_NAME("");
                                caseInfo.setACCOUNT_NO("");
                                caseInfo.setADDRESS("");
                                if (!isNull || ghFlag) {
                                    caseInfo.setPHONE_NUM("");
                                }
                                caseInfo.setZIP_CODE("");
                                caseInfo.setBANK_SITE("");
                                caseInfo.setEMAIL("");
                            }
                            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                            txtACCOUNT_NAME.setText(
                                    caseInfo.getACCOUNT_NAME());
                            txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                            txtADDRESS.setText(caseInfo.getADDRESS());
                            txtPHONE.setText(caseInfo.getPHONE_NUM());
                            txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                            txtEmail.setText(caseInfo.getEMAIL());
                            if (txtCARD_HOLDER_CERT_ID != null) {
                                txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                            }
                            dispSelectConfig();
                        }
                    });
        }
    }

    /**
     * Opens the account list with the configs and the insured member's name; the chosen account
     * comes back to onActivityResult as RESULT_CANCELED with a TUserReportConfigInfo extra.
     */
    @OnClick(R.id.layInfo)
    public void SelectAccountInfo(View view) {
        Intent intent = new Intent(this, ReportAccountListActivity.class);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("MEME_NAME", caseInfo.getMEME_NAME());
        startActivityForResult(intent, 0);
    }

    /**
     * Read mode moves on without saving and without the relation and FilterTag extras; the other
     * modes validate and save through update().
     */
    @OnClick(R.id.btnNext)
    public void goNext(View v) {
        if (type.equals("read")) {
            if ("C000015".equals(appContext.getCompID())) {
                Intent intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("operType", type);
                intent.putExtra("UploadType", UploadType.ReportImage);
                intent.putExtra("Age", age);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(ReportAccountActivity.this, UploadActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("operType", type);
                intent.putExtra("UploadType", UploadType.ReportImage);
                intent.putExtra("Age", age);
                startActivityForResult(intent, 0);
            }
        } else {
            // 收款人应为被保险人本人，如被保险人为未成年子女，可修改为其父母，但必须提供收款人与被保险人之间的关系证明，方可支付赔款。
            if ("C000059".equals(appContext.getCompID()) && !caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME())) {
                String message = "收款人应为被保险人本人，如被保险人为未成年子女，可修改为其父母，但必须提供收款人与被保险人之间的关系证明，方可支付赔款。";
                // Confirming saves without touching filterTag, so it keeps its value from an
                // earlier pass.
                DialogUtil.showNoticeDialog(this, message,
                        new DialogUtil.NoticeDialogListener() {
                            @Override
                            public void OnConfirm() {
                                update();
                            }
                        });

            } else if ("C000018_BD".equals(appContext.getCompID()) && !"子女".equals(relation) && !caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME())) {
                // Reached for C000018_BD when relation is not "子女" and the account holder differs
                // from the insured member; confirming sets filterTag before saving.
                String message = "连带配偶或父母的理赔款需要打入主被保险人的账户时，烦请就诊人确认信息后，在授权与声明下完成电子签名，以免影响案件时效。";
                DialogUtil.showNoticeDialog(this, message, new DialogUtil.NoticeDialogListener() {
                    @Override
                    public void OnConfirm() {
                        filterTag = true;
                        update();
                    }
                });
            } else {
                // Reset here so a flag set by an earlier confirmed dialog does not carry into this
                // save.
                filterTag = false;
                update();
            }
        }
    }

    /**
     * Returns false at the first shown, required field whose "etxt" view exists but is empty by
     * StringUtils.isEmpty, after a toast naming it. For a required ACCOUNT_NO with an empty
     * txtACCOUNT_NO, the toast names its display name and the save stops. Fields without such a
     * view are not checked, and an empty config list returns true.
     */
    public boolean checkInput() {
        for (TFieldConfig fig : configs) {
            LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
            if (layout != null & fig.getIS_SHOW().equals("Y")) {
                TextView txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString())) {
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        showToast("请添加收款信息并输入" + fig.getFIELD_DISP_NAME() + "!");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Saves only when checkInput passes; both targets get the same extras and request code 0, so
     * their RESULT_OK reaches onActivityResult.
     */
    public void update() {
        if (checkInput()) {
            AppApi.getInstance().saveReport(
                    new LoadingSubscriber<TReportCaseInfo>(this) {
                        @Override
                        public void onNext(TReportCaseInfo caseInfo) {
                            if ("C000015".equals(appContext.getCompID())) {
                                Intent intent = new Intent(
                                        ReportAccountActivity.this,
                                        AntiMoneyLaunderingActivity.class);
                                intent.putExtra("TReportCaseInfo", caseInfo);
                                intent.putExtra("operType", type);
                                intent.putExtra("UploadType",
                                        UploadType.ReportImage);
                                intent.putExtra("relation", relation);
                                intent.putExtra("Age", age);
                                intent.putExtra("FilterTag", filterTag);
                                startActivityForResult(intent, 0);
                            } else {
                                Intent intent = new Intent(
                                        ReportAccountActivity.this,
                                        UploadActivity.class);
                                intent.putExtra("TReportCaseInfo", caseInfo);
                                intent.putExtra("operType", type);
                                intent.putExtra("UploadType",
                                        UploadType.ReportImage);
                                intent.putExtra("relation", relation);
                                intent.putExtra("Age", age);
                                intent.putExtra("FilterTag", filterTag);
                                startActivityForResult(intent, 0);
                            }
                        }
                    }, caseInfo);
        }
    }

    /**
     * RESULT_OK from any screen started here is passed up and closes this one. A cancel carrying a
     * TUserReportConfigInfo copies the picked account, and other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_CANCELED && data!=null && data.hasExtra("TUserReportConfigInfo")) {
            TUserReportConfigInfo userReportConfigInfo = (TUserReportConfigInfo) data
                    .getSerializableExtra("TUserReportConfigInfo");
            if (userReportConfigInfo != null) {
                layAdd.setVisibility(View.GONE);
                layInfo.setVisibility(View.VISIBLE);
                caseInfo.setCON_KY(userReportConfigInfo.getCON_KY());
                caseInfo.setBANK_NAME(userReportConfigInfo.getBANK_NAME());
                caseInfo.setACCOUNT_NAME(userReportConfigInfo.getACCOUNT_NAME());
                caseInfo.setACCOUNT_NO(userReportConfigInfo.getACCOUNT_NO());
                caseInfo.setADDRESS(userReportConfigInfo.getADDRESS());
                // The same phone rule as the loaders: kept unchanged when isNull is true and
                // ghFlag is false.
                if (!isNull || ghFlag) {
                    caseInfo.setPHONE_NUM(userReportConfigInfo.getPHONE_NUM());
                }
                caseInfo.setCARD_HOLDER_CERT_ID(userReportConfigInfo.getCARD_HOLDER_CERT_ID());
                caseInfo.setZIP_CODE(userReportConfigInfo.getZIP_CODE());
                caseInfo.setBANK_SITE(userReportConfigInfo.getBANK_SITE());
                caseInfo.setEMAIL(userReportConfigInfo.getEMAIL());

                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                txtADDRESS.setText(caseInfo.getADDRESS());
                txtPHONE.setText(caseInfo.getPHONE_NUM());
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                txtEmail.setText(caseInfo.getEMAIL());
                if (txtCARD_HOLDER_CERT_ID != null) {
                    txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                }
                // Refreshes t1 to t4 because the picked account normally brings a non-empty
                // CON_KY.
                dispSelectConfig();
            }
        }
        // Runs last for every result code, after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
