package com.galdador.ehealth.ui.user;

import android.view.View;

import com.galdador.ehealth.api.AppApi;
import com.galdador.utils.StringUtils;
import com.galdador.model.TUserInfo;

import rx.Subscriber;

/**
 * Account activation (a C000010_JH login answered with code 9): the server finds the account by name and
 * certificate number; the user sets a user id and password for it.
 */
public class LoginCheckActivity extends FindPasswordActivity {

    @Override
    protected String getScreenTitle() {
        return "账号激活";
    }

    @Override
    protected void checkUser(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        AppApi.getInstance().loginCheck(subscriber, name, certNo);
    }

    @Override
    protected void showUser() {
        // The field is prefilled with the server's user id and stays editable. The edited value is
        // saved and posted as the login id.
        txtNewUID.setVisibility(View.VISIBLE);
        txtNewUID.setText(user.getUSUS_ID());
    }

    @Override
    protected boolean checkInput() {
        // The user id is checked before the password rules of the base class.
        if (StringUtils.isEmpty(txtNewUID.getText().toString().trim())) {
            showToast("请输入用户名!");
            return false;
        }
        return super.checkInput();
    }

    @Override
    protected void save(Subscriber<String> subscriber, String pwd) {
        // Sends the chosen id along with the md5 password for the account key found by the check.
        AppApi.getInstance().changePasswordOrID(subscriber, user.getUSUS_KY(), getLoginId(), pwd);
    }

    @Override
    protected String getLoginId() {
        return txtNewUID.getText().toString().trim();
    }
}
