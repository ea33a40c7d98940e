/*
 * Connects RegisterReivewDescActivity to its inflated views. The constructor looks up each view in
 * source, stores it in the activity's fields and wires the two buttons to goRegist and goNext.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class RegisterReivewDescActivity_ViewBinding<T extends RegisterReivewDescActivity> implements Unbinder {
  protected T target;

  private View btnRegistView;

  private View btnEditView;

  public RegisterReivewDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The reason and addition views are optional, so they stay null when the layout lacks them;
    // the other views are required, and a missing one makes the lookup throw.
    target.txtReason = Utils.findOptionalViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    target.txtAddition = Utils.findOptionalViewAsType(source, R.id.txtAddition, "field 'txtAddition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRegist, "field 'btnRegist' and method 'goRegist'");
    target.btnRegist = Utils.castView(view, R.id.btnRegist, "field 'btnRegist'", Button.class);
    btnRegistView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'goNext'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    target.txtFailed = Utils.findRequiredViewAsType(source, R.id.txtFailed, "field 'txtFailed'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtReason = null;
    target.txtAddition = null;
    target.btnRegist = null;
    target.btnEdit = null;
    target.txtState = null;
    target.txtFailed = null;

    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;

    this.target = null;
  }
}
