/*
 * Robolectric tests of the main screen after login: the function grids on two tabs, the
 * per-company word notice, the update offer with its APK download, and how the tabs are built when
 * the drug-group gateway answers with an error page. Each test starts from AppTestSupport, which
 * logs in or selects a seeded company, and then drives views and dialogs directly. Two tests in
 * this package point the app at a local HttpServer through a system property. They stop it in a
 * finally block, so the port is released even when an assertion fails.
 */
package com.galdador.ehealth.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.assistant.scan.WordNoticeActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.model.TFunctionInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Waits until the latest AlertDialog exists and its title equals the given text exactly,
     * leading tabs included. An earlier dialog with another title does not end the wait, so the
     * dialog returned is the wanted one.
     */
    private static AlertDialog waitForDialog(String title) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tabsListTheSeededFunctionsAndEachOpensItsScreen() throws Exception {
        MainActivity main = AppTestSupport.login("C000007", "test7", "123456");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> shown = new ArrayList<>();
        // Tab indexes 1 and 2 hold the health and assistant grids. Both grids feed one list, so
        // the final assertion also fixes the order: health entries first, then assistant ones.
        for (int tab = 1; tab <= 2; tab++) {
            tabs.getTabAt(tab).select();
            // The condition is already true, so this only gives waitUntil one pass after the
            // selection before the fragment list is read.
            waitUntil(() -> true);
            Class<?> kind = tab == 1 ? HealthFragment.class : AssistantFragment.class;
            GridView grid = null;
            // The class must match exactly, not a subclass; the last match supplies the grid. If
            // none matches, grid stays null and the loop below throws a NullPointerException.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == kind) {
                    grid = f.getView().findViewById(R.id.functionGrid);
                }
            }
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                shown.add((String) grid.getAdapter().getItem(i));
                // Each item click must start an activity. getNextStartedActivity consumes that
                // intent, so each iteration checks only the intent started by its own click.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                Intent next = shadowOf(main).getNextStartedActivity();
                Class<?> screen = Class.forName(next.getComponent().getClassName());
                assertTrue(screen.getName(), Activity.class.isAssignableFrom(screen));
                // A non-null resolveActivity means the target is declared in the manifest
                // Robolectric loaded, not merely present as a class.
                assertNotNull(screen.getName(), main.getPackageManager().resolveActivity(next, 0));
            }
        }
        assertEquals(Arrays.asList("自助理赔", "理赔查询", "批次查询", "扫码报案", "靶向治疗"), shown);
    }

    @Test
    public void wordNoticeShowsForItsCompanyOnly() {
        // C000015 is expected to show no notice image. C000014 shows its notice twice: as a dialog
        // at login and behind the image.
        MainActivity other = AppTestSupport.login("C000015", "test15", "123456");
        assertEquals(View.GONE, other.findViewById(R.id.wNoticeImage).getVisibility());

        MainActivity main = AppTestSupport.login("C000014", "test14", "123456");
        AlertDialog dialog = waitForDialog("\t\t\t\t理赔服务公告");
        assertEquals("\t\t\t\t春节期间理赔审核时效顺延，请您谅解。", shadowOf(dialog).getMessage().toString());

        // The dialog is left open; the click goes straight to the image view.
        AppTestSupport.click(main, R.id.wNoticeImage);
        WordNoticeActivity notice = AppTestSupport.next(main, WordNoticeActivity.class);
        TextView title = notice.findViewById(R.id.tvNoticeTitle);
        // The notice screen fills its title asynchronously, so the test waits for text first. The
        // title there has no leading tabs, unlike the dialog title.
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("理赔服务公告", title.getText().toString());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedForInstall() throws Exception {
        MainActivity main = AppTestSupport.login("C000013", "test13", "123456");
        AlertDialog dialog = waitForDialog("发现新版本 2.4.6");
        // Confirming starts the download. Idling the main looper runs the posted work, and the
        // wait covers the rest until the install intent has been started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is expected in the app's external files directory, named after the offered
        // version, and its contents are compared as UTF-8 text.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ehealth_2.4.6.apk");
        assertEquals("PK stand-in apk 2.4.6\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void drugGroupCheckAnsweredWithAnErrorPageBuildsTheTabsWithoutDirectPay() throws Exception {
        // The drug-store gateway is down behind its proxy, which answers with an error page.
        HttpServer gateway = AppTestSupport.answering(502, "text/html", "<html><body><h1>502 Bad Gateway</h1></body></html>");
        try {
            // Company C000002's data is served as usual. The property then sends gateway calls to
            // the local server, which answers 502 with an HTML page instead of the expected reply.
            AppTestSupport.server("C000002");
            System.setProperty("ehealth.gateway_url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            AppTestSupport.type(login, "test2", "123456");
            AppTestSupport.click(login, R.id.imgLogin);
            MainActivity main = AppTestSupport.awaitNext(login, MainActivity.class);
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            // Four tabs show that the main screen still finished building despite the failed
            // check.
            waitUntil(() -> tabs.getTabCount() == 4);
        } finally {
            gateway.stop(0);
        }
        // The check runs after the server has stopped and reads the health modules kept by
        // AppContext. None may be the direct-pay function named in the assertion.
        for (TFunctionInfo f : ((AppContext) RuntimeEnvironment.getApplication()).getHealthModules()) {
            assertFalse("药房直付".equals(f.getFUNC_NAME()));
        }
    }
}
