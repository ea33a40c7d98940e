/*
 * Runs the claim report form: the field list from the TFieldConfig extra and the company id decide
 * which rows show, which are required and what hints they carry, and the form then collects case
 * type, visit dates, insured member, amounts and counts into one shared TReportCaseInfo. onCreate
 * calls init (which reads the case and mode extras and fills the views through initCaseInfo), then
 * applies the field configs and finally checkCaseType to set the end-date row. In edit modes the
 * Next button runs checkInput, then checkedOut asks the server to check the case, then save stores
 * it and opens the next screen. In "read" mode Next skips validation and opens the next screen
 * with the case as loaded. When that screen returns RESULT_OK this screen finishes with RESULT_OK
 * too.
 */
package com.galdador.ehealth.ui.health.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PolicyAdapter;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TPolicyInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

public class ReportActivity extends BaseActivity {
    /**
     * Insured member's age; parsed from the chosen member only for company C000059 and passed on
     * as the "Age" extra, so it stays 0 when no parse succeeded.
     */
    private int age;
    @BindView(R.id.CASE_TYPE)
    LinearLayout layType;
    @BindView(R.id.VISIT_FRM_DT)
    LinearLayout layStart;
    @Nullable
    @BindView(R.id.VISIT_TO_DT)
    LinearLayout layEnd;
    @BindView(R.id.MEME_NAME)
    LinearLayout layName;
    @BindView(R.id.txtCASE_TYPE)
    TextView txtREPT_TYPE;
    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtSTART_DT;
    @BindView(R.id.txtVISIT_TO_DT)
    TextView txtEND_DT;
    @BindView(R.id.etxtDEDE_NAME)
    EditTextWithDelete txtDEDE_NAME;
    @BindView(R.id.etxtAPPL_AMT)
    EditTextWithDelete txtAPPL_AMT;
    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete txtIMG_COUNT;
    @BindView(R.id.etxtMEME_NAME)
    EditTextWithDelete txtMEME_NAME;
    @BindView(R.id.etxtHPHP_NAME)
    EditTextWithDelete txtHPHP_NAME;
    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete txtCLIV_COUNT;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @Nullable
    @BindView(R.id.layout_mention)
    LinearLayout layout_mention;
    @Nullable
    @BindView(R.id.layoutPhoneNum)
    LinearLayout layoutPhoneNum;//手机号布局。
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPhone_Num;//手机号。
    @BindView(R.id.imgPhone)
    @Nullable
    ImageView imgPhone;
    @Nullable
    @BindView(R.id.MEME_CERT_NO)
    LinearLayout layoutMEME_CERT_NO;//证件号。
    @BindView(R.id.etxtMEME_CERT_NO)
    EditTextWithDelete txtMEME_CERT_NO;

    @BindView(R.id.PLPL_ID)
    @Nullable
    LinearLayout layoutPLPL_ID;//保单号
    @BindView(R.id.txtPLPL_ID)
    TextView txtPLPL_ID; //选择保单号

