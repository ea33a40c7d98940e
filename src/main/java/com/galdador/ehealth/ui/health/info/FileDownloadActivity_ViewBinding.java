/*
 * Binds FileDownloadActivity's three view fields by ID and sends debounced clicks on the search
 * button to onSearch. unbind nulls those fields, removes the listener and throws if it is called a
 * second time.
 */
package com.galdador.ehealth.ui.health.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class FileDownloadActivity_ViewBinding<T extends FileDownloadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the search button's click listener after the target's fields are
     * nulled.
     */
    private View btnSearchView;

    @UiThread
    public FileDownloadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the view, with the field name in the
        // message.
        target.layPolicy = Utils.findRequiredViewAsType(source, R.id.fd_lay_policy, "field 'layPolicy'", LinearLayout.class);
        target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.fd_txt_policy, "field 'txtPolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fd_btn_search, "field 'mBtnSearch' and method 'onSearch'");
        target.mBtnSearch = Utils.castView(view, R.id.fd_btn_search, "field 'mBtnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layPolicy = null;
        target.txtPolicy = null;
        target.mBtnSearch = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

        this.target = null;
    }
}
