/*
 * Binds LoginActivity's views to its fields and wires five views' clicks to its methods. The
 * constructor looks up each view by id and throws, using the quoted field or method description,
 * if a required view is missing or has the wrong type. It keeps every view that gets a listener in
 * its own fields, so unbind can detach listeners even from views with no matching field on the
 * activity. unbind clears the activity's fields and these listeners and can run only once.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there tells that bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove listeners later; btnPassword and imgLogin are reachable only
   * through these fields.
   */
  private View tvUserPolicyView;
  private View llPolicyView;
  private View btnPasswordView;
  private View btnFindPassView;
  private View imgLoginView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the given class; the string
    // names the field in that error.
    target.txtUID = Utils.findRequiredViewAsType(source, R.id.txtUID, "field 'txtUID'", EditTextWithDelete.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
    target.chkRemember = Utils.findRequiredViewAsType(source, R.id.chkRemember, "field 'chkRemember'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.imgFigurePrint = Utils.findRequiredViewAsType(source, R.id.imgFigurePrint, "field 'imgFigurePrint'", ImageView.class);
    target.cbPolicy = Utils.findRequiredViewAsType(source, R.id.cbPolicy, "field 'cbPolicy'", CheckBox.class);
    // Looked up as a plain view first and cast afterwards, because the same view needs both the
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.tvUserPolicy, "field 'tvUserPolicy' and method 'visitUserPolicy'");
    target.tvUserPolicy = Utils.castView(view, R.id.tvUserPolicy, "field 'tvUserPolicy'", TextView.class);
    tvUserPolicyView = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a second quick tap on any
    // bound view is dropped until the first click has returned to the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitUserPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPolicy, "field 'llPolicy' and method 'visitPolicy'");
    target.llPolicy = Utils.castView(view, R.id.llPolicy, "field 'llPolicy'", LinearLayout.class);
    llPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitPolicy(p0);
      }
    });
    // The password toggle has only a method binding, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.btnPassword, "method 'displayPassword'");
    btnPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFindPass, "field 'btnFindPass' and method 'findPassword'");
    target.btnFindPass = Utils.castView(view, R.id.btnFindPass, "field 'btnFindPass'", TextView.class);
    btnFindPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword(p0);
      }
    });
    // The login image also has only a method binding.
    view = Utils.findRequiredView(source, R.id.imgLogin, "method 'login'");
    imgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the activity no longer holds its views
    // after unbinding.
    target.txtUID = null;
    target.txtPwd = null;
    target.chkRemember = null;
    target.tvVersion = null;
    target.logo = null;
    target.btnRegister = null;
    target.btnFindPass = null;
    target.imgFigurePrint = null;
    target.llPolicy = null;
    target.cbPolicy = null;
    target.tvUserPolicy = null;

    // Each listener is removed because the anonymous listener keeps a reference to target.
    tvUserPolicyView.setOnClickListener(null);
    tvUserPolicyView = null;
    llPolicyView.setOnClickListener(null);
    llPolicyView = null;
    btnPasswordView.setOnClickListener(null);
    btnPasswordView = null;
    btnFindPassView.setOnClickListener(null);
    btnFindPassView = null;
    imgLoginView.setOnClickListener(null);
    imgLoginView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
