package com.galdador.utils;

import java.util.regex.Pattern;

/** Input checks for the forms. */
public class StringUtils {

    /**
     * A 1 followed by exactly 10 digits. 13800000000 matches; 12 digits or a leading 2 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ZIP_CODE = Pattern.compile("^\\d{6}$");

    /** True for null, "" or only whitespace. */
    public static boolean isEmpty(String input) {
        // Trimming makes "   " count as empty.
        return input == null || input.trim().length() == 0;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    /** A 6-digit postal code. */
    public static boolean isZipCode(String input) {
        return input != null && ZIP_CODE.matcher(input).matches();
    }
}
