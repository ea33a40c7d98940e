/*
 * Binds TargetIntroActivity's views for ButterKnife. The constructor finds the input field and the
 * search button in the source view and sends debounced clicks to searchTarget. unbind reverses
 * both steps and may be called only once.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class TargetIntroActivity_ViewBinding<T extends TargetIntroActivity> implements Unbinder {
  protected T target;

  private View btnTargetSearchView;

  public TargetIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtTargetInput = Utils.findRequiredViewAsType(source, R.id.edtTargetInput, "field 'edtTargetInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnTargetSearch, "method 'searchTarget'");
    btnTargetSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTarget(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtTargetInput = null;

    btnTargetSearchView.setOnClickListener(null);
    btnTargetSearchView = null;

    this.target = null;
  }
}
