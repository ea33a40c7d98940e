/*
 * Shows a list of TClivbaseInfo invoices passed in by the caller, handing them to ClivAdapter
 * along with the company id.
 */
package com.galdador.ehealth.ui.health.info;

import android.os.Bundle;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ClivAdapter;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TClivbaseInfo;

import java.util.List;

/** A duty's items (invoices): the "TClivbaseInfo" extra. */
public class ClivListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_cliv_list, "发票信息");
        List<TClivbaseInfo> clivList = (List<TClivbaseInfo>) getIntent().getSerializableExtra("TClivbaseInfo");
        ListView list1 = findViewById(R.id.list1);
        // appContext is set by BaseActivity.onCreate before this line runs, so the company id is
        // available here.
        list1.setAdapter(new ClivAdapter(this, clivList, appContext.getCompID()));
    }
}
