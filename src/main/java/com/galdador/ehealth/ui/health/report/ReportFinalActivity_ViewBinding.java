/*
 * Binds ReportFinalActivity's tvID, tlProcess and btnPrint fields, and connects btnPrint to
 * printTag and btnClose to finalClose through debouncing click listeners. Both clicked views are
 * kept privately so that unbind can detach their listeners and clear the fields. A second unbind
 * call throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportFinalActivity_ViewBinding<T extends ReportFinalActivity> implements Unbinder {
    protected T target;

    private View view2131690122;
    private View view2131690121;

    public ReportFinalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        target.tlProcess = Utils.findRequiredViewAsType(source, R.id.tlProcess, "field 'tlProcess'", TableLayout.class);
        View view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'printTag'");
        target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", Button.class);
        view2131690122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printTag(p0);
            }
        });
        // btnClose has no activity field; its view is kept only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'finalClose'");
        view2131690121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finalClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvID = null;
        target.tlProcess = null;
        target.btnPrint = null;

        view2131690122.setOnClickListener(null);
        view2131690122 = null;
        view2131690121.setOnClickListener(null);
        view2131690121 = null;
        // Clearing target last is what makes the null check at the top of unbind reject a repeat
        // call.
        this.target = null;
    }
}
