/*
 * Tests the scan screen with no real camera. The test can set the galleryfinal.pick property to
 * the path of a picture it made; ScanKitActivity then reads a code from that picture and finishes,
 * and scan hands its result back to ScanInfoActivity. From there ScanInfoActivity either opens
 * DisplayInfoActivity with the decoded fields or shows a toast. Permissions are granted before
 * each scan, while the last test denies them to reach the rationale dialog. tearDown clears both
 * system properties.
 */
package com.galdador.ehealth.ui.health.report;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.quickFund.ScanKitActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Scan info: the camera's picture is decoded by ScanKitActivity and DisplayInfoActivity shows it; a refusal shows the reason. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanInfoActivityTest {
    /**
     * The two permissions the scan screen needs. scan grants them first, so the screen goes
     * straight to scanning.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        AppTestSupport.login("C000007", "test7", "123456");
    }

    @After
    public void tearDown() {
        System.clearProperty("galleryfinal.pick");
        System.clearProperty("ehealth.comp_id");
    }

    /** Scans with the camera stand-in's picture; returns the scan screen after it got the scanner's result. */
    private ScanInfoActivity scan() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        ScanInfoActivity a = Robolectric.buildActivity(ScanInfoActivity.class).setup().get();
        AppTestSupport.click(a, R.id.btnClickAndScan);
        ScanKitActivity kit = AppTestSupport.next(a, ScanKitActivity.class);
        AppTestSupport.waitUntil(kit::isFinishing);
        // The scanner's result code and data are delivered by hand to the scan screen, with the
        // scanner's own intent used as the request intent.
        shadowOf(a).receiveResult(kit.getIntent(), shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        return a;
    }

    @Test
    public void scannedReportCodeIsShown() throws Exception {
        // Encodes a JSON object with two fields as a 200 by 200 QR code. UTF-8 is set so the
        // Chinese keys and values survive.
        BitMatrix m = new QRCodeWriter().encode("{\"报案号\":\"BA20240601500071\",\"出险人姓名\":\"赵六\"}", BarcodeFormat.QR_CODE,
                200, 200, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), giving a
                // black-on-white picture that a decoder can read.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", png);
        System.setProperty("galleryfinal.pick", png.getPath());
        DisplayInfoActivity info = AppTestSupport.next(scan(), DisplayInfoActivity.class);
        // Each JSON key and value is shown as key, full-width colon, value, one pair per line, in
        // the order they were encoded.
        assertEquals("报案号：BA20240601500071\n出险人姓名：赵六", ((TextView) info.findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void pictureWithoutCodeIsReported() {
        // No picture path is set here, and the scan is expected to find no code, so the screen
        // stays where it is and shows a toast.
        ScanInfoActivity a = scan();
        assertEquals("未识别出信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void refusedCameraShowsTheReasonNextTime() {
        ActivityController<ScanInfoActivity> c = Robolectric.buildActivity(ScanInfoActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        // Denies both permissions that the screen asked for at setup, one result for each
        // requested entry.
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Turns the rationale on for the camera only, so the next request shows the reason dialog.
        shadowOf(c.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Takes the activity through stop and restart so that it asks for the permission again on
        // the next start.
        c.pause().stop().restart().start().resume();
        assertEquals("扫描二维码需要打开相机的权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
