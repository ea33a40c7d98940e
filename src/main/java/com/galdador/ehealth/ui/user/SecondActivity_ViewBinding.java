/*
 * Finds this screen's views in a source view, stores them in the activity's fields, and sends
 * clicks on the two password toggles, the check-code image and the next button to the activity's
 * methods through debounced listeners. The activity may use these fields only after the
 * constructor has run. unbind does the reverse: it clears every field, detaches all four listeners
 * and throws if it is called a second time.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class SecondActivity_ViewBinding<T extends SecondActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind call checks for that null to
   * detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can still detach its listener after the
   * matching field on the activity has been nulled.
   */
  private View btnDispPwd1View;

  private View btnDispPwd2View;

  private View imgChkView;

  private View btnNextView;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type.
   * The quoted text names the field, and the method where there is one, in that error.
   */
  public SecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", LinearLayout.class);
    target.txtUID = Utils.findRequiredViewAsType(source, R.id.txtUID, "field 'txtUID'", EditTextWithDelete.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
    View view;
    // A view that is both a field and a click target is found once. It is then cast for the field
    // and also kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.btnDispPwd1, "field 'btnDispPwd1' and method 'displayPassword1'");
    target.btnDispPwd1 = Utils.castView(view, R.id.btnDispPwd1, "field 'btnDispPwd1'", ImageButton.class);
    btnDispPwd1View = view;
    // A debouncing listener ignores a second click that comes before clicks are re-enabled on the
    // main thread, so a quick double tap calls displayPassword1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword1(p0);
      }
    });
    target.txtPwd2 = Utils.findRequiredViewAsType(source, R.id.txtPwd2, "field 'txtPwd2'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnDispPwd2, "field 'btnDispPwd2' and method 'displayPassword2'");
    target.btnDispPwd2 = Utils.castView(view, R.id.btnDispPwd2, "field 'btnDispPwd2'", ImageButton.class);
    btnDispPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword2(p0);
      }
    });
    target.txtChk = Utils.findRequiredViewAsType(source, R.id.txtChk, "field 'txtChk'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.imgChk, "field 'imgChk' and method 'changeCheckCode'");
    target.imgChk = Utils.castView(view, R.id.imgChk, "field 'imgChk'", ImageView.class);
    imgChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCheckCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTop = null;
    target.txtUID = null;
    target.txtPwd = null;
    target.btnDispPwd1 = null;
    target.txtPwd2 = null;
    target.btnDispPwd2 = null;
    target.txtChk = null;
    target.imgChk = null;
    target.btnNext = null;
    target.tvPrompt = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    btnDispPwd1View.setOnClickListener(null);
    btnDispPwd1View = null;
    btnDispPwd2View.setOnClickListener(null);
    btnDispPwd2View = null;
    imgChkView.setOnClickListener(null);
    imgChkView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last, which marks this binding as used up for the guard above.
    this.target = null;
  }
}
