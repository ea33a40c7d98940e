/*
 * Robolectric tests for the pharmacy direct-pay flows against per-account test servers. They cover
 * activation (agreement, ID check, signature, review), both pay screens, and the trade, order,
 * store and manual screens. Each test logs in through AppTestSupport and walks from screen to
 * screen by clicking and taking the expected next activity. The private helpers fill the ID form,
 * answer the signature request, press dialog buttons, lay out list rows, and read texts or loaded
 * URLs. The last test that logs in sets the session the screens use, and the gateway system
 * property decides which server answers.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import static com.galdador.ehealth.AppTestSupport.click;
import static com.galdador.ehealth.AppTestSupport.login;
import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so activities, dialogs, toasts and web views are shadows that the test
 * reads directly instead of drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    /** C000050: prompt, agreement, phone and password checks, signature, review, pay screen with its balance. */
    @Test
    public void activationLeadsToPayScreen() throws Exception {
        // Account C000050 is not yet activated, so after login a dialog whose message contains the
        // asserted text appears and must be confirmed before the agreement screen opens.
        MainActivity main = login("C000050", "test50", "123456");
        confirm("尚未激活");
        LicenseActivity license = next(main, LicenseActivity.class);
        // The agreement page is checked by the URL its web view last loaded, not by rendering it.
        assertEquals(LicenseActivity.LICENSE_URL, shadowOf((WebView) license.findViewById(R.id.lincese)).getLastLoadedUrl());
        click(license, R.id.btnConfirm);
        IdCardCheckActivity idCard = next(license, IdCardCheckActivity.class);
        assertEquals("陈五十", text(idCard, R.id.txtUSUS_NAME));

        // A ten-digit phone number ("1390000005") is refused before any upload, and only the toast
        // shows it.
        submit(idCard, "1390000005", "123456", "123456");
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        // The phone is valid now, but "12a456" has a letter, so the six-digit password rule fails.
        submit(idCard, "13900000050", "12a456", "12a456");
        assertEquals("直付消费密码只能为6位数字!", ShadowToast.getTextOfLatestToast());
        // Both passwords are well formed but differ, which is the last check before a valid
        // submit.
        submit(idCard, "13900000050", "123456", "654321");
        assertEquals("两次直付密码输入不一样!", ShadowToast.getTextOfLatestToast());
        submit(idCard, "13900000050", "123456", "123456");
        // Request code 0 is what the ID screen uses for the signature pad on this path; the
        // drug-store path below uses 1.
        LicenseReviewActivity review = sign(idCard, 0);

        click(review, R.id.btnConfirm);
        // The review answer comes back asynchronously, so the test polls until the review screen
        // has started something.
        waitUntil(() -> shadowOf(review).peekNextStartedActivity() != null);
        // On approval, the agreement, ID and review screens are all closing, so going back cannot
        // return into the activation flow.
        assertTrue(license.isFinishing() && idCard.isFinishing() && review.isFinishing());
        RegisterReivewDescActivity result = next(review, RegisterReivewDescActivity.class);
        assertEquals("您的激活申请已经审核通过", text(result, R.id.txtState));
        click(result, R.id.btnEdit);
        PharmacyPayActivity pay = next(result, PharmacyPayActivity.class);
        // The balance loads after the pay screen opens, so the test waits for the exact text
        // rather than asserting at once.
        waitUntil(() -> "5000.00".equals(text(pay, R.id.txtFund)));
        assertEquals("当年剩余保额(元):", text(pay, R.id.txtYueComment));
        // Reads the user record from the test server's store to confirm that the approval was
        // saved on the server side as state "F".
        assertEquals("F", AppTestSupport.server("C000050").store().find("users", "USUS_ID", "test50").getString("YFZF_REGISTER_STATE"));
    }

    /** A review the insurer refuses shows its reason and offers the agreement again. */
    @Test
    public void refusedReviewOffersAgreementAgain() throws Exception {
        login("C000050", "test50", "123456");
        // Built directly, skipping the prompt and agreement, because this test is only about the
        // review answer.
        IdCardCheckActivity idCard = Robolectric.buildActivity(IdCardCheckActivity.class).setup().get();
        // With this phone number the test server refuses the review, and the reason asserted below
        // names the phone mismatch.
        submit(idCard, "13900000099", "123456", "123456");
        LicenseReviewActivity review = sign(idCard, 0);
        click(review, R.id.btnConfirm);
        RegisterReivewDescActivity result = AppTestSupport.awaitNext(review, RegisterReivewDescActivity.class);
        assertEquals("您此次激活失败", text(result, R.id.txtState));
        assertEquals("失败原因：审核未通过：手机号与投保时预留的手机号不一致", text(result, R.id.txtFailed));
        // Retrying from a refusal goes back to the agreement, and the result screen closes behind
        // it.
        click(result, R.id.btnRegist);
        next(result, LicenseActivity.class);
        assertTrue(result.isFinishing());
    }

    /** C000002 not yet a drug-store user: ID photo, drug-store user, images, activation, then the pay screen. */
    @Test
    public void drugStoreActivation() throws Exception {
        login("C000002", "test2b", "123456");
        // For a user who is not yet a drug-store user, this pay screen closes itself and opens the
        // agreement instead of showing a balance.
        PharmacyPayRTActivity check = Robolectric.buildActivity(PharmacyPayRTActivity.class).setup().get();
        waitUntil(check::isFinishing);
        LicenseActivity license = next(check, LicenseActivity.class);
        click(license, R.id.btnConfirm);
        IdCardCheckActivity idCard = next(license, IdCardCheckActivity.class);

        submit(idCard, "13800000032", "123456", "123456");
        // The drug-store path needs a handheld ID photo, so the first submit stops at this toast.
        assertEquals("请选择手持身份证影像!", ShadowToast.getTextOfLatestToast());
        // The camera permission is granted first so that tapping the image chooser is not blocked
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(idCard, R.id.selectImage);
        // Picks the first entry of the chooser dialog, and idling the main looper lets the choice
        // be handled before the next submit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // A gateway that answers with an error page instead of JSON: the user is told and can submit again.
        HttpServer proxy = AppTestSupport.answering(502, "text/html", "<html><body><h1>502 Bad Gateway</h1></body></html>");
        // The gateway URL property now points at that server's ephemeral port, so the next submit
        // reaches it instead of the test server.
        System.setProperty("ehealth.gateway_url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        submit(idCard, "13800000032", "123456", "123456");
        confirm("创建用户异常，请重试或联系客服");
        // After the failure the upload button accepts taps again, which the retry below depends
        // on.
        assertTrue(idCard.findViewById(R.id.btnUpload).isClickable());
        proxy.stop(0);
        // Stops the error server and points the gateway back at the C000002 test server before
        // submitting again.
        System.setProperty("ehealth.gateway_url", AppTestSupport.server("C000002").url());
        submit(idCard, "13800000032", "123456", "123456");
        confirm("证件影像上传成功");
        LicenseReviewActivity review = sign(idCard, 1);
        // The uploaded photo's path handed to the review screen lies under the test server's
        // upload folder.
        assertTrue(review.getIntent().getStringExtra("imagePath").startsWith(AppTestSupport.server("C000002").url() + "Files/upload/"));

        click(review, R.id.btnConfirm);
        RegisterReivewDescActivity result = AppTestSupport.awaitNext(review, RegisterReivewDescActivity.class);
        assertEquals("您的激活申请已经审核通过", text(result, R.id.txtState));
        click(result, R.id.btnEdit);
        PharmacyPayRTActivity pay = next(result, PharmacyPayRTActivity.class);
        waitUntil(() -> "2000.00".equals(text(pay, R.id.txtFund)));
    }

    /** C000012_FH: balance less the trades, the trades, the pharmacy list and the manual. */
    @Test
    public void tpyAccountScreens() {
        login("C000012_FH", "test12fh", "123456");
        PharmacyPayActivity pay = Robolectric.buildActivity(PharmacyPayActivity.class).setup().get();
        // The balance is polled because it arrives after the screen is set up.
        waitUntil(() -> "2815.50".equals(text(pay, R.id.txtFund)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_info).getVisibility());

        click(pay, R.id.queryTrans);
        TradeListActivity trades = next(pay, TradeListActivity.class);
        RecyclerView list = trades.findViewById(R.id.rcvList);
        // The trade list fills asynchronously; two rows are expected before any row is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("示例大药房(解放路店)", text(row(list, 0), R.id.tradeName));
        assertEquals("￥56.00", text(row(list, 0), R.id.tradeAmt));

        click(pay, R.id.allPharmacy);
        String url = lastUrl(next(pay, PharmaciesActivity.class), R.id.webview_pharmacies);
        // The URL is passed as the failure message, so a mismatch shows the whole loaded address.
        assertTrue(url, url.startsWith("http://boc.pukangbao.com/store-list?sign=") && url.contains("&userCode=330101199110100099&"));
        click(pay, R.id.PharmacyDesc);
        assertEquals("http://boc.pukangbao.com/user/manual", lastUrl(next(pay, PharmacyDescActivity.class), R.id.webview_pharmacyDesc));
    }

    /** C000002 activated: balance less the orders, the orders, one order's details, the store and the manual. */
    @Test
    public void drugStoreAccountScreens() {
        login("C000002", "test2", "123456");
        PharmacyPayRTActivity pay = Robolectric.buildActivity(PharmacyPayRTActivity.class).setup().get();
        // This account is already activated, so the RT pay screen stays open and shows its
        // balance.
        waitUntil(() -> "1888.60".equals(text(pay, R.id.txtFund)));

        click(pay, R.id.queryTrans);
        OrderListActivity orders = AppTestSupport.awaitNext(pay, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rcvList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("示例连锁药房(人民路店)", text(row(list, 0), R.id.transName));
        // The row's invoice button opens the details of that order.
        row(list, 0).findViewById(R.id.btnUploadInvoice).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        RecyclerView items = details.findViewById(R.id.rcvList);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("阿莫西林胶囊", text(row(items, 0), R.id.tradeName));
        assertEquals("￥36.4", text(row(items, 0), R.id.totalAmt));
        assertEquals("× 2", text(row(items, 0), R.id.amount));
        assertEquals("订单明细", details.getTitle().toString());
        // Masks the display options with DISPLAY_HOME_AS_UP; the result is non-zero only when the
        // up arrow is enabled.
        assertTrue((details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        click(pay, R.id.allPharmacy);
        assertEquals(PharmacyPayRTActivity.STORE_URL, lastUrl(next(pay, PharmacyTActivity.class), R.id.webview_pharmacyT));
        click(pay, R.id.PharmacyDesc);
        // The manual page for this account is served by the test server, with the account code in
        // the page name.
        assertEquals(AppTestSupport.server("C000002").url() + "ShowMess/TImageShowC000002.aspx",
                lastUrl(next(pay, PharmacyDescActivity.class), R.id.webview_pharmacyDesc));
    }

    /**
     * Fills phone, password and confirmation, then taps upload; any validation failure shows as
     * the latest toast.
     */
    private static void submit(IdCardCheckActivity idCard, String phone, String pwd, String confirm) {
        ((TextView) idCard.findViewById(R.id.etxtPHONE_NUM)).setText(phone);
        ((TextView) idCard.findViewById(R.id.edtPassword)).setText(pwd);
        ((TextView) idCard.findViewById(R.id.edtConfirmPassword)).setText(confirm);
        click(idCard, R.id.btnUpload);
    }

    /** The signature pad's answer (a signed picture) to the request, then the review screen the upload opens. */
    private static LicenseReviewActivity sign(IdCardCheckActivity idCard, int requestCode) throws Exception {
        // Takes the signature pad's for-result request, which must target SignatureActivity with
        // the given request code.
        ShadowActivity.IntentForResult sig = shadowOf(idCard).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), sig.intent.getComponent().getClassName());
        assertEquals(requestCode, sig.requestCode);
        // The request also stays on the plain started list, so every started intent is drained;
        // after that, awaitNext sees only the screen that the upload opens.
        while (shadowOf(idCard).peekNextStartedActivity() != null) {
            shadowOf(idCard).getNextStartedActivity();
        }
        // Writes a real 8×8 PNG to a temporary file so the app has an actual image file to read at
        // png_path.
        File png = File.createTempFile("signature", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers result code 999 with the file path and isSigned set to 1 as the signature pad's
        // answer.
        shadowOf(idCard).receiveResult(sig.intent, 999, new Intent().putExtra("png_path", png.getPath()).putExtra("isSigned", 1));
        return AppTestSupport.awaitNext(idCard, LicenseReviewActivity.class);
    }

    /** Waits for the shown dialog with this text and presses its positive button. */
    private static void confirm(String text) {
        // A one-element array lets the lambda hand the found dialog out, since a captured local
        // cannot be assigned inside it.
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly; only
                // a showing dialog whose message contains the text matches, and String.valueOf
                // turns a null message into "null".
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                        && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        // Presses the positive button, then idles the main looper so its click handler runs before
        // the test continues.
        found[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080×1920 and lays it out, so the layout manager creates
        // child views; a position outside that area has no view, and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the URL the web view last loaded, as recorded by its shadow.
     */
    private static String lastUrl(Activity web, int id) {
        return shadowOf((WebView) web.findViewById(id)).getLastLoadedUrl();
    }

    /**
     * Reads a TextView's text inside an activity; the view must exist with that id and be a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity version, but it searches inside a single view, such as a list row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
