/*
 * Connects ScanInfoActivity's two clickable views to goScan and goQRcodeScan through debouncing
 * click listeners, and keeps the views so that unbind can detach them. A second call to unbind
 * throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.report;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ScanInfoActivity_ViewBinding<T extends ScanInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener on the scan image view.
   */
  private View view2131690129;

  private View view2131690130;

  public ScanInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the description text names the method in that error.
    view = Utils.findRequiredView(source, R.id.ivScanQRcode, "method 'goScan'");
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClickAndScan, "method 'goQRcodeScan'");
    view2131690130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQRcodeScan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the views' references to the target activity.
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;

    this.target = null;
  }
}