    /**
     * Every field config keyed by FIELD_NAME, filled in onCreate; the end-date logic looks up the
     * "VISIT_TO_DT" entry here and expects it to exist.
     */
    HashMap<String, TFieldConfig> fielddic = new HashMap<>();
    /**
     * Case being edited; taken from the intent or created empty in initCaseInfo, so it is non-null
     * once init has run, and replaced by the server's copy after save.
     */
    private TReportCaseInfo caseInfo = null;
    /**
     * Mode from the "Type" extra; the code tests for "read", "create" and "update".
     */
    private String type = null;
    /**
     * Field configs from the intent, or an empty list when none were passed so the validation loop
     * simply runs zero times.
     */
    private List<TFieldConfig> configs = null;
    /**
     * True only while checkInput re-runs itself from the empty-phone dialog, letting that one run
     * accept an empty phone number.
     */
    private boolean emptyPhoneConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report, "自助报案");//设置页面布局及标题。
        ButterKnife.bind(this);
        // OK is set as the default result, so the caller receives RESULT_OK even when the user
        // leaves with Back.
        setResult(RESULT_OK);
        // Must run before the config loop, because the loop reads type and checkCaseType reads
        // caseInfo, both set inside init.
        init();
        configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
        if (configs != null) {
            for (TFieldConfig fig : configs) {//初始化页面信息,不同行方控制的字段不同,根据TFieldConfig配置对应的页面组建
                // Each config names a row by its view id; the same name with the prefixes IMG, tv,
                // txt and etxt finds the row's required marker, label, picker text and edit box.
                LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
                if (layout != null & fig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(getId(this, "IMG" + fig.getFIELD_NAME()));
                    TextView txt = findViewById(getId(this, "tv" + fig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                    // The label view is expected in every row that is shown, while the picker text
                    // and the edit box are optional.
                    txt.setText(fig.getFIELD_DISP_NAME());
                    // Hints are only set outside read mode, where the fields can still be filled.
                    if (txtcheck != null && !type.equals("read")) {
                        if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014"))//该公司开始/结束时间提示语不同
                            txtcheck.setHint("请选择就诊开始时间");
                        else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014"))
                            txtcheck.setHint("请选择就诊结束时间");
                        else
                            txtcheck.setHint("请选择" + fig.getFIELD_DISP_NAME());
                    }
                    if (txtedit != null && !type.equals("read")) {
                        txtedit.setHint("请输入" + fig.getFIELD_DISP_NAME());
                    }
                    // IS_REQUIRED "Y" shows the required marker; any other value hides it.
                    if (fig.getIS_REQUIRED().equals("Y"))
                        image.setVisibility(View.VISIBLE);
                    else
                        image.setVisibility(View.GONE);
                } else if (fig.getIS_SHOW().equals("N") && layout != null)//都不显示
                    layout.setVisibility(View.GONE);
                // Configs are stored even when no row matches, so fielddic holds the whole list.
                fielddic.put(fig.getFIELD_NAME(), fig);
            }
            // Runs after fielddic is filled because it reads the VISIT_TO_DT config; it can hide
            // the end-date row that initCaseInfo showed earlier.
            checkCaseType();
        } else {
            // An empty list keeps checkInput and the next screen's extra usable when no config was
            // sent.
            configs = new ArrayList<>();
            showToast("请联系系统管理员配置字段需求！");
        }
        // For C000006_SH table cells are hidden by child position (children 2 and 3 of the first
        // row, child 1 of the second), so this depends on the layout's child order.
        if (appContext.getCompID().equals("C000006_SH")) {
            TableRow tableRow1 = findViewById(R.id.tableRow1);
            tableRow1.getChildAt(2).setVisibility(View.GONE);
            tableRow1.getChildAt(3).setVisibility(View.GONE);

            TableRow tableRow2 = findViewById(R.id.tableRow2);
            tableRow2.getChildAt(1).setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // An existing case is only present when the screen opens an earlier report; otherwise
        // initCaseInfo creates a new one.
        if (getIntent().getSerializableExtra("TReportCaseInfo") != null)
            caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("Type");
        // The mention block only appears when viewing a report in read mode for the two listed
        // company ids.
        if ("read".equals(type) && ("C000023".equals(appContext.getCompID()) || ("C000040".equals(appContext.getCompID())))) {
            layout_mention.setVisibility(View.VISIBLE);
        }
        if ("C000013".equals(appContext.getCompID())) {
            layoutMEME_CERT_NO.setVisibility(View.VISIBLE);
        }
        if ("C000015".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID())) {//显示手机号
            layoutPhoneNum.setVisibility(View.VISIBLE);
        }

        if ("C000018_BD".equals(appContext.getCompID())) {
            layoutPhoneNum.setVisibility(View.VISIBLE);
            imgPhone.setVisibility(View.INVISIBLE);
        }
        // For C000059 the cause field is chosen from a fixed two-item list instead of typed;
        // caseInfo is already set by initCaseInfo before any touch can arrive.
        if ("C000059".equals(appContext.getCompID())&& !"read".equals(type)) {
            //出险原因通过下拉选择
            txtDEDE_NAME.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean flag = true;
                    // Only the finger-up event opens the dialog and is consumed; other events
                    // return false and go on to the field's own handling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String[] reasons = {"意外", "疾病"};
                        DialogUtil.showSelectDialog(ReportActivity.this, "请选择出险原因", reasons, new DialogUtil.SelectDialogListener<String>() {
                            @Override
                            public void OnSelect(String item) {
                                caseInfo.setDEDE_NAME(item);
                                txtDEDE_NAME.setText(item);

                            }
                        });
                    } else {
                        flag = false;
                    }
                    return flag;
                }
            });
        }
        if ("C000010_JH".equals(appContext.getCompID())) {
            layoutPLPL_ID.setVisibility(View.VISIBLE);
        }
        initCaseInfo();
    }

    public int getId(Context context, String name) {
        // Resources.getIdentifier returns 0 when no id has this name, and the lookups above then
        // find no view.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());//获取xml里面的对应的id
    }

    /**
     * 初始化页面信息
     */
    public void initCaseInfo() {
        // An existing case is copied field by field into the views; phone, certificate number and
        // policy id are only filled for the companies that show those rows.
        if (caseInfo != null) {
            txtREPT_TYPE.setText(caseInfo.getCASE_TYPE());
            txtSTART_DT.setText(caseInfo.getVISIT_FRM_DT());
            txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            txtDEDE_NAME.setText(caseInfo.getDEDE_NAME());
            txtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            txtIMG_COUNT.setText(caseInfo.getIMG_COUNT());
            txtCLIV_COUNT.setText(caseInfo.getCLIV_COUNT());
            txtHPHP_NAME.setText(caseInfo.getHPHP_NAME());

            txtMEME_NAME.setText(getShieldedName(type, caseInfo.getMEME_NAME()));
            if ("C000015".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID())) {
                txtPhone_Num.setText(getShieldedPhone(type, caseInfo.getAPPLY_PHONE()));
            }
            if ("C000013".equals(appContext.getCompID()) && !TextUtils.isEmpty(caseInfo.getMEME_CERT_ID()))
                txtMEME_CERT_NO.setText(caseInfo.getMEME_CERT_ID());

            if ("C000010_JH".equals(appContext.getCompID()) && !TextUtils.isEmpty(caseInfo.getGROUP_NAME())) {
                // The chosen policy id is kept in the case's GROUP_NAME field (see getPLPL_ID) and
                // read back from there.
                txtPLPL_ID.setText(caseInfo.getGROUP_NAME());
            }
        } else {
            // New case: only company C000013 pre-fills the certificate number, from the logged-in
            // user.
            caseInfo = new TReportCaseInfo();
            //带出当前用户的证件号
            if ("C000013".equals(appContext.getCompID()) && !TextUtils.isEmpty(appContext.getUserInfo().getUSUS_CERT_NO()))
                txtMEME_CERT_NO.setText(appContext.getUserInfo().getUSUS_CERT_NO());
        }
        // Read mode blocks the date and type pickers, greys their text and disables every edit
        // box, so nothing in the case can change.
        if ("read".equals(type)) {
            layType.setClickable(false);
            layStart.setClickable(false);
            layEnd.setClickable(false);

            txtREPT_TYPE.setTextColor(getResources().getColor(R.color.gray));
            txtSTART_DT.setTextColor(getResources().getColor(R.color.gray));
            txtEND_DT.setTextColor(getResources().getColor(R.color.gray));

            txtMEME_NAME.setEnabled(false);
            txtDEDE_NAME.setEnabled(false);
            txtAPPL_AMT.setEnabled(false);
            txtIMG_COUNT.setEnabled(false);
            txtCLIV_COUNT.setEnabled(false);
            txtHPHP_NAME.setEnabled(false);
            btnSearch.setVisibility(View.GONE);

            if ("C000015".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID())) {//手机号不可填写。
                txtPhone_Num.setEnabled(false);
            }
            if ("C000013".equals(appContext.getCompID())) {
                txtMEME_CERT_NO.setEnabled(false);
            }
        }
        // Shows the end-date row for C000014 or an inpatient case type; checkCaseType in onCreate
        // may hide it again according to the field config.
        if ("C000014".equals(appContext.getCompID()) || (caseInfo != null && caseInfo.getCASE_TYPE() != null && "住院".equals(caseInfo.getCASE_TYPE())))
            layEnd.setVisibility(View.VISIBLE);
        // For these companies the insured name can only be set through the member picker
        // (btnSearch), so typing and the delete icon are disabled.
        if ("C000010_JH".equals(appContext.getCompID()) || "C000013".equals(appContext.getCompID()) || "C000014".equals(appContext.getCompID()) || "C000015".equals(appContext.getCompID())
                || "C000016_HKWS".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID()) || "C000018_BD".equals(appContext.getCompID()) || "C000023".equals(appContext.getCompID())
                || "C000040".equals(appContext.getCompID()) || "C000059".equals(appContext.getCompID()) || "C000060".equals(appContext.getCompID())) {//被保人只能下拉选择,不能手动输入
            txtMEME_NAME.setEnabled(false);
            txtMEME_NAME.setDeleteVisible(false);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏键盘
    }

    /**
     * 按姓名查找被保人并写入报案信息
     */
    private boolean checkMember(String name) {
        // Takes the first member whose name matches exactly and copies its key, name and
        // certificate id into the case; returns false and leaves the case untouched when none
        // matches.
        boolean flag = false;
        for (TMemberInfo info : appContext.getMembers()) {
            if (info.getMEME_NAME().equals(name)) {
                caseInfo.setMEME_KY(info.getMEME_KY());
                caseInfo.setMEME_NAME(info.getMEME_NAME());
                caseInfo.setMEME_CERT_ID(info.getMEME_CERT_ID_NUM());
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 验证页面报案信息
     */
    public boolean checkInput() {
        // Checks run in a fixed order and the first failure shows a toast and returns false. For
        // these companies the phone is required and must be exactly 11 characters.
        if ("C000015".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID())) {//验证手机号。
            String txtnum = txtPhone_Num.getText().toString();
            if (txtnum.length() == 0) {
                showToast("请输入手机号!");
                return false;
            }
            if (txtnum.length() != 11) {
                showToast("请输入正确的手机号!");
                return false;
            }
        }
        if ("C000018_BD".equals(appContext.getCompID())) {
            // For this staff id an empty phone number is allowed only after confirmation. The
            // negative button runs the remaining checks with the empty phone accepted and then
            // submits through checkedOut. The positive button just closes the dialog so the user
            // can type a number.
            if ("GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID())) {//该工号需验证手机号,为空时提示,长度需为11
                String txtnum = txtPhone_Num.getText().toString();
                if (txtnum.length() == 0 && !emptyPhoneConfirmed) {
                    DialogUtil.showAlertDialog(this, "提示", "请您提供正确的手机号，如无手机号或手机号有误，您无法收到结案提示短信。确认是否填写？", new DialogUtil.AlertDialogListener() {
                        @Override
                        public void OnPositiveClick() {
                        }

                        @Override
                        public void OnNegativeClick() {
                            // The flag is set before the re-entrant call so its empty-phone branch
                            // is skipped, and cleared afterwards so the next press of Next asks
                            // again.
                            emptyPhoneConfirmed = true;
                            if (checkInput())
                                checkedOut();
                            emptyPhoneConfirmed = false;
                        }
                    });
                    // Returning false stops goNext from submitting; submission only happens from
                    // the dialog's negative button.
                    return false;
                } else if (txtnum.length() > 0 && txtnum.length() != 11) {
                    showToast("请输入正确的手机号!");
                    return false;
                }
            }
        }
        // C000013 requires a certificate number regardless of the field config.
        if ("C000013".equals(appContext.getCompID())) {
            String txtnum = txtMEME_CERT_NO.getText().toString();
            if (txtnum.length() == 0) {
                showToast("请输入身份证号!");
                return false;
            }
        }
        // Config-driven required check over rows that are configured to show and are visible; a
        // picker's text is checked before the edit box, and the toast wording follows the same
        // rules as the hints in onCreate.
        for (TFieldConfig fig : configs) {
            LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
            if (layout != null & fig.getIS_SHOW().equals("Y") && layout.getVisibility() == View.VISIBLE) {
                TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtcheck != null && StringUtils.isEmpty(txtcheck.getText().toString()) && fig.getIS_REQUIRED().equals("Y")) {
                    if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014"))//该公司开始/结束时间提示语不同
                        showToast("请选择就诊开始时间!");
                    else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014"))
                        showToast("请选择就诊结束时间!");
                    else
                        showToast("请选择" + fig.getFIELD_DISP_NAME() + "!");
                    return false;
                } else if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString()) && fig.getIS_REQUIRED().equals("Y")) {
                    showToast("请输入" + fig.getFIELD_DISP_NAME() + "!");
                    return false;
                }
            }
        }
        // Dates are compared as text, which orders them correctly for zero-padded yyyy-MM-dd
        // values: "2018-01-01" against "2017-12-31" is positive, so that visit is rejected. An
        // empty start date also compares positive and is rejected.
        if (("47457".equals(appContext.getUserInfo().getGPGP_KY()) || "8807255".equals(appContext.getUserInfo().getGPGP_KY()))&&"基金".equals(caseInfo.getCASE_TYPE()) ) {
            if ("2018-01-01".compareTo(txtSTART_DT.getText().toString()) > 0) {
                showToast("基金案件就诊日期不能早于2018年01月01日!");
                return false;
            }
        }
        // Date checks only run once a start date has been picked; both dates are parsed with the
        // yyyy-MM-dd pattern.
        if (!TextUtils.isEmpty(txtSTART_DT.getText())) {//验证时间
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                if (!TextUtils.isEmpty(txtSTART_DT.getText()) && !TextUtils.isEmpty(txtEND_DT.getText())) {
                    // A start date after the end date is rejected, while equal dates pass.
                    if (df.parse(txtSTART_DT.getText().toString()).getTime() > df.parse(txtEND_DT.getText().toString()).getTime()) {
                        showToast("开始时间不能大于结束时间!");
                        return false;
                    }
                }
                // A start date after today is rejected; today's text from TimeUtil is parsed with
                // the same pattern.
                if (df.parse(txtSTART_DT.getText().toString()).getTime() > df.parse(TimeUtil.getDateNow()).getTime()) {
                    showToast("就诊日期不能晚于今天!");
                    return false;
                }
            } catch (Exception ex) {
                showToast(ex.getMessage());
            }
        }
        return true;
    }

    /**
     * 选择案件类型
     */
    @OnClick(R.id.CASE_TYPE)
    public void getCaseType(View v) {
        // Loads case types from the server. Both the error path and an empty result fall back to
        // the same fixed list chosen by company id, and both open the same picker; the two
        // selection handlers are identical, so a change to one must be made to the other.
        AppApi.getInstance().getCaseType(new Subscriber<List<CaseType>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                //接口失败时使用固定的就诊类型
                final String tempTypes[];
                // Fixed list chosen by company id; for C000018_BD it is narrowed further by the
                // user's group key and then by staff id, with a single outpatient type otherwise.
                if (appContext.getCompID().equals("C000021"))
                    tempTypes = new String[]{
                            "门诊", "住院", "生育", "津贴", "其他"};
                else if (appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH") || appContext.getCompID().equals("C000050"))
                    tempTypes = new String[]{"门诊", "住院", "生育", "药房购药", "其他"};
                else if (appContext.getCompID().equals("C000013"))
                    tempTypes = new String[]{"意外医疗", "疾病医疗"};
                else if (appContext.getCompID().equals("C000006_SH"))
                    tempTypes = new String[]{"门诊", "住院", "生育"};
                else if (appContext.getCompID().equals("C000040"))
                    tempTypes = new String[]{"门诊", "住院", "生育", "津贴", "基金", "其他"};
                else if (appContext.getCompID().equals("C000015"))
                    tempTypes = new String[]{"门诊", "住院", "生育", "基金","其他"};
                else if (appContext.getCompID().equals("C000059"))
                    tempTypes = new String[]{"门诊", "住院", "门急诊+住院"};
                else if(appContext.getCompID().equals("C000018_BD"))//按团体及工号区分类型
                    if("4".equals(appContext.getUserInfo().getGPGP_KY()) || "662604357".equals(appContext.getUserInfo().getGPGP_KY())){
                        tempTypes = new String[]{"门诊","住院","生育"};
                    }else if("697691708".equals(appContext.getUserInfo().getGPGP_KY()) ||  "543".equals(appContext.getUserInfo().getGPGP_KY()) || "681740842".equals(appContext.getUserInfo().getGPGP_KY())){
                        tempTypes = new String[]{"门诊","住院"};
                    }else if("GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID())){
                        tempTypes = new String[]{"门诊","外购药"};
                    }else {
                        tempTypes = new String[]{"门诊"};
                    }
                else if (appContext.getCompID().equals("C000016_HKWS"))
                    tempTypes = new String[]{"门诊"};
                else if (appContext.getCompID().equals("C000002"))
                    tempTypes = new String[]{"基金"};
                else
                    tempTypes = new String[]{"门诊", "住院", "生育", "其他"};
                DialogUtil.showSelectDialog(ReportActivity.this, "请选择就诊类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(final String item) {
                        // The chosen type goes into both the label and the case, and the end-date
                        // row is then reset to match it.
                        txtREPT_TYPE.setText(item);
                        caseInfo.setCASE_TYPE(item);
                        // For C000014 the end-date row follows only the field config, whatever
                        // type was chosen.
                        if (appContext.getCompID().equals("C000014")) {//该公司结束时间按字段配置显示
                            if (fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y"))
                                layEnd.setVisibility(View.VISIBLE);
                            else {
                                // Hiding the row also clears the date text and the case value, so
                                // a stale end date is neither validated nor submitted.
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        } else if ("C000040".equals(appContext.getCompID())) {
                            // For C000040 both the inpatient and the allowance type show the end
                            // date, when the config shows it.
                            if ((item.equals("住院") || item.equals("津贴")) && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {//住院 津贴判断字段是否显示
                                layEnd.setVisibility(View.VISIBLE);
                            } else {
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        }else if ("C000018_BD".equals(appContext.getCompID())) {
                            // For C000018_BD the end-date row is left as it is; choosing the
                            // outside-medicine type only shows a notice.
                            if (item.equals("外购药")) {//外购药显示提示
                                DialogUtil.showNoticeDialog(ReportActivity.this, "您本次申请外购药保单责任，理赔后会相应扣减外购药账户额度，后期不允许追回！");
                            }
                        } else {
                            // Default rule: only the inpatient type, when configured to show,
                            // keeps the end-date row.
                            if (item.equals("住院") && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y"))
                                layEnd.setVisibility(View.VISIBLE);

                            else {
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        }
                    }
                });
            }

            @Override
            public void onNext(final List<CaseType> caseTypes) {
                final String tempTypes[];
                // Server types are copied into the picker in the order returned.
                if (caseTypes != null && caseTypes.size() > 0) {
                    tempTypes = new String[caseTypes.size()];

                    for (int i = 0; i < caseTypes.size(); i++) {
                        tempTypes[i] = caseTypes.get(i).getCASE_TYPE();
                    }
                } else {
                    //无返回数据时使用固定的就诊类型
                    if (appContext.getCompID().equals("C000021"))
                        tempTypes = new String[]{
                                "门诊", "住院", "生育", "津贴", "其他"};
                    else if (appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH") || appContext.getCompID().equals("C000050"))
                        tempTypes = new String[]{"门诊", "住院", "生育", "药房购药", "其他"};
                    else if (appContext.getCompID().equals("C000013"))
                        tempTypes = new String[]{"意外医疗", "疾病医疗"};
                    else if (appContext.getCompID().equals("C000006_SH"))
                        tempTypes = new String[]{"门诊", "住院", "生育"};
                    else if (appContext.getCompID().equals("C000040"))
                        tempTypes = new String[]{"门诊", "住院", "生育", "津贴", "基金", "其他"};
                    else if (appContext.getCompID().equals("C000015"))
                        tempTypes = new String[]{"门诊", "住院", "生育", "基金","其他"};
                    else if (appContext.getCompID().equals("C000059"))
                        tempTypes = new String[]{"门诊", "住院", "门急诊+住院"};
                    else if(appContext.getCompID().equals("C000018_BD"))//按团体及工号区分类型
                        if("4".equals(appContext.getUserInfo().getGPGP_KY()) || "662604357".equals(appContext.getUserInfo().getGPGP_KY())){
                            tempTypes = new String[]{"门诊","住院","生育"};
                        }else if("697691708".equals(appContext.getUserInfo().getGPGP_KY()) ||  "543".equals(appContext.getUserInfo().getGPGP_KY()) || "681740842".equals(appContext.getUserInfo().getGPGP_KY())){
                            tempTypes = new String[]{"门诊","住院"};
                        }else if("GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID())){
                            tempTypes = new String[]{"门诊","外购药"};
                        }else {
                            tempTypes = new String[]{"门诊"};
                        }
                    else if (appContext.getCompID().equals("C000016_HKWS"))
                        tempTypes = new String[]{"门诊"};
                    else if (appContext.getCompID().equals("C000002"))
                        tempTypes = new String[]{"基金"};
                    else
                        tempTypes = new String[]{"门诊", "住院", "生育", "其他"};
                }
                DialogUtil.showSelectDialog(ReportActivity.this, "请选择就诊类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(final String item) {
                        txtREPT_TYPE.setText(item);
                        caseInfo.setCASE_TYPE(item);
                        // Same end-date rules as the error-path handler above.
                        if (appContext.getCompID().equals("C000014")) {
                            if (fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y"))
                                layEnd.setVisibility(View.VISIBLE);
                            else {
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        } else if ("C000040".equals(appContext.getCompID())) {
                            if ((item.equals("住院") || item.equals("津贴")) && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {//住院 津贴判断字段是否显示
                                layEnd.setVisibility(View.VISIBLE);
                            } else {
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        } else if ("C000018_BD".equals(appContext.getCompID())) {
                            if(item.equals("外购药")){//外购药显示提示
                                DialogUtil.showNoticeDialog(ReportActivity.this, "您本次申请外购药保单责任，理赔后会相应扣减外购药账户额度，后期不允许追回！");
                            }
                        }else {
                            if (item.equals("住院") && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y"))
                                layEnd.setVisibility(View.VISIBLE);
                            else {
                                layEnd.setVisibility(View.GONE);
                                txtEND_DT.setText("");
                                caseInfo.setVISIT_TO_DT("");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 判断是否显示就诊结束时间
     */
    private void checkCaseType() {
        // Applies the same end-date rules as the type picker to the loaded case, and also copies a
        // saved end date back into the view when the row stays visible. The next else attaches to
        // the outer company check.
        if ("C000014".equals(appContext.getCompID()))//该公司结束时间按字段配置显示
            if ("Y".equals(fielddic.get("VISIT_TO_DT").getIS_SHOW())) {
                layEnd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(caseInfo.getVISIT_TO_DT()))
                    txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            } else {
                layEnd.setVisibility(View.GONE);
                txtEND_DT.setText("");
                caseInfo.setVISIT_TO_DT("");
            }
        else if ("C000040".equals(appContext.getCompID())) {
            // "Y".equals keeps a null IS_SHOW from throwing, but the VISIT_TO_DT config itself
            // must exist in fielddic.
            if (("住院".equals(caseInfo.getCASE_TYPE()) || "津贴".equals(caseInfo.getCASE_TYPE())) && "Y".equals(fielddic.get("VISIT_TO_DT").getIS_SHOW())) {//住院 津贴判断字段是否显示
                layEnd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(caseInfo.getVISIT_TO_DT()))
                    txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            } else {
                layEnd.setVisibility(View.GONE);
                txtEND_DT.setText("");
                caseInfo.setVISIT_TO_DT("");
            }
        } else if ("住院".equals(caseInfo.getCASE_TYPE()) && "Y".equals(fielddic.get("VISIT_TO_DT").getIS_SHOW())) {
            layEnd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(caseInfo.getVISIT_TO_DT()))
                txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
        } else {
            layEnd.setVisibility(View.GONE);
            txtEND_DT.setText("");
            caseInfo.setVISIT_TO_DT("");
        }
    }

    /**
     * 选择被保人
     */
    @OnClick(R.id.btnSearch)
    public void queryMember(View view) {
        // Lists the members held by appContext; the chosen member's key, name, certificate id and
        // relation are written into the case, while the view shows the name through
        // getShieldedName.
        UserAdapter adapter = new UserAdapter(appContext, appContext.getMembers());
        DialogUtil.showSelectDialog(ReportActivity.this, "请选择被保人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
            @Override
            public void OnSelect(TMemberInfo item) {
                txtMEME_NAME.setText(getShieldedName(type, item.getMEME_NAME()));
                caseInfo.setMEME_KY(item.getMEME_KY());
                caseInfo.setMEME_NAME(item.getMEME_NAME());
                caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                if("C000013".equals(appContext.getCompID()) && !TextUtils.isEmpty(item.getMEME_CERT_ID_NUM()))
                    txtMEME_CERT_NO.setText(item.getMEME_CERT_ID_NUM());
                // This local value hides the age field; only C000059 parses it into the field,
                // e.g. "35" becomes 35. Empty or non-numeric text shows a notice and keeps the
                // previous age.
                String age=item.getAGE();
                if ("C000059".equals(appContext.getCompID())) {
                    if(TextUtils.isEmpty(age)){
                        DialogUtil.showNoticeDialog(ReportActivity.this,"被保人证件号信息有误，请联系管理员。");
                    }else {
                        try {
                        ReportActivity.this.age = Integer.parseInt(age);
                    }catch (NumberFormatException e){
                            DialogUtil.showNoticeDialog(ReportActivity.this,"被保人证件号信息有误，请联系管理员。");
                        }

                    }
                }
                caseInfo.setMEME_RELATION_DESC(item.getMEME_RELATION_DESC());
            }
        });
    }

    /**
     * 获取就诊开始时间
     */
    @OnClick(R.id.VISIT_FRM_DT)
    public void getStartDt(View v) {//就诊日期
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // Builds unpadded text such as "2018-1-5" from the picker values and passes it
                // through TimeUtil.transformNoneZeroDate before storing it in the view and the
                // case.
                String date = year + "-" + month + "-" + day;
                date = TimeUtil.transformNoneZeroDate(date);
                txtSTART_DT.setText(date);
                caseInfo.setVISIT_FRM_DT(date);
            }
        });
    }

    /**
     * 获取保单号
     */
    @OnClick(R.id.PLPL_ID)
    public void getPLPL_ID(View v) {
        // Policies are looked up by the insured member's key, so a member must be chosen first.
        if (caseInfo == null || TextUtils.isEmpty(caseInfo.getMEME_KY())) {
            showToast("请先选择就诊人");
        } else {
            AppApi.getInstance().getPolicyInfo(new LoadingSubscriber<List<TPolicyInfo>>(this) {
                @Override
                public void onNext(List<TPolicyInfo> tPolicyInfos) {
                    PolicyAdapter adapter = new PolicyAdapter(ReportActivity.this, tPolicyInfos);
                    DialogUtil.showSelectDialog(ReportActivity.this, "请选择保单", adapter, new DialogUtil.SelectDialogListener<TPolicyInfo>() {
                        @Override
                        public void OnSelect(TPolicyInfo tPolicyInfo) {
                            txtPLPL_ID.setText(tPolicyInfo.getPLPL_ID());
                            // The policy id is kept in GROUP_NAME, which initCaseInfo reads back
                            // when the case is reopened.
                            caseInfo.setGROUP_NAME(tPolicyInfo.getPLPL_ID());
                        }
                    });
                }
            }, caseInfo.getMEME_KY());
        }
    }

    /**
     * 获取就诊结束时间
     */
    @OnClick(R.id.VISIT_TO_DT)
    public void getEndDt(View v) {//就诊日期
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = year + "-" + month + "-" + day;
                date = TimeUtil.transformNoneZeroDate(date);
                txtEND_DT.setText(date);
                caseInfo.setVISIT_TO_DT(date);
            }
        });
    }

    /**
     * 报案
     */
    private void checkedOut() {
        // The server first checks the case type, amount and insured name; a non-zero result code
        // shows the server's description and nothing is saved.
        AppApi.getInstance().reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
            @Override
            public void onNext(ResultResponse httpResult) {
                if (httpResult.getResult().getResultCode() != 0)
                    DialogUtil.showNoticeDialog(ReportActivity.this, httpResult.getResult().getResultDesc());
                else {
                    TUserInfo user = appContext.getUserInfo();
                    // Edit-box values are copied into the case only at this point, so the case
                    // holds the typed amount, counts, hospital and name when it is saved; it is
                    // also marked with a fixed queue code and description.
                    caseInfo.setAPPL_AMT(txtAPPL_AMT.getText().toString());
                    caseInfo.setDEDE_NAME(txtDEDE_NAME.getText().toString());
                    caseInfo.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                    caseInfo.setQUEUE_CODE("Q1001");
                    caseInfo.setQUEUE_DESC("未完成");
                    caseInfo.setIMG_COUNT(txtIMG_COUNT.getText().toString());
                    caseInfo.setCLIV_COUNT(txtCLIV_COUNT.getText().toString());
                    caseInfo.setHPHP_NAME(txtHPHP_NAME.getText().toString());
                    caseInfo.setMEME_NAME(txtMEME_NAME.getText().toString());
                    if ("C000015".equals(appContext.getCompID())|| "C000002".equals(appContext.getCompID()) || "C000040".equals(appContext.getCompID())) {//保存手机号。
                        caseInfo.setAPPLY_PHONE(txtPhone_Num.getText().toString());
                    }
                    // A new case is stamped with the user's company, manager, creator id and the
                    // current time before saving; an update saves as is, and any other mode ends
                    // here without saving.
                    if (type.equals("create")) {
                        caseInfo.setCOMP_ID(user.getCOMP_ID());
                        caseInfo.setCOMP_NAME(user.getCOMP_NAME());
                        caseInfo.setMNG_ID(user.getUSUS_MNG_ID());
                        caseInfo.setMNG_NAME(user.getUSUS_MNG_NAME());
                        caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
                        caseInfo.setREPT_CREATE_USER(user.getUSUS_ID());

                        save();
                    } else if (type.equals("update"))
                        save();
                }
            }
        }, caseInfo.getCASE_TYPE(), txtAPPL_AMT.getText().toString(), txtMEME_NAME.getText().toString());
    }

    /**
     * 进入下一项
     */
    @OnClick(R.id.btnNext)
    public void goNext(View v) {
        // Outside read mode the form must validate and pass the server check; in read mode the
        // next screen opens directly with the case as loaded.
        if (!"read".equals(type)) {
            if (checkInput())
                checkedOut();
        } else {
            Intent intent;
            // C000006_SH goes straight to image upload; other companies go to the account screen
            // with the configs, mode, the member's relation and the age.
            if (appContext.getCompID().equals("C000006_SH")) {
                intent = new Intent(this, UploadActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("operType", type);
                intent.putExtra("UploadType", UploadType.ReportImage);
            } else {
                intent = new Intent(this, ReportAccountActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("TFieldConfig", (Serializable) configs);
                intent.putExtra("Type", type);
                intent.putExtra("Relation", getRelation(caseInfo.getMEME_NAME()));
                intent.putExtra("Age",age);
            }
            // Request code 0; onActivityResult reacts to the result code only.
            startActivityForResult(intent, 0);
        }
    }

    public void save() {
        // The server's returned case replaces caseInfo, so the next screen receives the saved
        // copy. The navigation below matches the read-mode branch of goNext and must be kept in
        // step with it.
        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
            @Override
            public void onNext(TReportCaseInfo saveCase) {
                caseInfo = saveCase;
                Intent intent;
                if (appContext.getCompID().equals("C000006_SH")) { //跳转上传影像
                    intent = new Intent(ReportActivity.this, UploadActivity.class);
                    intent.putExtra("TReportCaseInfo", caseInfo);
                    intent.putExtra("operType", type);
                    intent.putExtra("UploadType", UploadType.ReportImage);
                } else {
                    intent = new Intent(ReportActivity.this, ReportAccountActivity.class);
                    intent.putExtra("TReportCaseInfo", caseInfo);
                    intent.putExtra("TFieldConfig", (Serializable) configs);
                    intent.putExtra("Type", type);
                    intent.putExtra("Relation", getRelation(caseInfo.getMEME_NAME()));
                    intent.putExtra("Age",age);
                }
                startActivityForResult(intent, 0);
            }
        }, caseInfo);
    }

    /**
     * 获取与投保人关系
     *
     * @param MEME_NAME
     * @return
     */
    private String getRelation(String MEME_NAME) {//获取和投保人关系
        // Scans every member without stopping, so when two members share a name the last one's
        // relation wins; returns an empty string when no member matches or the member list is
        // null.
        String relation = "";
        if (appContext.getMembers() != null) {
            for (TMemberInfo memberInfo : appContext.getMembers()) {
                if (MEME_NAME.equals(memberInfo.getMEME_NAME()))
                    relation = memberInfo.getMEME_RELATION_DESC();
            }
        }
        return relation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts: when the next screen finishes with OK this screen also finishes
        // with OK, passing the result back along the chain; any other result leaves the form open.
        if (resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
