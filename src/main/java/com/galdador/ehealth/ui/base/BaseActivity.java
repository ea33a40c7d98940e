package com.galdador.ehealth.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Base of every screen: the application, the company id, the title bar with its back button, toasts, and the login
 * guard that sends a user who is not logged in to LoginActivity.
 */
public class BaseActivity extends AppCompatActivity {

    protected AppContext appContext;
    /** Screens open to a user who is not logged in set this to false before super.onCreate. */
    protected boolean requireLogin = true;
    protected boolean showBack = true;
    protected String compid;
    protected RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three steps run before super.onCreate so that the fields are ready and the theme
        // is applied before any view is made.
        appContext = (AppContext) getApplication();
        compid = appContext.getCompID();
        setAdditionTheme();
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so AppManager holds only screens that are
        // still alive.
        AppManager.getAppManager().addActivity(this);
        rxPermissions = new RxPermissions(this);
        // A missing app config counts as not logged in. finish() only marks the screen to close,
        // so the subclass's onCreate still runs its remaining code after this returns.
        if (requireLogin && appContext.getAppConfig() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /** Hook for a screen to apply its own theme before its views are made. */
    protected void setAdditionTheme() {
    }

    protected void setContent(int layoutResId, String title) {
        setContentView(layoutResId);
        initTop(title);
    }

    protected void initTop(String title) {
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    protected void goBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(final String msg) {
        // Posted to the UI thread so these can be called straight from network callbacks on other
        // threads.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public void showLongToast(final String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    /** In read mode a case's personal data shows masked: the name's second character. */
    public String getShieldedName(String type, String name) {
        if ("read".equals(type) && name != null && name.length() > 1) {
            // Only the second character is masked, e.g. "abc" gives "a*c" and "ab" gives "a*".
            // Null, one-character names and other modes come back unchanged.
            return name.charAt(0) + "*" + name.substring(2);
        }
        return name;
    }

    /** In read mode an account number shows its first and last four digits only. */
    public String getShieldedAccount(String type, String account) {
        if ("read".equals(type) && account != null && account.length() > 8) {
            // Every character between the first and last four becomes "*", e.g. "1234567890123456"
            // gives "1234********3456". Eight characters or fewer come back unchanged.
            return account.substring(0, 4) + account.substring(4, account.length() - 4).replaceAll(".", "*")
                    + account.substring(account.length() - 4);
        }
        return account;
    }

    /** In read mode a phone number hides its middle four digits. */
    public String getShieldedPhone(String type, String phone) {
        // Only exactly eleven characters are masked, e.g. "12345678901" gives "123****8901". Any
        // other length comes back unchanged.
        if ("read".equals(type) && phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so EasyPermissions can deliver its grant and deny callbacks to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
