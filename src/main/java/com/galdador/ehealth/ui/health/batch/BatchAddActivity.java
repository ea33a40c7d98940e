/*
 * Collects the details of a claim batch, saves it through AppApi and then opens UploadActivity for
 * the batch's scanned images. onCreate either loads an existing batch from the "Batch" extra into
 * the form, or starts a new TBatchInfo seeded from separate extras. The group can be filled in
 * from GroupListActivity through onActivityResult, and an existing record can be pulled in by
 * client batch number. tempBatchInfo is the object goNext fills and saves: it starts as batchInfo,
 * a batch-number pick replaces it, and a group pick points it back at batchInfo. Company codes
 * switch extra rows and choices on or off.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DialogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

public class BatchAddActivity extends BaseActivity {

    /**
     * Managing organisation held until the save, where goNext copies it into tempBatchInfo unless
     * the company is C000024. It is set from the extras, the loaded batch, a batch-number pick or
     * a group pick.
     */
    private String mngID;
    private String mngName;
    /**
     * The batch this screen was opened with, or a new one. checkInput reads its SYSV_QUEUE to
     * decide whether to validate at all.
     */
    private TBatchInfo batchInfo;
    /**
     * The object goNext writes the form into and saves. It may be batchInfo itself or a searched
     * record, and after a save it holds the server's reply.
     */
    private TBatchInfo tempBatchInfo;
    @BindView(R.id.layout_batchNo)
    LinearLayout layout_batchNo;
    @BindView(R.id.edit_batch_add_policy)
    TextView mEditPolicy;
    @BindView(R.id.txt_batch_add_key)
    TextView mTxtKey;
    @BindView(R.id.edit_batch_add_name)
    EditText mEditName;
    @BindView(R.id.edit_batch_add_claim_count)
    EditText mEditClaimCount;
    @BindView(R.id.edit_batch_add_paper_count)
    EditText mEditPaperCount;
    @BindView(R.id.edit_batch_seq_count)
    EditText edit_batch_seq_count;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.editScanCity)
    EditText editScanCity;
    @BindView(R.id.tvUploadType)
    TextView tvUploadType;
    @BindView(R.id.btn_batch_add_search_name)
    Button btn_batch_add_search_name;
    @BindView(R.id.editBatchNo)
    EditText editBatchNo;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llServiceApartment)
    LinearLayout llServiceApartment;
    @BindView(R.id.tvServiceApartment)
    TextView tvServiceApartment;
    @BindView(R.id.llUploadType)
    LinearLayout llUploadType;
    /**
     * Maps each service organisation's display name to the ID stored as MNG_ID. It is loaded only
     * for C000024, and checkInput reads it only when the service row is visible.
     */
    private Map<String, String> apartmentIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_add, "批次登记");
        ButterKnife.bind(this);

        // An existing batch is shown for editing, and the batch-number search is hidden because
        // the record is already chosen.
        if (getIntent().getSerializableExtra("Batch") != null) {
            batchInfo = (TBatchInfo) getIntent().getSerializableExtra("Batch");
            initBatchInfo();
            btnSearch.setVisibility(View.INVISIBLE);
        } else {
            // For a new batch only non-empty extras are copied, so missing ones leave the
            // TBatchInfo defaults. These setText calls run before the name watcher is attached, so
            // the key passed in is not cleared.
            batchInfo = new TBatchInfo();
            mngID = getIntent().getStringExtra("MNG_ID");
            mngName = getIntent().getStringExtra("MNG_NAME");
            String GPGP_NAME = getIntent().getStringExtra("GPGP_NAME");
            String PLPL_ID = getIntent().getStringExtra("PLPL_ID");
            String GPGP_KY = getIntent().getStringExtra("GPGP_KY");
            if (!TextUtils.isEmpty(mngID)) {
                batchInfo.setMNG_ID(mngID);
            }
            if (!TextUtils.isEmpty(mngName)) {
                batchInfo.setMNG_NICK_NAME(mngName);
            }
            if (!TextUtils.isEmpty(GPGP_NAME)) {
                batchInfo.setGPGP_NAME(GPGP_NAME);
                mEditName.setText(GPGP_NAME);
            }
            if (!TextUtils.isEmpty(PLPL_ID)) {
                batchInfo.setPLPL_ID(PLPL_ID);
                mEditPolicy.setText(PLPL_ID);
            }
            if (!TextUtils.isEmpty(GPGP_KY)) {
                batchInfo.setGPGP_KY(GPGP_KY);
                mTxtKey.setText(GPGP_KY);
            }
        }

        // For this company the managing organisation is picked from the bundled asset list, and
        // the pick goes straight into tempBatchInfo, the object goNext saves. goNext therefore
        // leaves MNG_ID and MNG_NICK_NAME alone for it.
        if ("C000024".equals(appContext.getUserInfo().getCOMP_ID())) {
            llServiceApartment.setVisibility(View.VISIBLE);
            // Keys are the names offered in the picker, and the matching values become MNG_ID on
            // selection.
            apartmentIds = (Map) JSON.parse(getJSONData("service_apartment.json"));
            final String[] apartments = apartmentIds.keySet().toArray(new String[0]);
            llServiceApartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showSelectDialog(BatchAddActivity.this, "请选择服务机构", apartments, new DialogUtil.SelectDialogListener<String>() {
                        @Override
                        public void OnSelect(String item) {
                            tvServiceApartment.setText(item);
                            tempBatchInfo.setMNG_NICK_NAME(item);
                            tempBatchInfo.setMNG_ID(apartmentIds.get(item));
                        }
                    });
                }
            });
        }

        // This company has no client batch number row, and getCaseType also leaves out the 闪赔
        // option for it.
        if ("C000007".equals(appContext.getUserInfo().getCOMP_ID())) {
            layout_batchNo.setVisibility(View.GONE);
        }

        // Any change to the group name blanks the key, so a name typed without picking a group
        // fails checkInput's key check. Setting the name in code also fires this, which is why
        // callers set the name before the key.
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTxtKey.setText("");
            }
        });

        // Both fields now refer to the same object, so until a search pick replaces it, goNext
        // writes into batchInfo itself.
        tempBatchInfo = batchInfo;
    }

    /**
     * Reads a text asset into one string, joining lines without separators and using the platform
     * default charset. On a read error it logs the error and returns whatever was read so far,
     * which may be nothing.
     */
    private String getJSONData(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Copies the stored fields of batchInfo into the form, with the upload type kept in
     * CREATE_COMMENT. It runs before the name watcher is attached, so the stored key survives the
     * name being set.
     */
    public void initBatchInfo() {

        mngID = batchInfo.getMNG_ID();
        mngName = batchInfo.getMNG_NICK_NAME();

        mEditName.setText(batchInfo.getGPGP_NAME());
        mTxtKey.setText(batchInfo.getGPGP_KY());
        mEditPolicy.setText(batchInfo.getPLPL_ID());
        mEditClaimCount.setText(batchInfo.getCLBC_ORI_CLAIM_CNT());
        mEditPaperCount.setText(batchInfo.getCLBC_ORI_PAPER_CNT());
        edit_batch_seq_count.setText(batchInfo.getCLBC_SEQ_CNT());
        editComment.setText(batchInfo.getCOMMENT());
        editScanCity.setText(batchInfo.getSCAN_CITY());
        editBatchNo.setText(batchInfo.getCLNT_BATCH_ID());
        tvUploadType.setText(batchInfo.getCREATE_COMMENT());
        if (tvServiceApartment.getVisibility() == View.VISIBLE) {
            tvServiceApartment.setText(batchInfo.getMNG_NICK_NAME());
        }
        // The form opens already filled, so the keyboard is kept closed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Any queue other than Q1001 makes the form read-only. checkInput skips validation in the
        // same case.
        if (!batchInfo.getSYSV_QUEUE().equals("Q1001")) {
            llUploadType.setClickable(false);
            mEditName.setEnabled(false);
            mEditPolicy.setEnabled(false);
            mEditClaimCount.setEnabled(false);
            mEditPaperCount.setEnabled(false);
            edit_batch_seq_count.setEnabled(false);
            editScanCity.setEnabled(false);
            editComment.setEnabled(false);
            editBatchNo.setEnabled(false);
            btn_batch_add_search_name.setVisibility(View.INVISIBLE);
            // Blank fields that are now locked lose their hint, so no placeholder suggests they
            // can still be filled.
            if (TextUtils.isEmpty(batchInfo.getCLNT_BATCH_ID())) {
                editBatchNo.setHint(null);
            }
            if (TextUtils.isEmpty(batchInfo.getCOMMENT())) {
                editComment.setHint(null);
            }
            // Disabled rather than made unclickable: onCreate sets the row's click listener
            // afterwards, which makes it clickable again.
            if (tvServiceApartment.getVisibility() == View.VISIBLE) {
                llServiceApartment.setEnabled(false);
            }
        }


    }

    /**
     * A typed name is required to search by. GroupListActivity answers through onActivityResult
     * with name, policy, key and organisation extras, and MNG_LIST from this screen's own intent
     * is passed on unchanged.
     */
    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View v) {
        if (!mEditName.getText().toString().equals("")) {
            Intent intent = new Intent(this, GroupListActivity.class);
            intent.putExtra("name", mEditName.getText().toString());
            intent.putExtra("from", "BatchAdd");
            intent.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
            startActivityForResult(intent, 0);
        } else {
            showToast("请输入并检索团体名");
        }
    }

    /**
     * Looks up existing batches by client batch number. Picking one makes that record the object
     * goNext saves and copies its group, counts and organisation into the form. The name is set
     * before the key because the name watcher clears the key. batchInfo is left unchanged.
     */
    @OnClick(R.id.btnSearch)
    public void searchClientNo(View v) {
        if (!TextUtils.isEmpty(editBatchNo.getText())) {
            AppApi.getInstance().getBatchInfos(new LoadingSubscriber<List<TBatchInfo>>(this) {
                @Override
                public void onNext(List<TBatchInfo> tBatchInfos) {
                    // A null or empty result shows a notice instead of an empty picker.
                    if (tBatchInfos == null || tBatchInfos.size() == 0) {
                        DialogUtil.showNoticeDialog(BatchAddActivity.this, "未检索到信息，请核对");
                    } else {
                        BatchInfoAdapter adapter = new BatchInfoAdapter(BatchAddActivity.this, tBatchInfos);
                        DialogUtil.showSelectDialog(BatchAddActivity.this, "请选择", adapter, new DialogUtil.SelectDialogListener<TBatchInfo>() {
                            @Override
                            public void OnSelect(TBatchInfo item) {
                                tempBatchInfo = item;
                                mngID = tempBatchInfo.getMNG_ID();
                                mngName = tempBatchInfo.getMNG_NICK_NAME();
                                mEditName.setText(tempBatchInfo.getGPGP_NAME());
                                mTxtKey.setText(tempBatchInfo.getGPGP_KY());
                                mEditPolicy.setText(tempBatchInfo.getPLPL_ID());
                                mEditClaimCount.setText(tempBatchInfo.getCLBC_ORI_CLAIM_CNT());
                                mEditPaperCount.setText(tempBatchInfo.getCLBC_ORI_PAPER_CNT());
                                editBatchNo.setText(tempBatchInfo.getCLNT_BATCH_ID());
                            }
                        });
                    }
                }
            }, editBatchNo.getText().toString());
        } else {
            showToast("请输入并检索客户批次号");
        }
    }

    /**
     * The chosen label goes into tvUploadType, which goNext stores as CREATE_COMMENT and
     * checkInput compares with 闪赔 to apply the case limit.
     */
    @OnClick(R.id.llUploadType)
    public void getCaseType(View v) {
        String[] types;
        if ("C000007".equals(appContext.getUserInfo().getCOMP_ID())) {
            types = new String[]{"批量", "个案"};
        } else {
            types = new String[]{"批量", "个案", "闪赔"};

        }
        DialogUtil.showSelectDialog(BatchAddActivity.this, "请选择报案方式", types, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                tvUploadType.setText(item);
            }
        });
    }

    /**
     * Copies the form into tempBatchInfo and saves it. Organisation fields come from mngID and
     * mngName, except for C000024, whose picker already set them on tempBatchInfo.
     */
    @OnClick(R.id.btn_batch_add_next)
    public void goNext(View v) {
        if (checkInput()) {
            if (!"C000024".equals(appContext.getUserInfo().getCOMP_ID())) {
                tempBatchInfo.setMNG_ID(mngID);
                tempBatchInfo.setMNG_NICK_NAME(mngName);
            }
            tempBatchInfo.setCREATE_COMMENT(tvUploadType.getText().toString());
            tempBatchInfo.setGPGP_KY(mTxtKey.getText().toString());
            tempBatchInfo.setGPGP_NAME(mEditName.getText().toString());
            tempBatchInfo.setPLPL_ID(mEditPolicy.getText().toString());
            tempBatchInfo.setCLBC_ORI_CLAIM_CNT(mEditClaimCount.getText().toString());
            tempBatchInfo.setCLBC_ORI_PAPER_CNT(mEditPaperCount.getText().toString());
            tempBatchInfo.setCLBC_SEQ_CNT(edit_batch_seq_count.getText().toString());
            tempBatchInfo.setCOMMENT(editComment.getText().toString());
            tempBatchInfo.setSCAN_CITY(editScanCity.getText().toString());
            tempBatchInfo.setCLNT_BATCH_ID(editBatchNo.getText().toString());

            AppApi.getInstance().saveBatchInfo(new LoadingSubscriber<TBatchInfo>(this) {
                @Override
                public void onNext(TBatchInfo tBatchInfo) {
                    // The record returned by the server replaces tempBatchInfo and goes to
                    // UploadActivity. Its queue decides the mode: Q1001 gives update, any other
                    // queue gives read. A RESULT_OK from the upload screen closes this screen in
                    // onActivityResult.
                    tempBatchInfo = tBatchInfo;
                    Intent intent = new Intent(BatchAddActivity.this, UploadActivity.class);
                    intent.putExtra("TBatchInfo", tempBatchInfo);
                    intent.putExtra("operType", (tempBatchInfo.getSYSV_QUEUE().equals("Q1001")) ? "update" : "read");
                    //跳转到扫描资料
                    intent.putExtra("UploadType", UploadType.BatchListImage);
                    startActivityForResult(intent, 0);
                }
            }, tempBatchInfo);

        }
    }


    /**
     * Returns true at once for a batch whose queue is set to something other than Q1001, since its
     * fields are locked. Otherwise the checks run in a fixed order and stop at the first failure
     * with its own toast: upload type, group, claim count, list count, paper count, scan city,
     * then service organisation. The organisation text must be one of the asset names.
     */
    public boolean checkInput() {
        if (!TextUtils.isEmpty(batchInfo.getSYSV_QUEUE()) && !"Q1001".equals(batchInfo.getSYSV_QUEUE())) {
            return true;
        } else if (TextUtils.isEmpty(tvUploadType.getText())) {
            showToast("请选择影像上传方式");
            return false;
        } else if (mTxtKey.getText().toString().equals("") || mEditName.getText().toString().equals("")) {
            showToast("请选择团体");
            return false;
        } else if (mEditClaimCount.getText().toString().equals("")) {
            showToast("请输入赔案数");
            return false;
        } else if (edit_batch_seq_count.getText().toString().equals("")) {
            showToast("请输入交接清单数");
            return false;
        } else if (mEditPaperCount.getText().toString().equals("")) {
            showToast("请输入资料总数");
            return false;
        } else if (editScanCity.getText().toString().equals("")) {
            showToast("请输入扫描城市");
            return false;
        } else if (llServiceApartment.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvServiceApartment.getText())) {
            showToast("请选择服务机构");
            return false;
        } else if (llServiceApartment.getVisibility() == View.VISIBLE && !apartmentIds.keySet().contains(tvServiceApartment.getText().toString())) {
            showToast("请核对服务机构");
            return false;
        } else {
            // The claim count is parsed last, and text that is not an int, including values beyond
            // int range, fails. With 闪赔, 20 passes and 21 fails; other upload types have no upper
            // limit here.
            try {
                int count = Integer.valueOf(mEditClaimCount.getText().toString());
                if ("闪赔".equals(tvUploadType.getText().toString()) && count > 20) {
                    showToast("闪赔批次案件数量不能超过20");
                    return false;
                }
            } catch (NumberFormatException e) {
                showToast("批次案件数量格式有误");
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from either child, the group list or the upload screen, is passed back as
        // RESULT_OK and this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        // The group list returns its selection with RESULT_CANCELED, so picked values are read
        // here whenever data is present.
        if (resultCode == RESULT_CANCELED) {
            if (data != null) {
                if (data.hasExtra("name")) {
                    // The name is set before the key, because setting the name fires the watcher
                    // that clears the key. The organisation goes into mngID and mngName for goNext
                    // to use.
                    mEditName.setText(data.getStringExtra("name"));
                }
                if (data.hasExtra("policy")) {
                    mEditPolicy.setText(data.getStringExtra("policy"));
                }
                if (data.hasExtra("key")) {
                    mTxtKey.setText(data.getStringExtra("key"));
                }
                if (data.hasExtra("mng_id")) {
                    mngID = data.getStringExtra("mng_id");
                }
                if (data.hasExtra("mng_name")) {
                    mngName = data.getStringExtra("mng_name");
                }
                // Points the saved object back at batchInfo, dropping any record chosen by client
                // batch number, so the next save writes into the original batch.
                tempBatchInfo = batchInfo;

            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Feeds the batch-number search results to the picker, with one row per TBatchInfo showing
     * group, policy and client batch number, and the row's position as its ID. Rows are reused
     * through a ViewHolder kept in the view's tag, so the child lookups run only when a row is
     * inflated.
     */
    private class BatchInfoAdapter extends BaseAdapter {

        private List<TBatchInfo> list;
        private LayoutInflater inflater;

        public BatchInfoAdapter(Context context, List<TBatchInfo> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_batch_info, parent, false);
                holder.tvGPGP_NAME = convertView.findViewById(R.id.tvGPGP_NAME);
                holder.tvPLPL_ID = convertView.findViewById(R.id.tvPLPL_ID);
                holder.tvCLNT_ID = convertView.findViewById(R.id.tvCLNT_ID);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvGPGP_NAME.setText("团体 : " + list.get(position).getGPGP_NAME());
            holder.tvPLPL_ID.setText("保单 : " + list.get(position).getPLPL_ID());
            holder.tvCLNT_ID.setText("客户批次号 : " + list.get(position).getCLNT_BATCH_ID());
            return convertView;
        }

        /**
         * Holds the three row views found when a row is first inflated.
         */
        class ViewHolder {
            TextView tvGPGP_NAME;
            TextView tvPLPL_ID;
            TextView tvCLNT_ID;
        }
    }
}
