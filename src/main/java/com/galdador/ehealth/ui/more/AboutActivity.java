/*
 * Shows the about page and fills the version line by formatting the version string resource with
 * the build's version name.
 */
package com.galdador.ehealth.ui.more;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.BuildConfig;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_about, "关于");
        ((TextView) findViewById(R.id.tvAboutVersion)).setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }
}
