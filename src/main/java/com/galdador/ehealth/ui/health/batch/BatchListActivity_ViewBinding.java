/*
 * Connects BatchListActivity's bound fields to views found by id under a root view, and routes
 * clicks on btnReg to addBatch through a debouncing listener. The constructor does all the lookups
 * at once, and each lookup requires the view to exist with the stated type. unbind reverses this
 * by nulling the fields, removing the click listener and dropping target, so a second unbind
 * throws.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchListActivity_ViewBinding<T extends BatchListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btnReg view so that unbind can remove the click listener set on it.
   */
  private View view2131689739;

  public BatchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListBatch = Utils.findRequiredViewAsType(source, R.id.lv_batch_list, "field 'mListBatch'", ListView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", RelativeLayout.class);
    // btnReg is looked up as a plain View because only its click listener is needed, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'addBatch'");
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBatch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListBatch = null;
    target.radioGroup1 = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.layTop = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;

    this.target = null;
  }
}
