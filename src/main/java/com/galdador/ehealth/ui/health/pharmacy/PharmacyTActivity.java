/*
 * Shows a web page of pharmacies. onCreate sets the layout, then calls loadPage with the store
 * address held by PharmacyPayRTActivity and with scripts turned on. onWebClick does nothing on
 * this screen.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.webkit.WebView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseWebViewActivity;

/** The drug store's pharmacy list (C000002), a web page. */
public class PharmacyTActivity extends BaseWebViewActivity {

    @Override
    protected void onWebClick(String params) {
    }

    @Override
    protected WebView getWebView() {
        // Looked up after setContent, so the view exists by the time loadPage asks for it.
        mWebView = findViewById(R.id.webview_pharmacyT);
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacy_t, "药房查询");
        loadPage(PharmacyPayRTActivity.STORE_URL, true);
    }
}
