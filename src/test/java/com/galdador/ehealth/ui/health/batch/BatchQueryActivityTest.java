/*
 * Robolectric tests of the batch query screen, plus static helpers that BatchAddActivityTest
 * reuses. The path runs from the health tab's grid tile through the group search in
 * GroupListActivity, whose result is fed back by hand, then the date pickers. Search opens
 * BatchListActivity, whose radio tabs filter batches by type. The tests check tab selection and
 * its survival across a pause/resume reload, the order of validation toasts, a printed tag
 * captured by TagPrinter, and a QR code decoded back from the shown bitmap with ZXing.
 */
package com.galdador.ehealth.ui.health.batch;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.device.TagPrinter;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchQueryActivityTest {

    /** test7 opens 批次查询 from the health tab. */
    static BatchQueryActivity openQuery() {
        // Tab 1 is the health tab; its function grid appears asynchronously, hence the wait.
        MainActivity main = AppTestSupport.login("C000007", "test7", "123456");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitUntil(() -> main.findViewById(R.id.functionGrid) != null);
        GridView grid = main.findViewById(R.id.functionGrid);
        // Every tile labelled 批次查询 is clicked, passing a null view with the index as both position
        // and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("批次查询".equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        return AppTestSupport.next(main, BatchQueryActivity.class);
    }

    /** Searches groups by the text, picks the first one found and hands it back to the screen. */
    static void pickGroup(BatchQueryActivity query, String name, int expectedCount) {
        ((TextView) query.findViewById(R.id.edit_batch_query_name)).setText(name);
        // The search opens GroupListActivity, which fills its list in the background; the found
        // count must equal expectedCount.
        AppTestSupport.click(query, R.id.btn_batch_add_search_name);
        GroupListActivity groups = AppTestSupport.next(query, GroupListActivity.class);
        ListView list = groups.findViewById(R.id.lvGroup);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(expectedCount, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // Clicking a row finishes the group list with a result. Robolectric does not deliver it,
        // so receiveResult passes the group list's intent, result code and data back to the query
        // screen.
        assertTrue(groups.isFinishing());
        shadowOf(query).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
    }

    /**
     * month0 is zero-based, as DatePickerDialog expects. After the positive button, idling the
     * main looper lets the screen update its date text.
     */
    private static void pickDate(BatchQueryActivity query, int rowId, int year, int month0, int day) {
        AppTestSupport.click(query, rowId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** test7's group 示例科技 with its March 2025 batches: 个案 310002 and 批量 310001 (310003 is from February). */
    static BatchListActivity openMarchBatches() {
        BatchQueryActivity query = openQuery();
        pickGroup(query, "示例", 2);
        // Month index 2 is March, so the range runs from day 1 to day 31 of that month; the start
        // text reads -03-01.
        pickDate(query, R.id.linear_batch_query_start_date, 2025, 2, 1);
        pickDate(query, R.id.linear_batch_query_end_date, 2025, 2, 31);
        assertEquals("2025-03-01", ((TextView) query.findViewById(R.id.txtStart)).getText().toString());
        AppTestSupport.click(query, R.id.btn_batch_query_search);
        BatchListActivity list = AppTestSupport.next(query, BatchListActivity.class);
        // The group's policy id reaches the list as the PLPL_ID extra.
        assertEquals("GP2024C000007", list.getIntent().getStringExtra("PLPL_ID"));
        ListView rows = list.findViewById(R.id.lv_batch_list);
        // onCreate and onResume both load the list; wait until both have answered before a tab is picked
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && ShadowDialog.getShownDialogs()
                .stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        return list;
    }

    @Test
    public void queryGroupBatchesByDatesAndShowThemByTab() {
        BatchListActivity list = openMarchBatches();
        ListView rows = list.findViewById(R.id.lv_batch_list);
        RadioButton bulk = list.findViewById(R.id.radio0);
        RadioButton single = list.findViewById(R.id.radio1);
        // the newest batch's type (个案) is picked first; 闪赔 has no batch, so no tab
        assertTrue(single.isChecked());
        assertEquals(View.VISIBLE, bulk.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.radio2).getVisibility());
        // Only one 个案 batch falls in the range.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("PC20250305310002", ((com.galdador.model.TBatchInfo) rows.getAdapter().getItem(0)).getCLBC_BATCH_ID());

        // Switching the tab reloads the list. The wait also checks CREATE_COMMENT so a stale 个案
        // row is not read as the answer.
        bulk.performClick();
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1
                && "批量".equals(((com.galdador.model.TBatchInfo) rows.getAdapter().getItem(0)).getCREATE_COMMENT()));
        assertEquals("PC20250301310001", ((com.galdador.model.TBatchInfo) rows.getAdapter().getItem(0)).getCLBC_BATCH_ID());

        // back from that batch's details, the list reloads (onResume) and 批量 stays picked
        shadowOf(rows).performItemClick(0);
        // Menu item 0 opens the batch details, and next consumes that started intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.next(list, BatchAddActivity.class);
        // Pausing and resuming through instrumentation triggers the onResume reload without
        // finishing the list. The wait ends once no progress dialog is showing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitUntil(() -> rows.getAdapter() != null && ShadowDialog.getShownDialogs()
                .stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        assertTrue(bulk.isChecked());
        assertEquals("PC20250301310001", ((com.galdador.model.TBatchInfo) rows.getAdapter().getItem(0)).getCLBC_BATCH_ID());
    }

    @Test
    public void queryNeedsGroupAndDatesAndUnknownGroupIsReported() {
        // Validation order: a missing group blocks the search first, and an empty keyword blocks
        // the group search.
        BatchQueryActivity query = openQuery();
        AppTestSupport.click(query, R.id.btn_batch_query_search);
        assertEquals("请检索团体及保单", ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(query, R.id.btn_batch_add_search_name);
        assertEquals("请输入团体名关键字后再进行检索", ShadowToast.getTextOfLatestToast());

        // 示例物流 belongs to another manager, so test7 does not find it
        ((TextView) query.findViewById(R.id.edit_batch_query_name)).setText("物流");
        AppTestSupport.click(query, R.id.btn_batch_add_search_name);
        // The group list still opens when nothing is found; its toast arrives asynchronously.
        GroupListActivity groups = AppTestSupport.next(query, GroupListActivity.class);
        waitUntil(() -> "未检索到相关团体".equals(ShadowToast.getTextOfLatestToast()));

        // Once a group is picked, the next check reached is the missing start date.
        pickGroup(query, "贸易", 1);
        AppTestSupport.click(query, R.id.btn_batch_query_search);
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printTagAndShowQrCodeOfSubmittedBatch() throws Exception {
        BatchListActivity list = openMarchBatches();
        ListView rows = list.findViewById(R.id.lv_batch_list);
        AppTestSupport.click(list, R.id.radio0);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1
                && "批量".equals(((com.galdador.model.TBatchInfo) rows.getAdapter().getItem(0)).getCREATE_COMMENT()));

        shadowOf(rows).performItemClick(0);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The row menu's second item prints the batch tag.
        assertEquals("打印批次标签", menu.getItems()[1].toString());
        menu.clickOnItem(1);
        TagPrintActivity tag = AppTestSupport.next(list, TagPrintActivity.class);
        assertTrue(((TextView) tag.findViewById(R.id.tvTagText)).getText().toString().contains("批次号：PC20250301310001"));
        AppTestSupport.click(tag, R.id.btnPrint);
        java.util.List<String> job = TagPrinter.printed.get(TagPrinter.printed.size() - 1);
        assertEquals("团体名称：示例科技有限公司2", job.get(1));
        assertTrue(job.get(2).contains("\"CLBC_ID\":\"PC20250301310001\""));

        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        QRCodeActivity qr = AppTestSupport.next(list, QRCodeActivity.class);
        // The drawable's ARGB pixels feed RGBLuminanceSource, HybridBinarizer turns them into a
        // binary image, and QRCodeReader decodes it. The decoded text must equal the QrcodeText
        // extra, so the image encodes exactly that string.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(qr.getIntent().getStringExtra("QrcodeText"), text);
        assertTrue(text.contains("\"批次号\":\"PC20250301310001\""));
    }
}
