/*
 * Fills YDReportAccountActivity's bank account and contact view fields from the layout, and
 * attaches click handlers for the account picker and the next button. Required views cause an
 * exception when absent. layInfo, layout_mention, txtCARD_HOLDER_CERT_ID and llCardHolder are
 * optional and may stay null. unbind clears every field and both listeners, and a second call
 * throws.
 */
package com.galdador.ehealth.ui.health.report;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class YDReportAccountActivity_ViewBinding<T extends YDReportAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the reAccountInfo view for unbind, since that view is both a bound field and a click
   * target.
   */
  private View view2131690106;

  /**
   * Holds the btnNext view, which has a listener but no field in the activity.
   */
  private View view2131689649;

  public YDReportAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field names do not always match ids, for example txtPHONE comes from etxtPHONE_NUM and
    // llCardHolder from CARD_HOLDER_CERT_ID, so search by id when changing the layout.
    target.layBank = Utils.findRequiredViewAsType(source, R.id.layBank, "field 'layBank'", LinearLayout.class);
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", TextView.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", TextView.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", TextView.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", TextView.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", TextView.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", TextView.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", TextView.class);
    // Looked up once and used twice: cast to RelativeLayout for the field and given the
    // SelectAccountInfo listener.
    view = Utils.findRequiredView(source, R.id.reAccountInfo, "field 'reAccountInfo' and method 'SelectAccountInfo'");
    target.reAccountInfo = Utils.castView(view, R.id.reAccountInfo, "field 'reAccountInfo'", RelativeLayout.class);
    view2131690106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectAccountInfo(p0);
      }
    });
    // Optional lookups return null instead of throwing when the inflated layout has no such view.
    target.layInfo = Utils.findOptionalViewAsType(source, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
    target.layAdd = Utils.findRequiredViewAsType(source, R.id.layAdd, "field 'layAdd'", LinearLayout.class);
    target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.txtCARD_HOLDER_CERT_ID = Utils.findOptionalViewAsType(source, R.id.etxtCARD_HOLDER_CERT_ID, "field 'txtCARD_HOLDER_CERT_ID'", TextView.class);
    target.llCardHolder = Utils.findOptionalViewAsType(source, R.id.CARD_HOLDER_CERT_ID, "field 'llCardHolder'", LinearLayout.class);
    // Required even without a field, so goNext can always be reached.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    view2131689649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.layBank = null;
    target.txtBANK_NAME = null;
    target.txtACCOUNT_NO = null;
    target.txtACCOUNT_NAME = null;
    target.txtPHONE = null;
    target.txtADDRESS = null;
    target.txtZIP_CODE = null;
    target.txtBANK_SITE = null;
    target.txtEmail = null;
    target.reAccountInfo = null;
    target.layInfo = null;
    target.layAdd = null;
    target.layout_mention = null;
    target.comment = null;
    target.txtCARD_HOLDER_CERT_ID = null;
    target.llCardHolder = null;

    // The listeners capture the target, so clearing them stops the views from holding on to the
    // activity.
    view2131690106.setOnClickListener(null);
    view2131690106 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;

    // Clearing the target is what makes a later unbind throw.
    this.target = null;
  }
}
