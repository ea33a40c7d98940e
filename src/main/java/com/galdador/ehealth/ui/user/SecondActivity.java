/*
 * Second registration step. The user chooses a user name and password, repeats the password and
 * types the captcha shown in the picture. After local checks, these values are written into the
 * TUserInfo received from the previous screen. For most company IDs the object is then passed to
 * ThirdActivity. For C000006_SH it is registered directly through AppApi.register. Both paths end
 * with RESULT_OK being passed back and this screen finishing. For C000016_HKWS the user name is
 * fixed to the certificate number from the incoming user and cannot be edited.
 */
package com.galdador.ehealth.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.Code;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class SecondActivity extends BaseActivity {
	@BindView(R.id.txtUID) EditTextWithDelete txtUID;
	@BindView(R.id.txtPwd) EditTextWithDelete txtPwd;
	@BindView(R.id.btnDispPwd1) ImageButton btnDispPwd1;
	@BindView(R.id.txtPwd2) EditTextWithDelete txtPwd2;
	@BindView(R.id.btnDispPwd2) ImageButton btnDispPwd2;
	@BindView(R.id.txtChk) EditTextWithDelete txtChk;
	@BindView(R.id.imgChk) ImageView imgChk;
	@BindView(R.id.btnNext) Button btnNext;
	private boolean isDispPwd1 = false;
	private boolean isDispPwd2 = false;
	/**
	 * This is filled from the "TUserInfo" extra and stays null if the extra is absent. next and
	 * the C000016_HKWS branch both dereference it, so the previous screen must supply it.
	 */
	private TUserInfo user;

	@BindView(R.id.layTop) LinearLayout layTop;
	@BindView(R.id.tvPrompt) TextView tvPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        requireLogin = false;
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_register2, "注册");
		ButterKnife.bind(this);
		// Shows the first captcha image. The argument is null because the handler does not use its
		// view.
		changeCheckCode(null);

		if(getIntent().hasExtra("TUserInfo")){
			user = (TUserInfo)getIntent().getSerializableExtra("TUserInfo");
		}

        if(appContext.getCompID().equals("C000006_SH")){
			// Hides views by child position: the 4th and 5th children of the first row and the 3rd
			// of the second. Reordering those rows in activity_register2 would hide the wrong
			// views.
			LinearLayout lay1 = (LinearLayout) layTop.getChildAt(0);
			LinearLayout lay2 = (LinearLayout) layTop.getChildAt(1);
			lay1.getChildAt(3).setVisibility(View.GONE);
			lay1.getChildAt(4).setVisibility(View.GONE);
			lay2.getChildAt(2).setVisibility(View.GONE);
		}

		//该公司的用户名默认为身份证号码，不可更改。
		if("C000016_HKWS".equals(appContext.getCompID())) {
			txtUID.setText(user.getUSUS_CERT_NO());
			txtUID.setEnabled(false);
			tvPrompt.setText("密码必须为大于6位字母或数字组合,不能包含中文和特殊符号");
		}
	}

	@OnClick(R.id.btnNext)
    protected void next(View v) {
		if (checkInput()) {
			// The password is MD5-encoded untrimmed, while checkInput measured its trimmed length.
			// For example, "abcde " fails the length check even though six characters are typed.
			user.setUSUS_ID(txtUID.getText().toString());
			user.setUSUS_PWD(MD5Utils.md5Encode(txtPwd.getText().toString()));

            // Every company except C000006_SH continues to ThirdActivity and waits for its result
            // in onActivityResult. C000006_SH registers here and finishes straight away.
            if(!appContext.getCompID().equals("C000006_SH")) {
                Intent intent = new Intent(this, ThirdActivity.class);
                intent.putExtra("TUserInfo", user);
                startActivityForResult(intent, 0);
            } else {
                AppApi.getInstance().register(new LoadingSubscriber<TUserInfo>(this){
                    @Override
                    public void onNext(TUserInfo userInfo) {
                        showLongToast("注册成功，请登录！");
                        setResult(RESULT_OK);
                        finish();
                    }
                }, user);
            }
		}
	}

	@OnClick(R.id.btnDispPwd1)
	public void displayPassword1(View v) {
		ImageButton btn = (ImageButton) v;
		if (!isDispPwd1) {
			txtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd1=!isDispPwd1;
		txtPwd.postInvalidate();
	}

	@OnClick(R.id.btnDispPwd2)
	public void displayPassword2(View v) {
		ImageButton btn = (ImageButton) v;
		if (!isDispPwd2) {
			txtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd2=!isDispPwd2;
		txtPwd2.postInvalidate();
	}

	/**
	 * Checks run in order and stop at the first failure, showing one toast, and true is returned
	 * only when every check passes. The captcha is compared with both sides upper-cased, so "ab3k"
	 * matches "AB3K". Both length checks trim first, so "user1 " counts as 5 and is rejected.
	 */
	protected boolean checkInput() {
        if (StringUtils.isEmpty(txtUID.getText().toString())) {
            showToast("请输入用户名！");
        } else if (StringUtils.isEmpty(txtPwd.getText().toString())) {
            showToast("请输入密码！");
        } else if (StringUtils.isEmpty(txtPwd2.getText().toString())) {
            showToast("请再次输入密码！");
        } else if (!txtPwd.getText().toString().equals(txtPwd2.getText().toString())) {
            showToast("两次输入密码不一致，请重试！");
        } else if(StringUtils.isEmpty(txtChk.getText().toString())) {
            showToast("请输入验证码！");
        } else if (!txtChk.getText().toString().toUpperCase().equals(Code.getInstance().getCode().toUpperCase())) {
            showToast("验证码错误！");
		} else if (txtUID.getText().toString().trim().length() < 6){
			showToast("用户名至少为6位字母数字组合！");
		} else if (txtPwd.getText().toString().trim().length() < 6){
			showToast("密码至少为6位字母数字组合！");
		} else {
            return true;
        }
        return false;
	}

	/**
	 * Redraws the captcha image from the Code singleton. checkInput compares against getCode() on
	 * that same singleton, so the typed text must match the code it holds at that moment.
	 */
	@OnClick(R.id.imgChk)
	protected void changeCheckCode(View v) {
		imgChk.setImageBitmap(Code.getInstance().getBitmap());
		Log.e("CHK", Code.getInstance().getCode());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked. A RESULT_OK from the next step is passed up and this screen
		// closes; any other result leaves the user here to edit the form.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
		}
	}
}
