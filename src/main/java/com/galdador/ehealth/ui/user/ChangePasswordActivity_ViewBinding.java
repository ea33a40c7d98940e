/*
 * Binds the seven views of the change-password screen onto the activity's fields. It connects the
 * three show-password buttons and the change button to displayPassword1, displayPassword2,
 * displayPassword3 and changePwd. Each clickable view is also held in a private field, so unbind
 * can remove its listener after the activity's fields have been nulled. Every lookup is required,
 * so a missing id or wrong view type fails with the description string naming the field and
 * method. unbind works once only and throws IllegalStateException on a second call.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so that unbind can detach the listeners. The target's own
   * fields are already null at that point.
   */
  private View btnDispPwd1View;

  private View btnNewDispPwdView;

  private View btnNewDispPwd2View;

  private View btnChangeView;

  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
    // One local is reused for each clickable view. The view is fetched as a plain View, cast for
    // the typed field, and then stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btnDispPwd1, "field 'btnDispPwd1' and method 'displayPassword1'");
    target.btnDispPwd1 = Utils.castView(view, R.id.btnDispPwd1, "field 'btnDispPwd1'", ImageButton.class);
    btnDispPwd1View = view;
    // The clicked view is forwarded as-is, which lets displayPassword1 cast it to ImageButton and
    // change its background.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword1(p0);
      }
    });
    target.txtNewPwd = Utils.findRequiredViewAsType(source, R.id.txtNewPwd, "field 'txtNewPwd'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnNewDispPwd, "field 'btnNewDispPwd' and method 'displayPassword2'");
    target.btnNewDispPwd = Utils.castView(view, R.id.btnNewDispPwd, "field 'btnNewDispPwd'", ImageButton.class);
    btnNewDispPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword2(p0);
      }
    });
    target.txtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.txtNewPwd2, "field 'txtNewPwd2'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2' and method 'displayPassword3'");
    target.btnNewDispPwd2 = Utils.castView(view, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2'", ImageButton.class);
    btnNewDispPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'changePwd'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so the guard stops the listener cleanup below
    // from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPwd = null;
    target.btnDispPwd1 = null;
    target.txtNewPwd = null;
    target.btnNewDispPwd = null;
    target.txtNewPwd2 = null;
    target.btnNewDispPwd2 = null;
    target.btnChange = null;

    // Listeners are removed through the private references, because the matching target fields
    // were nulled just above.
    btnDispPwd1View.setOnClickListener(null);
    btnDispPwd1View = null;
    btnNewDispPwdView.setOnClickListener(null);
    btnNewDispPwdView = null;
    btnNewDispPwd2View.setOnClickListener(null);
    btnNewDispPwd2View = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    this.target = null;
  }
}
