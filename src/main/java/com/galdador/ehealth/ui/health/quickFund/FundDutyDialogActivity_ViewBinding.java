/*
 * Binds lstDutyInfos on FundDutyDialogActivity and sends taps on tvTurnOffDuty to turnOffDuty;
 * unbind clears both. A layout lacking either id makes construction throw IllegalStateException.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class FundDutyDialogActivity_ViewBinding<T extends FundDutyDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View tvTurnOffDutyView;

  public FundDutyDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lstDutyInfos = Utils.findRequiredViewAsType(source, R.id.lstDutyInfos, "field 'lstDutyInfos'", ListView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tvTurnOffDuty, "method 'turnOffDuty'");
    tvTurnOffDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOffDuty(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lstDutyInfos = null;

    tvTurnOffDutyView.setOnClickListener(null);
    tvTurnOffDutyView = null;

    this.target = null;
  }
}
