/*
 * Shows the duty descriptions for one plan and policy, both read from intent extras, as a vertical
 * stack of rows that each hold a title and HTML content. The screen title depends on the company
 * ID. Rows are appended to container in the order the server returns them.
 */
package com.galdador.ehealth.ui.health.info;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TDutyDesc;
import com.galdador.utils.DensityUtil;

import java.util.List;

public class DutyDescActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;

    String planCode;
    String policyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title;
        // The three listed company IDs get the title 理赔范围, and every other company gets 保障责任.
        if(!("C000012_ZH".equals(appContext.getCompID()) || "C000012_FH".equals(appContext.getCompID())||"C000050".equals(appContext.getCompID())))
            title = "保障责任";
        else
            title = "理赔范围";
        setContent(R.layout.activity_duty_desc, title);
        ButterKnife.bind(this);
        planCode = getIntent().getStringExtra("planCode");
        policyId = getIntent().getStringExtra("policyId");
        initDutyDesc();
    }

    private void initDutyDesc() {
        // The arguments go as policyId, then planCode; either may be null when the starting intent
        // omits its extra.
        AppApi.getInstance().getDutyDescInfo(new LoadingSubscriber<List<TDutyDesc>>(this) {
            @Override
            public void onNext(List<TDutyDesc> tDutyDescs) {
                for (TDutyDesc desc : tDutyDescs){
                    View v = getLayoutInflater().inflate(R.layout.list_duty_desc_item,null);
                    TextView title = v.findViewById(R.id.title);
                    TextView content = v.findViewById(R.id.content);
                    title.setText(desc.getDESC_TITLE());
                    content.setText(Html.fromHtml(desc.getDESC_CONTENT()));
                    // A bottom padding of 20dp, converted to pixels for the current screen
                    // density, separates each row from the next.
                    v.setPadding(0,0,0,DensityUtil.dip2px(DutyDescActivity.this,20.0F));
                    container.addView(v);
                }
            }
        },policyId,planCode);
    }
}
