/*
 * Binds ReportAccountAddActivity's account entry fields and two click handlers to the inflated
 * layout, and releases them in unbind. btnSearch is both a field and the source of getBank calls.
 * btnSave has no field on the target and calls goNext. The card holder row and its text are
 * optional and may stay null.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ReportAccountAddActivity_ViewBinding<T extends ReportAccountAddActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove both listeners, including the one on btnSave, for which the target
   * has no field.
   */
  private View btnSearchView;
  private View btnSaveView;

  public ReportAccountAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Unlike the account display screen, these fields are EditTextWithDelete and must be of that
    // class or the required lookup fails; layBank sits on id BANK_NAME.
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", EditTextWithDelete.class);
    target.layBank = Utils.findRequiredViewAsType(source, R.id.BANK_NAME, "field 'layBank'", LinearLayout.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", EditTextWithDelete.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", EditTextWithDelete.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", EditTextWithDelete.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", EditTextWithDelete.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", EditTextWithDelete.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", EditTextWithDelete.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", EditTextWithDelete.class);
    // Optional: null when the layout has no such id, so any code using llCardHolder or
    // txtCARD_HOLDER_CERT_ID must allow for null.
    target.llCardHolder = Utils.findOptionalViewAsType(source, R.id.CARD_HOLDER_CERT_ID, "field 'llCardHolder'", LinearLayout.class);
    target.txtCARD_HOLDER_CERT_ID = Utils.findOptionalViewAsType(source, R.id.etxtCARD_HOLDER_CERT_ID, "field 'txtCARD_HOLDER_CERT_ID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'getBank'");
    // castView checks that the found view is an ImageButton before it is stored, and the same view
    // then gets the getBank listener.
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBank(p0);
      }
    });
    // The save button's handler is named goNext; a debounced click calls it with the button as
    // argument.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'goNext'");
    btnSaveView = view;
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
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBANK_NAME = null;
    target.layBank = null;
    target.txtACCOUNT_NAME = null;
    target.txtACCOUNT_NO = null;
    target.txtADDRESS = null;
    target.txtPHONE = null;
    target.txtZIP_CODE = null;
    target.txtBANK_SITE = null;
    target.txtEmail = null;
    target.btnSearch = null;
    target.llCardHolder = null;
    target.txtCARD_HOLDER_CERT_ID = null;

    // Listeners are detached after the fields are cleared; both steps run before target is
    // dropped, so a repeat call is caught by the check above.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
