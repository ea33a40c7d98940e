/*
 * Shows a static layout titled '服务热线' through the base activity's setContent and loads no data.
 */
package com.galdador.ehealth.ui.health.web;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/** The service hotline and contact page. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_about_us, "服务热线");
    }
}
