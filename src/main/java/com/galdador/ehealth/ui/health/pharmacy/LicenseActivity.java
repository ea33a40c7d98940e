package com.galdador.ehealth.ui.health.pharmacy;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (pharmacy): a placeholder so that other screens compile; the pharmacy area writes the real screen.
public class LicenseActivity extends BaseActivity {
}
