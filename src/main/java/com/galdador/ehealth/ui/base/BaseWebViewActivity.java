package com.galdador.ehealth.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A screen that shows a web page in its WebView (getWebView, which also sets mWebView). */
public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Null until getWebView has run.
     */
    protected WebView mWebView;

    /** A click the page reports to the app (params as the page sends them). */
    protected abstract void onWebClick(String params);

    /**
     * Called by loadPage on every load. It must return the view and also set mWebView.
     */
    protected abstract WebView getWebView();

    /** Loads url in the screen's WebView, links staying inside it; javaScript turns the page's scripts on. */
    protected void loadPage(String url, boolean javaScript) {
        WebView webView = getWebView();
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(javaScript);
        webView.loadUrl(url);
    }
}
