package com.galdador.ehealth.api.subscriber;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import rx.Subscriber;

/**
 * A subscriber that shows a progress dialog while its request runs. An error is kept in errorMessage, ends the
 * request like a completion (so onCompleted dismisses the dialog) and is shown as a toast once the dialog is gone.
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> {

    protected Context context;
    protected String errorMessage;
    protected Dialog roundProgressDialog;

    public LoadingSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The context has to be one that can show a dialog, such as an activity.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // The user can't close it; only onCompleted, directly or through onError, dismisses it.
        dialog.setCancelable(false);
        roundProgressDialog = dialog;
        roundProgressDialog.show();
    }

    @Override
    public void onCompleted() {
        // A dialog that was never created or is already gone is left alone.
        if (roundProgressDialog != null && roundProgressDialog.isShowing()) {
            roundProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Some throwables carry no message; toString still gives at least the class name.
        errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
        // The toast follows the dialog's dismissal; a subclass's onCompleted may put its own listener in its place.
        if (roundProgressDialog != null && roundProgressDialog.isShowing()) {
            roundProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        // Dismissal goes through onCompleted, so a subclass's onCompleted also runs after an error
        // and must allow for it.
        onCompleted();
    }
}
