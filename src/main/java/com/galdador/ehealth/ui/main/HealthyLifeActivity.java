package com.galdador.ehealth.ui.main;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (main): a placeholder so that other screens compile; the main area writes the real screen.
public class HealthyLifeActivity extends BaseActivity {
}
