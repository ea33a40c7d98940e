/*
 * Passes each constructor straight to WebView's, so it can be inflated from a layout through the
 * two- and three-argument forms and acts as a WebView does.
 */
package com.galdador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView the direct-pay agreement is shown in (LicenseActivity). */
public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
