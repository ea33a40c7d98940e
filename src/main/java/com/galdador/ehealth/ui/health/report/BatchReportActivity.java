/*
 * Shows a form for adding or viewing one claim case within a report batch. The form is filled from
 * a case passed in the launching intent, or it starts a new case tied to the batch identifiers in
 * that intent. onCreate reads the extras and calls init, which shows extra rows for company
 * C000007, fills the fields, and then either locks everything in "read" mode or attaches a watcher
 * that fills birthday and sex from an 18-character ID number. Pickers and the member search write
 * into the views. On submit, the values are checked, copied into the shared caseInfo and saved,
 * and the returned case is forwarded to the fund account screen or the image upload screen.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.quickFund.FundAccountActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchReportActivity extends BaseActivity {

    @BindView(R.id.edtMEME_NAME)
    EditTextWithDelete edtMEMENAME;
    @BindView(R.id.edtMEME_CERT_NO)
    EditTextWithDelete edtMEMECERTNO;
    @BindView(R.id.edtAPPLY_NAME)
    EditTextWithDelete edtAPPLYNAME;
    @BindView(R.id.edtAPPLY_CERT_NO)
    EditTextWithDelete edtAPPLYCERTNO;
    @BindView(R.id.etxtAPPL_AMT)
    EditTextWithDelete etxtAPPLAMT;
    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete etxtIMGCOUNT;
    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete etxtCLIVCOUNT;
    @BindView(R.id.txtCASE_TYPE)
    TextView txtCASETYPE;
    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtVISITFRMDT;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete etxtPHONE_NUM;
    @BindView(R.id.llCaseType)
    LinearLayout llCaseType;
    @BindView(R.id.llVisitDate)
    LinearLayout llVisitDate;
    /**
     * The case being shown or built. init either fills the views from it or creates it with the
     * batch identifiers. searchMember and onViewClicked write into it, and a successful save
     * replaces it with the copy returned by saveReport.
     */
    private TReportCaseInfo caseInfo;

    @BindView(R.id.txtPHONE_NUM)
    TextView txtPHONE_NUM;

    @BindView(R.id.txtAPPLY_DT)
    TextView txtAPPLY_DT;
    @BindView(R.id.llAPPLY_DT)
    LinearLayout llAPPLY_DT;
    @BindView(R.id.txtMEME_BIRTHDAY)
    TextView txtMEME_BIRTHDAY;
    @BindView(R.id.llMEME_BIRTHDAY)
    LinearLayout llMEME_BIRTHDAY;
    @BindView(R.id.txtMEME_SEX)
    TextView txtMEME_SEX;
    @BindView(R.id.llMEME_SEX)
    LinearLayout llMEME_SEX;
    @BindView(R.id.txtCERT_TYPE_CODE)
    TextView txtCERT_TYPE_CODE;
    @BindView(R.id.llCERT_TYPE_CODE)
    LinearLayout llCERT_TYPE_CODE;
    @BindView(R.id.txtREPORT_TYPE)
    TextView txtREPORT_TYPE;
    @BindView(R.id.llReportType)
    LinearLayout llReportType;
    /**
     * Maps certificate type codes to display names. codeTranslate uses it in both directions:
     * codes become names when a stored case is shown, and names become codes when the case is
     * submitted.
     */
    private Map<String, String> certTypes;
    private String CLBC_ID;
    private String CLBC_KY;
    //公司 id
    private String COMP_ID;
    //公司 name
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;
    private String CLBC_ORI_CLAIM_CNT;
    private String CREATE_COMMENT;
    /**
     * Simple name of the launching screen. goBack compares it with "BatchConfirmActivity" to
     * decide where back navigation goes.
     */
    private String ANDROID_CLASS;
    /**
     * Mode of the screen. "read" disables editing and makes submit only navigate, while any other
     * value, including the "create" default set in onCreate, allows editing and saving.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_offline_report, "批次报案");
        // Binding must happen before init, because init and every click handler use the bound
        // views and would find them null otherwise.
        ButterKnife.bind(this);
        //证件类型代码与名称对照
        certTypes = new HashMap<>();
        certTypes.put("0", "身份证");
        certTypes.put("1", "护照");
        certTypes.put("2", "军官证");
        certTypes.put("3", "驾照");
        certTypes.put("4", "出生证明");
        certTypes.put("5", "户口簿");
        certTypes.put("6", "士兵证");
        certTypes.put("7", "回乡证");
        certTypes.put("8", "其他");
        certTypes.put("9", "数据转换证件");
        certTypes.put("a", "警官证");
        certTypes.put("b", "港澳通行证");
        certTypes.put("c", "台胞证");
        certTypes.put("I", "外国人永久居留身份证");
        CLBC_ID = getIntent().getStringExtra("CLBC_ID");
        CLBC_KY = getIntent().getStringExtra("CLBC_KY");
        COMP_ID = getIntent().getStringExtra("COMP_ID");
        COMP_NAME = getIntent().getStringExtra("COMP_NAME");
        MNG_ID = getIntent().getStringExtra("MNG_ID");
        MNG_NAME = getIntent().getStringExtra("MNG_NAME");
        CREATE_COMMENT = getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT = getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");
        // A non-null case here means an existing case is opened for editing or viewing. If it is
        // null, init builds a new one from the batch extras read above.
        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("type");
        ANDROID_CLASS = getIntent().getStringExtra("ANDROID_CLASS");
        // Without this default a missing "type" extra would leave type null. It would still behave
        // like any non-"read" value, but the mode extra passed on as "operType" would be null.
        if (TextUtils.isEmpty(type)) {
            type = "create";
        }
        init();
    }

    private void init() {
        // The company id from the intent decides which optional rows are shown. Every later
        // visibility check in init depends on this block running first.
        if ("C000007".equals(COMP_ID)) {
            llReportType.setVisibility(View.VISIBLE);
            llMEME_BIRTHDAY.setVisibility(View.VISIBLE);
            llMEME_SEX.setVisibility(View.VISIBLE);
            llCERT_TYPE_CODE.setVisibility(View.VISIBLE);
            llAPPLY_DT.setVisibility(View.VISIBLE);
            txtPHONE_NUM.setText("出险人电话:");
        }
        if (caseInfo != null) {
            edtMEMENAME.setText(caseInfo.getMEME_NAME());
            edtMEMECERTNO.setText(caseInfo.getMEME_CERT_ID());
            edtAPPLYNAME.setText(caseInfo.getAPPLY_NAME());
            edtAPPLYCERTNO.setText(caseInfo.getAPPLY_CERT_ID());
            txtCASETYPE.setText(caseInfo.getCASE_TYPE());
            txtVISITFRMDT.setText(caseInfo.getVISIT_FRM_DT());
            etxtAPPLAMT.setText(caseInfo.getAPPL_AMT());
            etxtIMGCOUNT.setText(caseInfo.getIMG_COUNT());
            etxtCLIVCOUNT.setText(caseInfo.getCLIV_COUNT());
            etxtPHONE_NUM.setText(caseInfo.getPHONE_NUM());

            // The optional fields are copied only for rows made visible above, so cases of other
            // companies leave these views untouched.
            if (llAPPLY_DT.getVisibility() == View.VISIBLE) {
                txtAPPLY_DT.setText(caseInfo.getAPPLY_DT());
            }
            if (llMEME_BIRTHDAY.getVisibility() == View.VISIBLE) {
                txtMEME_BIRTHDAY.setText(caseInfo.getMEME_BIRTH());
            }
            if (llMEME_SEX.getVisibility() == View.VISIBLE) {
                txtMEME_SEX.setText(caseInfo.getMEME_SEX());
            }
            if (llReportType.getVisibility() == View.VISIBLE) {
                txtREPORT_TYPE.setText(caseInfo.getREPORT_TYPE());
            }
            if (llCERT_TYPE_CODE.getVisibility() == View.VISIBLE) {
                // The case stores a certificate code, for example "1", and codeTranslate turns it
                // into the display name "护照" for the picker row.
                txtCERT_TYPE_CODE.setText(codeTranslate(caseInfo.getCERT_TYPE_CODE()));
            }
        } else {
            // A new case receives only the batch and company identifiers from the intent. The form
            // fields are copied into it at submit time.
            caseInfo = new TReportCaseInfo();
            caseInfo.setCLBC_ID(CLBC_ID);
            caseInfo.setCLBC_KY(CLBC_KY);
            caseInfo.setCOMP_ID(COMP_ID);
            caseInfo.setCOMP_NAME(COMP_NAME);
            caseInfo.setMNG_ID(MNG_ID);
            caseInfo.setMNG_NAME(MNG_NAME);
        }
        // Read mode disables every input and makes the picker rows unclickable, so the stored
        // values can be viewed but not changed. The submit button stays active for navigation.
        if ("read".equals(type)) {
            edtMEMENAME.setEnabled(false);
            edtMEMECERTNO.setEnabled(false);
            edtAPPLYNAME.setEnabled(false);
            edtAPPLYCERTNO.setEnabled(false);
            etxtAPPLAMT.setEnabled(false);
            etxtIMGCOUNT.setEnabled(false);
            etxtCLIVCOUNT.setEnabled(false);
            etxtPHONE_NUM.setEnabled(false);
            llCaseType.setClickable(false);

            llVisitDate.setClickable(false);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift in
            // read mode.
            btnSearch.setVisibility(View.INVISIBLE);

            if (llAPPLY_DT.getVisibility() == View.VISIBLE) {
                llAPPLY_DT.setClickable(false);
            }
            if (llMEME_BIRTHDAY.getVisibility() == View.VISIBLE) {
                llMEME_BIRTHDAY.setClickable(false);
            }
            if (llMEME_SEX.getVisibility() == View.VISIBLE) {
                llMEME_SEX.setClickable(false);
            }
            if (llReportType.getVisibility() == View.VISIBLE) {
                llReportType.setClickable(false);
            }
            if (llCERT_TYPE_CODE.getVisibility() == View.VISIBLE) {
                llCERT_TYPE_CODE.setClickable(false);
            }
        } else if (llMEME_BIRTHDAY.getVisibility() == View.VISIBLE) {
            edtMEMECERTNO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an input of exactly 18 characters triggers the fill. Shorter or longer
                    // input leaves whatever birthday and sex were already shown.
                    if (s.length() == 18) {
                        String input=s.toString();
                        //18位证件号 自动批出生日期
                        String year = (String) input.subSequence(6, 10);
                        String month = (String) input.subSequence(10, 12);
                        String day = (String) input.subSequence(12, 14);
                        String birthday = year + "-" + month + "-" + day;
                        txtMEME_BIRTHDAY.setText(birthday);

                        if(llMEME_SEX.getVisibility() == View.VISIBLE){
                            //自动批性别
                            if(Character.isDigit(input.charAt(16))){//判断第17位是否是纯数字
                                // This takes the character code, not the digit value. Because the
                                // code of '0' is 48, which is even, the parity still matches the
                                // digit: '7' gives 55, which is odd and selects "男", and '4' gives
                                // 52, which is even and selects "女".
                                int sex=input.charAt(16);
                                if(sex%2==0){
                                    txtMEME_SEX.setText("女");
                                }else{
                                    txtMEME_SEX.setText("男");
                                }
                            }
                        }
                    }
                }
            });
        }
        //始终隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Translates in both directions. A key such as "0" returns "身份证", and a name such as "护照"
     * returns "1" by scanning the entries. Any other input, including null or an empty row, is
     * returned unchanged.
     */
    private String codeTranslate(String cert_type_code) {
        if (certTypes != null && !certTypes.isEmpty()) {
            if (certTypes.containsKey(cert_type_code)) { //根据键找值
                cert_type_code = certTypes.get(cert_type_code);
            } else if (certTypes.containsValue(cert_type_code)) { //根据值找键
                for (Map.Entry<String, String> me : certTypes.entrySet()) {
                    if (cert_type_code.equals(me.getValue())) {
                        cert_type_code = me.getKey();
                        break;
                    }
                }
            }
        }
        return cert_type_code;
    }

    //出险人性别
    @OnClick(R.id.llMEME_SEX)
    public void getMEME_SEX(View v) {
        // The chosen text is stored as shown in the dialog. onViewClicked copies it into the case
        // only while this row is visible.
        String[] tempTypes = new String[]{"男", "女"};
        DialogUtil.showSelectDialog(this, "请选择出险人性别", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtMEME_SEX.setText(item);
            }
        });
    }

    //出险人证件类型
    @OnClick(R.id.llCERT_TYPE_CODE)
    public void getCERT_TYPE_CODE(View v) {
        // These entries must spell the names exactly as the values in certTypes. If they differ,
        // codeTranslate cannot find the code and the raw name is saved instead.
        String[] tempTypes = new String[]{"身份证", "护照", "军官证", "驾照", "出生证明", "户口簿", "士兵证", "回乡证", "其他", "数据转换证件", "警官证", "港澳通行证", "台胞证", "外国人永久居留身份证"};
        // The selected name stays in the view. onViewClicked converts it back to its code with
        // codeTranslate at submit time.
        DialogUtil.showSelectDialog(this, "请选择出险人证件类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtCERT_TYPE_CODE.setText(item);
            }
        });
    }

    //案件类型
    @OnClick(R.id.llReportType)
    public void getReportType(View v) {
        String[] tempTypes = new String[]{"个险", "团险"};
        DialogUtil.showSelectDialog(this, "请选择案件类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtREPORT_TYPE.setText(item);
            }
        });
    }

    //申请日期
    @OnClick(R.id.llAPPLY_DT)
    public void getAPPLY_DT(View v) {
        // Whatever string TimeUtil.transformNoneZeroDate builds from the picked year, month and
        // day is shown and later saved unchanged as APPLY_DT.
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtAPPLY_DT.setText(date);
            }
        });
    }

    //出险人出生日期
    @OnClick(R.id.llMEME_BIRTHDAY)
    public void getMEME_BIRTHDAY(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtMEME_BIRTHDAY.setText(date);
            }
        });
    }

    /**
     * This row is always present. Its list depends on the logged-in user's company, not on the
     * COMP_ID extra that init uses to show the optional rows.
     */
    @OnClick(R.id.llCaseType)
    public void getCaseType(View v) {
        String[] tempTypes;
        if ("C000007".equals(appContext.getUserInfo().getCOMP_ID())) {//公司 C000007 的就诊类型
            tempTypes = new String[]{"门诊", "外购药", "住院", "生育", "其他"};
        } else {//其他公司的就诊类型
            tempTypes = new String[]{"门诊", "外购药"};
        }
        DialogUtil.showSelectDialog(this, "请选择就诊类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtCASETYPE.setText(item);
            }
        });
    }

    /**
     * Checks the required fields in a fixed order and shows a toast for the first one missing,
     * then returns false. Optional rows are required only while visible. Member name and
     * certificate number are not checked here.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edtAPPLYNAME.getText())) {
            showToast("请输入申请人姓名");
        } else if (TextUtils.isEmpty(edtAPPLYCERTNO.getText())) {
            showToast("请输入申请人证件号");
        } else if (TextUtils.isEmpty(txtCASETYPE.getText())) {
            showToast("请选择就诊类型");
        } else if (llReportType.getVisibility() == View.VISIBLE && TextUtils.isEmpty(txtREPORT_TYPE.getText())) {
            showToast("请选择案件类型");
        } else if (llMEME_SEX.getVisibility() == View.VISIBLE && TextUtils.isEmpty(txtMEME_SEX.getText())) {
            showToast("请选择出险人性别");
        } else if (llMEME_BIRTHDAY.getVisibility() == View.VISIBLE && TextUtils.isEmpty(txtMEME_BIRTHDAY.getText())) {
            showToast("请选择出险人出生日期");
        } else {
            return true;
        }
        return false;
    }

    /**
     * The applicant's name and certificate number are required because they are the search keys
     * sent to searchMember.
     */
    @OnClick(R.id.btnSearch)
    public void searchMember(View view) {
        if (TextUtils.isEmpty(edtAPPLYNAME.getText())) {
            showToast("请输入申请人姓名");
            return;
        } else if (TextUtils.isEmpty(edtAPPLYCERTNO.getText())) {
            showToast("请输入申请人证件号");
            return;
        }
        AppApi.getInstance().searchMember(new LoadingSubscriber<List<TMemberInfo>>(this) {
            @Override
            public void onNext(List<TMemberInfo> tMemberInfos) {
                // The returned members are listed in a selection dialog. Picking one fills the
                // member fields and also stores MEME_KY in caseInfo, which has no view of its own.
                UserAdapter adapter = new UserAdapter(BatchReportActivity.this, tMemberInfos);
                DialogUtil.showSelectDialog(BatchReportActivity.this, "请选择出险人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
                    @Override
                    public void OnSelect(TMemberInfo item) {
                        edtMEMENAME.setText(item.getMEME_NAME());
                        edtMEMECERTNO.setText(item.getMEME_CERT_ID_NUM());
                        caseInfo.setMEME_KY(item.getMEME_KY());
                        caseInfo.setMEME_NAME(item.getMEME_NAME());
                        caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                    }
                });
            }
        }, edtAPPLYNAME.getText().toString(), edtAPPLYCERTNO.getText().toString());
    }

    @OnClick(R.id.llVisitDate)
    public void chooseVisitDate(View view) {
        // The visit date is only ever set through this picker. In read mode its row is made
        // unclickable by init.
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtVISITFRMDT.setText(date);
            }
        });
    }

    /**
     * In read mode this only navigates with the existing case. Otherwise the input is checked, the
     * form is copied into caseInfo and saved, and the saved case is passed on to the next screen.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        if ("read".equals(type)) {
            //闪赔案件跳转到资金账户页面
            if ("闪赔".equals(CREATE_COMMENT)) {
                Intent intent = new Intent(this, FundAccountActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("operType", type);
                intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, UploadActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("UploadType", UploadType.ReportImage);
                intent.putExtra("operType", type);
                intent.putExtra("Tag", "个案");
                startActivityForResult(intent, 0);
            }
        } else if (checkInput()) {
            // Every field is copied from the views right before saving, so values typed after a
            // member search replace the ones that search set.
            caseInfo.setMEME_NAME(edtMEMENAME.getText().toString());
            caseInfo.setMEME_CERT_ID(edtMEMECERTNO.getText().toString());
            caseInfo.setAPPLY_NAME(edtAPPLYNAME.getText().toString());
            caseInfo.setAPPLY_CERT_ID(edtAPPLYCERTNO.getText().toString());
            caseInfo.setCASE_TYPE(txtCASETYPE.getText().toString());
            caseInfo.setAPPL_AMT(etxtAPPLAMT.getText().toString());
            caseInfo.setVISIT_FRM_DT(txtVISITFRMDT.getText().toString());
            caseInfo.setIMG_COUNT(etxtIMGCOUNT.getText().toString());
            caseInfo.setCLIV_COUNT(etxtCLIVCOUNT.getText().toString());
            caseInfo.setPHONE_NUM(etxtPHONE_NUM.getText().toString());
            caseInfo.setREPT_CREATE_USER(appContext.getUserInfo().getUSUS_ID());
            caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
            // Each save from this form sets this fixed queue code and description, whether the
            // case is new or existing.
            caseInfo.setQUEUE_CODE("Q1001");
            caseInfo.setQUEUE_DESC("未完成");
            // Optional fields are written only for visible rows, so cases of other companies keep
            // whatever the passed-in case held for them.
            if (llReportType.getVisibility() == View.VISIBLE)
                caseInfo.setREPORT_TYPE(txtREPORT_TYPE.getText().toString());
            if (llMEME_SEX.getVisibility() == View.VISIBLE)
                caseInfo.setMEME_SEX(txtMEME_SEX.getText().toString());
            if (llMEME_BIRTHDAY.getVisibility() == View.VISIBLE)
                caseInfo.setMEME_BIRTH(txtMEME_BIRTHDAY.getText().toString());
            if (llAPPLY_DT.getVisibility() == View.VISIBLE)
                caseInfo.setAPPLY_DT(txtAPPLY_DT.getText().toString());
            if (llCERT_TYPE_CODE.getVisibility() == View.VISIBLE)
                caseInfo.setCERT_TYPE_CODE(codeTranslate(txtCERT_TYPE_CODE.getText().toString()));
            // For the logged-in user's company C000007, getInsurance_YD must succeed with result
            // code 1 before the report is saved. A null result or any other code shows a toast and
            // saves nothing.
            if ("C000007".equals(appContext.getUserInfo().getCOMP_ID())) {
                AppApi.getInstance().getInsurance_YD(new LoadingSubscriber<HttpResult>(this) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult == null) {
                            showToast("获取失败");
                        } else if (httpResult.getResultCode() != 1) {
                            showToast(httpResult.getResultDesc());
                        } else {
                            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(BatchReportActivity.this) {
                                @Override
                                public void onNext(TReportCaseInfo tReportCaseInfo) {
                                    // The server's copy replaces the local case, so later uses
                                    // such as goBack read the saved values.
                                    caseInfo = tReportCaseInfo;
                                    Intent intent;
                                    if ("闪赔".equals(CREATE_COMMENT)) {
                                        intent = new Intent(BatchReportActivity.this, FundAccountActivity.class);
                                        intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                                        intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                                    } else {
                                        intent = new Intent(BatchReportActivity.this, UploadActivity.class);
                                        intent.putExtra("UploadType", UploadType.ReportImage);
                                    }
                                    intent.putExtra("TReportCaseInfo", tReportCaseInfo);
                                    intent.putExtra("operType", type);
                                    intent.putExtra("Tag", "个案");
                                    startActivityForResult(intent, 0);
                                }
                            }, caseInfo);
                        }
                    }
                }, caseInfo);
            } else {
                // Other companies save directly, and the returned case follows the same navigation
                // as the branch above.
                AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(BatchReportActivity.this) {
                    @Override
                    public void onNext(TReportCaseInfo tReportCaseInfo) {
                        caseInfo = tReportCaseInfo;
                        Intent intent;
                        if ("闪赔".equals(CREATE_COMMENT)) {
                            intent = new Intent(BatchReportActivity.this, FundAccountActivity.class);
                            intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
                            intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
                        } else {
                            intent = new Intent(BatchReportActivity.this, UploadActivity.class);
                            intent.putExtra("UploadType", UploadType.ReportImage);
                        }
                        intent.putExtra("TReportCaseInfo", tReportCaseInfo);
                        intent.putExtra("operType", type);
                        intent.putExtra("Tag", "个案");
                        startActivityForResult(intent, 0);
                    }
                }, caseInfo);
            }
        }

    }

    /**
     * Any request code is accepted. An OK result from the started screen closes this form and
     * passes OK to its own caller, while other results keep the form open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void goBack() {
        // When opened from BatchConfirmActivity, going back reopens the batch list with the batch
        // identifiers taken from caseInfo, then closes with RESULT_OK. Any other caller gets the
        // base class's back behaviour.
        if (!TextUtils.isEmpty(ANDROID_CLASS) && "BatchConfirmActivity".equals(ANDROID_CLASS)) {
            Intent intent = new Intent(this, BatchReportListActivity.class);
            intent.putExtra("CLBC_ID", caseInfo.getCLBC_ID());
            intent.putExtra("CLBC_KY", caseInfo.getCLBC_KY());
            intent.putExtra("COMP_ID", caseInfo.getCOMP_ID());
            intent.putExtra("COMP_NAME", caseInfo.getCOMP_NAME());
            intent.putExtra("MNG_ID", caseInfo.getMNG_ID());
            intent.putExtra("MNG_NAME", caseInfo.getMNG_NAME());
            intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
            intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            super.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through goBack, so it follows the same routing as the
        // screen's own back action.
        goBack();
    }
}
