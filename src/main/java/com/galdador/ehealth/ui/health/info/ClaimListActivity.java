/*
 * Shows the claim list handed over by the query screen and reacts to taps according to each
 * claim's queue code. A claim with code Q3011 or Q3021 triggers a duty lookup by its claim key,
 * and the result and the tapped claim are forwarded to DutyListActivity. Code T3011 only shows a
 * returned-case toast, and any other code shows a still-processing toast. For three company IDs an
 * extra hotline menu item opens AboutUsActivity.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ClaimAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.web.AboutUsActivity;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TDutybaseInfo;

import java.io.Serializable;
import java.util.List;

public class ClaimListActivity extends BaseActivity {
    @BindView(R.id.list1)
    ListView list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_claim_list, "理赔列表");

        ButterKnife.bind(this);

        // The list arrives under the TClaimInfo key, which ClaimQueryActivity fills with the
        // result of its claim query. It is final so the click listener can read it.
        final List<TClaimInfo> claimList = (List<TClaimInfo>) getIntent().getSerializableExtra("TClaimInfo");

        ClaimAdapter adapter = new ClaimAdapter(this, claimList);
        list1.setAdapter(adapter);

        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only these two queue codes lead to the duty screen. For example, a claim coded
                // T3011 falls to the next branch and never starts a network request.
                if (claimList.get(position).getSYSV_QUEUE_CODE().equals("Q3011")

                        || claimList.get(position).getSYSV_QUEUE_CODE().equals("Q3021")

                        ) {
                    AppApi.getInstance().getDutyInfoNew(new LoadingSubscriber<List<TDutybaseInfo>>(ClaimListActivity.this) {
                        @Override
                        public void onNext(List<TDutybaseInfo> tDutybaseInfos) {
                            Intent intent = new Intent(ClaimListActivity.this, DutyListActivity.class);
                            intent.putExtra("TDutybaseInfo", (Serializable) tDutybaseInfos);
                            intent.putExtra("TClaimInfo", (Serializable) claimList.get(position));
                            startActivity(intent);
                        }
                    }, claimList.get(position).getCLIM_KY());
                } else if (claimList.get(position).getSYSV_QUEUE_CODE().equals("T3011")) {
                    showToast("案件已退件！");
                } else {
                    showToast("案件处理中，请耐心等候！");
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item is added with group 2, item id 12 and order 3; the id is what
        // onOptionsItemSelected matches below.
        if ("C000012_FH".equals(appContext.getCompID()) || "C000012_ZH".equals(appContext.getCompID())||"C000050".equals(appContext.getCompID())) {
            menu.add(2, 12, 3, "服务热线");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 12:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
        // True is returned for every item, so items other than 12 are reported as handled even
        // though nothing happens for them here.
        return true;
    }

}
