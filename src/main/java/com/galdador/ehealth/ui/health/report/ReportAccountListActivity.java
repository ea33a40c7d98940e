/*
 * Lists the user's stored payee accounts and returns the one tapped to the caller. Field configs
 * come from the intent or, when absent, are fetched first, and the list request starts only once
 * they are known, since the adapter and the add screen both use them. Adding an account opens
 * ReportAccountAddActivity, and its result either closes this screen with RESULT_OK or reloads the
 * list.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAccountAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportAccountListActivity extends BaseActivity {
    @BindView(R.id.list1)
    ListView list1;

    @BindView(R.id.btnAdd)
    Button btnAdd;

    private List<TFieldConfig> configs;
    private String MEME_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_account_list, "收款信息管理");
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Null when the extra is absent, which makes init fetch configs before loading the list.
        configs = getIntent().hasExtra("TFieldConfig") ? (ArrayList<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig") : null;
        MEME_NAME = getIntent().getStringExtra("MEME_NAME");
        if (configs == null) {
            InitField();
        } else {
            InitList();
        }
    }

    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }


    /**
     * A new adapter is built on every load, so a reload after the add screen replaces the old
     * rows.
     */
    public void InitList() {
        AppApi.getInstance()
                .getAccountConfigListNew(new LoadingSubscriber<List<TUserReportConfigInfo>>(ReportAccountListActivity.this) {
                    @Override
                    public void onNext(final List<TUserReportConfigInfo> tUserReportConfigInfos) {
                        ReportAccountAdapter adapter = new ReportAccountAdapter(ReportAccountListActivity.this, tUserReportConfigInfos, configs);
                        list1.setAdapter(adapter);
                        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The chosen record goes back with RESULT_CANCELED; the intent
                                // only carries the data and is not used to start the named class.
                                Intent intent = new Intent(ReportAccountListActivity.this, ReportAccountActivity.class);
                                intent.putExtra("TUserReportConfigInfo", tUserReportConfigInfos.get(position));
                                setResult(RESULT_CANCELED, intent);
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the configs for a fixed category name, then loads the list with them.
     */
    public void InitField() {
        AppApi.getInstance()
                .getFieldConfig(new LoadingSubscriber<List<TFieldConfig>>(ReportAccountListActivity.this) {
                    @Override
                    public void onNext(List<TFieldConfig> tFieldConfigs) {
                        configs = tFieldConfigs;
                        InitList();
                    }
                }, "自助理赔");
    }

    @OnClick(R.id.btnAdd)
    public void AddAccount(View view) {
        Intent intent = new Intent(ReportAccountListActivity.this, ReportAccountAddActivity.class);
        // configs is null if the field request has not returned yet; the add screen treats a
        // missing extra as having no configs and warns the user.
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("MEME_NAME", MEME_NAME);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the child is passed up and this screen closes; any other result,
        // including backing out, reruns init and reloads the list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            init();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
