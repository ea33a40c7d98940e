/*
 * Binds a ReportActivity's views to its fields and click handlers, and undoes that binding. The
 * constructor looks up each view by id in source: a required lookup must find a view of the right
 * type, while an optional lookup may leave its field null. Six clickable views get a
 * DebouncingOnClickListener that forwards the click to a method on the activity, and each of those
 * views is kept in a private field. unbind uses those fields to detach the listeners, then clears
 * every bound field; it may run only once per binder.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

/**
 * Generic over T so that a subclass of ReportActivity can be bound the same way; target refers to
 * the activity only until unbind sets it to null.
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields each hold one clicked view so unbind can remove its listener later; the
     * activity never sees them.
     */
    private View view2131689876;
    private View view2131689886;
    private View view2131689890;
    private View view2131689631;
    private View view2131690088;
    private View view2131689649;

    /**
     * Lookups run in this order, and a failing required lookup stops construction, so fields
     * listed after it stay unset.
     */
    public ReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtREPT_TYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtREPT_TYPE'", TextView.class);
        target.txtMEME_NAME = Utils.findRequiredViewAsType(source, R.id.etxtMEME_NAME, "field 'txtMEME_NAME'", EditTextWithDelete.class);
        target.txtAPPL_AMT = Utils.findRequiredViewAsType(source, R.id.etxtAPPL_AMT, "field 'txtAPPL_AMT'", EditTextWithDelete.class);
        target.txtSTART_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtSTART_DT'", TextView.class);
        target.txtEND_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_TO_DT, "field 'txtEND_DT'", TextView.class);
        target.txtDEDE_NAME = Utils.findRequiredViewAsType(source, R.id.etxtDEDE_NAME, "field 'txtDEDE_NAME'", EditTextWithDelete.class);
        target.txtIMG_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'txtIMG_COUNT'", EditTextWithDelete.class);
        target.txtCLIV_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'txtCLIV_COUNT'", EditTextWithDelete.class);
        target.txtHPHP_NAME = Utils.findRequiredViewAsType(source, R.id.etxtHPHP_NAME, "field 'txtHPHP_NAME'", EditTextWithDelete.class);
        // The CASE_TYPE view is fetched once as a plain View and cast to LinearLayout for layType,
        // so the field and the click handler use the same instance.
        View view = Utils.findRequiredView(source, R.id.CASE_TYPE, "field 'layType' and method 'getCaseType'");
        target.layType = Utils.castView(view, R.id.CASE_TYPE, "field 'layType'", LinearLayout.class);
        view2131689876 = view;
        // The anonymous listener captures the final target parameter rather than this.target, so
        // it keeps reaching the activity until unbind replaces it with null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCaseType(p0);
            }
        });
        // layName is bound as a field only and gets no click handler.
        target.layName = Utils.findRequiredViewAsType(source, R.id.MEME_NAME, "field 'layName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.VISIT_FRM_DT, "field 'layStart' and method 'getStartDt'");
        target.layStart = Utils.castView(view, R.id.VISIT_FRM_DT, "field 'layStart'", LinearLayout.class);
        view2131689886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getStartDt(p0);
            }
        });
        // The same view variable is reused for each clickable view, and each value is copied into
        // its own private field before the next lookup overwrites the variable.
        view = Utils.findRequiredView(source, R.id.VISIT_TO_DT, "method 'getEndDt'");
        target.layEnd = Utils.castView(view, R.id.VISIT_TO_DT, "field 'layEnd'", LinearLayout.class);
        view2131689890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEndDt(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'queryMember'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
        view2131689631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryMember(p0);
            }
        });
        // Optional lookups leave layout_mention, layoutPhoneNum, layoutMEME_CERT_NO and imgPhone
        // null when the layout lacks their ids, so activity code using them must check for null.
        target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
        target.layoutPhoneNum = Utils.findOptionalViewAsType(source, R.id.layoutPhoneNum, "field 'layoutPhoneNum'", LinearLayout.class);
        target.txtPhone_Num = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPhone_Num'", EditTextWithDelete.class);
        target.layoutMEME_CERT_NO = Utils.findOptionalViewAsType(source, R.id.MEME_CERT_NO, "field 'layoutMEME_CERT_NO'", LinearLayout.class);
        target.txtMEME_CERT_NO = Utils.findRequiredViewAsType(source, R.id.etxtMEME_CERT_NO, "field 'txtMEME_CERT_NO'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.PLPL_ID, "method 'getPLPL_ID'");
        target.layoutPLPL_ID = Utils.castView(view, R.id.PLPL_ID, "field 'layoutPLPL_ID'", LinearLayout.class);
        view2131690088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPLPL_ID(p0);
            }
        });
        target.txtPLPL_ID = Utils.findRequiredViewAsType(source, R.id.txtPLPL_ID, "field 'txtPLPL_ID'", TextView.class);
        target.imgPhone = Utils.findOptionalViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
        // btnNext only gets a listener, and no activity field receives it, so the view is stored
        // here solely for unbind.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
        view2131689649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goNext(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and throwing when it is already null makes a second unbind
        // fail loudly instead of doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fields to null stops the activity from holding view references after
        // unbinding.
        target.txtREPT_TYPE = null;
        target.txtMEME_NAME = null;
        target.txtAPPL_AMT = null;
        target.txtSTART_DT = null;
        target.txtEND_DT = null;
        target.txtDEDE_NAME = null;
        target.txtIMG_COUNT = null;
        target.txtCLIV_COUNT = null;
        target.txtHPHP_NAME = null;
        target.layType = null;
        target.layName = null;
        target.layStart = null;
        target.layEnd = null;
        target.btnSearch = null;
        target.layout_mention = null;
        target.layoutPhoneNum = null;
        target.txtPhone_Num = null;
        target.layoutMEME_CERT_NO = null;
        target.txtMEME_CERT_NO = null;
        target.layoutPLPL_ID = null;
        target.txtPLPL_ID = null;
        target.imgPhone = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // captured target.
        view2131689876.setOnClickListener(null);
        view2131689876 = null;
        view2131689886.setOnClickListener(null);
        view2131689886 = null;
        view2131689890.setOnClickListener(null);
        view2131689890 = null;
        view2131689631.setOnClickListener(null);
        view2131689631 = null;
        view2131690088.setOnClickListener(null);
        view2131690088 = null;
        view2131689649.setOnClickListener(null);
        view2131689649 = null;
        // Clearing target last is what the null check at the start of unbind relies on.
        this.target = null;
    }
}
