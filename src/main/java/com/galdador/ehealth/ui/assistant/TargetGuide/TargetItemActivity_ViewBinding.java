/*
 * Binds TargetItemActivity's views for ButterKnife. The constructor assigns the nine text views
 * and wires the navigation image's debounced click to goNavigation. unbind sets those views to
 * null, detaches the listener and clears the target. Every lookup is required, so a layout missing
 * any of these ids fails in the constructor with a message naming the field or method.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class TargetItemActivity_ViewBinding<T extends TargetItemActivity> implements Unbinder {
  protected T target;

  private View imgNavigationView;

  public TargetItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to TextView. A view with this id but an
    // incompatible type also fails here.
    target.tvIllness = Utils.findRequiredViewAsType(source, R.id.tvIllness, "field 'tvIllness'", TextView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tvDrugName, "field 'tvDrugName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDrugStore = Utils.findRequiredViewAsType(source, R.id.tvDrugStore, "field 'tvDrugStore'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDrugAddress = Utils.findRequiredViewAsType(source, R.id.tvDrugAddress, "field 'tvDrugAddress'", TextView.class);
    target.tvDrugTel = Utils.findRequiredViewAsType(source, R.id.tvDrugTel, "field 'tvDrugTel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgNavigation, "method 'goNavigation'");
    imgNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNavigation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a repeat call. Because target is set to null at the end of unbind, any
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIllness = null;
    target.tvDrugName = null;
    target.tvProductName = null;
    target.tvProvince = null;
    target.tvDrugStore = null;
    target.tvPrice = null;
    target.tvDrugAddress = null;
    target.tvDrugTel = null;
    target.tvRemark = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep the
    // anonymous listener, which captures target.
    imgNavigationView.setOnClickListener(null);
    imgNavigationView = null;

    this.target = null;
  }
}
