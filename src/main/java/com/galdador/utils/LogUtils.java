/*
 * Writes verbose and error log lines under the single tag "ehealth"; v() turns a null message into
 * "null".
 */
package com.galdador.utils;

import android.util.Log;

/** Log lines under one tag. */
public class LogUtils {

    private static final String TAG = "ehealth";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
