/*
 * Connects ReportVisitActivity's fields and click handlers to the views under a given root. The
 * constructor finds each view by id, stores it in the activity's field, and attaches click
 * listeners that call queryMember, getVisitNation, getCertEnd, getAccidentDate and onNextClicked.
 * The clickable views are kept so unbind can detach their listeners. unbind nulls every field so
 * the activity no longer holds the views, and it may run only once per binding.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ReportVisitActivity_ViewBinding<T extends ReportVisitActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnSearchView;

  private View tvVisitNationView;

  private View tvCertEndView;

  private View tvAccidentDateView;

  private View btnNextView;

  public ReportVisitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a click handler.
    View view;
    // A missing id in source makes the lookup fail with an exception whose message uses the
    // description text naming the field.
    target.tvMEME_NAME = Utils.findRequiredViewAsType(source, R.id.tvMEME_NAME, "field 'tvMEME_NAME'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'queryMember'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVisitNation, "field 'tvVisitNation' and method 'getVisitNation'");
    target.tvVisitNation = Utils.castView(view, R.id.tvVisitNation, "field 'tvVisitNation'", TextView.class);
    tvVisitNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVisitNation(p0);
      }
    });
    target.edtHPHP_NAME = Utils.findRequiredViewAsType(source, R.id.edtHPHP_NAME, "field 'edtHPHP_NAME'", EditTextWithDelete.class);
    target.edtAPPL_AMT = Utils.findRequiredViewAsType(source, R.id.edtAPPL_AMT, "field 'edtAPPL_AMT'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.tvCertEnd, "field 'tvCertEnd' and method 'getCertEnd'");
    target.tvCertEnd = Utils.castView(view, R.id.tvCertEnd, "field 'tvCertEnd'", TextView.class);
    tvCertEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertEnd(p0);
      }
    });
    target.edtVisitCareer = Utils.findRequiredViewAsType(source, R.id.edtVisitCareer, "field 'edtVisitCareer'", EditTextWithDelete.class);
    target.edtVisitPhone = Utils.findRequiredViewAsType(source, R.id.edtVisitPhone, "field 'edtVisitPhone'", EditTextWithDelete.class);
    target.edtVisitAddress = Utils.findRequiredViewAsType(source, R.id.edtVisitAddress, "field 'edtVisitAddress'", EditTextWithDelete.class);
    target.edtAccidentPlace = Utils.findRequiredViewAsType(source, R.id.edtAccidentPlace, "field 'edtAccidentPlace'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.tvAccidentDate, "field 'tvAccidentDate' and method 'getAccidentDate'");
    target.tvAccidentDate = Utils.castView(view, R.id.tvAccidentDate, "field 'tvAccidentDate'", TextView.class);
    tvAccidentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAccidentDate(p0);
      }
    });
    target.cbCertEnd = Utils.findRequiredViewAsType(source, R.id.cbCertEnd, "field 'cbCertEnd'", CheckBox.class);
    target.rbInsured = Utils.findRequiredViewAsType(source, R.id.rbInsured, "field 'rbInsured'", RadioButton.class);
    target.rbNotInsured = Utils.findRequiredViewAsType(source, R.id.rbNotInsured, "field 'rbNotInsured'", RadioButton.class);
    // btnNext has no field in the activity, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMEME_NAME = null;
    target.btnSearch = null;
    target.tvVisitNation = null;
    target.edtHPHP_NAME = null;
    target.edtAPPL_AMT = null;
    target.tvCertEnd = null;
    target.edtVisitCareer = null;
    target.edtVisitPhone = null;
    target.edtVisitAddress = null;
    target.edtAccidentPlace = null;
    target.tvAccidentDate = null;
    target.cbCertEnd = null;
    target.rbInsured = null;
    target.rbNotInsured = null;

    // Detaching the listeners drops their references to the activity, and nulling the views
    // releases them.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvVisitNationView.setOnClickListener(null);
    tvVisitNationView = null;
    tvCertEndView.setOnClickListener(null);
    tvCertEndView = null;
    tvAccidentDateView.setOnClickListener(null);
    tvAccidentDateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
