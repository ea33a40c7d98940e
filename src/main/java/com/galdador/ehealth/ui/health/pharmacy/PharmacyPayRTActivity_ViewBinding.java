/*
 * Binds the direct-pay activity's layout. The constructor finds each view under source, assigns
 * the annotated fields, and wires the four clickable rows to goTrans, goPharmacyDesc, goPharmacies
 * and goPharmacyPhone through Butter Knife's debouncing listener. Those four views are kept here
 * as well, because unbind nulls the activity's fields first and still needs the views to remove
 * their listeners. The target reference is cleared at the end of unbind and checked at its start,
 * so each binding can be unbound once.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

/**
 * 药房直付视图绑定类
 */
public class PharmacyPayRTActivity_ViewBinding<T extends PharmacyPayRTActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes.
   */
  protected T target;

  private View queryTransView;

  private View pharmacyDescView;

  private View allPharmacyView;

  /**
   * The phone row has no field on the activity, so this is the only handle for detaching its
   * listener.
   */
  private View pharmacyPhoneView;

  public PharmacyPayRTActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtFund = Utils.findRequiredViewAsType(source, R.id.txtFund, "field 'txtFund'", TextView.class);
    target.txtYueComment = Utils.findRequiredViewAsType(source, R.id.txtYueComment, "field 'txtYueComment'", TextView.class);
    // The quoted text names both the field and the method, and appears in the exception Butter
    // Knife throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.queryTrans, "field 'queryTrans' and method 'goTrans'");
    target.queryTrans = Utils.castView(view, R.id.queryTrans, "field 'queryTrans'", RelativeLayout.class);
    queryTransView = view;
    // Rapid repeat taps are ignored before the click reaches goTrans, so one burst of taps starts
    // one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PharmacyDesc, "field 'pharmacyDesc' and method 'goPharmacyDesc'");
    target.pharmacyDesc = Utils.castView(view, R.id.PharmacyDesc, "field 'pharmacyDesc'", RelativeLayout.class);
    pharmacyDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPharmacyDesc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allPharmacy, "field 'allPharmacy' and method 'goPharmacies'");
    target.allPharmacy = Utils.castView(view, R.id.allPharmacy, "field 'allPharmacy'", RelativeLayout.class);
    allPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPharmacies(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_info is optional in this layout; when it is absent, tvInfo becomes null instead of
    // failing the bind.
    target.tvInfo = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Only the click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.PharmacyPhone, "method 'goPharmacyPhone'");
    pharmacyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPharmacyPhone(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFund = null;
    target.txtYueComment = null;
    target.queryTrans = null;
    target.pharmacyDesc = null;
    target.allPharmacy = null;
    target.swipeRefreshLayout = null;
    target.tvInfo = null;

    // Listeners are removed after the fields are nulled; the views are still reachable through
    // this object's own references.
    queryTransView.setOnClickListener(null);
    queryTransView = null;
    pharmacyDescView.setOnClickListener(null);
    pharmacyDescView = null;
    allPharmacyView.setOnClickListener(null);
    allPharmacyView = null;
    pharmacyPhoneView.setOnClickListener(null);
    pharmacyPhoneView = null;

    this.target = null;
  }
}
