/*
 * Binds ReportAccountListActivity's list and add button to views in its layout and routes
 * add-button clicks to AddAccount; unbind clears those references and the click listener.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportAccountListActivity_ViewBinding<T extends ReportAccountListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View view2131690116;

  public ReportAccountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'AddAccount'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view2131690116 = view;
    // The debouncing listener ignores a further click until the one being handled is done, so a
    // double tap does not call AddAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list1 = null;
    target.btnAdd = null;

    view2131690116.setOnClickListener(null);
    view2131690116 = null;

    this.target = null;
  }
}
