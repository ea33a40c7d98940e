/*
 * Binds the list view field of a FundReportListActivity from the source view tree and clears it
 * again on unbind, which throws if called a second time.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class FundReportListActivity_ViewBinding<T extends FundReportListActivity> implements Unbinder {
  protected T target;

  public FundReportListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lstFundReports = Utils.findRequiredViewAsType(source, R.id.lstFundReports, "field 'lstFundReports'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field lets the activity drop its reference to the list view after unbind.
    target.lstFundReports = null;

    this.target = null;
  }
}
