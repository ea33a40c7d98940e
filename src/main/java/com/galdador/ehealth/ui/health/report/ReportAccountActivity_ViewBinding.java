/*
 * Binds ReportAccountActivity's account display views and two click handlers to the inflated
 * layout, and unbinds them once. Most views are required; three are optional and stay null when
 * the layout lacks them. layInfo is both a field and a click source that calls SelectAccountInfo.
 * btnNext has no field on the target and calls goNext.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class ReportAccountActivity_ViewBinding<T extends ReportAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listeners without going through the target.
   */
  private View layInfoView;
  private View btnNextView;

  public ReportAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the id is absent or the view is of
    // another class.
    target.layBank = Utils.findRequiredViewAsType(source, R.id.layBank, "field 'layBank'", LinearLayout.class);
    target.reAccountInfo = Utils.findRequiredViewAsType(source, R.id.reAccountInfo, "field 'reAccountInfo'", RelativeLayout.class);
    // The account fields are TextView here, on ids prefixed etxt; the phone field sits on
    // etxtPHONE_NUM although it is named txtPHONE.
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", TextView.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", TextView.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", TextView.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", TextView.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", TextView.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", TextView.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", TextView.class);
    // Optional lookups return null when the id is missing from this layout, so
    // txtCARD_HOLDER_CERT_ID, layout_mention and llCardHolder must be checked for null before use.
    target.txtCARD_HOLDER_CERT_ID = Utils.findOptionalViewAsType(source, R.id.etxtCARD_HOLDER_CERT_ID, "field 'txtCARD_HOLDER_CERT_ID'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.layAdd = Utils.findRequiredViewAsType(source, R.id.layAdd, "field 'layAdd'", LinearLayout.class);
    target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
    // llCardHolder is bound to id CARD_HOLDER_CERT_ID, and the text field to
    // etxtCARD_HOLDER_CERT_ID.
    target.llCardHolder = Utils.findOptionalViewAsType(source, R.id.CARD_HOLDER_CERT_ID, "field 'llCardHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layInfo, "field 'layInfo' and method 'SelectAccountInfo'");
    // castView checks that the view already found is a LinearLayout before assigning it, so the
    // same view serves as both field and click source.
    target.layInfo = Utils.castView(view, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
    layInfoView = view;
    // Debouncing drops a click that arrives before the previous one is handled, so a quick double
    // tap runs SelectAccountInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectAccountInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    btnNextView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBank = null;
    target.reAccountInfo = null;
    target.txtBANK_NAME = null;
    target.txtACCOUNT_NAME = null;
    target.txtACCOUNT_NO = null;
    target.txtADDRESS = null;
    target.txtPHONE = null;
    target.txtZIP_CODE = null;
    target.txtBANK_SITE = null;
    target.txtEmail = null;
    // Optional fields are cleared too; assigning null does no harm when they were never found.
    target.txtCARD_HOLDER_CERT_ID = null;
    target.comment = null;
    target.layAdd = null;
    target.layInfo = null;
    target.layout_mention = null;
    target.llCardHolder = null;

    // Detaching the listeners drops their reference to the target, so the views no longer call
    // into or hold the activity.
    layInfoView.setOnClickListener(null);
    layInfoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
