/*
 * Robolectric tests for the quick-fund claim flow, signed in as C000016_HKWS with camera and
 * storage permissions granted. They cover scanning or typing an invoice, photo upload into a
 * report's invoice list, and confirming the account and authorisation. They also cover the fund
 * report list and its details, duties and signature screens. Tests move between screens by
 * clicking and taking the expected next activity. The private helpers wait for list adapters, find
 * a report row by id, and tap an item in the latest list dialog. Two fixed QR contents, a CZ code
 * and a VAT code, feed the scanned paths, and one system property supplies the album pick, which
 * is cleared after each test.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.autherization.AutherizationActivityTest;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.ui.base.ImageActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivityTest;
import com.galdador.ehealth.ui.health.report.ReviewDescActivity;
import com.galdador.model.TReportCaseInfo;
import com.google.zxing.BarcodeFormat;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.galdador.ehealth.AppTestSupport.awaitNext;
import static com.galdador.ehealth.AppTestSupport.click;
import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so scans, photos and dialogs are simulated through shadows and intents.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickFundTest {
    /**
     * The comma-separated content a CZ scan returns; its third field, 33060120, becomes the
     * invoice code, and its last field, 356.50, matches the duty amount checked later.
     */
    static final String CZ_CODE = "CZ,01,33060120,0012345678,a1b2c3,20240105,356.50";
    /**
     * The comma-separated content of the VAT code, used for the second invoice and for the QR
     * picture in the album test; its fourth field, 12345678, fills the invoice number.
     */
    static final String ZZS_CODE = "01,10,3300201130,12345678,280.00,20240210,12345678901234567890";

    /**
     * The main screen from login, kept so the album test can open the 闪赔 function from its grid.
     */
    private MainActivity main;

    @Before
    public void login() {
        // Every test starts from a fresh login as this account.
        main = AppTestSupport.login("C000016_HKWS", "test16", "123456");
        // Both permissions are granted up front so camera and album actions are never stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void reset() {
        // Clears the album-pick path set by the album test, so it cannot leak into the next test.
        System.clearProperty("galleryfinal.pick");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has an adapter holding exactly count rows, then returns the list; a
     * count that never comes ends in whatever timeout waitUntil has.
     */
    private static ListView loaded(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The row of the report in the quick-fund report list, once loaded. */
    private static int row(ListView rows, String reptId) {
        // Waits only for an adapter, then scans from row 0 until a report with this REPT_ID is
        // found.
        waitUntil(() -> rows.getAdapter() != null);
        int i = 0;
        while (!reptId.equals(((TReportCaseInfo) rows.getAdapter().getItem(i)).getREPT_ID())) {
            i++;
        }
        return i;
    }

    /** Taps the item of the latest list dialog (system or support AlertDialog). */
    private static void pick(String item) {
        // The latest dialog may be a platform or a support AlertDialog; these are unrelated
        // classes, so each needs its own cast to reach the list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their string form, and every matching item is clicked because
            // the loop does not stop at the first match.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Idles the main looper so the item's handler, and any dialog it opens, runs before the
        // caller continues.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanFillPhotoListAndDelete() {
        ScanInvoiceActivity scan = Robolectric.buildActivity(ScanInvoiceActivity.class).setup().get();
        click(scan, R.id.ivScanQRcode);
        // Taken off the started list (not only the for-result one), so it is not the "next started" screen later.
        Intent scanKit = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanKitActivity.class.getName(), scanKit.getComponent().getClassName());
        // Returns the CZ code as a successful ScanKit result; this screen then opens the invoice
        // form filled from it.
        shadowOf(scan).receiveResult(scanKit, Activity.RESULT_OK, new Intent().putExtra("QRCode", CZ_CODE));
        InvoiceActivity invoice = next(scan, InvoiceActivity.class);
        assertEquals("33060120", text(invoice, R.id.edtInvoiceCode));
        assertEquals("财政发票", text(invoice, R.id.edtInvoiceType));
        // Scanned fields are locked, so the invoice number cannot be edited here.
        assertFalse(invoice.findViewById(R.id.edtInvoiceNumber).isFocusable());

        click(invoice, R.id.btnCapture);
        InvoiceListActivity list = awaitNext(invoice, InvoiceListActivity.class);
        ListView invoices = loaded(list, R.id.lstInvoices, 1);
        // The bottom progress area is hidden once the list has loaded its single invoice.
        assertEquals(View.GONE, list.findViewById(R.id.layBottomProgress_sign).getVisibility());

        // Tapping the row opens a list dialog, and choosing delete asks for confirmation through
        // the positive button.
        shadowOf(invoices).performItemClick(0);
        pick("删除发票信息");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> invoices.getAdapter().getCount() == 0);
        // With the only invoice deleted, next refuses to go on and asks for a photo.
        click(list, R.id.btnFundNext);
        assertEquals("请拍照上传发票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualInvoiceConfirmAuthoriseAndList() {
        ScanInvoiceActivity scan = Robolectric.buildActivity(ScanInvoiceActivity.class).setup().get();
        click(scan, R.id.tvManualInput);
        InvoiceActivity invoice = next(scan, InvoiceActivity.class);
        // Manual entry shows the input prompt, and every field is typed in below after choosing
        // the type.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tvInputPrompt).getVisibility());
        click(invoice, R.id.edtInvoiceType);
        pick("增值税发票");
        ((TextView) invoice.findViewById(R.id.edtInvoiceCode)).setText("3300201130");
        ((TextView) invoice.findViewById(R.id.edtInvoiceNumber)).setText("12345678");
        ((TextView) invoice.findViewById(R.id.edtInvoiceDate)).setText("20240210");
        ((TextView) invoice.findViewById(R.id.edtInvoiceValue)).setText("280.00");
        click(invoice, R.id.btnCapture);
        InvoiceListActivity list = awaitNext(invoice, InvoiceListActivity.class);
        loaded(list, R.id.lstInvoices, 1);

        click(list, R.id.btnFundNext);
        FundConfirmActivity confirm = next(list, FundConfirmActivity.class);
        // One invoice was entered, so the confirm screen counts 1.
        assertEquals("1", text(confirm, R.id.tvFundInvoiceCount));
        // The account number is loaded asynchronously, so the test waits for it before confirming.
        waitUntil(() -> text(confirm, R.id.tvFundAccountNo).equals("6222020200112345678"));
        click(confirm, R.id.btnFundConfirm);
        // The report handed to authorisation carries the account number and invoice count shown on
        // the confirm screen.
        Intent auth = awaitNext(confirm, AutherizationActivity.class).getIntent();
        TReportCaseInfo saved = (TReportCaseInfo) auth.getSerializableExtra("TReportCaseInfo");
        assertEquals("6222020200112345678", saved.getACCOUNT_NO());
        assertEquals("1", saved.getCLIV_COUNT());

        // A fresh fund report list must contain the saved report; the loop ORs a match for each
        // row so the order of rows does not matter.
        FundReportListActivity reports = Robolectric.buildActivity(FundReportListActivity.class).setup().get();
        ListView rows = reports.findViewById(R.id.lstFundReports);
        waitUntil(() -> rows.getAdapter() != null);
        boolean found = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            found |= saved.getREPT_ID().equals(((TReportCaseInfo) rows.getAdapter().getItem(i)).getREPT_ID());
        }
        assertTrue(found);
    }

    /** The new report's save fails (the session ended there); after logging in again the next photo saves it. */
    @Test
    public void photoAfterAFailedSaveSavesTheReport() {
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("QRCode", CZ_CODE);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, scanned).setup().get();
        // Ends the server session after the invoice form is open, so the first photo's save fails
        // on the server.
        AutherizationActivityTest.endSession(AppTestSupport.server("C000016_HKWS"));
        click(invoice, R.id.btnCapture);
        // The failed save shows the expired-login toast and leaves the form open, so the test can
        // tap capture again.
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        AppTestSupport.login("C000016_HKWS", "test16", "123456");
        click(invoice, R.id.btnCapture);
        InvoiceListActivity list = awaitNext(invoice, InvoiceListActivity.class);
        TReportCaseInfo saved = (TReportCaseInfo) list.getIntent().getSerializableExtra("TReportCaseInfo");
        // After logging in again, the same capture saves the report, and the list receives one
        // with a non-empty REPT_KY.
        assertFalse(TextUtils.isEmpty(saved.getREPT_KY()));
        loaded(list, R.id.lstInvoices, 1);
    }

    /** Next pressed before the first list answer; an invoice that arrives while another uploads is uploaded after it. */
    @Test
    public void invoiceArrivingDuringAnUploadIsUploadedAfterIt() {
        InvoiceActivity first = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("QRCode", CZ_CODE)).setup().get();
        click(first, R.id.btnCapture);
        // The first capture's start is polled, and its intent is taken off the started list.
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent firstPhoto = shadowOf(first).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), firstPhoto.getComponent().getClassName());
        // The second invoice joins the first one's report, and type "create" is passed with it.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("QRCode", ZZS_CODE)
                .putExtra("TReportCaseInfo", firstPhoto.getSerializableExtra("TReportCaseInfo")).putExtra("type", "create");
        InvoiceActivity second = Robolectric.buildActivity(InvoiceActivity.class, more).setup().get();
        click(second, R.id.btnCapture);
        Intent secondPhoto = shadowOf(second).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), secondPhoto.getComponent().getClassName());

        // Created only, so no answer can be handled before the second invoice and the tap on next.
        ActivityController<InvoiceListActivity> controller = Robolectric.buildActivity(InvoiceListActivity.class, firstPhoto).create();
        // Delivers the second photo's intent to the same list before it is started.
        controller.newIntent(secondPhoto);
        InvoiceListActivity list = controller.get();
        // Next before any list answer finds no invoices and shows the photo prompt.
        click(list, R.id.btnFundNext);
        assertTrue(ShadowToast.showedToast("请拍照上传发票"));
        // Finishing the lifecycle lets the list load; both invoices must appear before next goes
        // on with a count of 2.
        controller.start().postCreate(null).resume().visible();
        loaded(list, R.id.lstInvoices, 2);
        click(list, R.id.btnFundNext);
        assertEquals("2", text(next(list, FundConfirmActivity.class), R.id.tvFundInvoiceCount));
    }

    @Test
    public void reportListShowsInvoiceDetailsAndSignature() {
        FundReportListActivity reports = Robolectric.buildActivity(FundReportListActivity.class).setup().get();
        ListView rows = reports.findViewById(R.id.lstFundReports);
        waitUntil(() -> rows.getAdapter() != null);
        int seeded = 0;
        // Scans for the seeded report with REPT_KY 910001, which the server holds with two
        // invoices.
        while (!"910001".equals(((TReportCaseInfo) rows.getAdapter().getItem(seeded)).getREPT_KY())) {
            seeded++;
        }
        shadowOf(rows).performItemClick(seeded);
        pick("查看发票信息");
        InvoiceListActivity list = next(reports, InvoiceListActivity.class);
        // For a report that is only being viewed, the continue button reads 查看授权信息 and later opens
        // the signature image.
        assertEquals("查看授权信息", text(list, R.id.btnContinueInput));
        ListView invoices = loaded(list, R.id.lstInvoices, 2);

        shadowOf(invoices).performItemClick(0);
        CZ_InvoiceDetailActivity cz = awaitNext(list, CZ_InvoiceDetailActivity.class);
        // Several names are shown joined by newlines, one per line.
        waitUntil(() -> text(cz, R.id.tvRES_NAME).equals("西药费\n检查费"));
        assertEquals("2024-01-05", text(cz, R.id.tvRES_KPRQ));
        assertEquals("阿莫西林胶囊\n头孢克肟片", text(cz, R.id.tvCLSD_NAME));
        assertEquals("200.00", text(cz, R.id.tvCLIV_SHIP_FUNDPAY_AMT));
        // This invoice was not rejected, so the reject-reason section stays hidden.
        assertEquals(View.GONE, cz.findViewById(R.id.llRejectReason).getVisibility());

        shadowOf(invoices).performItemClick(1);
        InvoiceDetailActivity vat = awaitNext(list, InvoiceDetailActivity.class);
        waitUntil(() -> text(vat, R.id.tvRES_LINES).contains("布洛芬缓释胶囊"));
        assertEquals("示例大药房有限公司", text(vat, R.id.tvRES_XFMC));

        click(list, R.id.btnContinueInput);
        Intent sign = awaitNext(list, ImageActivity.class).getIntent();
        // The signature image comes from the test server's fund folder.
        assertTrue(sign.getStringExtra("imagePath").endsWith("Files/fund/sign.png"));
    }

    /** A 闪赔 report refused at review: its review screen opens the report's invoices. */
    @Test
    public void refusedReportReviewShowsItsInvoices() {
        ReportListActivity reports = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        // Waits until the report appears, using the position helper of ReportListActivityTest; the
        // same helper gives its row below.
        waitUntil(() -> ReportListActivityTest.position(reports, "BA20240215910003") >= 0);
        ListView rows = reports.findViewById(R.id.list1);
        // Builds the row's view from the adapter to read its amount without laying out the list.
        assertEquals("¥280.00", ((TextView) rows.getAdapter().getView(ReportListActivityTest.position(reports, "BA20240215910003"), null, rows).findViewById(R.id.txtAPPL_AMT)).getText().toString());
        // Clicks with a null view, so only the position reaches the item listener.
        rows.performItemClick(null,
                ReportListActivityTest.position(reports, "BA20240215910003"), 0);
        ReviewDescActivity review = next(reports, ReviewDescActivity.class);
        // The refused report's review screen shows the reason, and its edit button opens the
        // report's one invoice.
        assertEquals("发票与就诊记录不符，本案关闭", text(review, R.id.txtReason));
        click(review, R.id.btnEdit);
        InvoiceListActivity invoices = next(review, InvoiceListActivity.class);
        loaded(invoices, R.id.lstInvoices, 1);
    }

    @Test
    public void incompleteScanLeavesFieldsOpenAndCodeIsRequired() {
        // The code has an empty third field and only four fields in all, so it cannot be read as
        // an invoice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("QRCode", "01,10,,12345678").putExtra("InputType", "Scanned");
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        // An unreadable scan shows this toast and leaves the fields open for input, with the code
        // empty.
        assertEquals("发票信息无法识别，请输入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tvInputPrompt).getVisibility());
        assertTrue(invoice.findViewById(R.id.edtInvoiceCode).isFocusable());
        assertEquals("", text(invoice, R.id.edtInvoiceCode));
        // Capture without a code shows the code prompt and starts no screen.
        click(invoice, R.id.btnCapture);
        assertEquals("请输入发票代码", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(invoice).peekNextStartedActivity() == null);
    }

    /**
     * Native graphics mode gives real bitmaps, so the QR picture written below holds actual
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedAndAlbumInvoicesMakeOneClaimWithDuties() throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitUntil(() -> main.findViewById(R.id.functionGrid) != null);
        GridView grid = main.findViewById(R.id.functionGrid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("闪赔".equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        ScanInvoiceActivity scan = next(main, ScanInvoiceActivity.class);
        // The album pick returns this QR picture's path; reset() clears the property.
        System.setProperty("galleryfinal.pick", qrPicture(ZZS_CODE).getPath());
        click(scan, R.id.btnClickAndScan);
        // Choosing the album opens QRCodeAlbumActivity, which decodes the picture and opens the
        // invoice form with the VAT number filled in.
        pick("相册");
        QRCodeAlbumActivity album = next(scan, QRCodeAlbumActivity.class);
        InvoiceActivity invoice = awaitNext(album, InvoiceActivity.class);
        assertEquals("12345678", text(invoice, R.id.edtInvoiceNumber));
        click(invoice, R.id.btnCapture);
        InvoiceListActivity list = awaitNext(invoice, InvoiceListActivity.class);
        loaded(list, R.id.lstInvoices, 1);

        click(list, R.id.btnContinueInput);
        ScanInvoiceActivity more = next(list, ScanInvoiceActivity.class);
        click(more, R.id.ivScanQRcode);
        // The second invoice comes from a ScanKit result with the CZ code, added to the same
        // report.
        shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("QRCode", CZ_CODE));
        InvoiceActivity second = next(more, InvoiceActivity.class);
        click(second, R.id.btnCapture);
        InvoiceListActivity both = awaitNext(second, InvoiceListActivity.class);
        loaded(both, R.id.lstInvoices, 2);

        click(both, R.id.btnFundNext);
        FundConfirmActivity confirm = next(both, FundConfirmActivity.class);
        waitUntil(() -> text(confirm, R.id.tvFundAccountNo).equals("6222020200112345678"));
        click(confirm, R.id.btnFundConfirm);
        AutherizationActivity auth = awaitNext(confirm, AutherizationActivity.class);
        // The signature is supplied by the authorisation test's helper before the check button is
        // tapped.
        AutherizationActivityTest.sign(auth);
        click(auth, R.id.btn_auCheck);
        ReportFinalActivity done = awaitNext(auth, ReportFinalActivity.class);
        click(done, R.id.btnClose);

        FundReportListActivity reports = next(done, FundReportListActivity.class);
        ListView rows = reports.findViewById(R.id.lstFundReports);
        // Finds the submitted report by the REPT_ID sent to authorisation, and its row shows 已提交.
        int claim = row(rows, ((TReportCaseInfo) auth.getIntent().getSerializableExtra("TReportCaseInfo")).getREPT_ID());
        assertEquals("已提交", ((TextView) rows.getAdapter().getView(claim, null, rows).findViewById(R.id.tvQueueDesc)).getText().toString());
        shadowOf(rows).performItemClick(claim);
        pick("查看责任信息");
        FundDutyDialogActivity dialog = awaitNext(reports, FundDutyDialogActivity.class);
        ListView duties = loaded(dialog, R.id.lstDutyInfos, 2);
        View cz = duties.getAdapter().getView(0, null, duties);
        assertEquals("门诊医疗费用", ((TextView) cz.findViewById(R.id.tvDutyName)).getText().toString());
        // The first duty's amount equals the CZ invoice amount, the last field of CZ_CODE.
        assertEquals("356.50", ((TextView) cz.findViewById(R.id.tvDutyAmt)).getText().toString());
        click(dialog, R.id.tvTurnOffDuty);
        // The close link finishes the duty dialog.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void reportWithoutDutiesShowsDialogMessage() {
        FundReportListActivity reports = Robolectric.buildActivity(FundReportListActivity.class).setup().get();
        ListView rows = reports.findViewById(R.id.lstFundReports);
        // Opening duties for this report gives the error toast instead of a list.
        shadowOf(rows).performItemClick(row(rows, "BA20240305910002"));
        pick("查看责任信息");
        awaitNext(reports, FundDutyDialogActivity.class);
        waitUntil(() -> "责任信息获取异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Encodes the code as a 300×300 QR matrix and copies it pixel by pixel, black for set modules
     * and white otherwise, into a temporary PNG file.
     */
    private static File qrPicture(String code) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("invoice", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
