/*
 * Wires HZReportActivity's form views and five click handlers to the inflated layout, and releases
 * them in unbind. The constructor assigns each target field from its layout id. The two date rows,
 * the type row and the search button are bound both as fields and as click sources. Their
 * listeners call the target's getStartDt, getEndDt, getCaseType, queryMember and onNextClicked.
 * unbind reverses all of this once: fields set to null, listeners detached, target dropped.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class HZReportActivity_ViewBinding<T extends HZReportActivity> implements Unbinder {
  protected T target;

  /**
   * One entry per clickable view, held so unbind can remove its listener even where the target has
   * no field for it, as with btnNext.
   */
  private View VISIT_FRM_DTView;
  private View VISIT_TO_DTView;
  private View CASE_TYPEView;
  private View btnSearchView;
  private View btnNextView;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids, or has a view of
   * another class, fails at bind time rather than at first use.
   */
  public HZReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rg with its three buttons, then rgApply, rgBenefit and rgInsured, each with three buttons
    // and a description field, are bound as separate fields; nothing here reads or sets which one
    // is checked.
    target.rbEm = Utils.findRequiredViewAsType(source, R.id.rbEm, "field 'rbEm'", RadioButton.class);
    target.rbEmIn = Utils.findRequiredViewAsType(source, R.id.rbEmIn, "field 'rbEmIn'", RadioButton.class);
    target.rbOth = Utils.findRequiredViewAsType(source, R.id.rbOth, "field 'rbOth'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.edtMemeRelation = Utils.findRequiredViewAsType(source, R.id.edtMemeRelation, "field 'edtMemeRelation'", EditTextWithDelete.class);
    target.edtApplyDesc = Utils.findRequiredViewAsType(source, R.id.edtApplyDesc, "field 'edtApplyDesc'", EditTextWithDelete.class);
    target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", RadioButton.class);
    target.rbApplyParent = Utils.findRequiredViewAsType(source, R.id.rbApplyParent, "field 'rbApplyParent'", RadioButton.class);
    target.rbApplyOth = Utils.findRequiredViewAsType(source, R.id.rbApplyOth, "field 'rbApplyOth'", RadioButton.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rgApply, "field 'rgApply'", RadioGroup.class);
    target.edtBenefitDesc = Utils.findRequiredViewAsType(source, R.id.edtBenefitDesc, "field 'edtBenefitDesc'", EditTextWithDelete.class);
    target.rbBenefit = Utils.findRequiredViewAsType(source, R.id.rbBenefit, "field 'rbBenefit'", RadioButton.class);
    target.rbBenefitParent = Utils.findRequiredViewAsType(source, R.id.rbBenefitParent, "field 'rbBenefitParent'", RadioButton.class);
    target.rbBenefitOth = Utils.findRequiredViewAsType(source, R.id.rbBenefitOth, "field 'rbBenefitOth'", RadioButton.class);
    target.rgBenefit = Utils.findRequiredViewAsType(source, R.id.rgBenefit, "field 'rgBenefit'", RadioGroup.class);
    target.edtInsuredDesc = Utils.findRequiredViewAsType(source, R.id.edtInsuredDesc, "field 'edtInsuredDesc'", EditTextWithDelete.class);
    target.rbInsured = Utils.findRequiredViewAsType(source, R.id.rbInsured, "field 'rbInsured'", RadioButton.class);
    target.rbInsuredParent = Utils.findRequiredViewAsType(source, R.id.rbInsuredParent, "field 'rbInsuredParent'", RadioButton.class);
    target.rbInsuredOth = Utils.findRequiredViewAsType(source, R.id.rbInsuredOth, "field 'rbInsuredOth'", RadioButton.class);
    target.rgInsured = Utils.findRequiredViewAsType(source, R.id.rgInsured, "field 'rgInsured'", RadioGroup.class);
    // Several fields have a different name from their id, such as txtCLIV_COUNT on etxtCLIV_COUNT;
    // renaming either side means changing the pairing here.
    target.txtCLIV_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'txtCLIV_COUNT'", EditTextWithDelete.class);
    target.txtIMG_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'txtIMG_COUNT'", EditTextWithDelete.class);
    target.txtDEDE_NAME = Utils.findRequiredViewAsType(source, R.id.etxtDEDE_NAME, "field 'txtDEDE_NAME'", EditTextWithDelete.class);
    target.edtAPPL_AMT = Utils.findRequiredViewAsType(source, R.id.edtAPPL_AMT, "field 'edtAPPL_AMT'", EditTextWithDelete.class);
    // The start, end and type texts sit on ids txtVISIT_FRM_DT, txtVISIT_TO_DT and txtCASE_TYPE,
    // while their fields are named txtSTART_DT, txtEND_DT and txtREPT_TYPE.
    target.txtSTART_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtSTART_DT'", TextView.class);
    target.txtEND_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_TO_DT, "field 'txtEND_DT'", TextView.class);
    target.txtREPT_TYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtREPT_TYPE'", TextView.class);
    target.tvMEME_NAME = Utils.findRequiredViewAsType(source, R.id.tvMEME_NAME, "field 'tvMEME_NAME'", TextView.class);
    target.edtHPHP_NAME = Utils.findRequiredViewAsType(source, R.id.edtHPHP_NAME, "field 'edtHPHP_NAME'", EditTextWithDelete.class);
    target.tvCertNo = Utils.findRequiredViewAsType(source, R.id.tvCertNo, "field 'tvCertNo'", TextView.class);
    target.txtPhone_Num = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPhone_Num'", EditTextWithDelete.class);
    // The row is looked up once as a plain View, then castView checks it is a LinearLayout before
    // storing it in layStart; the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.VISIT_FRM_DT, "field 'layStart' and method 'getStartDt'");
    target.layStart = Utils.castView(view, R.id.VISIT_FRM_DT, "field 'layStart'", LinearLayout.class);
    VISIT_FRM_DTView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap runs getStartDt once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.VISIT_TO_DT, "field 'layEnd' and method 'getEndDt'");
    target.layEnd = Utils.castView(view, R.id.VISIT_TO_DT, "field 'layEnd'", LinearLayout.class);
    VISIT_TO_DTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CASE_TYPE, "field 'layType' and method 'getCaseType'");
    target.layType = Utils.castView(view, R.id.CASE_TYPE, "field 'layType'", LinearLayout.class);
    CASE_TYPEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaseType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'queryMember'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryMember(p0);
      }
    });
    // btnNext has no target field, and onNextClicked is called without the clicked view, unlike
    // the other four handlers.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  /**
   * Must run only after the constructor has bound everything, because it dereferences each stored
   * view without a null check.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the activity no longer holds references to the views of this
    // layout.
    target.btnSearch = null;
    target.rbEm = null;
    target.rbEmIn = null;
    target.rbOth = null;
    target.rg = null;
    target.edtMemeRelation = null;
    target.edtApplyDesc = null;
    target.rbApply = null;
    target.rbApplyParent = null;
    target.rbApplyOth = null;
    target.rgApply = null;
    target.edtBenefitDesc = null;
    target.rbBenefit = null;
    target.rbBenefitParent = null;
    target.rbBenefitOth = null;
    target.rgBenefit = null;
    target.edtInsuredDesc = null;
    target.rbInsured = null;
    target.rbInsuredParent = null;
    target.rbInsuredOth = null;
    target.rgInsured = null;
    target.txtCLIV_COUNT = null;
    target.txtIMG_COUNT = null;
    target.txtDEDE_NAME = null;
    target.edtAPPL_AMT = null;
    target.layEnd = null;
    target.layStart = null;
    target.layType = null;
    target.txtSTART_DT = null;
    target.txtEND_DT = null;
    target.txtREPT_TYPE = null;
    target.tvMEME_NAME = null;
    target.edtHPHP_NAME = null;
    target.tvCertNo = null;
    target.txtPhone_Num = null;

    // Removing each listener drops the reference it holds to the target, so a view kept elsewhere
    // cannot keep the activity alive or call into it later.
    VISIT_FRM_DTView.setOnClickListener(null);
    VISIT_FRM_DTView = null;
    VISIT_TO_DTView.setOnClickListener(null);
    VISIT_TO_DTView = null;
    CASE_TYPEView.setOnClickListener(null);
    CASE_TYPEView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last, after the fields and listeners, so the null check above marks a finished
    // unbind.
    this.target = null;
  }
}
