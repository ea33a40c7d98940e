/*
 * Collects and edits the incident details of a claim report, either prefilled from a
 * YDReportCaseInfo passed in the Intent or started from an empty one. onCreate fills the form from
 * that object and, depending on the "type" extra, either locks every input (read mode) or wires
 * the relation radio groups to their free-text fields. The click handlers for the date, type and
 * member pickers write straight into the shared caseInfo as the user picks. onNextClicked
 * validates locally, asks the server to check the report, copies the form back into caseInfo,
 * saves it and hands it to YDReportAccountActivity together with the field configs.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.io.Serializable;
import java.util.List;

public class HZReportActivity extends BaseActivity {
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.rbEm)
    RadioButton rbEm;
    @BindView(R.id.rbEmIn)
    RadioButton rbEmIn;
    @BindView(R.id.rbOth)
    RadioButton rbOth;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.edtMemeRelation)
    EditTextWithDelete edtMemeRelation;
    @BindView(R.id.edtApplyDesc)
    EditTextWithDelete edtApplyDesc;
    @BindView(R.id.rbApply)
    RadioButton rbApply;
    @BindView(R.id.rbApplyParent)
    RadioButton rbApplyParent;
    @BindView(R.id.rbApplyOth)
    RadioButton rbApplyOth;
    @BindView(R.id.rgApply)
    RadioGroup rgApply;
    @BindView(R.id.edtBenefitDesc)
    EditTextWithDelete edtBenefitDesc;
    @BindView(R.id.rbBenefit)
    RadioButton rbBenefit;
    @BindView(R.id.rbBenefitParent)
    RadioButton rbBenefitParent;
    @BindView(R.id.rbBenefitOth)
    RadioButton rbBenefitOth;
    @BindView(R.id.rgBenefit)
    RadioGroup rgBenefit;
    @BindView(R.id.edtInsuredDesc)
    EditTextWithDelete edtInsuredDesc;
    @BindView(R.id.rbInsured)
    RadioButton rbInsured;
    @BindView(R.id.rbInsuredParent)
    RadioButton rbInsuredParent;
    @BindView(R.id.rbInsuredOth)
    RadioButton rbInsuredOth;
    @BindView(R.id.rgInsured)
    RadioGroup rgInsured;
    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete txtCLIV_COUNT;
    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete txtIMG_COUNT;
    @BindView(R.id.etxtDEDE_NAME)
    EditTextWithDelete txtDEDE_NAME;
    @BindView(R.id.edtAPPL_AMT)
    EditTextWithDelete edtAPPL_AMT;
    @BindView(R.id.VISIT_TO_DT)
    @Nullable
    LinearLayout layEnd;
    @BindView(R.id.VISIT_FRM_DT)
    LinearLayout layStart;
    @BindView(R.id.CASE_TYPE)
    LinearLayout layType;
    /**
     * Filled only by the date picker in getStartDt or from caseInfo; checkInput requires it to be
     * non-empty.
     */
    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtSTART_DT;//就诊日期
    /**
     * Only meaningful for the inpatient case type; getCaseType clears it whenever another type is
     * picked.
     */
    @BindView(R.id.txtVISIT_TO_DT)
    TextView txtEND_DT;//出院日期
    /**
     * Also drives which of the required checks in checkInput can pass; the server check in
     * onNextClicked reads the type from caseInfo, not from this view.
     */
    @BindView(R.id.txtCASE_TYPE)
    TextView txtREPT_TYPE;//案件理赔申请类型
    @BindView(R.id.tvMEME_NAME)
    TextView tvMEME_NAME;//出险人
    @BindView(R.id.edtHPHP_NAME)
    EditTextWithDelete edtHPHP_NAME;
    @BindView(R.id.tvCertNo)
    TextView tvCertNo;
    /**
     * checkInput accepts this value only when it is exactly 11 characters long.
     */
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPhone_Num;//电话
    /**
     * Shared, mutable report being built: pickers write into it immediately, onNextClicked copies
     * the typed fields in, and saveReport replaces it with the object the server returns.
     */
    private YDReportCaseInfo caseInfo;
    /**
     * Mode from the "type" extra; this class reacts to "read", "create" and "update", and
     * onNextClicked calls equals on it, so it must be non-null there.
     */
    private String type;
    /**
     * Not read here; only carried through to the next screen in nextStep.
     */
    private List<TFieldConfig> configs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_hz_report, "出险信息");
        ButterKnife.bind(this);
        // The extras are unchecked casts of Serializable values; the keys must match those written
        // by the caller, and nextStep writes the same "YDReportCaseInfo" and "TFieldConfig" keys
        // onward.
        configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
        caseInfo = (YDReportCaseInfo) getIntent().getSerializableExtra("YDReportCaseInfo");
        type = getIntent().getStringExtra("type");
        if (caseInfo != null) {
            edtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            edtHPHP_NAME.setText(caseInfo.getHPHP_NAME());
            tvMEME_NAME.setText(caseInfo.getMEME_NAME());
            // Each relation value maps back onto its radio group: the two fixed strings select
            // their button and disable the text field, anything else selects the "other" button
            // and shows the text. For example, a relation typed as "雇员" in the free-text field is
            // reopened with rbEm checked. Switching on a String requires each of these four values
            // to be non-null.
            switch (caseInfo.getMEME_RELATION_DESC()) {
                case "雇员":
                    rbEm.setChecked(true);
                    edtMemeRelation.setEnabled(false);
                    break;
                case "雇员子女":
                    rbEmIn.setChecked(true);
                    edtMemeRelation.setEnabled(false);
                    break;
                default:
                    rbOth.setChecked(true);
                    edtMemeRelation.setText(caseInfo.getMEME_RELATION_DESC());
                    break;
            }
            switch (caseInfo.getAPPLY_RELATION()) {
                case "雇员":
                    rbApply.setChecked(true);
                    edtApplyDesc.setEnabled(false);
                    break;
                case "雇员子女":
                    rbApplyParent.setChecked(true);
                    edtApplyDesc.setEnabled(false);
                    break;
                default:
                    rbApplyOth.setChecked(true);
                    edtApplyDesc.setText(caseInfo.getAPPLY_RELATION());
                    break;
            }
            switch (caseInfo.getAPPLY_NAME_SC()) {
                case "被保险人":
                    rbInsured.setChecked(true);
                    edtInsuredDesc.setEnabled(false);
                    break;
                case "被保险人监护人":
                    rbInsuredParent.setChecked(true);
                    edtInsuredDesc.setEnabled(false);
                    break;
                default:
                    rbInsuredOth.setChecked(true);
                    edtInsuredDesc.setText(caseInfo.getAPPLY_NAME_SC());
                    break;
            }
            switch (caseInfo.getBENEFIT_RELATION()) {
                case "本人":
                    rbBenefit.setChecked(true);
                    edtBenefitDesc.setEnabled(false);
                    break;
                case "监护人":
                    rbBenefitParent.setChecked(true);
                    edtBenefitDesc.setEnabled(false);
                    break;
                default:
                    rbBenefitOth.setChecked(true);
                    edtBenefitDesc.setText(caseInfo.getBENEFIT_RELATION());
                    break;
            }
            txtSTART_DT.setText(caseInfo.getVISIT_FRM_DT());
            txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            txtDEDE_NAME.setText(caseInfo.getDEDE_NAME());
            edtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            txtIMG_COUNT.setText(caseInfo.getIMG_COUNT());
            txtCLIV_COUNT.setText(caseInfo.getCLIV_COUNT());
            txtPhone_Num.setText(caseInfo.getPHONE_NUM());
            tvCertNo.setText(caseInfo.getMEME_CERT_ID());
            // These prefill calls run before the change listeners are registered below, so
            // restoring a fixed choice does not trigger the listener that empties the free-text
            // field.
            txtREPT_TYPE.setText(caseInfo.getCASE_TYPE());
        } else {
            // An empty report is created so the pickers and onNextClicked can always write into
            // caseInfo without a null check.
            caseInfo = new YDReportCaseInfo();
        }
        // Read mode only disables input; no listeners are registered, and onNextClicked skips
        // validation and saving for it.
        if ("read".equals(type)) {
            layType.setClickable(false);
            layStart.setClickable(false);
            layEnd.setClickable(false);
            txtPhone_Num.setEnabled(false);
            // These are display-only views, so read mode greys their text to match the disabled
            // edit fields.
            tvMEME_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtCLIV_COUNT.setTextColor(getResources().getColor(R.color.gray));
            txtIMG_COUNT.setTextColor(getResources().getColor(R.color.gray));
            txtREPT_TYPE.setTextColor(getResources().getColor(R.color.gray));
            edtAPPL_AMT.setEnabled(false);
            edtHPHP_NAME.setEnabled(false);
            txtDEDE_NAME.setEnabled(false);
            btnSearch.setVisibility(View.GONE);

            rbEm.setClickable(false);
            rbEmIn.setClickable(false);
            rbOth.setClickable(false);
            edtMemeRelation.setEnabled(false);

            rbApply.setClickable(false);
            rbApplyParent.setClickable(false);
            rbApplyOth.setClickable(false);
            edtApplyDesc.setEnabled(false);

            rbBenefit.setClickable(false);
            rbBenefitParent.setClickable(false);
            rbBenefitOth.setClickable(false);
            edtBenefitDesc.setEnabled(false);

            rbInsured.setClickable(false);
            rbInsuredParent.setClickable(false);
            rbInsuredOth.setClickable(false);
            edtInsuredDesc.setEnabled(false);
        } else {
            // Each of the four groups follows one rule: choosing the "other" button enables the
            // matching text field, and choosing any other button disables it and erases what was
            // typed, so onNextClicked never picks up stale free text.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        default:
                            edtMemeRelation.setEnabled(false);
                            edtMemeRelation.setText("");
                            break;
                        case R.id.rbOth:
                            edtMemeRelation.setEnabled(true);
                            break;
                    }
                }
            });
            rgBenefit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        default:
                            edtBenefitDesc.setEnabled(false);
                            edtBenefitDesc.setText("");
                            break;
                        case R.id.rbBenefitOth:
                            edtBenefitDesc.setEnabled(true);
                            break;
                    }
                }
            });
            rgApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        default:
                            edtApplyDesc.setEnabled(false);
                            edtApplyDesc.setText("");
                            break;
                        case R.id.rbApplyOth:
                            edtApplyDesc.setEnabled(true);
                            break;
                    }
                }
            });
            rgInsured.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        default:
                            edtInsuredDesc.setEnabled(false);
                            edtInsuredDesc.setText("");
                            break;
                        case R.id.rbInsuredOth:
                            edtInsuredDesc.setEnabled(true);
                            break;
                    }
                }
            });
        }
        // Keeps the keyboard closed when the screen opens even though edit fields may receive
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Opens a date picker for the visit start; the chosen date is written to both the label and
     * caseInfo, so the label and the model stay in step without a later copy.
     */
    @OnClick(R.id.VISIT_FRM_DT)
    public void getStartDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // The parts are joined with "-" without padding and then passed to
                // TimeUtil.transformNoneZeroDate; the month is used exactly as the listener
                // supplies it.
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtSTART_DT.setText(date);
                caseInfo.setVISIT_FRM_DT(date);
            }
        });
    }

    /**
     * Same flow as getStartDt, for the discharge date shown only for the inpatient type.
     */
    @OnClick(R.id.VISIT_TO_DT)
    public void getEndDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtEND_DT.setText(date);
                caseInfo.setVISIT_TO_DT(date);
            }
        });
    }

    /**
     * Lets the user pick one of four fixed visit types and stores the choice in both the label and
     * caseInfo.
     */
    @OnClick(R.id.CASE_TYPE)
    public void getCaseType(View v) {
        String[] tempTypes = {"门诊", "住院", "生育", "其他"};
        DialogUtil.showSelectDialog(this, "请选择就诊类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtREPT_TYPE.setText(item);
                caseInfo.setCASE_TYPE(item);
                // Only "住院" shows the discharge-date row; every other choice hides it and clears
                // the date in the view and in caseInfo, so an earlier inpatient date is not
                // submitted with a different type.
                if (item.equals("住院")) {
                    layEnd.setVisibility(View.VISIBLE);
                } else {
                    layEnd.setVisibility(View.GONE);
                    txtEND_DT.setText("");
                    caseInfo.setVISIT_TO_DT("");
                }
            }
        });
    }

    /**
     * Shows the members held by appContext and copies the chosen member's identity into the form
     * and caseInfo.
     */
    @OnClick(R.id.btnSearch)
    public void queryMember(View view) {
        UserAdapter adapter = new UserAdapter(appContext, appContext.getMembers());
        DialogUtil.showSelectDialog(this, "请选择出险人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
            @Override
            public void OnSelect(TMemberInfo item) {
                tvMEME_NAME.setText(item.getMEME_NAME());
                tvCertNo.setText(item.getMEME_CERT_ID_NUM());
                caseInfo.setMEME_KY(item.getMEME_KY());
                caseInfo.setMEME_NAME(item.getMEME_NAME());
                caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                // Both APPLY_CERT_TYPE and CERT_TYPE_CODE receive the same certificate type
                // description, and MEME_SEX_CODE receives the sex description, as the member
                // object supplies them.
                caseInfo.setAPPLY_CERT_TYPE(item.getMEME_CERT_TYPE_DESC());
                caseInfo.setCERT_TYPE_CODE(item.getMEME_CERT_TYPE_DESC());
                caseInfo.setMEME_BIRTH(item.getMEME_BIRTHDAY());
                caseInfo.setMEME_SEX_CODE(item.getMEME_SEX_DESC());
            }
        });
    }

    /**
     * Edit modes run checkInput, then a server check with the case type, amount and member name,
     * and only on success copy the form into caseInfo and save; read mode goes straight to the
     * next screen.
     */
    @OnClick(R.id.btnNext)
    public void onNextClicked() {
        if (!type.equals("read")) { // 如果不是只读
            if (checkInput()) {
                AppApi.getInstance().reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
                    @Override
                    public void onNext(ResultResponse httpResult) {
                        // Any non-zero result code stops the flow and shows the server's
                        // description; nothing in caseInfo is changed in that case.
                        if (httpResult.getResult().getResultCode() != 0) {
                            DialogUtil.showNoticeDialog(HZReportActivity.this, httpResult.getResult().getResultDesc());
                        } else {
                            TUserInfo user = appContext.getUserInfo();
                            caseInfo.setAPPL_AMT(edtAPPL_AMT.getText().toString());
                            caseInfo.setDEDE_NAME(txtDEDE_NAME.getText().toString());
                            caseInfo.setIMG_COUNT(txtIMG_COUNT.getText().toString());
                            caseInfo.setCLIV_COUNT(txtCLIV_COUNT.getText().toString());
                            // PLATFORM is the device model and Android version joined by one
                            // space.
                            caseInfo.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                            // Every report saved from here is given the same queue code and
                            // description.
                            caseInfo.setQUEUE_CODE("Q1001");
                            caseInfo.setQUEUE_DESC("未完成");
                            caseInfo.setHPHP_NAME(edtHPHP_NAME.getText().toString());
                            caseInfo.setMEME_NAME(tvMEME_NAME.getText().toString());
                            caseInfo.setPHONE_NUM(txtPhone_Num.getText().toString());
                            caseInfo.setAPPL_AMT(edtAPPL_AMT.getText().toString());
                            // Each relation is derived the same way: a checked fixed button stores
                            // its fixed string, otherwise the "other" text is stored. checkInput
                            // has already ensured that one button per group is checked and that
                            // the "other" text is present when that button is used.
                            if (rbEm.isChecked()) {
                                caseInfo.setMEME_RELATION_DESC("雇员");
                            } else if (rbEmIn.isChecked()) {
                                caseInfo.setMEME_RELATION_DESC("雇员子女");
                            } else {
                                caseInfo.setMEME_RELATION_DESC(edtMemeRelation.getText().toString());
                            }
                            if (rbApply.isChecked()) {
                                caseInfo.setAPPLY_RELATION("雇员");
                            } else if (rbApplyParent.isChecked()) {
                                caseInfo.setAPPLY_RELATION("雇员子女");
                            } else {
                                caseInfo.setAPPLY_RELATION(edtApplyDesc.getText().toString());
                            }
                            if (rbBenefit.isChecked()) {
                                caseInfo.setBENEFIT_RELATION("本人");
                            } else if (rbBenefitParent.isChecked()) {
                                caseInfo.setBENEFIT_RELATION("监护人");
                            } else {
                                caseInfo.setBENEFIT_RELATION(edtBenefitDesc.getText().toString());
                            }
                            if (rbInsured.isChecked()) {
                                caseInfo.setAPPLY_NAME_SC("被保险人");
                            } else if (rbInsuredParent.isChecked()) {
                                caseInfo.setAPPLY_NAME_SC("被保险人监护人");
                            } else {
                                caseInfo.setAPPLY_NAME_SC(edtInsuredDesc.getText().toString());
                            }
                            // Only "create" stamps the company, manager, creation time and
                            // creating user from the logged-in user; "update" keeps what caseInfo
                            // already holds. Any other non-read type passes the server check but
                            // neither saves nor moves on.
                            if (type.equals("create")) {
                                caseInfo.setCOMP_ID(user.getCOMP_ID());
                                caseInfo.setCOMP_NAME(user.getCOMP_NAME());
                                caseInfo.setMNG_ID(user.getUSUS_MNG_ID());
                                caseInfo.setMNG_NAME(user.getUSUS_MNG_NAME());
                                caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
                                caseInfo.setREPT_CREATE_USER(user.getUSUS_ID());
                                saveReport();
                            } else if (type.equals("update")) {
                                saveReport();
                            }
                        }
                    }
                }, caseInfo.getCASE_TYPE(), edtAPPL_AMT.getText().toString(), tvMEME_NAME.getText().toString());
            }
        } else {
            nextStep();
        }
    }

    /**
     * Sends caseInfo to the server and, on success, swaps in the returned object before moving on,
     * so the next screen receives the server's version rather than the local one.
     */
    private void saveReport() {
        AppApi.getInstance().saveYDReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
            @Override
            public void onNext(YDReportCaseInfo saveCase) {
                caseInfo = saveCase;
                nextStep();
            }
        }, caseInfo);
    }

    /**
     * Forwards the report, the unchanged configs and the mode; the mode is stored under "Type",
     * which differs in case from the "type" extra this screen reads.
     */
    private void nextStep() {
        Intent intent = new Intent(HZReportActivity.this, YDReportAccountActivity.class);
        intent.putExtra("YDReportCaseInfo", caseInfo);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("Type", type);
        startActivityForResult(intent, 0);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is the only message shown;
     * for example, with the member chosen but no case type, only the case-type toast appears. The
     * discharge date is not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(tvMEME_NAME.getText())) {
            showToast("请选择出险人");
            return false;
        } else if (TextUtils.isEmpty(txtREPT_TYPE.getText())) {
            showToast("请选择就诊类型");
            return false;
        } else if (TextUtils.isEmpty(edtAPPL_AMT.getText())) {
            showToast("请输入申请金额");
            return false;
        } else if (TextUtils.isEmpty(edtHPHP_NAME.getText())) {
            showToast("请输入就诊医院");
            return false;
        } else if (TextUtils.isEmpty(txtDEDE_NAME.getText())) {
            showToast("请输入病因");
            return false;
        } else if (TextUtils.isEmpty(txtSTART_DT.getText())) {
            showToast("请选择就诊时间");
            return false;
        } else if (TextUtils.isEmpty(txtPhone_Num.getText()) || txtPhone_Num.getText().toString().length() != 11) {
            showToast("请输入出险人正确的手机号");
            return false;
        } else if (!rbEm.isChecked() && !rbEmIn.isChecked() && !rbOth.isChecked()) {
            showToast("请选择或输入出险人与投保人关系");
            return false;
        } else if (!rbInsured.isChecked() && !rbInsuredParent.isChecked() && !rbInsuredOth.isChecked()) {
            showToast("请选择或输入申请人身份");
            return false;
        } else if (!rbApply.isChecked() && !rbApplyParent.isChecked() && !rbApplyOth.isChecked()) {
            showToast("请选择或输入受益人与投保人关系");
            return false;
        } else if (!rbBenefit.isChecked() && !rbBenefitParent.isChecked() && !rbBenefitOth.isChecked()) {
            showToast("请选择或输入受益人与出险人关系");
            return false;
        } else if (rbOth.isChecked() && TextUtils.isEmpty(edtMemeRelation.getText().toString())) {
            showToast("未填写出险人与投保人关系");
            return false;
        } else if (rbInsuredOth.isChecked() && TextUtils.isEmpty(edtInsuredDesc.getText().toString())) {
            showToast("未填写申请人身份");
            return false;
        } else if (rbApplyOth.isChecked() && TextUtils.isEmpty(edtApplyDesc.getText().toString())) {
            showToast("未填写受益人与投保人关系");
            return false;
        } else if (rbBenefitOth.isChecked() && TextUtils.isEmpty(edtBenefitDesc.getText().toString())) {
            showToast("未填写受益人与出险人关系");
            return false;
        }
        return true;
    }
}
