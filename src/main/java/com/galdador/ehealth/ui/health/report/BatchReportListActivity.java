/*
 * Lists the cases of one claim batch, fetched by the batch key from the launching intent, and lets
 * the user open, label, show as a QR code or delete each case, add new cases and confirm the
 * batch. Each fetch splits the cases into uncompleted (queue code Q1001) and completed (every
 * other code, null included), updates the progress text and rebuilds the list from the checked
 * radio button. Listeners are rebuilt on every fetch, so they work on that fetch's list. The
 * rept_enable flag is read at click time: "N" hides the controls, forces read-only opening and
 * blocks deletion. A successful batch confirmation sets it to "N" without a refetch.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.batch.QRCodeActivity;
import com.galdador.ehealth.ui.health.quickFund.FundReportAdapter;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批次添加案件界面
 */
public class BatchReportListActivity extends BaseActivity {
    @BindView(R.id.layTop)
    RelativeLayout layTop;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.layout_mention)
    LinearLayout layout_mention;
    @BindView(R.id.tvBatchCaseMention)
    TextView tvBatchCaseMention;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    /**
     * Batch identifiers from the launching intent, passed on unchanged to the case screen by
     * regReport and loadReportCase.
     */
    private String CLBC_ID;
    private String CLBC_KY;
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;
    private String CREATE_COMMENT;
    private String CLBC_ORI_CLAIM_CNT;
    /**
     * "N" marks the batch as closed; any other value, null included, leaves adding, editing and
     * deleting open.
     */
    private String rept_enable;

    /**
     * Set from the size of the completed list on each fetch and lowered by one when a Q1011 case
     * is deleted, so the progress text stays right between fetches.
     */
    private int completedCaseCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_report_list, "批次报案列表");
        ButterKnife.bind(this);

        CLBC_ID = getIntent().getStringExtra("CLBC_ID");
        CLBC_KY = getIntent().getStringExtra("CLBC_KY");
        COMP_ID = getIntent().getStringExtra("COMP_ID");
        COMP_NAME = getIntent().getStringExtra("COMP_NAME");
        MNG_ID = getIntent().getStringExtra("MNG_ID");
        MNG_NAME = getIntent().getStringExtra("MNG_NAME");
        CREATE_COMMENT = getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT = getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");
        rept_enable = getIntent().getStringExtra("REPT_ENABLE");
        // onResume also calls initData, so the list is fetched again when the screen first
        // appears.
        initData(CLBC_KY);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio change refetches from the server rather than refiltering the list
                // already shown.
                initData(CLBC_KY);
            }
        });

        // Done at once, before the asynchronous fetch returns, so a closed batch never shows its
        // add, confirm or progress controls.
        if ("N".equals(rept_enable)){
            layBottom.setVisibility(View.GONE);
            layout_mention.setVisibility(View.GONE);
            layTop.setVisibility(View.GONE);
        }
    }

    /**
     * 返回当前批次下所有案件
     *
     * @param clbc_ky
     */
    private void initData(String clbc_ky) {
        // An empty or null key shows only a toast; the list and its listeners stay as they were.
        if (TextUtils.isEmpty(clbc_ky)) {
            showToast("批次案件获取异常，批次Key不能为空");
        } else {
            AppApi.getInstance().getBatchReportList(new LoadingSubscriber<List<TReportCaseInfo>>(this) {
                @Override
                public void onNext(List<TReportCaseInfo> tReportCaseInfos) {
                    // For example, 5 cases of which 2 are Q1001 give 3 completed, so the text
                    // reads "已完成报案 3 份" next to the expected count from the intent.
                    final List<TReportCaseInfo> completedBatchReport = getCompletedBatchReport(tReportCaseInfos);
                    completedCaseCount = completedBatchReport.size();
                    tvBatchCaseMention.setText("该批次需报案 " + CLBC_ORI_CLAIM_CNT + " 份，已完成报案 " + completedCaseCount + " 份");
                    List<TReportCaseInfo> unCompletedBatchReport = getUncompletedBatchReport(tReportCaseInfos);

                    //根据Radiogroup初始化listview
                    List<TReportCaseInfo> data = new ArrayList<>();
                    // If no button is checked, or the checked id matches none of the three, data
                    // stays empty and the list shows nothing.
                    if (radioGroup1.getCheckedRadioButtonId() == R.id.radio0) {
                        data.addAll(tReportCaseInfos);
                    } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio1) {
                        data.addAll(completedBatchReport);
                    } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio2) {
                        data.addAll(unCompletedBatchReport);
                    }
                    // Positions from the click callbacks index into data, the filtered list on
                    // screen, not the full server list.
                    final FundReportAdapter adapter = new FundReportAdapter(BatchReportListActivity.this, data);
                    list1.setAdapter(adapter);
                    list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A plain tap opens only a Q1001 case in "update" mode, and only while the
                            // batch is open, as the long-press menu does; a null queue code opens read-only.
                            if (!"N".equals(rept_enable) && "Q1001".equals(data.get(position).getQUEUE_CODE())) {
                                loadReportCase(data.get(position), "update");
                            } else {
                                loadReportCase(data.get(position), "read");
                            }
                        }
                    });

                    list1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            // The labels also serve as the switch keys below, so renaming one
                            // means renaming its case too.
                            String[] operates = {"查看案件信息", "打印案件标签", "查看案件二维码", "删除案件", "取消"};
                            DialogUtil.showSelectDialog(BatchReportListActivity.this, "请选择", operates, new DialogUtil.SelectDialogListener<String>() {
                                @Override
                                public void OnSelect(String item) {
                                    switch (item) {
                                        case "查看案件信息":
                                            // Unlike a plain tap, the menu also opens Q1011 cases
                                            // for editing while the batch is open.
                                            if (!"N".equals(rept_enable) && ("Q1001".equals(data.get(position).getQUEUE_CODE()) || "Q1011".equals(data.get(position).getQUEUE_CODE()))) {
                                                loadReportCase(data.get(position), "update");
                                            } else {
                                                loadReportCase(data.get(position), "read");
                                            }
                                            break;
                                        case "打印案件标签":
                                            // The tag screen gets the display fields one by one,
                                            // plus the same case data as JSON to encode in its QR
                                            // code.
                                            Intent printIntent = new Intent(BatchReportListActivity.this, TagPrintActivity.class);
                                            printIntent.putExtra("TagType", "Report");
                                            printIntent.putExtra("ReportID", data.get(position).getREPT_ID());
                                            printIntent.putExtra("ReportName", data.get(position).getMEME_NAME());
                                            printIntent.putExtra("CertID", data.get(position).getMEME_CERT_ID());
                                            printIntent.putExtra("ReportDate", data.get(position).getREPT_CREATE_DT());
                                            printIntent.putExtra("ReportAmt", data.get(position).getAPPL_AMT());
                                            Map<String, String> qrcode = new HashMap<>();
                                            qrcode.put("CLBC_ID", data.get(position).getCLBC_ID());
                                            qrcode.put("REPT_ID", data.get(position).getREPT_ID());
                                            qrcode.put("MEME_NAME", data.get(position).getMEME_NAME());
                                            qrcode.put("MEME_CERT_NO", data.get(position).getMEME_CERT_ID());
                                            qrcode.put("REPT_DATE", data.get(position).getREPT_CREATE_DT());
                                            qrcode.put("APPL_AMT", data.get(position).getAPPL_AMT());
                                            printIntent.putExtra("QrcodeText", JSON.toJSONString(qrcode));
                                            startActivity(printIntent);
                                            break;
                                        case "查看案件二维码":
                                            Intent qrcodeIntent = new Intent(BatchReportListActivity.this, QRCodeActivity.class);
                                            // The keys are display labels, so the QR code's JSON
                                            // reads as labelled text; its fields differ from the
                                            // print tag's, which use field names.
                                            Map<String, String> qrcodeMap = new HashMap<>();
                                            qrcodeMap.put("报案号", data.get(position).getREPT_ID());
                                            qrcodeMap.put("案件进度", data.get(position).getQUEUE_DESC());
                                            qrcodeMap.put("出险人姓名", data.get(position).getMEME_NAME());
                                            qrcodeMap.put("出险人证件号", data.get(position).getMEME_CERT_ID());
                                            qrcodeMap.put("申请金额", data.get(position).getAPPL_AMT());
                                            qrcodeMap.put("提交日期", data.get(position).getREPT_CREATE_DT());
                                            qrcodeIntent.putExtra("QrcodeText", JSON.toJSONString(qrcodeMap));
                                            startActivity(qrcodeIntent);
                                            break;
                                        case "删除案件":
                                            // Deletion uses the same rule as editing from the
                                            // menu: batch open and queue code Q1001 or Q1011; all
                                            // other cases get the toast.
                                            if (!"N".equals(rept_enable) && ("Q1001".equals(data.get(position).getQUEUE_CODE()) || "Q1011".equals(data.get(position).getQUEUE_CODE()))) {
                                                DialogUtil.showAlertDialog(BatchReportListActivity.this, "提示", "确认删除该条未完成报案", new DialogUtil.AlertDialogListener() {
                                                    @Override
                                                    public void OnPositiveClick() {
                                                        AppApi.getInstance().deleteReport(new LoadingSubscriber<ResultResponse>(BatchReportListActivity.this) {
                                                            @Override
                                                            public void onNext(ResultResponse httpResult) {
                                                                if (httpResult.getResult().getResultCode() == 0) {
                                                                    // The row captured at the long press is removed from
                                                                    // this fetch's list, and the adapter is told to
                                                                    // redraw.
                                                                    TReportCaseInfo removed = data.remove(position);
                                                                    adapter.notifyDataSetChanged();
                                                                    // Only Q1011 lowers the count, because Q1001 cases
                                                                    // were never counted as completed; deleting a Q1001
                                                                    // case leaves the text as it is.
                                                                    if ("Q1011".equals(removed.getQUEUE_CODE())) {
                                                                        completedCaseCount--;
                                                                        tvBatchCaseMention.setText("该批次需报案 " + CLBC_ORI_CLAIM_CNT + " 份，已完成报案 " + completedCaseCount + " 份");
                                                                    }
                                                                } else {
                                                                    showToast(httpResult.getResult().getResultDesc());
                                                                }
                                                            }
                                                        }, data.get(position).getREPT_KY());
                                                    }

                                                    @Override
                                                    public void OnNegativeClick() {
                                                    }
                                                });
                                            } else {
                                                showToast("已提交案件无法删除");
                                            }
                                            break;
                                        case "取消":
                                            break;
                                    }
                                }
                            });
                            // Returning true consumes the long press, so the plain click handler
                            // does not also open the case.
                            return true;
                        }
                    });
                }
            }, clbc_ky);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here brings back changes made in BatchReportActivity after it closes, since
        // the list is fetched again whenever this screen comes back to the front.
        initData(CLBC_KY);
    }

    @OnClick(R.id.btnReg)
    public void regReport(View view) {
        // Sends no case object and no "type" extra, unlike loadReportCase; the batch fields are
        // sent in the same way.
        Intent intent = new Intent(this, BatchReportActivity.class);
        intent.putExtra("CLBC_ID", CLBC_ID);
        intent.putExtra("CLBC_KY", CLBC_KY);
        intent.putExtra("COMP_ID", COMP_ID);
        intent.putExtra("COMP_NAME", COMP_NAME);
        intent.putExtra("MNG_ID", MNG_ID);
        intent.putExtra("MNG_NAME", MNG_NAME);
        intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
        intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btnfinish)
    public void confirmBatch(View view) {
        AppApi.getInstance().confirmBatch(new LoadingSubscriber<HttpResult>(this) {
            @Override
            public void onNext(HttpResult httpResult) {
                // A result code of 0 means success; any other code shows the server's description
                // and leaves the batch open.
                if (httpResult.getResultCode() == 0) {
                    showToast("批次确认成功！");
                    layBottom.setVisibility(View.GONE);
                    layout_mention.setVisibility(View.GONE);
                    layTop.setVisibility(View.GONE);
                    // Later taps and menu choices read this field, so they open cases read-only
                    // and refuse deletion without reloading the list.
                    rept_enable = "N";
                } else {
                    showToast(httpResult.getResultDesc());
                }
            }
        }, CLBC_KY);
    }

    /**
     * 跳转理赔界面
     *
     * @param report 理赔案件信息
     * @param type   判断是添加、修改还是查看案件
     */
    private void loadReportCase(TReportCaseInfo report, String type) {
        // The case goes as an intent extra and so is serialized into the intent; changes made on
        // the next screen reach this list only through the refetch in onResume.
        Intent intent = new Intent(BatchReportListActivity.this, BatchReportActivity.class);
        intent.putExtra("TReportCaseInfo", report);
        intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
        intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);
        intent.putExtra("type", type);
        intent.putExtra("CLBC_ID", CLBC_ID);
        intent.putExtra("CLBC_KY", CLBC_KY);
        intent.putExtra("COMP_ID", COMP_ID);
        intent.putExtra("COMP_NAME", COMP_NAME);
        intent.putExtra("MNG_ID", MNG_ID);
        intent.putExtra("MNG_NAME", MNG_NAME);
        startActivityForResult(intent, 0);
    }

    /**
     * Together with getCompletedBatchReport this splits the list in two: each case lands in
     * exactly one of the two lists, keeping the server's order.
     */
    private List<TReportCaseInfo> getUncompletedBatchReport(List<TReportCaseInfo> list) {
        List<TReportCaseInfo> infos = new ArrayList<>();
        for (TReportCaseInfo info : list) {
            if ("Q1001".equals(info.getQUEUE_CODE())) {
                infos.add(info);
            }
        }
        return infos;
    }

    private List<TReportCaseInfo> getCompletedBatchReport(List<TReportCaseInfo> list) {
        List<TReportCaseInfo> infos = new ArrayList<>();
        for (TReportCaseInfo info : list) {
            // A null queue code fails the Q1001 test, so such a case counts as completed.
            if (!"Q1001".equals(info.getQUEUE_CODE())) {
                infos.add(info);
            }
        }
        return infos;
    }
}
