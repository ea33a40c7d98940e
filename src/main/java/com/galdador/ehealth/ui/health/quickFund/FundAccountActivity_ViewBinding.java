/*
 * Binds the four account text views of a FundAccountActivity and sends clicks on the
 * choose-account label and the next button to its chooseAccount and goNext methods. The
 * constructor fills the target's fields from the source view tree and keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears the target last, so a second call
 * finds it null and throws.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class FundAccountActivity_ViewBinding<T extends FundAccountActivity> implements Unbinder {
  protected T target;

  private View tvChooseAccountView;
  private View btnFundNextView;

  public FundAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails when binding rather than on first use.
    target.tvFundBankName = Utils.findRequiredViewAsType(source, R.id.tvFundBankName, "field 'tvFundBankName'", TextView.class);
    target.tvFundAccountName = Utils.findRequiredViewAsType(source, R.id.tvFundAccountName, "field 'tvFundAccountName'", TextView.class);
    target.tvFundAccountNo = Utils.findRequiredViewAsType(source, R.id.tvFundAccountNo, "field 'tvFundAccountNo'", TextView.class);
    target.tvFundCellphone = Utils.findRequiredViewAsType(source, R.id.tvFundCellphone, "field 'tvFundCellphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChooseAccount, "method 'chooseAccount'");
    tvChooseAccountView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap calls chooseAccount
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFundNext, "method 'goNext'");
    btnFundNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundBankName = null;
    target.tvFundAccountName = null;
    target.tvFundAccountNo = null;
    target.tvFundCellphone = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that capture the target.
    tvChooseAccountView.setOnClickListener(null);
    tvChooseAccountView = null;
    btnFundNextView.setOnClickListener(null);
    btnFundNextView = null;

    this.target = null;
  }
}
