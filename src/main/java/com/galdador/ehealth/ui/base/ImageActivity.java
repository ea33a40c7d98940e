package com.galdador.ehealth.ui.base;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (info): a placeholder so that other screens compile; the info area writes the real screen.
public class ImageActivity extends BaseActivity {
}
