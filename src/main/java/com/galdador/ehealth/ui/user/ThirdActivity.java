/*
 * Collects a phone number, e-mail, address and postal code for a TUserInfo received in the
 * launching Intent, checks them, and sends the completed object to AppApi.register. The Intent
 * extra is read in onCreate, so it is in place before any confirm click. After a successful
 * response the activity returns RESULT_OK to its caller and closes.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class ThirdActivity extends BaseActivity {
  @BindView(R.id.txtPhone) EditTextWithDelete txtPhone;
  @BindView(R.id.txtEMail) EditTextWithDelete txtEMail;
  @BindView(R.id.txtAddr) EditTextWithDelete txtAddr;
  @BindView(R.id.txtZip) EditTextWithDelete txtZip;
  @BindView(R.id.btnConfirm) Button btnConfirm;

  private TUserInfo user;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so BaseActivity's setup runs with this value already set.
    requireLogin = false;
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_register3, "注册");
    // Binding comes after setContent because the view lookups need the inflated layout.
    ButterKnife.bind(this);
    // This is the object from the previous step, stored under the key "TUserInfo". confirmReg adds
    // the contact fields to this same instance.
    user = (TUserInfo) getIntent().getSerializableExtra("TUserInfo");
  }

  /**
   * Checks phone, e-mail, address and zip in that order. The first failure shows one toast and
   * returns false, so only one message appears at a time. Each field is tested for emptiness
   * before its format, so an empty phone gets the "enter" message rather than the format error.
   */
  protected boolean checkInput() {
    if (StringUtils.isEmpty(txtPhone.getText().toString())) {
      showToast("请输入手机号!");
      return false;
    }
    if (!StringUtils.isMobile(txtPhone.getText().toString())) {
      showToast("手机号格式错误!");
      return false;
    }
    if (StringUtils.isEmpty(txtEMail.getText().toString())) {
      showToast("请输入电子邮箱!");
      return false;
    }
    if (!StringUtils.isEmail(txtEMail.getText().toString())) {
      showToast("邮箱格式错误");
      return false;
    }

    if (StringUtils.isEmpty(txtAddr.getText().toString())) {
      showToast("请输入地址!");
      return false;
    }
    if (StringUtils.isEmpty(txtZip.getText().toString())) {
      showToast("请输入邮编!");
      return false;
    }
    if (!StringUtils.isZipCode(txtZip.getText().toString())) {
      showToast("邮编格式错误!");
      return false;
    }

    return true;
  }

  @OnClick(R.id.btnConfirm) protected void confirmReg(View btn) {
    // Invalid input stops here, before user is changed or anything is sent.
    if (!checkInput()) return;
    user.setPHONE_NUM(txtPhone.getText().toString());
    user.setEMAIL(txtEMail.getText().toString());
    user.setADDRESS(txtAddr.getText().toString());
    user.setZIP_CODE(txtZip.getText().toString());
    // The subscriber is given this activity. onNext runs only on a successful response, and then
    // reports RESULT_OK and finishes.
    AppApi.getInstance().register(new LoadingSubscriber<TUserInfo>(this) {
      @Override public void onNext(TUserInfo user) {
        showLongToast("注册成功，请登录!");
        setResult(RESULT_OK);
        finish();
      }
    }, user);
  }
}
