/*
 * Loads the page named by the "URL" extra into a JavaScript-enabled WebView under the "Title"
 * extra, and makes Back walk the page history before leaving.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * Shows a web page: extras "URL" (the address) and "Title".
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requireLogin = false;
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_webview, getIntent().getStringExtra("Title"));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back first undoes in-page navigation, and only on the first page does it close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
