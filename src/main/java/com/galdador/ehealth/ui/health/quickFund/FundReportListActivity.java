package com.galdador.ehealth.ui.health.quickFund;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (fund): a placeholder so that other screens compile; the fund area writes the real screen.
public class FundReportListActivity extends BaseActivity {
}
