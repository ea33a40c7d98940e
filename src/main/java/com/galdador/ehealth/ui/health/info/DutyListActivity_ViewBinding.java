/*
 * Wires DutyListActivity's view fields to the views found by ID under the given root, and routes
 * clicks on btnImage and btnNotify to showClaimImage and showClaimNotify. If any required view is
 * missing from the layout, the constructor throws. unbind nulls those fields, removes both
 * listeners and drops the target, so a second unbind throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class DutyListActivity_ViewBinding<T extends DutyListActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View btnImageView;

    private View btnNotifyView;

    @UiThread
    public DutyListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txtMEMENAME = Utils.findRequiredViewAsType(source, R.id.txtMEME_NAME, "field 'txtMEMENAME'", TextView.class);
        target.txtReturnDt = Utils.findRequiredViewAsType(source, R.id.txtReturnDt, "field 'txtReturnDt'", TextView.class);
        target.txtPSPSDT = Utils.findRequiredViewAsType(source, R.id.txtPSPS_DT, "field 'txtPSPSDT'", TextView.class);
        target.txtBANKNAME = Utils.findRequiredViewAsType(source, R.id.txtBANK_NAME, "field 'txtBANKNAME'", TextView.class);
        target.txtACCNO = Utils.findRequiredViewAsType(source, R.id.txtACC_NO, "field 'txtACCNO'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnImage, "field 'btnImage' and method 'showClaimImage'");
        target.btnImage = Utils.castView(view, R.id.btnImage, "field 'btnImage'", Button.class);
        btnImageView = view;
        // DebouncingOnClickListener stops a burst of quick taps from running showClaimImage, and
        // so the image request, more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showClaimImage(v);
            }
        });
        target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", LinearLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
        // Looked up as required, so the layout must contain btnNotify; the activity only changes
        // its visibility.
        view = Utils.findRequiredView(source, R.id.btnNotify, "method 'showClaimNotify'");
        target.btnNotify = Utils.castView(view, R.id.btnNotify, "field 'btnNotify'", Button.class);
        btnNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showClaimNotify(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so a repeated call is rejected here rather
        // than failing on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtMEMENAME = null;
        target.txtReturnDt = null;
        target.txtPSPSDT = null;
        target.txtBANKNAME = null;
        target.txtACCNO = null;
        target.btnImage = null;
        target.layTop = null;
        target.list1 = null;
        target.btnNotify = null;

        btnImageView.setOnClickListener(null);
        btnImageView = null;
        btnNotifyView.setOnClickListener(null);
        btnNotifyView = null;

        this.target = null;
    }
}
