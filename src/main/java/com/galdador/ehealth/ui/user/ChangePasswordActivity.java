/*
 * Lets a signed-in user change their password. Each of the three masked input fields has its own
 * toggle to show or hide its text. The change button validates the input locally, then sends MD5
 * digests of the old and new passwords through AppApi.updatePwd. On success a dialog offers to log
 * out and reopen the login screen. On failure the error text is shown as a toast once the loading
 * dialog is dismissed. ButterKnife.bind runs after setContent, because the views it binds must
 * already be inflated.
 */
package com.galdador.ehealth.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity extends BaseActivity {

	@BindView(R.id.txtPwd) EditTextWithDelete txtPwd;
	@BindView(R.id.btnDispPwd1) ImageButton btnDispPwd1;
	@BindView(R.id.txtNewPwd) EditTextWithDelete txtNewPwd;
	@BindView(R.id.btnNewDispPwd) ImageButton btnNewDispPwd;
	@BindView(R.id.txtNewPwd2) EditTextWithDelete txtNewPwd2;
	@BindView(R.id.btnNewDispPwd2) ImageButton btnNewDispPwd2;
	@BindView(R.id.btnChange) Button btnChange;
	/**
	 * Each flag records whether its matching field currently shows plain text. All of them start
	 * false, which matches the masked fields.
	 */
	private boolean isDispPwd1;
	private boolean isDispPwd2;
	private boolean isDispPwd3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_changepassword, "修改密码");
		ButterKnife.bind(this);

		isDispPwd1 = false;
		isDispPwd2 = false;
		isDispPwd3 = false;
	}

	/**
	 * The checks run in order and stop at the first failure with one toast: old, new or
	 * confirmation empty, then the two new entries differing, then the trimmed new password being
	 * shorter than 6. For example, "abc12" typed twice passes the match check but fails the length
	 * check.
	 */
	@OnClick(R.id.btnChange)
	protected void changePwd(View v) {
		if (StringUtils.isEmpty(txtPwd.getText().toString())) {
			showToast("请输入原密码！");
		} else if (StringUtils.isEmpty(txtNewPwd.getText().toString())) {
			showToast("请输入新密码！");
		} else if (StringUtils.isEmpty(txtNewPwd2.getText().toString())) {
			showToast("请再次输入新密码！");
		} else if (!txtNewPwd2.getText().toString().equals(txtNewPwd.getText().toString())) {
			showToast("两次输入密码不一致！");
		} else if (txtNewPwd.getText().toString().trim().length() < 6){
			showToast("密码至少为6位字母数字组合！");
		} else {
			// Both passwords are trimmed and then MD5-encoded before sending, which is the same
			// trimmed value the length check used. The equality check above, however, compares the
			// untrimmed text.
			AppApi.getInstance().updatePwd(new LoadingSubscriber<String>(this) {
				@Override
				public void onCompleted() {
					// The dismiss listener is registered before super.onCompleted() so that it is
					// already in place if that call dismisses roundProgressDialog. The error toast
					// then appears after the dialog is gone.
					if (!StringUtils.isEmpty(errorMessage)) {
						roundProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								showToast(errorMessage);
							}
						});
					}
					super.onCompleted();
				}

				@Override
				public void onNext(String s) {
					// The positive button clears the local session, opens LoginActivity and
					// finishes this screen. The negative button only closes the dialog.
					new AlertDialog.Builder(ChangePasswordActivity.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("修改密码成功").setMessage("是否直接登录？")
							.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									appContext.logout();
									Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
									startActivity(intent);
									finish();
								}
							}).setNegativeButton("返回", null).show();
				}
			}, MD5Utils.md5Encode(txtPwd.getText().toString().trim()), MD5Utils.md5Encode(txtNewPwd.getText().toString().trim()));
		}
	}

	/**
	 * Swaps between HideReturnsTransformationMethod (plain text) and PasswordTransformationMethod
	 * (masked) and updates the button background to match. It then flips the flag and requests a
	 * redraw.
	 */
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

	/**
	 * This follows the same toggle pattern as displayPassword1, applied to the new-password field
	 * with its own flag.
	 */
	@OnClick(R.id.btnNewDispPwd)
	public void displayPassword2(View v) {
		ImageButton btn = (ImageButton) v;
		if (!isDispPwd2) {
			txtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd2=!isDispPwd2;
		txtNewPwd.postInvalidate();
	}

	/**
	 * This follows the same toggle pattern, applied to the confirmation field with isDispPwd3.
	 */
	@OnClick(R.id.btnNewDispPwd2)
	public void displayPassword3(View v) {
		ImageButton btn = (ImageButton) v;
		if (!isDispPwd3) {
			txtNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd3 =! isDispPwd3;
		txtNewPwd2.postInvalidate();
	}
}
