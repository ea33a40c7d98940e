/*
 * Shows a static contact layout titled '联系我们' through the base activity's setContent; nothing is
 * loaded or bound in code.
 */
package com.galdador.ehealth.ui.more;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * Contact us: the service phone, e-mail and address.
 */
public class RelationUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_relation_us, "联系我们");
    }
}
