/*
 * Connects MoreFragment's click handlers to its views. The constructor looks up nine required
 * views in the inflated root and gives each a debouncing click listener that passes the tapped
 * view to the matching fragment method. Each view is kept in a field so unbind can remove its
 * listener and drop the reference. Unbind then clears the target, so a second call throws
 * IllegalStateException.
 */
package com.galdador.ehealth.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
    /**
     * This fragment receives the forwarded clicks; unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Each view field is kept only so unbind can remove its listener and release it.
     */
    private View view2131690200;

    private View view2131689976;

    private View view2131690207;

    private View view2131690202;

    private View view2131690203;

    private View view2131690201;

    private View view2131690204;

    private View view2131690208;

    private View view2131690209;

    public MoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source; the text names the handler
        // method for that failure message.
        view = Utils.findRequiredView(source, R.id.reChangePwd, "method 'changePwd'");
        view2131690200 = view;
        // The debouncing listener drops a click that arrives before the previous one is reset, so
        // a quick double tap calls changePwd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePwd(p0);
            }
        });
        // This binds btnLogout, which calls logout; the reLogout row gets its own listener in
        // MoreFragment.initView and is not bound here.
        view = Utils.findRequiredView(source, R.id.btnLogout, "method 'logout'");
        view2131689976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reAbout, "method 'showAbout'");
        view2131690207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAbout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reUs, "method 'showRelationWays'");
        view2131690202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRelationWays(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reChat, "method 'showChat'");
        view2131690203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reHelp, "method 'showHelp'");
        view2131690201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelp(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reReportAccount, "method 'showReportAccount'");
        view2131690204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReportAccount(p0);
            }
        });
        // Taps pass straight to fingerPrint, which first checks device support before any dialog.
        view = Utils.findRequiredView(source, R.id.fingerPrint, "method 'fingerPrint'");
        view2131690208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fingerPrint(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reUpdate, "method 'update'");
        view2131690209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update(p0);
            }
        });
    }

    /**
     * Every listener is removed before its field is nulled, so the views no longer call into the
     * fragment once it is released.
     */
    @Override
    public void unbind() {
        // A second unbind fails here, before any field is touched.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


        this.view2131690200.setOnClickListener(null);
        this.view2131690200 = null;
        this.view2131689976.setOnClickListener(null);
        this.view2131689976 = null;
        this.view2131690207.setOnClickListener(null);
        this.view2131690207 = null;
        this.view2131690202.setOnClickListener(null);
        this.view2131690202 = null;
        this.view2131690203.setOnClickListener(null);
        this.view2131690203 = null;
        this.view2131690201.setOnClickListener(null);
        this.view2131690201 = null;
        this.view2131690204.setOnClickListener(null);
        this.view2131690204 = null;
        this.view2131690208.setOnClickListener(null);
        this.view2131690208 = null;
        this.view2131690209.setOnClickListener(null);
        this.view2131690209 = null;

        this.target = null;
    }
}
