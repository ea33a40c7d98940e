/*
 * Shows a list of TargetInfo records passed in by the launching screen and opens a detail screen
 * for the one tapped. onCreate reads the list once into targetInfos. The inner adapter and the
 * click listener both index that same field by row position, so the record passed on is always the
 * one the row shows. A tap forwards the single chosen record as the "TargetInfo" extra to
 * TargetItemActivity.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TargetInfo;

import java.util.List;

/** The guide's search results (the "TargetInfos" extra); a tap opens the drug's details. */
public class TargetListActivity extends BaseActivity {

    private List<TargetInfo> targetInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_list, "查询结果");
        // Unchecked cast from a Serializable extra, so the caller must have put a List of
        // TargetInfo under this key. The adapter and the click listener both read this field.
        targetInfos = (List<TargetInfo>) getIntent().getSerializableExtra("TargetInfos");
        ListView list = findViewById(R.id.lvTarget);
        list.setAdapter(new TargetAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TargetListActivity.this, TargetItemActivity.class);
                // The row position equals the list index, because getItem maps each position
                // straight to targetInfos.
                intent.putExtra("TargetInfo", targetInfos.get(position));
                startActivity(intent);
            }
        });
    }

    private class TargetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return targetInfos.size();
        }

        @Override
        public TargetInfo getItem(int position) {
            return targetInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just the positions, so they are not stable across changes to the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row from the ListView is reused as it is, and a new one is inflated only
            // when none is offered. The false keeps the row from being attached to parent, which
            // is used only for layout params.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_target_item, parent, false);
            }
            // The first line joins the drug and product names with full-width parentheses, as in
            // "A（B）". The third line joins the province and the store with a space.
            TargetInfo info = getItem(position);
            ((TextView) convertView.findViewById(R.id.tvDrugName)).setText(info.getDRUG_NAME() + "（" + info.getPRODUCT_NAME() + "）");
            ((TextView) convertView.findViewById(R.id.tvIllness)).setText(info.getILLNESS());
            ((TextView) convertView.findViewById(R.id.tvDrugStore)).setText(info.getPROVINCE() + " " + info.getDRUG_STORE());
            return convertView;
        }
    }
}
