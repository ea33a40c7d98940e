/*
 * Shows a bundled HTML agreement and moves on to ID-card checking when the user confirms. The
 * screen is registered with the default EventBus for its whole lifetime. A PharmacyRegisterEvent
 * posted while it is alive closes it, so the agreement leaves the back stack once registration
 * finishes further on.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.event.PharmacyRegisterEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.view.ScrollWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The direct-pay authorisation agreement; confirming it goes on to IdCardCheckActivity. */
public class LicenseActivity extends BaseActivity {
    static final String LICENSE_URL = "file:///android_asset/pharmacy_license.html";

    @BindView(R.id.lincese)
    ScrollWebView webView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_license, "授权协议");
        // Binding must come after setContent, so that the views it looks up already exist.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        webView.loadUrl(LICENSE_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnConfirm)
    public void confirmLicense(View view) {
        // The agreement stays open underneath this screen; only the event closes it.
        startActivity(new Intent(this, IdCardCheckActivity.class));
    }

    @Subscribe
    public void onRegistered(PharmacyRegisterEvent event) {
        finish();
    }
}
