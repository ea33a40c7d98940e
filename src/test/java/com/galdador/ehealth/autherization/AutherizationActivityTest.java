package com.galdador.ehealth.autherization;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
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
        assertTrue(!pad.findViewById(R.id.save_button).isEnabled());
        float[][] stroke = {{20, 40}, {120, 90}, {220, 60}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            pad.findViewById(R.id.view_draw_line_path).dispatchTouchEvent(
                    MotionEvent.obtain(0, i, actions[i], stroke[i][0], stroke[i][1], 0));
        }
        pad.findViewById(R.id.save_button).performClick();
        waitUntil(pad::isFinishing);
        assertEquals(999, shadowOf(pad).getResultCode());
        shadowOf(auth).receiveResult(pad.getIntent(), 999, shadowOf(pad).getResultIntent());
    }

    @Test
    public void signAndSubmitReachesTheFinalPage() {
        AppTestSupport.login("C000015", "test15", "123456");
        TReportCaseInfo rept = new TReportCaseInfo();
        rept.setREPT_KY("300004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutherizationActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("TReportCaseInfo", rept);
        AutherizationActivity auth = Robolectric.buildActivity(AutherizationActivity.class, intent).setup().get();

        click(auth, R.id.btn_auCheck);
        assertEquals("未签名", ShadowToast.getTextOfLatestToast());
        sign(auth);
        assertEquals("修改签名", ((TextView) auth.findViewById(R.id.btn_signature)).getText().toString());

        click(auth, R.id.btn_auCheck);
        ReportFinalActivity done = AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        assertTrue(((TextView) done.findViewById(R.id.tvID)).getText().toString().contains("BA20241201300004"));
    }
}
