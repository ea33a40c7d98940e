/*
 * Wraps one private SharedPreferences file named "reference" and offers a typed getter and setter
 * for each key, covering the remembered login, the fingerprint login and the account state. Each
 * setter writes its single key with apply(), so later getters see the new value at once while the
 * disk write happens in the background.
 */
package com.galdador.ehealth.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved preferences: the remembered login, the fingerprint login and the account state.
 */
public class Reference {

    private final SharedPreferences preferences;

    public Reference(Context context) {
        // MODE_PRIVATE limits the file to this app, and every Reference built from any Context of
        // the app reads and writes the same named file.
        preferences = context.getSharedPreferences("reference", Context.MODE_PRIVATE);
    }

    public String getUSUS_ID() {
        // A key that was never written comes back as an empty string, not null, so callers test
        // for emptiness.
        return preferences.getString("USUS_ID", "");
    }

    public void setUSUS_ID(String ususId) {
        preferences.edit().putString("USUS_ID", ususId).apply();
    }

    public String getUSUS_PWD() {
        return preferences.getString("USUS_PWD", "");
    }

    public void setUSUS_PWD(String ususPwd) {
        preferences.edit().putString("USUS_PWD", ususPwd).apply();
    }

    public boolean getREMEMBER_STS() {
        // Every boolean flag in this class reads as false until it is first set.
        return preferences.getBoolean("REMEMBER_STS", false);
    }

    public void setREMEMBER_STS(boolean rememberSts) {
        preferences.edit().putBoolean("REMEMBER_STS", rememberSts).apply();
    }

    public boolean getACCT_STS() {
        return preferences.getBoolean("ACCT_STS", false);
    }

    public void setACCT_STS(boolean acctSts) {
        preferences.edit().putBoolean("ACCT_STS", acctSts).apply();
    }

    public boolean getLoginByFigurePrint() {
        return preferences.getBoolean("LoginByFigurePrint", false);
    }

    public void setLoginByFigurePrint(boolean loginByFigurePrint) {
        preferences.edit().putBoolean("LoginByFigurePrint", loginByFigurePrint).apply();
    }

    public String getFigurePrintUserID() {
        return preferences.getString("FigurePrintUserID", "");
    }

    public void setFigurePrintUserID(String userId) {
        preferences.edit().putString("FigurePrintUserID", userId).apply();
    }

    public String getFigurePrintUserPWD() {
        return preferences.getString("FigurePrintUserPWD", "");
    }

    public void setFigurePrintUserPWD(String userPwd) {
        preferences.edit().putString("FigurePrintUserPWD", userPwd).apply();
    }
}
