package com.galdador.ehealth.ui.user;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (main): a placeholder so that other screens compile; the main area writes the real screen.
public class LoginCheckActivity extends BaseActivity {
}
