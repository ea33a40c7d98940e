package com.galdador.ehealth.ui.assistant.TargetGuide;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (target): a placeholder so that other screens compile; the target area writes the real screen.
public class TargetListActivity extends BaseActivity {
}
