/*
 * Collects batch search criteria and opens the batch list. A group, its policy and its manager are
 * chosen through GroupListActivity and arrive in onActivityResult. The two dates come from picker
 * dialogs and are kept only as the text of txtStart and txtEnd. goNext checks these values in
 * order and starts BatchListActivity with them, while addBatch forwards the current selection,
 * possibly still null, to the add screen.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.DialogUtil;

import java.text.DecimalFormat;

/**
 * 批次查询
 */

public class BatchQueryActivity extends BaseActivity {

    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.txtEnd)
    TextView txtEnd;
    @BindView(R.id.edit_batch_query_name)
    TextView mEditName;
    /**
     * Set only from the group search result; all of them stay null until a group has been picked.
     */
    private String gpgp_ky;
    private String plpl_id;
    private String gpgp_name;
    private String mngName;
    private String mngID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_query, "批次查询");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_batch_query_add)
    public void addBatch(View view) {
        Intent intent = new Intent(this,BatchAddActivity.class);
        intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
        // There are no checks here, so before any group search these extras are null.
        intent.putExtra("GPGP_NAME",gpgp_name);
        intent.putExtra("GPGP_KY",gpgp_ky);
        intent.putExtra("PLPL_ID",plpl_id);
        intent.putExtra("MNG_ID",mngID);
        intent.putExtra("MNG_NAME",mngName);
        startActivity(intent);
    }

    @OnClick(R.id.linear_batch_query_start_date)
    public void getStartDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // The "00" pattern pads to two digits, so month 3 and day 7 become "03" and "07";
                // the year is appended unpadded.
                DecimalFormat df = new DecimalFormat("00");
                txtStart.setText(year+"-"+df.format(month)+"-"+df.format(day));
            }
        });
    }
    @OnClick(R.id.linear_batch_query_end_date)
    public void getEndDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                DecimalFormat df = new DecimalFormat("00");
                txtEnd.setText(year+"-"+df.format(month)+"-"+df.format(day));
            }
        });
    }

    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View v) {
        // Only the exactly empty string is rejected, so a keyword made of spaces is still sent.
        if (mEditName.getText().toString().equals("")) {
            showToast("请输入团体名关键字后再进行检索");
            return;
        }
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("name", mEditName.getText().toString());
        intent.putExtra("from", "BatchQuery");
        intent.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
        // The picked group comes back through onActivityResult.
        startActivityForResult(intent,0);
    }

    @OnClick(R.id.btn_batch_query_search)
    public void goNext(View v) {
        // The checks run in order and only the first failure is reported; the two dates are not
        // compared with each other.
        if (TextUtils.isEmpty(gpgp_ky) || TextUtils.isEmpty(gpgp_name) || TextUtils.isEmpty(plpl_id)){
            showToast("请检索团体及保单");
        }else if(txtStart.getText().toString().equals("")) {
            showToast("请输入开始时间");
        } else if(txtEnd.getText().toString().equals("")) {
            showToast("请输入结束时间");
        } else {
            Intent intent = new Intent(this,BatchListActivity.class);
            intent.putExtra("GPGP_KY",gpgp_ky);
            intent.putExtra("PLPL_ID",plpl_id);
            // The date text is passed exactly as displayed, in year-month-day form.
            intent.putExtra("dtStar",txtStart.getText().toString());
            intent.putExtra("dtEnd",txtEnd.getText().toString());
            intent.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The group list has to return with RESULT_CANCELED for the selection to be applied.
        if(resultCode == RESULT_CANCELED && data != null) {
            // Each value is replaced only when its extra is present, so a result that lacks one
            // keeps the earlier value.
            if(data.hasExtra("name")) {
                gpgp_name = data.getStringExtra("name");
                mEditName.setText(data.getStringExtra("name"));
            }
            if(data.hasExtra("policy")) {
                plpl_id = data.getStringExtra("policy");
            }
            if(data.hasExtra("key")) {
                gpgp_ky = data.getStringExtra("key");
            }
            if (data.hasExtra("mng_id")) {
                mngID = data.getStringExtra("mng_id");
            }
            if (data.hasExtra("mng_name")) {
                mngName = data.getStringExtra("mng_name");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
