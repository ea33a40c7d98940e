/*
 * Connects ScanInvoiceActivity's layout to its click handlers. Taps on three views go to goScan,
 * goQRcodeScan and goManualInput. No view is stored on the activity itself, and unbind detaches
 * the three listeners.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ScanInvoiceActivity_ViewBinding<T extends ScanInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so unbind can detach each listener later.
   */
  private View ivScanQRcodeView;

  private View btnClickAndScanView;

  private View tvManualInputView;

  public ScanInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so if the id is missing from the layout, binding fails at this step.
    view = Utils.findRequiredView(source, R.id.ivScanQRcode, "method 'goScan'");
    ivScanQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced listener forwards the tapped view to the activity's handler.
        target.goScan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClickAndScan, "method 'goQRcodeScan'");
    btnClickAndScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goQRcodeScan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManualInput, "method 'goManualInput'");
    tvManualInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goManualInput(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag; once the first unbind clears it, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching each listener releases the anonymous class's hold on the activity.
    ivScanQRcodeView.setOnClickListener(null);
    ivScanQRcodeView = null;
    btnClickAndScanView.setOnClickListener(null);
    btnClickAndScanView = null;
    tvManualInputView.setOnClickListener(null);
    tvManualInputView = null;

    this.target = null;
  }
}
