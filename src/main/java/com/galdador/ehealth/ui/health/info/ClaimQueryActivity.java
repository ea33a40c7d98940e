/*
 * Collects claim search criteria, runs the claim query and hands the results to ClaimListActivity.
 * The insured member key starts as the logged-in user's and can be swapped through a member
 * picker. The start date, end date and case state come from dialogs, and for three company IDs a
 * policy picker loaded from the server narrows the search by policy id. goNext reads all of these
 * from fields and view text at the moment of the tap, so whatever the pickers last set is what
 * gets sent.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PolicyAdapter;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TPolicyInfo;
import com.galdador.utils.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class ClaimQueryActivity extends BaseActivity {
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.layName)
    LinearLayout layName;
    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.layStart)
    LinearLayout layStart;
    @BindView(R.id.txtEnd)
    TextView txtEnd;
    @BindView(R.id.layEnd)
    LinearLayout layEnd;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.layState)
    LinearLayout layState;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.layPolicy)
    LinearLayout layPolicy;
    @BindView(R.id.txtPolicy)
    TextView txtPolicy;
    /**
     * Member key sent with the query; it stays null until initUser runs, which happens only when
     * user info exists.
     */
    private String memeKy;
    /**
     * Stays empty unless a policy is picked, so companies without the policy row always send an
     * empty policy id.
     */
    private String policyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_claim_search, "理赔查询");
        ButterKnife.bind(this);
        // The policy row is shown only for the same three company IDs that load policies below, so
        // the hidden row and the empty policyId stay consistent.
        if (!("C000050".equals(appContext.getCompID())  || "C000012_ZH".equals(appContext.getCompID())|| "C000012_FH".equals(appContext.getCompID())))
            layPolicy.setVisibility(View.GONE);

        if (appContext.getUserInfo() != null){
            initUser();
            if("C000012_ZH".equals(appContext.getCompID())|| "C000012_FH".equals(appContext.getCompID())||"C000050".equals(appContext.getCompID())){
                initPolicy(appContext.getUserInfo().getMEME_KY());
            }
        }
    }

    private void initPolicy(String memeKy) {
        // The policy row gets its click listener only once this request delivers, so a tap before
        // then does nothing. The dialog reuses the delivered list on every tap.
        AppApi.getInstance().getPolicyInfo(new LoadingSubscriber<List<TPolicyInfo>>(this) {
            @Override
            public void onNext(final List<TPolicyInfo> tPolicyInfos) {
                layPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PolicyAdapter adapter = new PolicyAdapter(ClaimQueryActivity.this, tPolicyInfos);
                        DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择保单", adapter, new DialogUtil.SelectDialogListener<TPolicyInfo>() {
                            @Override
                            public void OnSelect(TPolicyInfo item) {
                                // The selected policy is shown as its start and end dates joined
                                // by 到, while its id goes into policyId for goNext.
                                txtPolicy.setText(item.getPSPS_START_DT()+"到"+item.getPSPS_END_DT());
                                txtPolicy.setFocusable(true);
                                policyId =  item.getPLPL_ID();
                            }
                        });                    }
                });
            }
        },memeKy);
    }

    private void initUser() {
        memeKy = appContext.getUserInfo().getMEME_KY();
        txtName.setText(appContext.getUserInfo().getUSUS_NAME());
        layName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker lists appContext.getMembers(). Choosing one replaces memeKy, so the
                // next query targets that member instead of the logged-in user.
                UserAdapter adapter = new UserAdapter(ClaimQueryActivity.this, appContext.getMembers());
                DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择被保人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
                    @Override
                    public void OnSelect(TMemberInfo item) {
                        memeKy = item.getMEME_KY();
                        txtName.setText(item.getMEME_NAME());
                    }
                });
            }
        });
    }

    @OnClick(R.id.layStart)
    public void getStartDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // The parts are joined as given, without zero padding. Year 2021, month 3 and day
                // 5 become the text 2021-3-5, which goNext later sends and compares as a string.
                txtStart.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.layEnd)
    public void getEndDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                txtEnd.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.layState)
    public void getState(View v) {
        final String[] states = new String[]{"所有", "处理中", "已结案", "已退件"};
        final String[] statesWithoutReturned = new String[]{"所有", "处理中", "已结案"};
        // Company C000006_SH gets a list without the returned-case option 已退件; all other companies
        // see all four states.
        if(appContext.getCompID().equals("C000006_SH")){
            DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择案件状态", statesWithoutReturned, new DialogUtil.SelectDialogListener<String>() {
                @Override
                public void OnSelect(String item) {
                    txtState.setText(item);
                }
            });
        }else{
            DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择案件状态", states, new DialogUtil.SelectDialogListener<String>() {
                @Override
                public void OnSelect(String item) {
                    txtState.setText(item);
                }
            });
        }
    }

    @OnClick(R.id.btnNext)
    public void goNext(View v) {

        // Only for company C000010_JH, the start text is compared as a string. For 2020-12-5 the
        // fourth characters are 1 and 0, which makes the result positive, so the notice shows and
        // no query runs. An empty start text also compares lower.
        if("C000010_JH".equals(appContext.getCompID())&&"2021-01-01".compareTo(txtStart.getText().toString()) > 0){
            DialogUtil.showNoticeDialog(this, "理赔查询功能仅支持查看2021年01月01日之后的案件。");
        }else{
            // The state label 所有 (all) is sent as an empty string, and other labels go as shown.
            // The dates and policyId go as their current values, and the returned list travels to
            // ClaimListActivity under the TClaimInfo key.
            AppApi.getInstance().getClaimInfoNew(new LoadingSubscriber<List<TClaimInfo>>(this) {
                @Override
                public void onNext(List<TClaimInfo> claimInfos) {
                    Intent intent = new Intent(ClaimQueryActivity.this, ClaimListActivity.class);
                    intent.putExtra("TClaimInfo", (Serializable) claimInfos);
                    startActivity(intent);
                }
            }, memeKy, txtState.getText().toString().equals("所有") ? "" : txtState.getText().toString(), txtStart.getText().toString(), txtEnd.getText().toString(),policyId);

        }
    }
}
