package com.galdador.ehealth.ui.health.report;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (report): a placeholder so that other screens compile; the report area writes the real screen.
public class ReportApplyActivity extends BaseActivity {
}
