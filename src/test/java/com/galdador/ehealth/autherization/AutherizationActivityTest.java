package com.galdador.ehealth.autherization;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.model.TReportCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static com.galdador.ehealth.AppTestSupport.click;
import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing the authorisation: the signature pad, the captured page's upload and the report's confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutherizationActivityTest {

    /** Signs on the pad the button opens and hands the signature back to the authorisation screen. */
    public static void sign(AutherizationActivity auth) {
        // Storage granted, so the pad asks for nothing and the next started screen stays the app's own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(auth, R.id.btn_signature);
        SignatureActivity pad = next(auth, SignatureActivity.class);
        // Save starts disabled and is enabled only once something has been drawn.
        assertTrue(!pad.findViewById(R.id.save_button).isEnabled());
        // A down, a move and an up make one stroke across the pad.
        float[][] stroke = {{20, 40}, {120, 90}, {220, 60}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Event times 0, 1 and 2 keep the three events in order.
            pad.findViewById(R.id.view_draw_line_path).dispatchTouchEvent(
                    MotionEvent.obtain(0, i, actions[i], stroke[i][0], stroke[i][1], 0));
        }
        pad.findViewById(R.id.save_button).performClick();
        waitUntil(pad::isFinishing);
        // 999 is the pad's result code for a saved signature. The result is handed to the
        // authorisation screen by hand because Robolectric does not deliver it.
        assertEquals(999, shadowOf(pad).getResultCode());
        shadowOf(auth).receiveResult(pad.getIntent(), 999, shadowOf(pad).getResultIntent());
    }

    /** Ends the app's session on the server, as when it times out there. */
    public static void endSession(StubServer server) {
        // The token of the session that login() opened.
        String token = ((AppContext) RuntimeEnvironment.getApplication()).getUserInfo().getTOKEN();
        server.store().find("loginLogs", "TOKEN", token).put("LOGOUT_DT", "2024-12-01 00:00:00");
    }

    /** The screen for a new unfinished report of the user, signed on the pad. */
    private static AutherizationActivity signed(StubServer server, String userId, String compId) {
        JSONObject row = new JSONObject();
        row.put("USUS_ID", userId);
        row.put("COMP_ID", compId);
        row.put("QUEUE_CODE", "Q1001");
        // insert fills REPT_KY into row, which is read back on the next line.
        server.store().insert("reports", "REPT_KY", row);
        TReportCaseInfo rept = new TReportCaseInfo();
        rept.setREPT_KY(row.getString("REPT_KY"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutherizationActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("TReportCaseInfo", rept);
        AutherizationActivity auth = Robolectric.buildActivity(AutherizationActivity.class, intent).setup().get();
        sign(auth);
        return auth;
    }

    /** Waits until no upload runs any more, then lists the image types stored for the screen's report. */
    private static List<String> storedImages(StubServer server, AutherizationActivity auth) {
        // The progress bar hides when the uploads stop, whether they succeed or fail.
        waitUntil(() -> auth.findViewById(R.id.layBottomProgress_sign).getVisibility() == View.GONE);
        String key = ((TReportCaseInfo) auth.getIntent().getSerializableExtra("TReportCaseInfo")).getREPT_KY();
        List<String> types = new ArrayList<>();
        for (JSONObject image : server.store().where("reportImages", "REPT_KY", key)) {
            types.add(image.getString("IMG_TYPE"));
        }
        return types;
    }

    /** The signature upload fails and says so; a later double tap uploads and confirms once. */
    @Test
    public void failedUploadIsToldAndADoubleTapSubmitsOnce() {
        AppTestSupport.login("C000015", "test15", "123456");
        StubServer server = AppTestSupport.server("C000015");
        AutherizationActivity auth = signed(server, "test15", "C000015");
        endSession(server);
        click(auth, R.id.btn_auCheck);
        // The toast carries the server's reason for the failure.
        waitUntil(() -> "上传失败：登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload opens no further screen.
        assertTrue(shadowOf(auth).peekNextStartedActivity() == null);

        // A new login gives a fresh session, and the screen keeps its signature.
        AppTestSupport.login("C000015", "test15", "123456");
        // click() idles the looper between the taps, so ButterKnife's debouncer lets the second
        // tap through and the screen itself must ignore it.
        click(auth, R.id.btn_auCheck);
        click(auth, R.id.btn_auCheck);
        AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        // Exactly one SIGN image, so the second tap stored nothing more.
        assertEquals(Arrays.asList("SIGN"), storedImages(server, auth));
    }

    /** A company that also uploads the signature itself: after a failed pass, confirming again submits the report. */
    @Test
    public void withTheAutographATapAfterAFailedPassSubmits() {
        AppTestSupport.login("C000007", "test7", "123456");
        StubServer server = AppTestSupport.server("C000007");
        AutherizationActivity auth = signed(server, "test7", "C000007");
        endSession(server);
        // Counted before the tap, so the toasts from both failed passes can be checked.
        int shown = ShadowToast.shownToastCount();
        click(auth, R.id.btn_auCheck);
        // Both passes (the signature, then the autograph queued behind it) fail and say so.
        waitUntil(() -> ShadowToast.shownToastCount() == shown + 2
                && "上传失败：登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The failed passes stored nothing.
        assertEquals(Arrays.asList(), storedImages(server, auth));

        AppTestSupport.login("C000007", "test7", "123456");
        click(auth, R.id.btn_auCheck);
        AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        // The signature is stored first, then the autograph.
        assertEquals(Arrays.asList("SIGN", "GRAPH"), storedImages(server, auth));
    }

    @Test
    public void signAndSubmitReachesTheFinalPage() {
        AppTestSupport.login("C000015", "test15", "123456");
        TReportCaseInfo rept = new TReportCaseInfo();
        // A fixed report key, which the final page shows within the report ID.
        rept.setREPT_KY("300004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutherizationActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("TReportCaseInfo", rept);
        AutherizationActivity auth = Robolectric.buildActivity(AutherizationActivity.class, intent).setup().get();

        click(auth, R.id.btn_auCheck);
        // Confirming before signing only warns and opens nothing.
        assertEquals("未签名", ShadowToast.getTextOfLatestToast());
        sign(auth);
        // After signing, the button's text changes.
        assertEquals("修改签名", ((TextView) auth.findViewById(R.id.btn_signature)).getText().toString());

        click(auth, R.id.btn_auCheck);
        ReportFinalActivity done = AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        // The shown ID ends with the report key.
        assertTrue(((TextView) done.findViewById(R.id.tvID)).getText().toString().contains("BA20241201300004"));
    }
}
