/*
 * Connects InvoiceActivity's annotated fields to views in the given layout and sends btnCapture
 * clicks to captureInvoice; unbind undoes both and may be called only once.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131689945;

  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type, so a
    // layout change fails at binding time.
    target.edtInvoiceCode = Utils.findRequiredViewAsType(source, R.id.edtInvoiceCode, "field 'edtInvoiceCode'", EditTextWithDelete.class);
    target.edtInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.edtInvoiceNumber, "field 'edtInvoiceNumber'", EditTextWithDelete.class);
    target.edtInvoiceDate = Utils.findRequiredViewAsType(source, R.id.edtInvoiceDate, "field 'edtInvoiceDate'", EditTextWithDelete.class);
    target.edtInvoiceCheckNumber = Utils.findRequiredViewAsType(source, R.id.edtInvoiceCheckNumber, "field 'edtInvoiceCheckNumber'", EditTextWithDelete.class);
    target.edtInvoiceValue = Utils.findRequiredViewAsType(source, R.id.edtInvoiceValue, "field 'edtInvoiceValue'", EditTextWithDelete.class);
    target.tvInputPrompt = Utils.findRequiredViewAsType(source, R.id.tvInputPrompt, "field 'tvInputPrompt'", TextView.class);
    target.edtInvoiceType = Utils.findRequiredViewAsType(source, R.id.edtInvoiceType, "field 'edtInvoiceType'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'captureInvoice'");
    target.btnCapture = Utils.castView(view, R.id.btnCapture, "field 'btnCapture'", Button.class);
    view2131689945 = view;
    // The debouncing listener filters rapid repeat clicks, so one tap starts captureInvoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureInvoice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is cleared at the end of the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtInvoiceCode = null;
    target.edtInvoiceNumber = null;
    target.edtInvoiceDate = null;
    target.edtInvoiceCheckNumber = null;
    target.edtInvoiceValue = null;
    target.tvInputPrompt = null;
    target.edtInvoiceType = null;
    target.btnCapture = null;

    // Removing the listener drops its reference to the activity, so the button no longer calls
    // captureInvoice.
    view2131689945.setOnClickListener(null);
    view2131689945 = null;

    this.target = null;
  }
}
