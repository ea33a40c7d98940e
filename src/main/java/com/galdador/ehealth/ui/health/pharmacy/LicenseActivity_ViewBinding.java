/*
 * Butter Knife binding for LicenseActivity: the constructor fills webView and btnConfirm from
 * source and routes debounced confirm clicks to confirmLicense. unbind() clears both fields and
 * the listener, and throws if it is called twice.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.ScrollWebView;

public class LicenseActivity_ViewBinding<T extends LicenseActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  public LicenseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout id is lincese while the field is webView; the description string names the field
    // in the missing-view error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.lincese, "field 'webView'", ScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmLicense'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLicense(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.btnConfirm = null;

    // Uses the saved view because target.btnConfirm was nulled just above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
