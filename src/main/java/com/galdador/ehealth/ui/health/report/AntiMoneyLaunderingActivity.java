/*
 * Builds a data-entry form for one report case from a server field list, lets the user type or
 * pick values, checks them, saves them and then opens the image upload screen. onCreate reads the
 * intent extras and requests the saved field configs for the case key. When they arrive, each
 * entry becomes a label or an input widget in parentLayout, and a Next button is added last.
 * Pickers, updateAntiMoneyInfo and the Next button all write into the shared result map. The
 * SEARCHCODE picker and the upload screen report back through onActivityResult, which relies on
 * currentEditText.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.AntiMoneyLaunderingConfig;
import com.galdador.ehealth.response.AntiMoneyLaunderingResult;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.AntiMoneyLaunderingClickListener;
import com.galdador.view.AntiMoneyLaunderingConfigEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The intent extras, the values to submit and the field waiting for a search result are kept as
 * fields so that the callbacks created in onCreate can still read and update them after onCreate
 * returns.
 */
public class AntiMoneyLaunderingActivity extends BaseActivity {
    private int age;
    /**
     * Starts as an empty string, but onCreate overwrites it with the extra, which may be null.
     * Only the exact value "read" switches the screen to view-only, so null or any other value
     * means edit mode.
     */
    private String operType = "";
    private String relation;
    private boolean filterTag;
    private TReportCaseInfo reportCase;
    /**
     * Column name to value map sent to saveScheduleReport. It is created only outside read mode,
     * seeded with the case key REPT_KY, and then filled by the pickers, by updateAntiMoneyInfo and
     * by the Next button.
     */
    private HashMap<String, String> result;
    private String BENEFIT_PHONE;
    /**
     * The SEARCHCODE field whose click last opened the item selector. onActivityResult writes the
     * chosen item into it, so it must be set by that click before the result arrives.
     */
    private EditText currentEditText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_anti_money_laundering, "详细信息");
        LinearLayout parentLayout = findViewById(R.id.parentLayout);
        // All extras are read before the request so the callbacks can see them. reportCase is
        // dereferenced below and in the request, so the caller must pass TReportCaseInfo.
        relation = getIntent().getStringExtra("relation");
        filterTag = getIntent().getBooleanExtra("FilterTag",false);
        operType = getIntent().getStringExtra("operType");
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        // Defaults to 0 when the extra is missing; it is only forwarded to UploadActivity.
        age = getIntent().getIntExtra("Age",0);
        BENEFIT_PHONE = getIntent().getStringExtra("BENEFIT_PHONE");
        // Only edit mode needs a submission map; in read mode nothing is saved and the button goes
        // straight to upload.
        if (!"read".equals(operType)){
            result = new HashMap<>();
            result.put("REPT_KY", reportCase.getREPT_KY());
        }
        // Loads the saved config and value pairs for this case key. The whole form, including the
        // Next button, is built only once this call delivers its list, with one entry handled at a
        // time in list order.
        AppApi.getInstance().getSavedAntiMoneyLaunderingConfig(new LoadingSubscriber<List<AntiMoneyLaunderingResult>>(this) {
            @Override
            public void onNext(List<AntiMoneyLaunderingResult> antiMoneyLaunderingResults) {
                // configs keeps every entry, with or without a widget, for checkInput. map links
                // each column name to its input widget so the button and updateAntiMoneyInfo can
                // read or overwrite it. A repeated column name replaces the earlier widget in map,
                // so only the last one is collected.
                List<AntiMoneyLaunderingConfig> configs = new ArrayList<AntiMoneyLaunderingConfig>();
                Map<String,View> map = new HashMap<>();
                for (AntiMoneyLaunderingResult antiMoneyLaunderingResult : antiMoneyLaunderingResults) {
                    AntiMoneyLaunderingConfig config = antiMoneyLaunderingResult.getConfig();
                    configs.add(config);
                    String value = antiMoneyLaunderingResult.getValue();
                    // TAG_CODE picks the kind of view; any code not matched falls to default and
                    // adds nothing to the form.
                    switch (config.getTAG_CODE()){
                        case "TEXT":
                            // For these four columns the case record replaces any saved value, so
                            // the field shows the case's current data.
                            if ("MEME_NAME".equals(config.getSQL_COLUMN_NAME())){
                                value = reportCase.getMEME_NAME();
                            }else if ("VISIT_PHONE".equals(config.getSQL_COLUMN_NAME())){
                                value = reportCase.getPHONE_NUM();
                            }else if ("MEME_CERT_ID".equals(config.getSQL_COLUMN_NAME())){
                                value = reportCase.getMEME_CERT_ID();
                            }else if ("ACCOUNT_NAME".equals(config.getSQL_COLUMN_NAME())){
                                value = reportCase.getACCOUNT_NAME();
                            }
                            // A field with IS_ENABLED N gets an empty hint; any other field gets
                            // 请输入 in front of its display name.
                            String hint = "N".equals(config.getIS_ENABLED()) ? "" :  "请输入" + config.getFIELD_DISP_NAME();
                            // TEXT is the only type whose editable flag also needs IS_ENABLED to
                            // be Y. It is also the only one built with false as the second flag
                            // and no click listener.
                            AntiMoneyLaunderingConfigEditText edtText = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,null, 0,
                                    !"read".equals(operType) && "Y".equals(config.getIS_ENABLED()),false,"Y".equals(config.getIS_REQUIRED()),config.getFIELD_DISP_NAME(),
                                    hint,value,null);
                            edtText.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dipToPixels(50));
                            parentLayout.addView(edtText,param0);
                            map.put(config.getSQL_COLUMN_NAME(),edtText);
                            break;
                        case "CODE":

                            // CODE fields stay editable outside read mode whatever IS_ENABLED
                            // says. Each tap fetches the code list for the config's SYSV_TYPE
                            // again.
                            AntiMoneyLaunderingConfigEditText edtCODE = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,null, 0,!"read".equals(operType),
                                    true,"Y".equals(config.getIS_REQUIRED()),config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),value,new AntiMoneyLaunderingClickListener() {
                                @Override
                                public void editTextClick(final EditText editText) {
                                    AppApi.getInstance().getPublicCode(new LoadingSubscriber<List<PublicCode>>(AntiMoneyLaunderingActivity.this) {
                                        @Override
                                        public void onNext(List<PublicCode> publicCodes) {
                                            // A null or empty list shows an error toast naming
                                            // SYSV_TYPE instead of an empty dialog. The dialog
                                            // lists the SYSV_DESC texts in list order, and the
                                            // chosen text itself is what gets stored.
                                            if (publicCodes != null && publicCodes.size() > 0){
                                                String[] descs = new String[publicCodes.size()];
                                                for (int i = 0; i < publicCodes.size(); i ++){
                                                    descs[i] = publicCodes.get(i).getSYSV_DESC();
                                                }
                                                DialogUtil.showSelectDialog(AntiMoneyLaunderingActivity.this, "请选择", descs, new DialogUtil.SelectDialogListener<String>() {
                                                    @Override
                                                    public void OnSelect(String item) {
                                                        editText.setText(item);
                                                        result.put(config.getSQL_COLUMN_NAME(),item);
                                                        // Only for this company id and the 本人 option is data
                                                        // copied into the applicant or beneficiary fields;
                                                        // updateAntiMoneyInfo picks which set by this
                                                        // field's column name.
                                                        if ("C000015".equals(appContext.getCompID()) && "本人".equals(item)){
                                                            updateAntiMoneyInfo(map,config.getSQL_COLUMN_NAME(),result);
                                                        }
                                                    }
                                                });
                                            }else {
                                                showToast(config.getSYSV_TYPE() + "数据获取异常");
                                            }
                                        }
                                    }, config.getSYSV_TYPE());
                                }
                            });
                            edtCODE.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dipToPixels(50));
                            parentLayout.addView(edtCODE,param1);
                            map.put(config.getSQL_COLUMN_NAME(),edtCODE);
                            break;
                        case "SEARCHCODE":
                            // SEARCHCODE opens ItemsSelectDialogActivity with request code 1
                            // instead of a dialog. The tapped widget is kept in currentEditText
                            // because the answer comes back later through onActivityResult.
                            AntiMoneyLaunderingConfigEditText edtSEARCHCODE = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,null, 0,!"read".equals(operType),
                                    true,"Y".equals(config.getIS_REQUIRED()),config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),value,new AntiMoneyLaunderingClickListener() {
                                @Override
                                public void editTextClick(EditText editText) {
                                    currentEditText = editText;
                                    Intent intent = new Intent(AntiMoneyLaunderingActivity.this,ItemsSelectDialogActivity.class);

                                    intent.putExtra("SYSV_TYPE",config.getSYSV_TYPE());
                                    startActivityForResult(intent,1);
                                }
                            });
                            edtSEARCHCODE.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dipToPixels(50));
                            parentLayout.addView(edtSEARCHCODE,param2);
                            map.put(config.getSQL_COLUMN_NAME(),edtSEARCHCODE);
                            break;
                        case "TITLE":
                            // TITLE and TIPS are plain labels. They go into neither map nor
                            // result, so they are never collected from the screen, though their
                            // configs still reach checkInput.
                            TextView tvTitle = new TextView(AntiMoneyLaunderingActivity.this);
                            tvTitle.setText(config.getFIELD_DISP_NAME());
                            tvTitle.setTextSize(16);
                            parentLayout.addView(tvTitle);
                            break;
                        case "TIPS":
                            TextView tvTIPS = new TextView(AntiMoneyLaunderingActivity.this);
                            tvTIPS.setText(config.getFIELD_DISP_NAME());
                            tvTIPS.setTextSize(14);
                            tvTIPS.setGravity(Gravity.CENTER_HORIZONTAL);
                            // The bottom padding of 8 is in raw pixels, since setPadding does not
                            // convert from dp.
                            tvTIPS.setPadding(0,0,0,8);
                            tvTIPS.setTextColor(getResources().getColor(R.color.orange));
                            parentLayout.addView(tvTIPS);
                            break;
                        case "DATE":
                            AntiMoneyLaunderingConfigEditText edtDATE = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,null, 0,
                                    !"read".equals(operType),true,"Y".equals(config.getIS_REQUIRED()),config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),value,new AntiMoneyLaunderingClickListener() {
                                @Override
                                public void editTextClick(final EditText editText) {
                                    DialogUtil.showDatePickerDialog(AntiMoneyLaunderingActivity.this, new DialogUtil.DatePickerDialogListener() {
                                        @Override
                                        public void OnSetDate(int year, int month, int day) {
                                            // The picker's year, month and day are joined with
                                            // hyphens and passed through TimeUtil before being
                                            // shown and stored.
                                            String date = TimeUtil.transformNoneZeroDate(year + "-" + month+ "-" + day);
                                            editText.setText(date);
                                            // Stored at once, but the Next button later overwrites
                                            // this entry with the widget's text.
                                            result.put(config.getSQL_COLUMN_NAME(),date);
                                        }
                                    });
                                }
                            });
                            edtDATE.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dipToPixels(50));
                            parentLayout.addView(edtDATE,param3);
                            map.put(config.getSQL_COLUMN_NAME(),edtDATE);
                            break;
                        case "CERTENDDT":
                            AntiMoneyLaunderingConfigEditText edtCERTENDDT = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,null, 0,
                                    !"read".equals(operType),true,"Y".equals(config.getIS_REQUIRED()),config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),value,new AntiMoneyLaunderingClickListener() {
                                @Override
                                public void editTextClick(final EditText editText) {
                                    // Offers 长期有效, which is stored as that literal text, or a date
                                    // picker whose result is handled the same way as a DATE field.
                                    final String[] choices = new String[]{"长期有效","选择具体日期"};
                                    DialogUtil.showSelectDialog(AntiMoneyLaunderingActivity.this,"请选择",choices, new DialogUtil.SelectDialogListener<String>() {
                                        @Override
                                        public void OnSelect(String item) {
                                            if ("长期有效".equals(item)){
                                                editText.setText(item);
                                                result.put(config.getSQL_COLUMN_NAME(),item);
                                            }else {
                                                DialogUtil.showDatePickerDialog(AntiMoneyLaunderingActivity.this, new DialogUtil.DatePickerDialogListener() {
                                                    @Override
                                                    public void OnSetDate(int year, int month, int day) {
                                                        String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                                                        editText.setText(date);
                                                        result.put(config.getSQL_COLUMN_NAME(),date);
                                                    }
                                                });
                                            }

                                        }
                                    });

                                }
                            });
                            edtCERTENDDT.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dipToPixels(50));
                            parentLayout.addView(edtCERTENDDT,param4);
                            map.put(config.getSQL_COLUMN_NAME(),edtCERTENDDT);
                            break;

                        default:
                            break;
                    }
                }

                // Added after the loop, so it always sits below every config view.
                Button button = new Button(AntiMoneyLaunderingActivity.this);
                button.setText("下一步");
                button.setBackground(getResources().getDrawable(R.drawable.btn_green));
                button.setTextColor(getResources().getColor(R.color.white));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read mode skips validation and saving. It also passes fewer extras to
                        // UploadActivity than the edit path, leaving out relation and FilterTag.
                        if ("read".equals(operType)){
                            Intent intent = new Intent(AntiMoneyLaunderingActivity.this, UploadActivity.class);
                            intent.putExtra("TReportCaseInfo", reportCase);
                            intent.putExtra("operType", operType);
                            intent.putExtra("UploadType", UploadType.ReportImage);
                            intent.putExtra("Age", age);
                            startActivityForResult(intent,0);
                        }else {
                            // Copies every mapped widget's current text into result, overwriting
                            // values stored earlier by the pickers. The submitted value is
                            // therefore what the field shows, including SEARCHCODE picks that only
                            // set the text. The cast holds because only
                            // AntiMoneyLaunderingConfigEditText views are put into map.
                            Iterator<Map.Entry<String, View>> entries = map.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry<String, View> entry = entries.next();
                                if (entry.getValue() != null){
                                    result.put(entry.getKey(), ((AntiMoneyLaunderingConfigEditText)entry.getValue()).getText());
                                }
                            }
                            // Saves only if every required field passes; when one fails,
                            // checkInput has already shown the toast.
                            if (checkInput(configs,result)){

                                AppApi.getInstance().saveScheduleReport(new LoadingSubscriber<YDReportCaseInfo>(AntiMoneyLaunderingActivity.this) {
                                    @Override
                                    public void onNext(YDReportCaseInfo ydReportCaseInfo) {
                                        // A null response shows a toast and keeps the user here to
                                        // retry. On success, request code 0 lets onActivityResult
                                        // close this screen once the upload screen returns OK.
                                        if (ydReportCaseInfo != null){
                                            Intent intent = new Intent(AntiMoneyLaunderingActivity.this, UploadActivity.class);
                                            intent.putExtra("TReportCaseInfo", reportCase);
                                            intent.putExtra("operType", operType);
                                            intent.putExtra("UploadType", UploadType.ReportImage);
                                            intent.putExtra("relation", relation);
                                            intent.putExtra("FilterTag",filterTag);
                                            intent.putExtra("Age", age);
                                            startActivityForResult(intent,0);
                                        }else {
                                            showToast("信息保存异常，请重试");
                                        }
                                    }
                                },result);
                            }
                        }
                    }
                });
                parentLayout.addView(button);
            }
        },reportCase.getREPT_KY());
    }

    // Copies the visitor's details into the applicant or beneficiary fields when the relation is "self".
    private void updateAntiMoneyInfo(Map<String, View> map, String SQL_COLUMN_NAME, HashMap<String, String> result) {
        // Visitor values are read from the widgets rather than from result, so they reflect the
        // text on screen. Every column looked up here must exist as a widget in map, because each
        // cast value is used directly.
        AntiMoneyLaunderingConfigEditText edtVISIT_PHONE = (AntiMoneyLaunderingConfigEditText) map.get("VISIT_PHONE");
        AntiMoneyLaunderingConfigEditText edtVISIT_CERT_LAST = (AntiMoneyLaunderingConfigEditText) map.get("VISIT_CERT_LAST");
        AntiMoneyLaunderingConfigEditText edtVISIT_CERT_END_DT = (AntiMoneyLaunderingConfigEditText) map.get("VISIT_CERT_END_DT");
        AntiMoneyLaunderingConfigEditText edtVISIT_NATION = (AntiMoneyLaunderingConfigEditText) map.get("VISIT_NATION");
        AntiMoneyLaunderingConfigEditText edtVISIT_CAREER = (AntiMoneyLaunderingConfigEditText) map.get("VISIT_CAREER");
        String VISIT_PHONE = edtVISIT_PHONE.getText();
        String VISIT_CERT_LAST = edtVISIT_CERT_LAST.getText();
        String VISIT_CERT_END_DT = edtVISIT_CERT_END_DT.getText();
        String VISIT_NATION = edtVISIT_NATION.getText();
        String VISIT_CAREER = edtVISIT_CAREER.getText();
        // The applicant branch fills five fields: name and cert id come from the case record, and
        // the rest from the visitor widgets. All five are also recorded in result.
        if ("APPLY_RELATION".equals(SQL_COLUMN_NAME)){
            AntiMoneyLaunderingConfigEditText edtAPPLY_NAME_SC = (AntiMoneyLaunderingConfigEditText) map.get("APPLY_NAME_SC");
            AntiMoneyLaunderingConfigEditText edtAPPLY_CERT_ID_SC = (AntiMoneyLaunderingConfigEditText) map.get("APPLY_CERT_ID_SC");
            AntiMoneyLaunderingConfigEditText edtAPPLY_CERT_END_DT = (AntiMoneyLaunderingConfigEditText) map.get("APPLY_CERT_END_DT");
            AntiMoneyLaunderingConfigEditText edtAPPLY_CERT_LAST = (AntiMoneyLaunderingConfigEditText) map.get("APPLY_CERT_LAST");
            AntiMoneyLaunderingConfigEditText edtAPPLY_PHONE_SC = (AntiMoneyLaunderingConfigEditText) map.get("APPLY_PHONE_SC");
            edtAPPLY_NAME_SC.setText(reportCase.getMEME_NAME());
            edtAPPLY_CERT_ID_SC.setText(reportCase.getMEME_CERT_ID());
            edtAPPLY_CERT_END_DT.setText(VISIT_CERT_END_DT);
            edtAPPLY_CERT_LAST.setText(VISIT_CERT_LAST);
            edtAPPLY_PHONE_SC.setText(VISIT_PHONE);
            result.put("APPLY_NAME_SC",reportCase.getMEME_NAME());
            result.put("APPLY_CERT_ID_SC",reportCase.getMEME_CERT_ID());
            result.put("APPLY_CERT_END_DT",VISIT_CERT_END_DT);
            result.put("APPLY_CERT_LAST",VISIT_CERT_LAST);
            result.put("APPLY_PHONE_SC",VISIT_PHONE);
        }else if ("BENEFIT_RELATION".equals(SQL_COLUMN_NAME)){
            AntiMoneyLaunderingConfigEditText edtBENEFIT_CERT_ID = (AntiMoneyLaunderingConfigEditText) map.get("BENEFIT_CERT_ID");
            AntiMoneyLaunderingConfigEditText edtBENEFIT_CERT_END_DT = (AntiMoneyLaunderingConfigEditText) map.get("BENEFIT_CERT_END_DT");
            AntiMoneyLaunderingConfigEditText edtBENEFIT_CERT_LAST = (AntiMoneyLaunderingConfigEditText) map.get("BENEFIT_CERT_LAST");
            AntiMoneyLaunderingConfigEditText edtBENEFIT_CAREER = (AntiMoneyLaunderingConfigEditText) map.get("BENEFIT_CAREER");
            AntiMoneyLaunderingConfigEditText edtBENEFIT_NATION = (AntiMoneyLaunderingConfigEditText) map.get("BENEFIT_NATION");

            edtBENEFIT_CERT_ID.setText(reportCase.getMEME_CERT_ID());
            edtBENEFIT_CERT_END_DT.setText(VISIT_CERT_END_DT);
            edtBENEFIT_CERT_LAST.setText(VISIT_CERT_LAST);
            edtBENEFIT_CAREER.setText(VISIT_CAREER);
            edtBENEFIT_NATION.setText(VISIT_NATION);
            result.put("BENEFIT_CERT_ID",reportCase.getMEME_CERT_ID());
            result.put("BENEFIT_CERT_END_DT",VISIT_CERT_END_DT);
            result.put("BENEFIT_CERT_LAST",VISIT_CERT_LAST);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK comes from the upload screen; this screen passes OK back to its caller and
        // closes. Result code 9 with data delivers the SEARCHCODE choice under the Item extra. Any
        // other code leaves the form unchanged.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if (resultCode == 9){
            if (data != null){

                currentEditText.setText(data.getStringExtra("Item"));
            }

        }
        // super is called after the handling above, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks configs in server order and stops at the first failure, showing one toast. Only
     * IS_REQUIRED Y entries are checked, so optional fields are never validated here. A required
     * entry with no widget and no picker value fails as missing because result lacks its key.
     */
    private boolean checkInput(List<AntiMoneyLaunderingConfig> list,HashMap<String, String> result){
        for (AntiMoneyLaunderingConfig config : list) {
            if ("Y".equals(config.getIS_REQUIRED())){
                if (!result.containsKey(config.getSQL_COLUMN_NAME())){
                    showToast(config.getFIELD_DISP_NAME() + "未录入");
                    return false;
                }
                // A key that is present but holds a null or empty value also counts as not
                // entered.
                if (TextUtils.isEmpty(result.get(config.getSQL_COLUMN_NAME()))){
                    showToast(config.getFIELD_DISP_NAME() + "未录入");
                    return false;
                }
                // The extra date and phone rules below apply only for this company id.
                if ("C000015".equals(appContext.getCompID())){
                    if ("VISIT_CERT_LAST".equals(config.getSQL_COLUMN_NAME()) || "APPLY_CERT_LAST".equals(config.getSQL_COLUMN_NAME()) || "BENEFIT_CERT_LAST".equals(config.getSQL_COLUMN_NAME())){
                        String date = result.get(config.getSQL_COLUMN_NAME());
                        String currentDate = TimeUtil.getDateNow();
                        // Dates are compared as strings against TimeUtil.getDateNow, so the order
                        // matches calendar order only when both use one zero-padded format. A
                        // CERT_LAST value equal to today's string fails, so it must be strictly
                        // later.
                        if (date.compareTo(currentDate) <= 0){
                            showToast(config.getFIELD_DISP_NAME() + "不能小于当前日期");
                            return false;
                        }
                    }
                    if ("VISIT_CERT_END_DT".equals(config.getSQL_COLUMN_NAME()) || "APPLY_CERT_END_DT".equals(config.getSQL_COLUMN_NAME()) || "BENEFIT_CERT_END_DT".equals(config.getSQL_COLUMN_NAME())){
                        String date = result.get(config.getSQL_COLUMN_NAME());
                        String currentDate = TimeUtil.getDateNow();
                        // For the CERT_END_DT columns, a value equal to today's string passes and
                        // only a later string fails.
                        if (date.compareTo(currentDate) > 0){
                            showToast(config.getFIELD_DISP_NAME() + "不能大于当前日期");
                            return false;
                        }
                    }
                    if ("APPLY_PHONE_SC".equals(config.getSQL_COLUMN_NAME()) || "VISIT_PHONE".equals(config.getSQL_COLUMN_NAME())){
                        String phone = result.get(config.getSQL_COLUMN_NAME());
                        // Only length is checked: 11 characters pass and 12 fail. There is no
                        // check for digits or a minimum length.
                        if (phone.length() > 11){
                            showToast(config.getFIELD_DISP_NAME() + "限11位");
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result to int. At density
     * 2.0, 50 dp gives 100 pixels, which is the row height used for each input widget.
     */
    private int dipToPixels(int dipValue) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,getResources().getDisplayMetrics());

    }

}
