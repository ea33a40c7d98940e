package com.galdador.ehealth.ui.health.info;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (info): a placeholder so that other screens compile; the info area writes the real screen.
public class ClivListActivity extends BaseActivity {
}
