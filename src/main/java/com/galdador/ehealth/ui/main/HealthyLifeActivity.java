/*
 * Opens the intent's 'URL' extra in a web view titled '健康生活', with JavaScript enabled.
 */
package com.galdador.ehealth.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * The health-life registration page of C000012_FH, shown in a web view (extra "URL").
 */
public class HealthyLifeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_webview, "健康生活");
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
