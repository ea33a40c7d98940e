/*
 * Connects an activity's layout to its fields and click handlers. The constructor looks up each
 * view under the source view, stores it in the target's fields, and attaches a debouncing click
 * listener that forwards to a target method; unbind reverses all of it. The four clickable views
 * are also kept in this object's own fields, so unbind can still detach their listeners after the
 * target's fields are cleared. Construction precedes unbind, and unbind can run only once, since a
 * second call finds target null and throws.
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

public class PharmacyPayActivity_ViewBinding<T extends PharmacyPayActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared, which unbind checks
   * on entry.
   */
  protected T target;

  private View queryTransView;

  private View pharmacyDescView;

  private View allPharmacyView;

  /**
   * The phone row has no field on the target, so this is the only reference unbind has for
   * removing its listener.
   */
  private View pharmacyPhoneView;

  public PharmacyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtFund = Utils.findRequiredViewAsType(source, R.id.txtFund, "field 'txtFund'", TextView.class);
    target.txtYueComment = Utils.findRequiredViewAsType(source, R.id.txtYueComment, "field 'txtYueComment'", TextView.class);
    // Looked up once as a plain View, then cast and stored, so the same instance gets both the
    // field and the listener; a missing id makes Butter Knife throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.queryTrans, "field 'queryTrans' and method 'goTrans'");
    target.queryTrans = Utils.castView(view, R.id.queryTrans, "field 'queryTrans'", RelativeLayout.class);
    queryTransView = view;
    // Butter Knife's debouncing listener ignores repeat clicks in quick succession, then forwards
    // the click to the target method.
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
    // Optional lookup: if the layout has no tv_info, the field is set to null instead of throwing.
    target.tvInfo = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Bound only for its click handler; the view is not stored on the target.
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
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFund = null;
    target.txtYueComment = null;
    target.queryTrans = null;
    target.pharmacyDesc = null;
    target.allPharmacy = null;
    target.swipeRefreshLayout = null;
    target.tvInfo = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference it.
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
