/*
 * Looks up the activity's views by id onto its fields and routes the two buttons' clicks to
 * goSignature and checkAutherization; unbind reverses this. Every view is required except
 * scrollViewImg, which is looked up optionally and may stay null. A missing required view makes
 * the constructor throw.
 */
package com.galdador.ehealth.autherization.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class AutherizationActivity_ViewBinding<T extends AutherizationActivity> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept only so unbind can remove their click listeners.
   */
  private View view2131689699;

  private View view2131689700;

  public AutherizationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layBottomProgress_sign = Utils.findRequiredViewAsType(source, R.id.layBottomProgress_sign, "field 'layBottomProgress_sign'", LinearLayout.class);
    target.percent_sign = Utils.findRequiredViewAsType(source, R.id.percent_sign, "field 'percent_sign'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Optional lookup: gives null instead of throwing when the layout lacks this id.
    target.scrollViewImg = Utils.findOptionalViewAsType(source, R.id.scrollViewImg, "field 'scrollViewImg'", ScrollView.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    target.imgInsuredSignature = Utils.findRequiredViewAsType(source, R.id.imgInsuredSignature, "field 'imgInsuredSignature'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_signature, "field 'btn_signature' and method 'goSignature'");
    target.btn_signature = Utils.castView(view, R.id.btn_signature, "field 'btn_signature'", Button.class);
    view2131689699 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after
    // one, which limits double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignature(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auCheck, "field 'btn_auCheck' and method 'checkAutherization'");
    target.btn_auCheck = Utils.castView(view, R.id.btn_auCheck, "field 'btn_auCheck'", Button.class);
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAutherization(p0);
      }
    });
    target.img_autherize = Utils.findRequiredViewAsType(source, R.id.img_autherize, "field 'img_autherize'", ImageView.class);
    target.img_autherTxt = Utils.findRequiredViewAsType(source, R.id.img_autherTxt, "field 'img_autherTxt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBottomProgress_sign = null;
    target.percent_sign = null;
    target.scrollView = null;
    target.scrollViewImg = null;
    target.img_signature = null;
    target.imgInsuredSignature = null;
    target.btn_signature = null;
    target.btn_auCheck = null;
    target.img_autherize = null;
    target.img_autherTxt = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689700.setOnClickListener(null);
    view2131689700 = null;

    this.target = null;
  }
}
