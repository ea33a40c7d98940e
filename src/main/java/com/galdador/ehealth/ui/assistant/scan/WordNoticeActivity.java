package com.galdador.ehealth.ui.assistant.scan;

import com.galdador.ehealth.ui.base.BaseActivity;

// SKELETON (main): a placeholder so that other screens compile; the main area writes the real screen.
public class WordNoticeActivity extends BaseActivity {
}
