/*
 * Lets the user pick one group from a server query and hands it back to the caller. onCreate
 * passes the "MNG_LIST" and "name" extras to getGroupPolicyInfo. When the list of TBatchInfo
 * arrives, onNext builds one two-line row per group and installs the click handler, which reads
 * that same groups list by position. The list stays empty until the response arrives, and a tap
 * sets the result and finishes the screen.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBatchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团体检索: lists the groups whose name holds the "name" extra (within the managers of "MNG_LIST"). A tap returns the
 * group as extras name, policy, key, mng_id and mng_name with result code 0, which is what BatchQueryActivity and
 * BatchAddActivity read.
 */
public class GroupListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_group_list, "团体列表");
        final ListView list = findViewById(R.id.lvGroup);
        AppApi.getInstance().getGroupPolicyInfo(new LoadingSubscriber<List<TBatchInfo>>(this) {
            @Override
            public void onNext(final List<TBatchInfo> groups) {
                // Builds one map per group, keyed "name" and "policy" to match the from-array of
                // the SimpleAdapter below. The policy text carries a prefix, giving "保单号："
                // followed by the policy id.
                List<Map<String, String>> rows = new ArrayList<>();
                for (TBatchInfo group : groups) {
                    Map<String, String> row = new HashMap<>();
                    row.put("name", group.getGPGP_NAME());
                    row.put("policy", "保单号：" + group.getPLPL_ID());
                    rows.add(row);
                }
                list.setAdapter(new SimpleAdapter(GroupListActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "policy"}, new int[]{android.R.id.text1, android.R.id.text2}));
                // Registered inside onNext so the handler can capture groups. Rows and groups are
                // in the same order, so position picks the matching TBatchInfo.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    TBatchInfo group = groups.get(position);
                    Intent data = new Intent();
                    data.putExtra("name", group.getGPGP_NAME());
                    data.putExtra("policy", group.getPLPL_ID());
                    data.putExtra("key", group.getGPGP_KY());
                    data.putExtra("mng_id", group.getMNG_ID());
                    data.putExtra("mng_name", group.getMNG_NICK_NAME());
                    // RESULT_CANCELED has the value 0 in Android, so the caller receives code 0
                    // together with these extras.
                    setResult(RESULT_CANCELED, data);
                    finish();
                });
            }
        }, getIntent().getStringExtra("MNG_LIST"), getIntent().getStringExtra("name"));
    }
}
