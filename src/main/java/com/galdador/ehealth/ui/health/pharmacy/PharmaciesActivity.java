/*
 * Opens a pharmacy-search web page. For two getCompID() values it loads a fixed URL. Otherwise it
 * builds a signed URL from the user's certificate number, the current time in milliseconds, and a
 * hash over those and SECRET_KEY, appending the position when both coordinates are known.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseWebViewActivity;
import com.galdador.utils.MD5Utils;

public class PharmaciesActivity extends BaseWebViewActivity {
    /**
     * Placed between userCode and signTime as hash input; it is never put in the URL itself.
     */
    private static final String SECRET_KEY = "YOUR_SIGN_KEY";
    public static final String URL = "https://online-wx.j1cn.com/#/?origin=PEIHE";

    @Override
    protected void onWebClick(String params) {

    }

    @Override
    protected WebView getWebView() {
        mWebView = findViewById(R.id.webview_pharmacies);
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_pharmacies, "药房查询");
        String url;
        if ("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            url = URL;
        } else {
            String signTime = String.valueOf(System.currentTimeMillis());
            String userCode = appContext.getUserInfo().getUSUS_CERT_NO();
            // The hash input order is userCode, key, signTime, and the same signTime string is
            // then sent in the URL.
            String sign = MD5Utils.md5EncodeOth(userCode + SECRET_KEY + signTime);

            // AppContext gives 0 for a place it does not know; that leaves the coordinates out.
            String latitude = appContext.getLatitude() == 0 ? "" : String.valueOf(appContext.getLatitude());
            String longitude = appContext.getLongitude() == 0 ? "" : String.valueOf(appContext.getLongitude());

            // Coordinates are added only as a pair; for example, latitude 31.2 with longitude 0
            // gives the URL without either.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Uri.encode escapes each value so characters such as + or = in the sign cannot
                // break the query string.
                url = "http://boc.pukangbao.com/store-list?sign=" + Uri.encode(sign) + "&userCode=" + Uri.encode(userCode)
                        + "&signTime=" + Uri.encode(signTime) + "&longitude=" + Uri.encode(longitude) + "&latitude=" + Uri.encode(latitude);
            } else {
                url = "http://boc.pukangbao.com/store-list?sign=" + Uri.encode(sign) + "&userCode=" + Uri.encode(userCode)
                        + "&signTime=" + Uri.encode(signTime);
            }
        }

        loadPage(url, true);
    }
}
