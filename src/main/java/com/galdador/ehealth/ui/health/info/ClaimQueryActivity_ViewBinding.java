/*
 * Binds ClaimQueryActivity to its layout. The constructor assigns eleven view fields and routes
 * clicks on layStart, layEnd, layState and btnNext to getStartDt, getEndDt, getState and goNext.
 * layName and layPolicy are bound as fields only, and the activity sets their listeners itself.
 * unbind clears every field, detaches the four listeners and nulls target, after which any further
 * call throws.
 */
package com.galdador.ehealth.ui.health.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ClaimQueryActivity_ViewBinding<T extends ClaimQueryActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps a view that got a listener, so unbind can remove the listener
   * without going through the target's fields.
   */
  private View layStartView;

  private View layEndView;

  private View layStateView;

  private View btnNextView;

  /**
   * Every lookup is required, so a missing id fails here instead of at first use. A view that is
   * both a field and a click source is found once, cast to its field type and given a debouncing
   * listener that collapses fast repeat taps into one call.
   */
  public ClaimQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.layName = Utils.findRequiredViewAsType(source, R.id.layName, "field 'layName'", LinearLayout.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layStart, "field 'layStart' and method 'getStartDt'");
    target.layStart = Utils.castView(view, R.id.layStart, "field 'layStart'", LinearLayout.class);
    layStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layEnd, "field 'layEnd' and method 'getEndDt'");
    target.layEnd = Utils.castView(view, R.id.layEnd, "field 'layEnd'", LinearLayout.class);
    layEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layState, "field 'layState' and method 'getState'");
    target.layState = Utils.castView(view, R.id.layState, "field 'layState'", LinearLayout.class);
    layStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
    target.layPolicy = Utils.findRequiredViewAsType(source, R.id.layPolicy, "field 'layPolicy'", LinearLayout.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txtPolicy, "field 'txtPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. The check makes a second call fail with a clear
    // exception instead of dereferencing the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.layName = null;
    target.txtStart = null;
    target.layStart = null;
    target.txtEnd = null;
    target.layEnd = null;
    target.txtState = null;
    target.layState = null;
    target.btnNext = null;
    target.layPolicy = null;
    target.txtPolicy = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    layStartView.setOnClickListener(null);
    layStartView = null;
    layEndView.setOnClickListener(null);
    layEndView = null;
    layStateView.setOnClickListener(null);
    layStateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
