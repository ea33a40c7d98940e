/*
 * Binds the seven text fields of FundConfirmActivity and routes taps on tvChooseAccount to
 * chooseAccount and taps on btnFundConfirm to confirmFundReport; unbind undoes both. Each id is
 * required, so construction throws IllegalStateException if the layout lacks one. The two
 * clickable views are kept so unbind can detach their listeners.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class FundConfirmActivity_ViewBinding<T extends FundConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only for unbind; btnFundConfirmView below serves the same purpose.
   */
  private View tvChooseAccountView;

  private View btnFundConfirmView;

  public FundConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvFundUserName = Utils.findRequiredViewAsType(source, R.id.tvFundUserName, "field 'tvFundUserName'", TextView.class);
    target.tvFundUserCertNo = Utils.findRequiredViewAsType(source, R.id.tvFundUserCertNo, "field 'tvFundUserCertNo'", TextView.class);
    target.tvFundInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tvFundInvoiceCount, "field 'tvFundInvoiceCount'", TextView.class);
    target.tvFundBankName = Utils.findRequiredViewAsType(source, R.id.tvFundBankName, "field 'tvFundBankName'", TextView.class);
    target.tvFundAccountName = Utils.findRequiredViewAsType(source, R.id.tvFundAccountName, "field 'tvFundAccountName'", TextView.class);
    target.tvFundAccountNo = Utils.findRequiredViewAsType(source, R.id.tvFundAccountNo, "field 'tvFundAccountNo'", TextView.class);
    target.tvFundCellphone = Utils.findRequiredViewAsType(source, R.id.tvFundCellphone, "field 'tvFundCellphone'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tvChooseAccount, "method 'chooseAccount'");
    tvChooseAccountView = view;
    // Debounced: taps arriving before the main thread has handled the first are dropped, so a
    // double tap does not open the account list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFundConfirm, "method 'confirmFundReport'");
    btnFundConfirmView = view;
    // The same debouncing keeps a double tap from calling confirmFundReport, and so saveReport,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmFundReport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundUserName = null;
    target.tvFundUserCertNo = null;
    target.tvFundInvoiceCount = null;
    target.tvFundBankName = null;
    target.tvFundAccountName = null;
    target.tvFundAccountNo = null;
    target.tvFundCellphone = null;

    tvChooseAccountView.setOnClickListener(null);
    tvChooseAccountView = null;
    btnFundConfirmView.setOnClickListener(null);
    btnFundConfirmView = null;

    // Cleared last; a null target marks the binding as already unbound.
    this.target = null;
  }
}
