/*
 * Butter Knife binding for ReviewDescActivity. The constructor looks up views in the source view,
 * stores them in the target's fields, and wires the two buttons to cancelReport and goEdit. unbind
 * clears all of it, so it must be called at most once per binding instance.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class ReviewDescActivity_ViewBinding<T extends ReviewDescActivity> implements Unbinder {
  protected T target;

  private View btnCancelView;
  private View btnEditView;

  public ReviewDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOffPrompt = Utils.findRequiredViewAsType(source, R.id.tvOffPrompt, "field 'tvOffPrompt'", TextView.class);
    target.tvCanceledReportMention = Utils.findRequiredViewAsType(source, R.id.tvCanceledReportMention, "field 'tvCanceledReportMention'", TextView.class);
    // txtReason is looked up as optional, so a layout without that id leaves the field null
    // instead of failing the bind like the required views above.
    target.txtReason = Utils.findOptionalViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelReport'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelReport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'goEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnEdit = null;
    target.tvOffPrompt = null;
    target.tvCanceledReportMention = null;
    target.txtReason = null;

    // The button views are kept in fields only so their listeners can be removed here.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;

    this.target = null;
  }
}
