/*
 * Shows a searchable list of descriptions for one type of public code and returns the one tapped.
 * The descriptions are fetched once into items. Both that fetch and every edit to the search box
 * run filter, which refills shown and refreshes the list. Because the adapter is built on shown
 * itself, a list position indexes shown directly.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A searchable pick list (dialog) of the public codes of the "SYSV_TYPE" extra: typing keeps the entries that contain
 * the text; a tap returns result code 9 with the entry's description as "Item".
 */
public class ItemsSelectDialogActivity extends BaseActivity {

    /**
     * All fetched descriptions, in server order; duplicates are kept as they come.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * The list the adapter displays; filter rewrites it in place, so it must not be replaced by
     * another list object.
     */
    private final List<String> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_items_select, "请选择");
        final EditText etxtSearch = findViewById(R.id.etxtSearch);
        ListView listItems = findViewById(R.id.listItems);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown);
        listItems.setAdapter(adapter);
        listItems.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("Item", shown.get(position));
            // Result code 9, not RESULT_OK, marks a picked item; a back press leaves the default
            // RESULT_CANCELED.
            setResult(9, data);
            finish();
        });
        etxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        AppApi.getInstance().getPublicCode(new LoadingSubscriber<List<PublicCode>>(this) {
            @Override
            public void onNext(List<PublicCode> codes) {
                for (PublicCode code : codes) {
                    items.add(code.getSYSV_DESC());
                }
                // Filtering with the current text keeps a search that was typed before the codes
                // arrived.
                filter(etxtSearch.getText().toString());
            }
        }, getIntent().getStringExtra("SYSV_TYPE"));
    }

    /**
     * An empty text matches every item, since contains("") is true; "科" keeps every description
     * containing that character, and matching is exact per character.
     */
    private void filter(String text) {
        shown.clear();
        for (String item : items) {
            if (item.contains(text)) {
                shown.add(item);
            }
        }
        // Needed because the adapter is not told when shown changes in place.
        adapter.notifyDataSetChanged();
    }
}
