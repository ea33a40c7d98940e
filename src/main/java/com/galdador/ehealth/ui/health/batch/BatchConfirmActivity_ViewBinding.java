/*
 * Connects BatchConfirmActivity to its layout by filling tvID and rlOfflineDesc. It attaches
 * debounced click listeners so that the offline row, print row and close row call goReport, print
 * and finalClose. unbind clears those fields and listeners, and it may run only once.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchConfirmActivity_ViewBinding<T extends BatchConfirmActivity> implements Unbinder {
  protected T target;

  private View view2131689725;

  private View view2131689726;

  private View view2131689727;

  public BatchConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // rlOfflineDesc is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rlOfflineDesc, "field 'rlOfflineDesc' and method 'goReport'");
    target.rlOfflineDesc = Utils.castView(view, R.id.rlOfflineDesc, "field 'rlOfflineDesc'", RelativeLayout.class);
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReport(p0);
      }
    });
    // The print and close rows are looked up only to attach listeners and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rlPrint, "method 'print'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'finalClose'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvID = null;
    target.rlOfflineDesc = null;

    // Detaching each listener drops the target reference it captured, so the views no longer keep
    // the activity reachable.
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;

    this.target = null;
  }
}
