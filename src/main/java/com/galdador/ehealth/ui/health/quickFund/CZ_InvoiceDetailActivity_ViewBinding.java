/*
 * Binds the invoice detail screen's widgets into fields of a CZ_InvoiceDetailActivity and sends
 * taps on btnReg to its goInvoiceLInfo handler; unbind reverses all of this. The constructor looks
 * up each view under the given root by resource id and writes it straight into the activity's
 * field. The activity can rely on those fields only between construction and unbind. Every lookup
 * is required, so a layout without any one of these ids makes construction fail.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class CZ_InvoiceDetailActivity_ViewBinding<T extends CZ_InvoiceDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view the constructor
     * attached it to.
     */
    private View btnRegView;

    /**
     * source is the root searched for every id, and target receives the views.
     * Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
     * id is absent or the view is not of the given class. A layout change that drops or retypes
     * one of these views therefore fails here rather than at first use.
     */
    public CZ_InvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted strings only feed that error message, so keep them in step with the field
        // names when renaming.
        target.tvRES_GOODSAMOUNT = Utils.findRequiredViewAsType(source, R.id.tvRES_GOODSAMOUNT,
                "field 'tvRES_GOODSAMOUNT'", TextView.class);
        target.tvRES_FPDM = Utils.findRequiredViewAsType(source,
                R.id.tvRES_FPDM, "field 'tvRES_FPDM'", TextView.class);
        target.tvRES_FPHM = Utils.findRequiredViewAsType(source,
                R.id.tvRES_FPHM, "field 'tvRES_FPHM'", TextView.class);
        target.tvRES_KPRQ = Utils.findRequiredViewAsType(source,
                R.id.tvRES_KPRQ, "field 'tvRES_KPRQ'", TextView.class);
        target.tvRES_CODE = Utils.findRequiredViewAsType(source,
                R.id.tvRES_CODE, "field 'tvRES_CODE'", TextView.class);
        target.tvRES_GFMC = Utils.findRequiredViewAsType(source,
                R.id.tvRES_GFMC, "field 'tvRES_GFMC'", TextView.class);
        target.tvRES_XFMC = Utils.findRequiredViewAsType(source,
                R.id.tvRES_XFMC, "field 'tvRES_XFMC'", TextView.class);
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tvRejectReason, "field 'tvRejectReason'", TextView.class);
        target.llRejectReason = Utils.findRequiredViewAsType(source, R.id.llRejectReason, "field 'llRejectReason'", LinearLayout.class);
        // Looked up without a type check, so any View subclass is accepted; viewInvoiceItemDetails
        // below is handled the same way.
        target.viewRejectReason = Utils.findRequiredView(source, R.id.viewRejectReason, "field 'viewRejectReason'");
        target.imgInvalidInvoice = Utils.findRequiredViewAsType(source, R.id.imgInvalidInvoice, "field 'imgInvalidInvoice'", ImageView.class);

        target.tvRES_NAME = Utils.findRequiredViewAsType(source,R.id.tvRES_NAME, "field 'tvRES_NAME'", TextView.class);
        target.tvRES_UNIT = Utils.findRequiredViewAsType(source,R.id.tvRES_UNIT, "field 'tvRES_UNIT'", TextView.class);
        target.tvRES_AMOUNT = Utils.findRequiredViewAsType(source,R.id.tvRES_AMOUNT, "field 'tvRES_AMOUNT'", TextView.class);
        target.tvRES_PRICESUM = Utils.findRequiredViewAsType(source,R.id.tvRES_PRICESUM, "field 'tvRES_PRICESUM'", TextView.class);

        target.tvCLIV_SHIP_FUNDPAY_AMT = Utils.findRequiredViewAsType(source,R.id.tvCLIV_SHIP_FUNDPAY_AMT, "field 'tvCLIV_SHIP_FUNDPAY_AMT'", TextView.class);
        target.tvCLIV_OTHERPAY_AMT = Utils.findRequiredViewAsType(source,R.id.tvCLIV_OTHERPAY_AMT, "field 'tvCLIV_OTHERPAY_AMT'", TextView.class);
        target.tvCLIV_CASHPAY_AMT = Utils.findRequiredViewAsType(source,R.id.tvCLIV_CASHPAY_AMT, "field 'tvCLIV_CASHPAY_AMT'", TextView.class);
        target.tvCLIV_ACCOUNT_PAY_AMT = Utils.findRequiredViewAsType(source,R.id.tvCLIV_ACCOUNT_PAY_AMT, "field 'tvCLIV_ACCOUNT_PAY_AMT'", TextView.class);
        target.tvCLIV_INDIVIDUAL_AMT = Utils.findRequiredViewAsType(source,R.id.tvCLIV_INDIVIDUAL_AMT, "field 'tvCLIV_INDIVIDUAL_AMT'", TextView.class);
        target.tvCLIV_CASH_AMT= Utils.findRequiredViewAsType(source,R.id.tvCLIV_CASH_AMT, "field 'tvCLIV_CASH_AMT'", TextView.class);
        target.tvRCD_REMARK= Utils.findRequiredViewAsType(source,R.id.tvRCD_REMARK, "field 'tvRCD_REMARK'", TextView.class);
        target.tvCLSD_NAME= Utils.findRequiredViewAsType(source,R.id.tvCLSD_NAME, "field 'tvCLSD_NAME'", TextView.class);
        target.tvCLSD_QUANITITY= Utils.findRequiredViewAsType(source,R.id.tvCLSD_QUANITITY, "field 'tvCLSD_QUANITITY'", TextView.class);
        target.tvCLSD_UNIT= Utils.findRequiredViewAsType(source,R.id.tvCLSD_UNIT, "field 'tvCLSD_UNIT'", TextView.class);
        target.tvCLSC_TOTAL_AMT= Utils.findRequiredViewAsType(source,R.id.tvCLSC_TOTAL_AMT, "field 'tvCLSC_TOTAL_AMT'", TextView.class);
        target.viewInvoiceItemDetails = Utils.findRequiredView(source, R.id.viewInvoiceItemDetails, "field 'viewInvoiceItemDetails'");

        target.hsvInvoiceItemDetails = Utils.findRequiredViewAsType(source,R.id.hsvInvoiceItemDetails, "field 'hsvInvoiceItemDetails'", HorizontalScrollView.class);

        View view;
        // The description names the handler method rather than a field, so a missing btnReg
        // reports which click handler lost its view.
        view = Utils.findRequiredView(source, R.id.btnReg, "method 'goInvoiceLInfo'");
        btnRegView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // first, so a quick double tap does not run goInvoiceLInfo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goInvoiceLInfo(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the view tree so they cannot be
        // used after unbind.
        target.tvRES_GOODSAMOUNT = null;
        target.tvRES_FPDM = null;
        target.tvRES_FPHM = null;
        target.tvRES_KPRQ = null;
        target.tvRES_CODE = null;
        target.tvRES_GFMC = null;
        target.tvRES_XFMC = null;
        target.tvRejectReason = null;
        target.llRejectReason = null;
        target.viewRejectReason = null;
        target.imgInvalidInvoice = null;

        target.tvRES_NAME = null;
        target.tvRES_UNIT = null;
        target.tvRES_AMOUNT = null;
        target.tvRES_PRICESUM = null;

        target.tvCLIV_SHIP_FUNDPAY_AMT = null;
        target.tvCLIV_OTHERPAY_AMT = null;
        target.tvCLIV_CASHPAY_AMT = null;

        target.tvCLIV_ACCOUNT_PAY_AMT = null;
        target.tvCLIV_INDIVIDUAL_AMT= null;
        target.tvCLIV_CASH_AMT= null;
        target.tvRCD_REMARK= null;
        target.tvCLSD_NAME= null;
        target.tvCLSD_QUANITITY= null;
        target.tvCLSD_UNIT= null;
        target.tvCLSC_TOTAL_AMT= null;
        target.viewInvoiceItemDetails = null;
        target.hsvInvoiceItemDetails = null;
        // The anonymous listener captured target, so detaching it stops the button from calling
        // into an unbound activity.
        btnRegView.setOnClickListener(null);
        btnRegView = null;

        // Cleared last, after every field and listener, which marks the binding as spent.
        this.target = null;
    }
}
