package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.PhotoView.PhotoView;

/**
 * Wires up a LicenseReviewActivity: it binds the license PhotoView and routes clicks on the
 * confirm button to confirmAuth. unbind nulls the field, removes the listener and drops the
 * target, so the binding holds neither the views nor the activity afterwards.
 */
public class LicenseReviewActivity_ViewBinding<T extends LicenseReviewActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  public LicenseReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.license = Utils.findRequiredViewAsType(source, R.id.lincese, "field 'license'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirmAuth'");
    // Kept so that unbind can detach the listener from the same button.
    btnConfirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so confirmAuth is not triggered twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmAuth(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.license = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
