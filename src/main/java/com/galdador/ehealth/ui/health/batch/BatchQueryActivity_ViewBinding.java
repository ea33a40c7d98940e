/*
 * Binds a BatchQueryActivity to its layout. The constructor fills three TextView fields on the
 * target and attaches click listeners that forward to five of the target's methods, and unbind
 * undoes both. The constructor must run once with the inflated root as source. unbind may run only
 * once afterwards, because a second call finds target null and throws.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchQueryActivity_ViewBinding<T extends BatchQueryActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps a clicked view so that unbind can detach its listener, because
   * the target has no field for these views.
   */
  private View view2131689747;

  private View view2131689742;

  private View view2131689744;

  private View view2131689713;

  private View view2131689746;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than on first
   * use. Each listener is debouncing, so fast repeated taps reach the target method once.
   */
  public BatchQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_batch_query_name, "field 'mEditName'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_batch_query_add, "method 'addBatch'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_batch_query_start_date, "method 'getStartDt'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_batch_query_end_date, "method 'getEndDt'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_add_search_name, "method 'searchGroupName'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_query_search, "method 'goNext'");
    view2131689746 = view;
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

    target.mEditName = null;
    target.txtStart = null;
    target.txtEnd = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // a released activity.
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;

    this.target = null;
  }
}
