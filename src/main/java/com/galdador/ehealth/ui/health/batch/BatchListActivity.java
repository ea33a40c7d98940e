/*
 * Shows the batches of one group and policy for a date range, or a single batch when the launching
 * intent carries a non-zero CLBC_KY, and offers actions on each batch. initData fetches the data
 * and hands it to initList. initList splits the data by CREATE_COMMENT into three tabs, lets
 * filterButton decide which tabs appear, and builds a new adapter over the checked tab's batches.
 * Item clicks open an action dialog whose choices depend on the batch's queue value and type,
 * while long clicks go straight to the batch's case list. onResume reloads the data so changes
 * made in launched screens show up, and the back key returns to a fresh query screen.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.BatchAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.BatchReportListActivity;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批次列表
 */
public class BatchListActivity extends BaseActivity {

    @BindView(R.id.lv_batch_list)
    ListView mListBatch;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.layTop)
    RelativeLayout layTop;
    /**
     * Replaced on every initList call; deleteBatch notifies whichever adapter was built last.
     */
    private BatchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_list, "批次列表");
        // Binding has to happen before initData, which immediately clears mListBatch's adapter.
        ButterKnife.bind(this);
        // On first launch onResume also runs initData(true), so two loads are started, and each
        // one rebuilds the tabs and the list from server data.
        initData(true);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Tab switches pass false so the tab buttons are not re-evaluated; the fetch is
                // repeated and the new tab's subset is shown.
                initData(false);
            }
        });
    }

    @OnClick(R.id.btnReg)
    public void addBatch(View view) {
        Intent intent = new Intent(this, BatchAddActivity.class);
        // The manager list string is forwarded unchanged from this screen's own intent.
        intent.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add, info or case-list screens lands here, so the list is fetched
        // again instead of being patched from onActivityResult.
        initData(true);
    }

    /**
     * Rebuilds the adapter from scratch on every load. The click handlers capture shownBatches, so
     * positions always index the list currently shown.
     */
    private void initList(final List<TBatchInfo> data, boolean update) {
        // Each subset keeps the server order; batches whose CREATE_COMMENT matches none of the
        // three values appear in no tab.
        List<TBatchInfo> commonBatch = getReportByType(data,"批量");
        List<TBatchInfo> reportBatch = getReportByType(data,"个案");
        List<TBatchInfo> fundBatch = getReportByType(data,"闪赔");

        // Only when update is true are the tab buttons re-shown and, unless the checked tab's
        // type is still listed, the first matching one checked. Checking a button here also fires
        // the group listener, which starts another initData(false).
        if (update)
            filterButton(data);
        final List<TBatchInfo> shownBatches = new ArrayList<>();
        // With no radio button checked, shownBatches stays empty and the list shows nothing.
        if (radioGroup1.getCheckedRadioButtonId() == R.id.radio0) {
            shownBatches.addAll(commonBatch);
        } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio1) {
            shownBatches.addAll(reportBatch);
        } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio2) {
            shownBatches.addAll(fundBatch);
        }

        adapter = new BatchAdapter(this, shownBatches);
        mListBatch.setAdapter(adapter);
        mListBatch.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A long click skips the dialog and opens the case list for any batch type,
                // whereas the dialog offers that entry only for "个案" and "闪赔" batches.
                Intent i = new Intent(BatchListActivity.this, BatchReportListActivity.class);
                i.putExtra("CLBC_ID", shownBatches.get(position).getCLBC_BATCH_ID());//批次号
                i.putExtra("CLBC_KY", shownBatches.get(position).getCLBC_KY());
                i.putExtra("COMP_ID", shownBatches.get(position).getCOMP_ID());//保险公司
                i.putExtra("COMP_NAME", shownBatches.get(position).getCOMP_NAME());
                i.putExtra("MNG_ID", shownBatches.get(position).getMNG_ID());//管理员
                i.putExtra("MNG_NAME", shownBatches.get(position).getMNG_NICK_NAME());
                i.putExtra("CLBC_ORI_CLAIM_CNT", shownBatches.get(position).getCLBC_ORI_CLAIM_CNT());//总案件数
                i.putExtra("CREATE_COMMENT", shownBatches.get(position).getCREATE_COMMENT());//类型

                // This is a string comparison: a queue value that sorts after "Q1001", e.g.
                // "Q1002", makes compareTo negative and sets REPT_ENABLE to "N". "Q1001" itself
                // (result 0), or any value sorting before it, leaves the extra unset.
                if ("Q1001".compareTo(shownBatches.get(position).getSYSV_QUEUE()) < 0) {
                    i.putExtra("REPT_ENABLE", "N");
                }

                startActivityForResult(i, 0);
                return true;
            }
        });
        mListBatch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // The dialog shows these labels and passes the chosen one back to OnSelect, so
                // each label must match a case label there exactly.
                List<String> operators = new ArrayList<>();
                operators.add("查看批次信息");

                // For a queue of "Q1001" the menu is info, [cases], delete, cancel; for any other
                // queue it is info, print label, QR code, [cases], cancel. Delete and the two tag
                // actions are therefore never offered together.
                if (!shownBatches.get(position).getSYSV_QUEUE().equals("Q1001"))//是否已提交案件
                    operators.add("打印批次标签");

                if (!shownBatches.get(position).getSYSV_QUEUE().equals("Q1001"))//是否已提交案件
                    operators.add("查看批次二维码");

                if ("个案".equals(shownBatches.get(position).getCREATE_COMMENT()) || "闪赔".equals(shownBatches.get(position).getCREATE_COMMENT()))//个案或闪赔批次
                    operators.add("查看批次案件");

                if (shownBatches.get(position).getSYSV_QUEUE().equals("Q1001"))//是否已提交案件
                    operators.add("删除批次");

                operators.add("取消");
                String[] types = operators.toArray(new String[operators.size()]);
                DialogUtil.showSelectDialog(BatchListActivity.this, "请选择", types, new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(String item) {
                        switch (item) {
                            case "取消":
                                break;
                            case "删除批次":
                                // Deleting needs a second confirmation, and the negative button
                                // does nothing.
                                DialogUtil.showAlertDialog(BatchListActivity.this, "提示", "确认删除该批次？", new DialogUtil.AlertDialogListener() {
                                    @Override
                                    public void OnPositiveClick() {
                                        // Passes shownBatches so a successful delete removes the item
                                        // from the list the adapter is showing.
                                        deleteBatch(shownBatches, shownBatches.get(position));
                                    }

                                    @Override
                                    public void OnNegativeClick() {

                                    }
                                });

                                break;
                            case "查看批次二维码": {
                                Intent qrIntent = new Intent(BatchListActivity.this, QRCodeActivity.class);
                                // The keys here are Chinese display labels, unlike the field-name
                                // keys used by the print action; the map is sent to the QR screen
                                // as one JSON string.
                                Map<String, String> qrcode = new HashMap<>();
                                qrIntent.putExtra("TagType", "Batch");
                                qrcode.put("批次号", shownBatches.get(position).getCLBC_BATCH_ID());
                                qrcode.put("团体名称", shownBatches.get(position).getGPGP_NAME());
                                qrcode.put("保单号", shownBatches.get(position).getPLPL_ID());
                                qrcode.put("批次类型", shownBatches.get(position).getCREATE_COMMENT());
                                qrcode.put("创建日期", shownBatches.get(position).getCREATE_DT());
                                qrIntent.putExtra("QrcodeText", JSON.toJSONString(qrcode));
                                startActivity(qrIntent);
                                break;
                            }
                            case "查看批次案件": {
                                Intent i = new Intent(BatchListActivity.this, BatchReportListActivity.class);
                                i.putExtra("CLBC_ID", shownBatches.get(position).getCLBC_BATCH_ID());
                                i.putExtra("CLBC_KY", shownBatches.get(position).getCLBC_KY());
                                i.putExtra("COMP_ID", shownBatches.get(position).getCOMP_ID());
                                i.putExtra("COMP_NAME", shownBatches.get(position).getCOMP_NAME());
                                i.putExtra("MNG_ID", shownBatches.get(position).getMNG_ID());
                                i.putExtra("MNG_NAME", shownBatches.get(position).getMNG_NICK_NAME());
                                i.putExtra("CLBC_ORI_CLAIM_CNT", shownBatches.get(position).getCLBC_ORI_CLAIM_CNT());
                                i.putExtra("CREATE_COMMENT", shownBatches.get(position).getCREATE_COMMENT());
                                // Same queue rule as the long-click path, so both routes open the
                                // case list with identical extras.
                                if ("Q1001".compareTo(shownBatches.get(position).getSYSV_QUEUE()) < 0) {
                                    i.putExtra("REPT_ENABLE", "N");
                                }
                                startActivityForResult(i, 0);
                                break;
                            }
                            case "查看批次信息": {
                                Intent intent = new Intent(BatchListActivity.this, BatchAddActivity.class);
                                // The whole batch object goes under "Batch", which compiles only
                                // because TBatchInfo is a Serializable or Parcelable extra type.
                                intent.putExtra("Batch", shownBatches.get(position));
                                intent.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
                                startActivityForResult(intent, 0);
                                break;
                            }
                            case "打印批次标签": {
                                Intent printIntent = new Intent(BatchListActivity.this, TagPrintActivity.class);
                                printIntent.putExtra("TagType", "Batch");
                                // The label screen gets the id and group name both as plain extras
                                // and inside the JSON payload. Unlike the QR action, this payload
                                // carries the original claim count and uses field names as keys.
                                printIntent.putExtra("BatchID", shownBatches.get(position).getCLBC_BATCH_ID());
                                printIntent.putExtra("GroupName", shownBatches.get(position).getGPGP_NAME());

                                Map<String, String> qrcode = new HashMap<>();
                                qrcode.put("CLBC_ID", shownBatches.get(position).getCLBC_BATCH_ID());
                                qrcode.put("GPGP_NAME", shownBatches.get(position).getGPGP_NAME());
                                qrcode.put("PLPL_ID", shownBatches.get(position).getPLPL_ID());
                                qrcode.put("CLAIM_CNT", shownBatches.get(position).getCLBC_ORI_CLAIM_CNT());
                                qrcode.put("CREATE_DT", shownBatches.get(position).getCREATE_DT());
                                printIntent.putExtra("QrcodeText", JSON.toJSONString(qrcode));
                                startActivity(printIntent);

                                break;
                            }
                        }

                    }
                });
            }
        });
    }

    private void initData(final boolean update) {
        // Clearing the adapter first leaves the list empty while the request runs, so the rows of
        // another tab are not shown meanwhile.
        mListBatch.setAdapter(null);
        Intent intent = getIntent();
        String key = intent.getStringExtra("GPGP_KY");
        String policy = intent.getStringExtra("PLPL_ID");
        String start = intent.getStringExtra("dtStar");
        String end = intent.getStringExtra("dtEnd");
        String clbc_ky = intent.getStringExtra("CLBC_KY");
        // CLBC_KY must be empty or an integer string. Empty or "0" selects the range query by
        // group key, policy and dates; any other value fetches that one batch.
        if (TextUtils.isEmpty(clbc_ky) || Integer.parseInt(clbc_ky) == 0) {
            AppApi.getInstance().getBatchInfoList(new LoadingSubscriber<List<TBatchInfo>>(this) {
                @Override
                public void onNext(List<TBatchInfo> data) {
                    initList(data, update);
                }
            }, key, policy, start, end);
        } else {
            AppApi.getInstance().getBatchInfo(new LoadingSubscriber<TBatchInfo>(this) {
                @Override
                public void onNext(TBatchInfo data) {
                    // Wrapping the single batch in a list lets initList treat both paths alike, so
                    // a one-batch result also goes through tab filtering (one tab, with the top
                    // bar hidden when update is true).
                    List<TBatchInfo> batches = new ArrayList<>();
                    batches.add(data);
                    initList(batches, update);
                }
            }, clbc_ky);

        }

    }

    /**
     * Collects, in input order, the batches whose CREATE_COMMENT equals type exactly; a null
     * CREATE_COMMENT matches nothing, and an empty input gives an empty list.
     */
    private List<TBatchInfo> getReportByType(List<TBatchInfo> data, String type){
        List<TBatchInfo> infos = new ArrayList<>();
        for (TBatchInfo info : data) {
            if(type.equals(info.getCREATE_COMMENT())){
                infos.add(info);
            }
        }
        return infos;
    }

    //根据返回批次情况进行过滤
    private void filterButton(List<TBatchInfo> data){
        // Holds the buttons found so far, in the order their type first appears in data; the
        // contains checks keep each button in it at most once.
        List<RadioButton> list = new ArrayList<>();
        for (TBatchInfo info : data) {
            // Buttons are only made visible here, never hidden, so a tab shown by an earlier load
            // stays shown.
            if("批量".equals(info.getCREATE_COMMENT())&& !list.contains(radio0)){
                radio0.setVisibility(View.VISIBLE);
                list.add(radio0);
            }else if("个案".equals(info.getCREATE_COMMENT())&& !list.contains(radio1)){
                radio1.setVisibility(View.VISIBLE);
                list.add(radio1);
            }else if("闪赔".equals(info.getCREATE_COMMENT())&& !list.contains(radio2)){
                radio2.setVisibility(View.VISIBLE);
                list.add(radio2);
            }
        }
        // Example: the types "个案", "批量", "个案" give the list [radio1, radio0], and if the checked
        // button is neither of them, radio1 is checked.
        if(list.size()>1){
            // A tab the user picked stays picked while its type is listed (onResume reloads too).
            if(!list.contains(radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId())))
                list.get(0).setChecked(true);
        }else if(list.size()==1){
            // With one type there is nothing to choose, so that tab is checked and the top bar
            // hidden. With no types only the bar is hidden, and any checked tab is left as it was.
            list.get(0).setChecked(true);
            layTop.setVisibility(View.GONE);
        }else {
            layTop.setVisibility(View.GONE);
        }

    }
    /**
     * The item is removed only in onNext, after the server call succeeds; data.remove drops the
     * first element equal to batchInfo. The request is keyed by MBBC_KY, not by the batch id.
     */
    public void deleteBatch(final List<TBatchInfo> data, final TBatchInfo batchInfo) {
        AppApi.getInstance().deleteBatchInfo(new LoadingSubscriber<ResultResponse>(this) {
            @Override
            public void onNext(ResultResponse httpResult) {
                data.remove(batchInfo);
                adapter.notifyDataSetChanged();
            }
        }, batchInfo.getMBBC_KY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the launched screens are not read here; onResume performs the refresh.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void goBack() {
        // Starts a new query screen instead of returning to an earlier one, and finishes this
        // screen so it leaves the back stack.
        Intent intent = new Intent(this, BatchQueryActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
