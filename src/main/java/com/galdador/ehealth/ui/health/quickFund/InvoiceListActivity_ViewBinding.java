/*
 * Connects an InvoiceListActivity to its layout. The constructor finds four views by id in the
 * source view and stores them in the activity's fields. It also sends clicks on the two buttons to
 * continueInput and goFundNext. unbind undoes both steps and may be called only once.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  /**
   * The raw view is kept apart from the target's field, so unbind can still remove its listener
   * after the field is set to null.
   */
  private View btnContinueInputView;

  private View btnFundNextView;

  public InvoiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layBottomProgress_sign = Utils.findRequiredViewAsType(source, R.id.layBottomProgress_sign, "field 'layBottomProgress_sign'", LinearLayout.class);
    target.percent_sign = Utils.findRequiredViewAsType(source, R.id.percent_sign, "field 'percent_sign'", TextView.class);
    View view;
    // One lookup feeds both the field and the click handler; the description names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.btnContinueInput, "field 'btnContinueInput' and method 'continueInput'");
    target.btnContinueInput = Utils.castView(view, R.id.btnContinueInput, "field 'btnContinueInput'", Button.class);
    btnContinueInputView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap runs continueInput
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFundNext, "field 'btnFundNext' and method 'goFundNext'");
    target.btnFundNext = Utils.castView(view, R.id.btnFundNext, "field 'btnFundNext'", Button.class);
    btnFundNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFundNext(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBottomProgress_sign = null;
    target.percent_sign = null;
    target.btnContinueInput = null;
    target.btnFundNext = null;

    // Removing the listener drops the anonymous class's reference to target, so the view stops
    // holding the activity.
    btnContinueInputView.setOnClickListener(null);
    btnContinueInputView = null;
    btnFundNextView.setOnClickListener(null);
    btnFundNextView = null;

    this.target = null;
  }
}
