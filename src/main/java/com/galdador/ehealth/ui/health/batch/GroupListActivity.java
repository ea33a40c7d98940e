package com.galdador.ehealth.ui.health.batch;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (batch): a placeholder so that other screens compile; the batch area writes the real screen.
public class GroupListActivity extends BaseActivity {
}
