/*
 * Lets the user pick a bank from a list that narrows as they type. The banks are fetched once in
 * onCreate into banks. The fetch result and every keyword change both call filter, which rebuilds
 * shown and the adapter's labels together, so a list position maps to the same bank in shown. A
 * tap puts that TBank in the result and closes the screen.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBank;
import com.galdador.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank picker for ReportAccountAddActivity: the company's banks, narrowed by the typed name. A tap returns the bank
 * as "bank" with RESULT_CANCELED, as the caller reads it.
 */
public class BankActivity extends BaseActivity {

    /**
     * Every bank the server returned, in server order; filled once by the getBankList callback and
     * never cleared.
     */
    private final List<TBank> banks = new ArrayList<>();
    /**
     * The banks now listed, in the adapter's order; the click handler indexes it by list position,
     * so it must stay in step with the adapter.
     */
    private final List<TBank> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditTextWithDelete etxtKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bank, "选择银行");
        etxtKeyword = findViewById(R.id.etxtKeyword);
        ListView lstBank = findViewById(R.id.lstBank);
        // The adapter holds its own list of names; filter fills it through adapter.add, which
        // refreshes the ListView.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lstBank.setAdapter(adapter);
        lstBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("bank", shown.get(position));
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        etxtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        AppApi.getInstance().getBankList(new LoadingSubscriber<List<TBank>>(this) {
            @Override
            public void onNext(List<TBank> tBanks) {
                banks.addAll(tBanks);
                // Filtering here, not only adding, applies any keyword typed before the list
                // arrived.
                filter();
            }
        });
    }

    private void filter() {
        // With an empty or all-blank keyword, contains("") is true for every name, so all banks
        // are shown; keyword "工商" keeps "中国工商银行" and drops "中国银行".
        String keyword = etxtKeyword.getText().toString().trim();
        shown.clear();
        adapter.clear();
        for (TBank bank : banks) {
            if (bank.getBANK_NAME().contains(keyword)) {
                shown.add(bank);
                adapter.add(bank.getBANK_NAME());
            }
        }
    }
}
