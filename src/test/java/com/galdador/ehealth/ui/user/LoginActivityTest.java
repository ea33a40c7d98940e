/*
 * Robolectric tests of the login screen: the redirect from a cold MainActivity start, a successful
 * login building the tabs, refusals by the client and by the server, remembering the user id, and
 * a login reply with neither result nor user. AppTestSupport.server selects the seeded company
 * before each screen is built. The empty-reply test instead points ehealth.server_url at a local
 * HttpServer and stops it in finally.
 */
package com.galdador.ehealth.ui.user;

import android.Manifest;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;


import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startOpensLoginWithVersionLine() {
        AppTestSupport.server("C000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a logged-in session, MainActivity finishes at once and starts the login screen.
        assertTrue(main.isFinishing());
        LoginActivity login = AppTestSupport.next(main, LoginActivity.class);
        assertEquals("版本 2.4.5", ((TextView) login.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void loginOpensMainWithTabsFromFunctionList() {
        MainActivity main = AppTestSupport.login("C000015", "test15", "123456");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The four tabs come from the function list returned at login, and the grid on tab index 1
        // must not be empty.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(1).select();
        waitUntil(() -> main.findViewById(R.id.functionGrid) != null);
        GridView grid = main.findViewById(R.id.functionGrid);
        assertTrue(grid.getAdapter().getCount() > 0);
        // The logged-in user id is written to the "reference" shared preferences.
        assertEquals("test15", main.getApplicationContext().getSharedPreferences("reference", Context.MODE_PRIVATE).getString("USUS_ID", null));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        AppTestSupport.server("C000015");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.type(login, "test15", "wrong");
        AppTestSupport.click(login, R.id.imgLogin);
        // The server's refusal appears as a toast, and the screen neither finishes nor starts
        // another activity.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginAnsweredWithoutAResultShowsLoginFailedAndStays() throws Exception {
        AppTestSupport.server("C000015");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // Fingerprint login is switched on with a stored user and password, and the permission
        // granted, before the screen is built. That way both the typed login and the fingerprint
        // login reach the server that answers {}.
        app.getReference().setLoginByFigurePrint(true);
        app.getReference().setFigurePrintUserID("test15");
        app.getReference().setFigurePrintUserPWD("e10adc3949ba59abbe56e057f20f883e");
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server answers the login with an empty object: no result, no user.
        HttpServer server = AppTestSupport.answering(200, "application/json", "{}");
        try {
            // The property is set after the screen exists; the test relies on the address being
            // read when each request is sent.
            System.setProperty("ehealth.server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AppTestSupport.type(login, "test15", "123456");
            AppTestSupport.click(login, R.id.imgLogin);
            waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
            // The toast count makes the second wait need a new failure toast, because the text
            // alone would already match the first one.
            int shown = ShadowToast.shownToastCount();
            ShadowFingerprintManager finger = Shadow.extract(login.getSystemService(FingerprintManager.class));
            finger.authenticationSucceeds();
            waitUntil(() -> ShadowToast.shownToastCount() > shown && "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop(0);
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        AppTestSupport.server("C000015");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // These checks run before any request, so each toast is there at once: user id first, then
        // password, then the privacy-policy consent.
        AppTestSupport.click(login, R.id.imgLogin);
        assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.txtUID)).setText("test15");
        AppTestSupport.click(login, R.id.imgLogin);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.txtPwd)).setText("123456");
        AppTestSupport.click(login, R.id.imgLogin);
        assertEquals("请先仔细阅读并同意App隐私政策！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberKeepsUserIdForNextStart() {
        AppTestSupport.server("C000015");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.type(login, "test15", "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.chkRemember)).setChecked(true);
        AppTestSupport.click(login, R.id.imgLogin);
        waitUntil(login::isFinishing);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("test15", ((TextView) again.findViewById(R.id.txtUID)).getText().toString());
    }
}
