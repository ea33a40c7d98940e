/*
 * Checks a typed name and certificate number with the server through AppApi.registerCheck. On
 * success it opens SecondActivity and passes the returned TUserInfo as the "TUserInfo" extra. When
 * SecondActivity finishes with RESULT_OK, this screen passes RESULT_OK on to whatever started it
 * and then closes.
 */
package com.galdador.ehealth.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.StringUtils;

/**
 * Registration step 1: the insured person's name and certificate number, checked by the server; then SecondActivity
 * (user id, password) and ThirdActivity (contact) with the TUserInfo the check returned.
 */
public class RegisterActivity extends BaseActivity {

    private TextView txtName;
    private TextView txtCertNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        requireLogin = false;
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register, "注册");
        txtName = findViewById(R.id.txtName);
        txtCertNo = findViewById(R.id.txtCertNo);
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    /**
     * The name is checked before the certificate number, so when both are blank only the name
     * prompt shows. Either blank field stops here with no network call. Trimming means surrounding
     * spaces are neither checked nor sent.
     */
    private void next() {
        String name = txtName.getText().toString().trim();
        String certNo = txtCertNo.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (StringUtils.isEmpty(certNo)) {
            showToast("请输入证件号码!");
            return;
        }
        // Only onNext is overridden, so a failed check is left to LoadingSubscriber's own
        // handling.
        AppApi.getInstance().registerCheck(new LoadingSubscriber<TUserInfo>(this) {
            @Override
            public void onNext(TUserInfo user) {
                Intent intent = new Intent(RegisterActivity.this, SecondActivity.class);
                intent.putExtra("TUserInfo", user);
                // Request code 0 is the only one this screen starts, which is why onActivityResult
                // does not look at it.
                startActivityForResult(intent, 0);
            }
        }, name, certNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of SecondActivity, leaves this screen open with
        // the typed fields kept.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
