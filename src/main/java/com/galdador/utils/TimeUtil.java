package com.galdador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Current date/time as text, and date padding. */
public class TimeUtil {

    /** Today as yyyy-MM-dd. */
    public static String getDateNow() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getDateTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Now as yyyyMMddHHmmss (for file names). */
    public static String getTimestampNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** "2018-1-5" becomes "2018-01-05". */
    public static String transformNoneZeroDate(String date) {
        // Needs exactly three numeric parts. Fewer parts throw ArrayIndexOutOfBoundsException;
        // non-digits throw NumberFormatException.
        String[] parts = date.split("-");
        return String.format(Locale.US, "%04d-%02d-%02d",
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
