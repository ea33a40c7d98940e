/*
 * Shows a title-less dialog from the dialog_custom layout with the given message, and lets the
 * caller attach handlers to its two buttons.
 */
package com.galdador.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galdador.ehealth.R;

/** A confirm dialog: a message with OK and Cancel buttons whose clicks the caller sets. */
public class CustomDialog extends Dialog {

    private final Button btnOk;
    private final Button btnCancel;

    public CustomDialog(Context context, String message) {
        super(context);
        // This must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.custom_dialog_message)).setText(message);
        btnOk = findViewById(R.id.custom_dialog_ok);
        btnCancel = findViewById(R.id.custom_dialog_cancel);
    }

    /**
     * Neither button closes the dialog by itself: the listener has to call dismiss().
     */
    public void setOkClick(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }

    public void setCancelClick(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }
}
