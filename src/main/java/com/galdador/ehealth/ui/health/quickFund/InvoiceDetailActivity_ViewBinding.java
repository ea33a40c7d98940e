/*
 * Binds the eleven views an InvoiceDetailActivity fills and sends clicks on the image button to
 * its showInvoiceImage method. The constructor resolves every view from the source tree, failing
 * at once if any id is absent or the view has another type, and keeps the button so that unbind
 * can detach its listener. unbind clears each field, then the listener, then the target, so a
 * second call throws.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, since the target has no field for the button.
   */
  private View btnInvoiceImageView;

  public InvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRES_FPDM = Utils.findRequiredViewAsType(source, R.id.tvRES_FPDM, "field 'tvRES_FPDM'", TextView.class);
    target.tvRES_FPHM = Utils.findRequiredViewAsType(source, R.id.tvRES_FPHM, "field 'tvRES_FPHM'", TextView.class);
    target.tvRES_KPRQ = Utils.findRequiredViewAsType(source, R.id.tvRES_KPRQ, "field 'tvRES_KPRQ'", TextView.class);
    target.tvRES_CODE = Utils.findRequiredViewAsType(source, R.id.tvRES_CODE, "field 'tvRES_CODE'", TextView.class);
    target.tvRES_GFMC = Utils.findRequiredViewAsType(source, R.id.tvRES_GFMC, "field 'tvRES_GFMC'", TextView.class);
    target.tvRES_XFMC = Utils.findRequiredViewAsType(source, R.id.tvRES_XFMC, "field 'tvRES_XFMC'", TextView.class);
    target.tvRES_GOODSAMOUNT = Utils.findRequiredViewAsType(source, R.id.tvRES_GOODSAMOUNT, "field 'tvRES_GOODSAMOUNT'", TextView.class);
    target.tvRES_LINES = Utils.findRequiredViewAsType(source, R.id.tvRES_LINES, "field 'tvRES_LINES'", TextView.class);
    // The reject panel is bound as a LinearLayout; if the layout declares another view type there,
    // binding fails on this line.
    target.llRejectReason = Utils.findRequiredViewAsType(source, R.id.llRejectReason, "field 'llRejectReason'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tvRejectReason, "field 'tvRejectReason'", TextView.class);
    target.imgInvalidInvoice = Utils.findRequiredViewAsType(source, R.id.imgInvalidInvoice, "field 'imgInvalidInvoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInvoiceImage, "method 'showInvoiceImage'");
    btnInvoiceImageView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap starts ImageActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvoiceImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRES_FPDM = null;
    target.tvRES_FPHM = null;
    target.tvRES_KPRQ = null;
    target.tvRES_CODE = null;
    target.tvRES_GFMC = null;
    target.tvRES_XFMC = null;
    target.tvRES_GOODSAMOUNT = null;
    target.tvRES_LINES = null;
    target.llRejectReason = null;
    target.tvRejectReason = null;
    target.imgInvalidInvoice = null;

    // The listener is removed before the button reference is dropped, so the button no longer
    // holds the listener that captures the activity.
    btnInvoiceImageView.setOnClickListener(null);
    btnInvoiceImageView = null;

    this.target = null;
  }
}
