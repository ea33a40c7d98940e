/*
 * Binds ThirdActivity's four text fields and confirm button from a source view, and routes
 * debounced confirm clicks to confirmReg. unbind clears those fields, detaches the listener and
 * throws if it is called a second time.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ThirdActivity_ViewBinding<T extends ThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity's btnConfirm field is nulled.
   */
  private View btnConfirmView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws here, with the
   * quoted field name in the message.
   */
  public ThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditTextWithDelete.class);
    target.txtEMail = Utils.findRequiredViewAsType(source, R.id.txtEMail, "field 'txtEMail'", EditTextWithDelete.class);
    target.txtAddr = Utils.findRequiredViewAsType(source, R.id.txtAddr, "field 'txtAddr'", EditTextWithDelete.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", EditTextWithDelete.class);
    View view;
    // Found once, then cast for the field and kept uncast for the listener. The message names both
    // the field and the method it triggers.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmReg'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debouncing ignores a rapid second tap, so one quick double tap calls confirmReg once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmReg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPhone = null;
    target.txtEMail = null;
    target.txtAddr = null;
    target.txtZip = null;
    target.btnConfirm = null;

    // The listener captures the activity, so detaching it lets the button stop holding the
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // With target null, any further unbind call throws at the guard above.
    this.target = null;
  }
}
