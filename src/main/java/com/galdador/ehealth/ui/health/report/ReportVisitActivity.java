/*
 * Shows and edits the accident details of a claim report held in a YDReportCaseInfo, then passes
 * that object on to ReportApplyActivity. onCreate fills the form from the case in the intent, or
 * starts a new case for the logged-in user, and locks the form when the type extra is "read". The
 * member, nationality and date pickers write into the views and into caseInfo together. The Next
 * button validates the form, asks the server through reportConfigCheck whether the report may
 * proceed, copies every field into caseInfo, saves it and opens the next screen. caseInfo is the
 * one object that all handlers share, and it is replaced by the server's copy after a save.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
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
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

public class ReportVisitActivity extends BaseActivity {

    /**
     * ButterKnife assigns these fields in onCreate. They are null before bind and after unbind.
     */
    @BindView(R.id.tvMEME_NAME)
    TextView tvMEME_NAME;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.tvVisitNation)
    TextView tvVisitNation;
    @BindView(R.id.edtHPHP_NAME)
    EditTextWithDelete edtHPHP_NAME;
    @BindView(R.id.edtAPPL_AMT)
    EditTextWithDelete edtAPPL_AMT;
    @BindView(R.id.tvCertEnd)
    TextView tvCertEnd;
    @BindView(R.id.edtVisitCareer)
    EditTextWithDelete edtVisitCareer;
    @BindView(R.id.edtVisitPhone)
    EditTextWithDelete edtVisitPhone;
    @BindView(R.id.edtVisitAddress)
    EditTextWithDelete edtVisitAddress;
    @BindView(R.id.edtAccidentPlace)
    EditTextWithDelete edtAccidentPlace;
    @BindView(R.id.tvAccidentDate)
    TextView tvAccidentDate;
    @BindView(R.id.cbCertEnd)
    CheckBox cbCertEnd;
    @BindView(R.id.rbInsured)
    RadioButton rbInsured;
    @BindView(R.id.rbNotInsured)
    RadioButton rbNotInsured;

    /**
     * Never null once onCreate has run, because a missing intent extra is replaced by a new
     * instance. Every picker callback and the Next flow write into this same object.
     */
    private YDReportCaseInfo caseInfo;
    /**
     * Picks the Next flow: "read" skips validation and saving, "create" also stamps the creator
     * and company fields, and "update" only saves.
     */
    private String type;//read、create、update

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_visit_report, "出险信息");
        // Binding must come before any of the view accesses below, or the fields are still null.
        ButterKnife.bind(this);
        caseInfo = (YDReportCaseInfo) getIntent().getSerializableExtra("YDReportCaseInfo");
        type = getIntent().getStringExtra("type");
        // Existing case: the views show the stored values. Later picker use overwrites them in
        // caseInfo.
        if (caseInfo != null) {
            edtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            edtHPHP_NAME.setText(caseInfo.getHPHP_NAME());
            tvMEME_NAME.setText(caseInfo.getMEME_NAME());
            tvVisitNation.setText(caseInfo.getVISIT_NATION());
            // "是" marks a certificate with no end date, so the box is ticked and the end-date
            // field is hidden. Any other value shows the stored end date instead.
            if ("是".equals(caseInfo.getVISIT_CERT_LAST())) {
                cbCertEnd.setChecked(true);
                tvCertEnd.setVisibility(View.GONE);
            } else {
                cbCertEnd.setChecked(false);
                tvCertEnd.setText(caseInfo.getVISIT_CERT_END_DT());
            }
            edtVisitCareer.setText(caseInfo.getVISIT_CAREER());
            edtVisitPhone.setText(caseInfo.getVISIT_PHONE());
            edtVisitAddress.setText(caseInfo.getVISIT_ADDRESS());
            // Any value other than "是", including null, selects the not-insured button, so a
            // loaded case always shows one of the two choices.
            if ("是".equals(caseInfo.getHAS_OTHER_INSURE())) {
                rbInsured.setChecked(true);
            } else {
                rbNotInsured.setChecked(true);
            }
            edtAccidentPlace.setText(caseInfo.getACCIDENT_PLACE());
            tvAccidentDate.setText(caseInfo.getACCIDENT_DT());
        } else {
            // New case: the member defaults to the logged-in user. Name, certificate number and
            // key are set on caseInfo directly, because they would otherwise only reach it through
            // the member picker.
            caseInfo = new YDReportCaseInfo();
            tvMEME_NAME.setText(appContext.getUserInfo().getUSUS_NAME());
            caseInfo.setMEME_NAME(appContext.getUserInfo().getUSUS_NAME());
            caseInfo.setMEME_CERT_ID(appContext.getUserInfo().getUSUS_CERT_NO());
            caseInfo.setMEME_KY(appContext.getUserInfo().getMEME_KY());
            // Only this company id gets a case type here. For others the type stays as the new
            // instance has it when passed to reportConfigCheck.
            if ("C000007".equals(appContext.getCompID()))
                caseInfo.setCASE_TYPE("门诊");
        }
        // Read mode blocks picking and editing and greys the picker texts. The values stay
        // visible.
        if ("read".equals(type)) {
            tvAccidentDate.setClickable(false);
            tvVisitNation.setClickable(false);
            tvCertEnd.setClickable(false);
            tvVisitNation.setTextColor(getResources().getColor(R.color.gray));
            tvMEME_NAME.setTextColor(getResources().getColor(R.color.gray));
            tvCertEnd.setTextColor(getResources().getColor(R.color.gray));
            tvAccidentDate.setTextColor(getResources().getColor(R.color.gray));
            edtAPPL_AMT.setEnabled(false);
            edtHPHP_NAME.setEnabled(false);
            edtVisitCareer.setEnabled(false);
            edtVisitPhone.setEnabled(false);
            edtVisitAddress.setEnabled(false);
            edtAccidentPlace.setEnabled(false);
            btnSearch.setVisibility(View.GONE);
            cbCertEnd.setClickable(false);
        }
        // Registered after the form is filled, so the setChecked calls above neither write back to
        // caseInfo nor change visibility. Only later toggles do, including the one getCertEnd
        // triggers.
        cbCertEnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvCertEnd.setVisibility(View.GONE);
                    caseInfo.setVISIT_CERT_LAST("是");
                } else {
                    tvCertEnd.setVisibility(View.VISIBLE);
                    caseInfo.setVISIT_CERT_LAST("否");
                }
            }
        });
        // Keeps the soft keyboard from opening on its own when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Lists appContext's members in a selection dialog. The chosen member replaces the displayed
     * name and the key, name and certificate id on caseInfo.
     */
    @OnClick(R.id.btnSearch)
    public void queryMember(View view) {
        UserAdapter adapter = new UserAdapter(appContext, appContext.getMembers());
        DialogUtil.showSelectDialog(this, "请选择出险人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
            @Override
            public void OnSelect(TMemberInfo item) {
                tvMEME_NAME.setText(item.getMEME_NAME());
                caseInfo.setMEME_KY(item.getMEME_KY());
                caseInfo.setMEME_NAME(item.getMEME_NAME());
                caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
            }
        });
    }

    /**
     * Two fixed choices. The chosen text is stored as shown.
     */
    @OnClick(R.id.tvVisitNation)
    public void getVisitNation(View v) {
        String[] nations = {"中国", "其它"};
        DialogUtil.showSelectDialog(ReportVisitActivity.this, "请选择国籍", nations, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                tvVisitNation.setText(item);
                caseInfo.setVISIT_NATION(item);
            }
        });
    }

    /**
     * The picked parts are joined as year-month-day and passed through
     * TimeUtil.transformNoneZeroDate once, so the view and caseInfo hold the same string.
     */
    @OnClick(R.id.tvAccidentDate)
    public void getAccidentDate(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String accidentDate = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                tvAccidentDate.setText(accidentDate);
                caseInfo.setACCIDENT_DT(accidentDate);
            }
        });
    }


    /**
     * Picking an end date unticks the checkbox. If it was ticked, the listener then shows the
     * field again and sets VISIT_CERT_LAST to "否".
     */
    @OnClick(R.id.tvCertEnd)
    public void getCertEnd(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String certEnd = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                tvCertEnd.setText(certEnd);
                caseInfo.setVISIT_CERT_END_DT(certEnd);
                cbCertEnd.setChecked(false);
            }
        });
    }


    @OnClick(R.id.btnNext)
    public void onNextClicked() {
        // Read mode skips validation, the server check and saving, and opens the next screen with
        // caseInfo unchanged.
        if (!type.equals("read")) {
            if (checkInput()) {
                // The server check runs before anything is copied or saved. It receives the case
                // type, the amount text and the displayed member name.
                AppApi.getInstance()
                        .reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
                            @Override
                            public void onNext(ResultResponse httpResult) {
                                // A non-zero result code stops the flow and shows the server's
                                // description. caseInfo keeps its previous values and nothing is
                                // saved.
                                if (httpResult.getResult().getResultCode() != 0) {
                                    DialogUtil.showNoticeDialog(ReportVisitActivity.this, httpResult.getResult().getResultDesc());
                                } else {
                                    TUserInfo user = appContext.getUserInfo();
                                    caseInfo.setAPPL_AMT(edtAPPL_AMT.getText().toString());
                                    caseInfo.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                                    caseInfo.setQUEUE_CODE("Q1001");
                                    caseInfo.setQUEUE_DESC("未完成");
                                    caseInfo.setHPHP_NAME(edtHPHP_NAME.getText().toString());
                                    caseInfo.setMEME_NAME(tvMEME_NAME.getText().toString());
                                    caseInfo.setVISIT_NATION(tvVisitNation.getText().toString());
                                    caseInfo.setAPPL_AMT(edtAPPL_AMT.getText().toString());
                                    // When unticked, the end date is read from the view, and
                                    // VISIT_CERT_LAST keeps whatever the listener or the loaded
                                    // case set.
                                    if (cbCertEnd.isChecked()) {
                                        caseInfo.setVISIT_CERT_LAST("是");
                                    } else {
                                        caseInfo.setVISIT_CERT_END_DT(tvCertEnd.getText().toString());
                                    }
                                    caseInfo.setVISIT_CAREER(edtVisitCareer.getText().toString());
                                    caseInfo.setVISIT_PHONE(edtVisitPhone.getText().toString());
                                    caseInfo.setVISIT_ADDRESS(edtVisitAddress.getText().toString());
                                    // checkInput already requires one of the two buttons, so one
                                    // branch applies here.
                                    if (rbInsured.isChecked()) {
                                        caseInfo.setHAS_OTHER_INSURE("是");
                                    } else if (rbNotInsured.isChecked()) {
                                        caseInfo.setHAS_OTHER_INSURE("否");
                                    }
                                    caseInfo.setACCIDENT_PLACE(edtAccidentPlace.getText().toString());
                                    caseInfo.setACCIDENT_DT(tvAccidentDate.getText().toString());
                                    // Only create stamps company, manager, creation time and
                                    // creating user from the logged-in user. Update keeps the
                                    // values already on the case.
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
     * 保存修改申报资料
     */
    private void saveReport() {
        // The case returned by the save replaces caseInfo before nextStep, so the next screen
        // receives the server's copy, not the local one.
        AppApi.getInstance().saveYDReport(new LoadingSubscriber<YDReportCaseInfo>(this) {
            @Override
            public void onNext(YDReportCaseInfo saveCase) {
                caseInfo = saveCase;
                nextStep();
            }
        }, caseInfo);
    }

    private void nextStep() {
        // caseInfo goes under the same extra key this screen reads, and type goes under
        // "operType". The result request code is 0.
        Intent intent = new Intent(this, ReportApplyActivity.class);
        intent.putExtra("YDReportCaseInfo", caseInfo);
        intent.putExtra("operType", type);
        startActivityForResult(intent, 0);
    }

    /**
     * 验证输入
     */
    private boolean checkInput() {
        // Checks the fields in a fixed order and toasts only the first missing one. For example,
        // with both the member and the hospital empty, only the member prompt appears. Returns
        // true only when every check passes.
        boolean result = false;
        if (TextUtils.isEmpty(tvMEME_NAME.getText())) {
            showToast("请选择出险人");
        } else if (TextUtils.isEmpty(tvVisitNation.getText())) {
            showToast("请选择出险人国籍");
        } else if (TextUtils.isEmpty(edtHPHP_NAME.getText())) {
            showToast("请输入医院名称");
        } else if (TextUtils.isEmpty(edtAPPL_AMT.getText())) {
            showToast("请输入申请金额");
        } else if (TextUtils.isEmpty(tvCertEnd.getText()) && !cbCertEnd.isChecked()) {
            showToast("请选择证件终止日期");
        } else if (TextUtils.isEmpty(edtVisitPhone.getText())) {
            showToast("请输入出险人联系电话");
        } else if (TextUtils.isEmpty(edtVisitCareer.getText())) {
            showToast("请输入出险人职业");
        } else if (TextUtils.isEmpty(edtVisitAddress.getText())) {
            showToast("请输入出险人联系地址");
        } else if (!rbInsured.isChecked() && !rbNotInsured.isChecked()) {
            showToast("请选择是否在其他保险公司投保或理赔");
        } else if (TextUtils.isEmpty(edtAccidentPlace.getText())) {
            showToast("请输入事故地点");
        } else if (TextUtils.isEmpty(tvAccidentDate.getText())) {
            showToast("请选择事故日期");
        } else {
            result = true;
        }
        return result;
    }

}
