/*
 * Stores the saved accounts as one string entry per user id in a private preferences file;
 * writeUserMap replaces the file's contents, and readUserInfo wraps everything in the file.
 */
package com.galdador.ehealth.ui.user;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Keeps the saved user id → password map in the app's private preferences. */
public class ConfigUtil {

    private static final String PREFS = "user_map";

    @SuppressWarnings("unchecked")
    public static UserInfo readUserInfo(Context context) {
        // getAll returns Map<String, ?>; the cast holds only while every entry in this file is
        // written with putString.
        return new UserInfo((Map<String, String>) prefs(context).getAll());
    }

    public static void writeUserMap(Context context, Map<String, String> userMap) {
        // clear() comes first, so ids that are missing from userMap are removed; apply() saves in
        // the background.
        SharedPreferences.Editor editor = prefs(context).edit().clear();
        for (Map.Entry<String, String> entry : userMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
