/*
 * Shows a help page in a web view and picks its URL by getCompID(). Two values use one page under
 * appContext.getHttpUrl(), one other value uses a second page there, and every remaining value
 * keeps the fixed default.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.webkit.WebView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseWebViewActivity;

public class PharmacyDescActivity extends BaseWebViewActivity {

    @Override
    protected void onWebClick(String params) {

    }

    @Override
    protected WebView getWebView() {
        // Hands BaseWebViewActivity this layout's web view and also stores it in mWebView.
        mWebView = findViewById(R.id.webview_pharmacyDesc);
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_pharmacy_desc, "直付说明");
        String url = "http://boc.pukangbao.com/user/manual";
        if ("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            // getHttpUrl() is joined directly to the path, so it must end with a slash for the URL
            // to be well formed.
            url = appContext.getHttpUrl() + "ShowMess/TpyJyImageShow.aspx";
        } else if ("C000002".equals(appContext.getCompID())) {
            url = appContext.getHttpUrl() + "ShowMess/TImageShowC000002.aspx";
        }
        loadPage(url, true);
    }
}
