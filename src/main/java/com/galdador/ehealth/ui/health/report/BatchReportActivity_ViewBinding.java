/*
 * Connects a BatchReportActivity to its layout. The constructor looks up every view by id, assigns
 * 24 of them to the activity's fields, and attaches debounced click handlers to nine views. Each
 * handler forwards the click to a method on the activity. Every lookup is required, so a missing
 * id stops construction at that step, leaving the fields before it already set. unbind sets the
 * fields to null, then detaches each handler, and can run only once.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class BatchReportActivity_ViewBinding<T extends BatchReportActivity> implements Unbinder {
  protected T target;

  /**
   * These nine fields hold the clickable views, so unbind can detach their listeners without going
   * through the activity's fields.
   */
  private View llCaseTypeView;

  private View llVisitDateView;

  private View btnSearchView;

  private View llAPPLY_DTView;

  private View llMEME_SEXView;

  private View llMEME_BIRTHDAYView;

  private View llReportTypeView;

  private View llCERT_TYPE_CODEView;

  private View btnNextView;

  public BatchReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Field names drop the underscores of their ids; for example, edtMEMENAME is filled from
    // R.id.edtMEME_NAME. The quoted text names the field so a lookup failure points at it.
    target.edtMEMENAME = Utils.findRequiredViewAsType(source, R.id.edtMEME_NAME, "field 'edtMEMENAME'", EditTextWithDelete.class);
    target.edtMEMECERTNO = Utils.findRequiredViewAsType(source, R.id.edtMEME_CERT_NO, "field 'edtMEMECERTNO'", EditTextWithDelete.class);
    target.edtAPPLYNAME = Utils.findRequiredViewAsType(source, R.id.edtAPPLY_NAME, "field 'edtAPPLYNAME'", EditTextWithDelete.class);
    target.edtAPPLYCERTNO = Utils.findRequiredViewAsType(source, R.id.edtAPPLY_CERT_NO, "field 'edtAPPLYCERTNO'", EditTextWithDelete.class);
    target.txtCASETYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtCASETYPE'", TextView.class);
    target.txtVISITFRMDT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtVISITFRMDT'", TextView.class);
    // The cast is checked, so if the layout changes this amount input to another widget type,
    // binding fails here.
    target.etxtAPPLAMT = Utils.findRequiredViewAsType(source, R.id.etxtAPPL_AMT, "field 'etxtAPPLAMT'", EditTextWithDelete.class);
    target.etxtIMGCOUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'etxtIMGCOUNT'", EditTextWithDelete.class);
    target.etxtCLIVCOUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'etxtCLIVCOUNT'", EditTextWithDelete.class);
    target.etxtPHONE_NUM = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'etxtPHONE_NUM'", EditTextWithDelete.class);
    View view;
    // The row is cast to LinearLayout only for the field; the listener goes on the uncast view,
    // which is the same object.
    view = Utils.findRequiredView(source, R.id.llCaseType, "field 'llCaseType' and method 'getCaseType'");
    target.llCaseType = Utils.castView(view, R.id.llCaseType, "field 'llCaseType'", LinearLayout.class);
    llCaseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCaseType(v);
      }
    });
    // Tapping the visit-date row calls chooseVisitDate. That row's value view, txtVISITFRMDT, was
    // bound above as a plain field without a listener.
    view = Utils.findRequiredView(source, R.id.llVisitDate, "field 'llVisitDate' and method 'chooseVisitDate'");
    target.llVisitDate = Utils.castView(view, R.id.llVisitDate, "field 'llVisitDate'", LinearLayout.class);
    llVisitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseVisitDate(v);
      }
    });
    // The search button is both a field and a click target; its click goes to searchMember with
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'searchMember'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchMember(v);
      }
    });
    // The APPLY_DT, MEME_SEX, MEME_BIRTHDAY and ReportType rows follow the same pattern: one
    // lookup, a LinearLayout field, and a handler named after the row.
    view = Utils.findRequiredView(source, R.id.llAPPLY_DT, "field 'llAPPLY_DT' and method 'getAPPLY_DT'");
    target.llAPPLY_DT = Utils.castView(view, R.id.llAPPLY_DT, "field 'llAPPLY_DT'", LinearLayout.class);
    llAPPLY_DTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAPPLY_DT(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMEME_SEX, "field 'llMEME_SEX' and method 'getMEME_SEX'");
    target.llMEME_SEX = Utils.castView(view, R.id.llMEME_SEX, "field 'llMEME_SEX'", LinearLayout.class);
    llMEME_SEXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMEME_SEX(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMEME_BIRTHDAY, "field 'llMEME_BIRTHDAY' and method 'getMEME_BIRTHDAY'");
    target.llMEME_BIRTHDAY = Utils.castView(view, R.id.llMEME_BIRTHDAY, "field 'llMEME_BIRTHDAY'", LinearLayout.class);
    llMEME_BIRTHDAYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMEME_BIRTHDAY(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReportType, "field 'llReportType' and method 'getReportType'");
    target.llReportType = Utils.castView(view, R.id.llReportType, "field 'llReportType'", LinearLayout.class);
    llReportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getReportType(v);
      }
    });
    // These text views display the chosen values and have no listeners; the rows bound above take
    // the taps.
    target.txtAPPLY_DT = Utils.findRequiredViewAsType(source, R.id.txtAPPLY_DT, "field 'txtAPPLY_DT'", TextView.class);
    target.txtMEME_BIRTHDAY = Utils.findRequiredViewAsType(source, R.id.txtMEME_BIRTHDAY, "field 'txtMEME_BIRTHDAY'", TextView.class);
    target.txtMEME_SEX = Utils.findRequiredViewAsType(source, R.id.txtMEME_SEX, "field 'txtMEME_SEX'", TextView.class);
    target.txtREPORT_TYPE = Utils.findRequiredViewAsType(source, R.id.txtREPORT_TYPE, "field 'txtREPORT_TYPE'", TextView.class);
    target.txtPHONE_NUM = Utils.findRequiredViewAsType(source, R.id.txtPHONE_NUM, "field 'txtPHONE_NUM'", TextView.class);
    // The certificate-type row is bound after the text fields, but its lookup follows the same
    // rules. Its paired text view is bound on the next line.
    view = Utils.findRequiredView(source, R.id.llCERT_TYPE_CODE, "field 'llCERT_TYPE_CODE' and method 'getCERT_TYPE_CODE'");
    target.llCERT_TYPE_CODE = Utils.castView(view, R.id.llCERT_TYPE_CODE, "field 'llCERT_TYPE_CODE'", LinearLayout.class);
    llCERT_TYPE_CODEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCERT_TYPE_CODE(v);
      }
    });
    target.txtCERT_TYPE_CODE = Utils.findRequiredViewAsType(source, R.id.txtCERT_TYPE_CODE, "field 'txtCERT_TYPE_CODE'", TextView.class);
    // btnNext has no field on the activity; only its listener is bound. Its handler takes no
    // arguments, so the tapped view is dropped.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; a call after the first unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 24 fields are cleared before the listeners are removed; after this every one reads null,
    // so the activity must not touch them.
    target.edtMEMENAME = null;
    target.edtMEMECERTNO = null;
    target.edtAPPLYNAME = null;
    target.edtAPPLYCERTNO = null;
    target.txtCASETYPE = null;
    target.txtVISITFRMDT = null;
    target.etxtAPPLAMT = null;
    target.etxtIMGCOUNT = null;
    target.etxtCLIVCOUNT = null;
    target.etxtPHONE_NUM = null;
    target.llCaseType = null;
    target.llVisitDate = null;
    target.btnSearch = null;
    target.llAPPLY_DT = null;
    target.llMEME_SEX = null;
    target.llMEME_BIRTHDAY = null;
    target.llReportType = null;
    target.txtAPPLY_DT = null;
    target.txtMEME_BIRTHDAY = null;
    target.txtMEME_SEX = null;
    target.txtREPORT_TYPE = null;
    target.txtPHONE_NUM = null;
    target.llCERT_TYPE_CODE = null;
    target.txtCERT_TYPE_CODE = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it in memory.
    llCaseTypeView.setOnClickListener(null);
    llCaseTypeView = null;
    llVisitDateView.setOnClickListener(null);
    llVisitDateView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    llAPPLY_DTView.setOnClickListener(null);
    llAPPLY_DTView = null;
    llMEME_SEXView.setOnClickListener(null);
    llMEME_SEXView = null;
    llMEME_BIRTHDAYView.setOnClickListener(null);
    llMEME_BIRTHDAYView = null;
    llReportTypeView.setOnClickListener(null);
    llReportTypeView = null;
    llCERT_TYPE_CODEView.setOnClickListener(null);
    llCERT_TYPE_CODEView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
