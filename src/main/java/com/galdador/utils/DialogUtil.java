/*
 * Wraps the AlertDialog and DatePickerDialog builders so a screen gets a dialog in one call, with
 * results handed back through small listener interfaces. Each method builds and shows its dialog
 * at once and returns. The listener runs later on the UI thread, when the user taps. Button texts
 * come from string resources.
 */
package com.galdador.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.DatePicker;

import com.galdador.ehealth.R;

import java.util.Calendar;

/**
 * Plain system dialogs used across the screens: notice, confirm, pick a date, pick from a list.
 */
public class DialogUtil {

    /**
     * One method runs per button tap; dismissing with back or an outside touch runs neither.
     */
    public interface AlertDialogListener {
        void OnPositiveClick();

        void OnNegativeClick();
    }

    public interface NoticeDialogListener {
        void OnConfirm();
    }

    public interface DatePickerDialogListener {
        /** month is 1-based. */
        void OnSetDate(int year, int month, int day);
    }

    public interface SelectDialogListener<T> {
        void OnSelect(T item);
    }

    /**
     * listener must be non-null: both buttons call it without a check.
     */
    public static void showAlertDialog(Context context, String title, String message, final AlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnPositiveClick();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnNegativeClick();
                    }
                })
                .show();
    }

    public static void showNoticeDialog(Context context, String message) {
        showNoticeDialog(context, context.getString(R.string.dialog_notice_title), message);
    }

    /**
     * OK has a null listener, so it only dismisses and nothing is reported back; back also
     * dismisses.
     */
    public static void showNoticeDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }

    /** The listener runs when the user confirms; the dialog cannot be dismissed otherwise. */
    public static void showNoticeDialog(Context context, String message, final NoticeDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_notice_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnConfirm();
                    }
                })
                .show();
    }

    /** Opens on today's date. */
    public static void showDatePickerDialog(Context context, final DatePickerDialogListener listener) {
        // Calendar months are 0-based, as DatePickerDialog expects, so the starting values pass
        // through unchanged.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports months 0–11; adding 1 gives the calendar month, so December
                // arrives as 11 and is passed on as 12.
                listener.OnSetDate(year, month + 1, dayOfMonth);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void showSelectDialog(Context context, String title, final String[] items, final SelectDialogListener<String> listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in items, so the listener gets the
                        // string shown: tapping the second row of {"A", "B"} gives "B".
                        listener.OnSelect(items[which]);
                    }
                })
                .show();
    }

    /** The listener gets adapter.getItem(position) of the tapped row. */
    public static <T> void showSelectDialog(Context context, String title, final BaseAdapter adapter, final SelectDialogListener<T> listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast is unchecked: T must match what the adapter's getItem returns,
                        // or a ClassCastException appears where the listener uses the item.
                        listener.OnSelect((T) adapter.getItem(which));
                    }
                })
                .show();
    }
}
