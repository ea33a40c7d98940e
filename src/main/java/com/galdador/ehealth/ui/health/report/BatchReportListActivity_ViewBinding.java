/*
 * Connects BatchReportListActivity's view fields and two click handlers to the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id in source and assigns it to
 * the target. The two buttons get listeners that call the target's regReport and confirmBatch.
 * unbind nulls those fields, detaches the listeners and drops the target, and may run only once.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class BatchReportListActivity_ViewBinding<T extends BatchReportListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners; the buttons have no field on the target.
   */
  private View btnRegView;
  private View btnfinishView;

  public BatchReportListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // the view is not of the given class.
    target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", RelativeLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    target.layout_mention = Utils.findRequiredViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
    target.tvBatchCaseMention = Utils.findRequiredViewAsType(source, R.id.tvBatchCaseMention, "field 'tvBatchCaseMention'", TextView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'regReport'");
    btnRegView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap runs regReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regReport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnfinish, "method 'confirmBatch'");
    btnfinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBatch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTop = null;
    target.layBottom = null;
    target.list1 = null;
    target.layout_mention = null;
    target.tvBatchCaseMention = null;
    target.radioGroup1 = null;

    btnRegView.setOnClickListener(null);
    btnRegView = null;
    btnfinishView.setOnClickListener(null);
    btnfinishView = null;

    this.target = null;
  }
}
