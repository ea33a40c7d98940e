/*
 * Two-step screen. check sends the name and certificate number, keeps the returned user in the
 * shared field user, and swaps the check layout for the password layout. confirm validates the
 * input, hashes the new password with md5 and saves it. It then posts the login id as a sticky
 * event, returns RESULT_OK and closes. The protected hooks let a subclass run the same flow with
 * other server calls and checks.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Find password: the server finds the user by name and certificate number; the user then sets a new password. The
 * user id goes back to the login screen as a sticky event.
 */
public class FindPasswordActivity extends BaseActivity {

    protected TextView txtName;
    protected TextView txtCertNo;
    protected TextView txtNewUID;
    protected TextView txtNewPwd;
    protected TextView txtNewPwd2;
    protected TUserInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the flag already holds while the base class's onCreate
        // runs.
        requireLogin = false;
        super.onCreate(savedInstanceState);
        // The title comes from an overridable method, so a subclass can rename the screen without
        // touching the layout.
        setContent(R.layout.activity_findpassword, getScreenTitle());
        txtName = findViewById(R.id.txtName);
        txtCertNo = findViewById(R.id.txtCertNo);
        txtNewUID = findViewById(R.id.txtNewUID);
        txtNewPwd = findViewById(R.id.txtNewPwd);
        txtNewPwd2 = findViewById(R.id.txtNewPwd2);
        findViewById(R.id.btnCheck).setOnClickListener(v -> check());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
    }

    protected String getScreenTitle() {
        return "找回密码";
    }

    /** Asks the server for the user with this name and certificate number. */
    protected void checkUser(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        AppApi.getInstance().findPwdCheck(subscriber, name, certNo);
    }

    /** Saves the new password (md5) of the found user. */
    protected void save(Subscriber<String> subscriber, String pwd) {
        // Needs the user found by a successful check; pwd arrives already hashed.
        AppApi.getInstance().changePassword(subscriber, user.getUSUS_KY(), pwd);
    }

    /** The user id to log in with afterwards. */
    protected String getLoginId() {
        return user.getUSUS_ID();
    }

    protected void showUser() {
        ((TextView) findViewById(R.id.tvUserId)).setText("用户名：" + user.getUSUS_ID());
    }

    private void check() {
        String name = txtName.getText().toString().trim();
        String certNo = txtCertNo.getText().toString().trim();
        // Both fields are trimmed first, and only the first missing field is reported.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (StringUtils.isEmpty(certNo)) {
            showToast("请输入证件号码!");
            return;
        }
        // Only onNext is overridden, so the switch to the password step happens only when a user
        // is delivered.
        checkUser(new LoadingSubscriber<TUserInfo>(this) {
            @Override
            public void onNext(TUserInfo found) {
                user = found;
                findViewById(R.id.layCheck).setVisibility(View.GONE);
                findViewById(R.id.layPwd).setVisibility(View.VISIBLE);
                showUser();
            }
        }, name, certNo);
    }

    /**
     * Checks run in a fixed order: empty, mismatch, then length. Both entries are trimmed, so "
     * abc123" and "abc123" match. Entering "abc12" twice passes the first two checks and fails the
     * length check, since 5 < 6.
     */
    protected boolean checkInput() {
        String pwd = txtNewPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            showToast("请输入新密码!");
            return false;
        }
        if (!pwd.equals(txtNewPwd2.getText().toString().trim())) {
            showToast("两次输入的密码不一致!");
            return false;
        }
        if (pwd.length() < 6) {
            showToast("密码长度不能少于6位!");
            return false;
        }
        return true;
    }

    private void confirm() {
        if (!checkInput()) {
            return;
        }
        // The hash is taken of the same trimmed text that checkInput validated.
        save(new LoadingSubscriber<String>(this) {
            @Override
            public void onNext(String desc) {
                showLongToast(desc);
                // Posted as sticky so the login screen receives the id even if it subscribes after
                // this post; getLoginId is read at success time.
                EventBus.getDefault().postSticky(getLoginId());
                // The result is set before finish so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        }, MD5Utils.md5Encode(txtNewPwd.getText().toString().trim()));
    }
}
