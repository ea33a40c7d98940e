/*
 * Robolectric tests of the fourth main tab and the screens it opens: about, help, contact, chat,
 * password change, logout, account deregistration and the fingerprint login switch. The more
 * helper logs in, selects that tab and waits for its views, so every test starts with the tab
 * attached to MainActivity. Tests that change the account on the stub server use their own users
 * (test15pw, test15del), so a changed password or closed account does not break the tests that log
 * in as test15. The fingerprint test also relies on the flag stored in AppContext across logout
 * and the next login.
 */
package com.galdador.ehealth.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.more.AboutActivity;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.RelationUsActivity;
import com.galdador.ehealth.ui.more.chat.ChatListActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.ehealth.ui.user.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * Tab index 3 is the more tab. Its rows are looked up through the activity, so a non-null
     * about row means the fragment view is attached.
     */
    private static MainActivity more(String comp, String user) {
        MainActivity main = AppTestSupport.login(comp, user, "123456");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitUntil(() -> main.findViewById(R.id.reAbout) != null);
        return main;
    }

    /**
     * The view is cast to TextView; an id missing from the layout gives null here and a
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutContactHelpAndChatOpenWorkingScreens() {
        MainActivity main = more("C000015", "test15");
        // The contact row is hidden for C000015. It is shown for C000006_SH, which is checked at
        // the end of this test.
        assertEquals(View.GONE, main.findViewById(R.id.reUs).getVisibility());
        AppTestSupport.click(main, R.id.reAbout);
        assertEquals("版本 2.4.5", text(AppTestSupport.next(main, AboutActivity.class), R.id.tvAboutVersion));

        AppTestSupport.click(main, R.id.reHelp);
        HelpActivity help = AppTestSupport.next(main, HelpActivity.class);
        ListView list = help.findViewById(R.id.helpList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Help uses one ListView for two levels. Position 1 picks a category and retitles the
        // screen, then position 0 in that category shows the answer text while the list is hidden.
        // Back restores the question list instead of closing the activity.
        list.performItemClick(null, 1, 1);
        waitUntil(() -> "账户与密码".equals(help.getTitle().toString()));
        list.performItemClick(null, 0, 0);
        waitUntil(() -> help.findViewById(R.id.tvHelpDesc).getVisibility() == View.VISIBLE);
        assertTrue(text(help, R.id.tvHelpDesc).contains("找回密码"));
        help.onBackPressed();
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("忘记密码怎么办？", list.getAdapter().getItem(0));

        AppTestSupport.click(main, R.id.reChat);
        ChatListActivity chat = AppTestSupport.next(main, ChatListActivity.class);
        ListView sessions = chat.findViewById(R.id.sessionList);
        ListView messages = chat.findViewById(R.id.messageList);
        // One session exists at first. The first message sends the screen into the message list,
        // the second makes two messages, and back then lists two sessions, so the conversation
        // became a new session.
        waitUntil(() -> sessions.getAdapter() != null);
        assertEquals(1, sessions.getAdapter().getCount());
        ((TextView) chat.findViewById(R.id.txtMessage)).setText("如何修改银行卡？");
        AppTestSupport.click(chat, R.id.btnSend);
        waitUntil(() -> messages.getVisibility() == View.VISIBLE);
        ((TextView) chat.findViewById(R.id.txtMessage)).setText("谢谢");
        AppTestSupport.click(chat, R.id.btnSend);
        waitUntil(() -> messages.getAdapter().getCount() == 2);
        chat.onBackPressed();
        waitUntil(() -> sessions.getVisibility() == View.VISIBLE && sessions.getAdapter().getCount() == 2);

        // A second login, under another company in the same test, where the contact row is visible
        // and opens RelationUsActivity.
        MainActivity sh = more("C000006_SH", "test6sh");
        assertEquals(View.VISIBLE, sh.findViewById(R.id.reUs).getVisibility());
        AppTestSupport.click(sh, R.id.reUs);
        AppTestSupport.next(sh, RelationUsActivity.class);
    }

    @Test
    public void changePasswordChecksInputThenLogsInAgainWithTheNewOne() {
        MainActivity main = more("C000015", "test15pw");
        AppTestSupport.click(main, R.id.reChangePwd);
        ChangePasswordActivity change = AppTestSupport.next(main, ChangePasswordActivity.class);
        ((TextView) change.findViewById(R.id.txtPwd)).setText("123456");
        ((TextView) change.findViewById(R.id.txtNewPwd)).setText("654321");
        ((TextView) change.findViewById(R.id.txtNewPwd2)).setText("654322");
        AppTestSupport.click(change, R.id.btnChange);
        // The mismatch is caught before any request, so the toast is already there. The wrong old
        // password is refused by the server, hence the wait.
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.txtNewPwd2)).setText("654321");
        ((TextView) change.findViewById(R.id.txtPwd)).setText("999999");
        AppTestSupport.click(change, R.id.btnChange);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) change.findViewById(R.id.txtPwd)).setText("123456");
        AppTestSupport.click(change, R.id.btnChange);
        // Success shows a support-library AlertDialog. It is a Dialog but not an
        // android.app.AlertDialog, so it is fetched through ShadowDialog and cast.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, after which the login screen has been started and the
        // change screen is finishing.
        ShadowLooper.idleMainLooper();
        AppTestSupport.next(change, LoginActivity.class);
        assertTrue(change.isFinishing());
        // Logging in with the new password shows that the server kept it.
        MainActivity again = AppTestSupport.login("C000015", "test15pw", "654321");
        assertFalse(again.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginAndANewStartAsksAgain() {
        MainActivity main = more("C000015", "test15");
        AppTestSupport.click(main, R.id.btnLogout);
        // Logout finishes the main screen, opens login and clears the app config. A fresh
        // MainActivity then redirects to login instead of showing tabs.
        waitUntil(main::isFinishing);
        AppTestSupport.next(main, LoginActivity.class);
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getAppConfig());
        MainActivity restart = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.next(restart, LoginActivity.class);
    }

    @Test
    public void deregisterClosesTheAccountAfterTheCountdown() {
        MainActivity main = more("C000015", "test15del");
        AppTestSupport.click(main, R.id.reLogout);
        LogoutActivity logout = AppTestSupport.next(main, LogoutActivity.class);
        Button confirm = logout.findViewById(R.id.btnLogout);
        // The confirm button starts disabled and enables itself after a countdown, which the test
        // waits out.
        assertFalse(confirm.isEnabled());
        waitUntil(confirm::isEnabled);
        confirm.performClick();
        waitUntil(() -> "注销成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper by one second so the work delayed after the success toast runs.
        // After that the logout screen is finishing and has started MainActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(logout.isFinishing());
        AppTestSupport.next(logout, MainActivity.class);
        // Robolectric does not deliver activity results by itself, so the OK result is fed to main
        // by hand; main must then finish.
        shadowOf(main).receiveResult(new Intent(main, LogoutActivity.class), Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());

        // A fresh login attempt with the deregistered user must be refused with the server's
        // closed-account message.
        AppTestSupport.server("C000015");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.type(login, "test15del", "123456");
        AppTestSupport.click(login, R.id.imgLogin);
        waitUntil(() -> "该用户已注销".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fingerprintSwitchThenLogOutAndLogInByFinger() {
        MainActivity main = more("C000015", "test15");
        AppTestSupport.click(main, R.id.fingerPrint);
        // With no fingerprint hardware by default, the switch only shows a not-supported toast.
        assertEquals("您的手机暂不支持指纹识别", ShadowToast.getTextOfLatestToast());

        // Hardware, one enrolled fingerprint and a secure keyguard are set before the second
        // click. The switch then asks for confirmation naming the logged-in user.
        ShadowFingerprintManager finger = Shadow.extract(main.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf(main.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        AppTestSupport.click(main, R.id.fingerPrint);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用指纹登录账户：test15 ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // Each confirmed click flips the stored flag: on here, off after the next click, and on
        // again after the third, before logging out.
        assertTrue(app.getReference().getLoginByFigurePrint());
        AppTestSupport.click(main, R.id.fingerPrint);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getReference().getLoginByFigurePrint());
        AppTestSupport.click(main, R.id.fingerPrint);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.click(main, R.id.btnLogout);
        waitUntil(main::isFinishing);
        // The permission is granted before the login screen is created. authenticationSucceeds
        // then completes the pending fingerprint check, and the screen logs in as test15 without
        // any typing.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        LoginActivity login = AppTestSupport.next(main, LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgFigurePrint).getVisibility());
        finger.authenticationSucceeds();
        waitUntil(login::isFinishing);
        AppTestSupport.next(login, MainActivity.class);
        assertEquals("test15", app.getUserInfo().getUSUS_ID());
    }
}
