/*
 * Robolectric tests of batch registration (批次登记). Saving validates the form, writes a batch row to
 * the stub server and hands over to the image upload of the hand-over list. From there the flow
 * continues to confirmation and to the batch list, where a batch can be viewed or deleted.
 * openFilledForm reaches the add screen through BatchQueryActivityTest's helpers, so it runs as
 * account C000007. Assertions read both the screens and the per-account StubServer tables batches
 * and batchBills, so each step's effect on the server is checked. The third test edits an open
 * batch as a second account and checks that a submitted batch's organisation row opens no chooser.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchAddActivityTest {

    /** 批次登记 from the query screen with group 示例贸易 picked, upload type 批量 and the counts typed. */
    private static BatchAddActivity openFilledForm() {
        // openQuery logs in as C000007 and opens the query screen; pickGroup then expects exactly
        // one group matching 贸易.
        BatchQueryActivity query = BatchQueryActivityTest.openQuery();
        BatchQueryActivityTest.pickGroup(query, "贸易", 1);
        AppTestSupport.click(query, R.id.btn_batch_query_add);
        BatchAddActivity add = AppTestSupport.next(query, BatchAddActivity.class);
        // The policy field is filled from the picked group, and the batch-number row is hidden
        // because this is a new batch.
        assertEquals("GP2024C000007B", ((TextView) add.findViewById(R.id.edit_batch_add_policy)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.layout_batchNo).getVisibility());
        AppTestSupport.click(add, R.id.llUploadType);
        // Item 0 of the upload-type dialog is the first type offered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.edit_batch_add_claim_count)).setText("2");
        ((TextView) add.findViewById(R.id.edit_batch_seq_count)).setText("1");
        ((TextView) add.findViewById(R.id.edit_batch_add_paper_count)).setText("6");
        // The scan city is left empty here: the first test relies on that to fail validation, and
        // the second fills it in itself.
        return add;
    }

    @Test
    public void emptyScanCityStopsTheSave() {
        BatchAddActivity add = openFilledForm();
        // The batch count is taken before the click so the test can prove that a failed validation
        // wrote no row.
        StubServer server = AppTestSupport.server("C000007");
        int before = server.store().table("batches").size();
        AppTestSupport.click(add, R.id.btn_batch_add_next);
        // Validation runs before any server call, so its toast is already shown without waiting.
        assertEquals("请输入扫描城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(before, server.store().table("batches").size());
    }

    @Test
    public void addBatchUploadItsListConfirmThenViewAndDeleteIt() {
        BatchAddActivity add = openFilledForm();
        ((TextView) add.findViewById(R.id.editScanCity)).setText("苏州");
        AppTestSupport.click(add, R.id.btn_batch_add_next);
        // The save goes to the server in the background; the upload screen is started only after
        // it answers.
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent upload = shadowOf(add).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(UploadType.BatchListImage, upload.getSerializableExtra("UploadType"));
        assertEquals("update", upload.getStringExtra("operType"));
        TBatchInfo saved = (TBatchInfo) upload.getSerializableExtra("TBatchInfo");
        // The saved batch's MBBC_KY, read from the serialized TBatchInfo extra, finds the server
        // row, whose group name and manager id are checked.
        JSONObject row = AppTestSupport.server("C000007").store().find("batches", "MBBC_KY", saved.getMBBC_KY());
        assertEquals("示例贸易有限公司", row.getString("GPGP_NAME"));
        assertEquals("MNG007", row.getString("MNG_ID"));
        assertEquals("Q1001", saved.getSYSV_QUEUE());

        // the hand-over list is photographed and uploaded; confirming it opens 完成登记
        UploadActivity images = Robolectric.buildActivity(UploadActivity.class, upload).setup().get();
        RecyclerView imageRows = images.findViewById(R.id.list);
        // The upload screen loads its sections asynchronously; it starts with one section before
        // any image is added.
        waitUntil(() -> imageRows.getAdapter().getItemCount() == 1);
        // RecyclerView creates view holders only after measure and layout, so a forced 1080x2000
        // layout makes findViewHolderForAdapterPosition(0) non-null.
        imageRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        imageRows.layout(0, 0, 1080, 2000);
        // btnAdd opens a chooser dialog, and item 1 of it is picked.
        imageRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAdd).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        List<UploadSection> sections = ((UploadAdapter) imageRows.getAdapter()).getData();
        // The wait ends when a second section exists and its state reaches 4. At that point
        // exactly one batchBills row must point at this batch.
        waitUntil(() -> sections.size() == 2 && sections.get(1).getState() == 4);
        assertEquals(1, AppTestSupport.server("C000007").store().where("batchBills", "MBBC_KY", saved.getMBBC_KY()).size());
        AppTestSupport.click(images, R.id.btnConfirmImage);
        BatchConfirmActivity confirm = AppTestSupport.next(images, BatchConfirmActivity.class);
        // The confirmation screen prefixes the batch id with 批次号:, and its offline description row
        // stays hidden.
        assertEquals("批次号:" + saved.getCLBC_BATCH_ID(), ((TextView) confirm.findViewById(R.id.tvID)).getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.rlOfflineDesc).getVisibility());
        AppTestSupport.click(confirm, R.id.rlClose);
        BatchListActivity list = AppTestSupport.next(confirm, BatchListActivity.class);
        ListView rows = list.findViewById(R.id.lv_batch_list);
        // The list loads asynchronously and must then hold only the new batch.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        shadowOf(rows).performItemClick(0);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The row menu offers three actions; item 0 reopens the batch in the add screen, showing
        // scan city 苏州 with the search button invisible.
        assertEquals(3, menu.getItems().length);
        menu.clickOnItem(0);
        BatchAddActivity view = AppTestSupport.next(list, BatchAddActivity.class);
        assertEquals("苏州", ((TextView) view.findViewById(R.id.editScanCity)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnSearch).getVisibility());

        // Menu item 1 followed by the positive button of its confirmation dialog deletes the
        // batch. The list empties and the server row is gone.
        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 0);
        assertNull(AppTestSupport.server("C000007").store().find("batches", "MBBC_KY", saved.getMBBC_KY()));
    }

    @Test
    public void serviceOrganisationIsSavedWithTheBatchAndFixedOnceSubmitted() {
        // This login replaces the earlier session, and AppTestSupport.server is then asked for
        // account C000024's data.
        AppTestSupport.login("C000024", "test24", "123456");
        // the open batch found by client batch no KH2401 (示例理赔服务一部) is moved to 示例理赔服务二部
        BatchAddActivity add = Robolectric.buildActivity(BatchAddActivity.class, new Intent()).setup().get();
        ((TextView) add.findViewById(R.id.editBatchNo)).setText("KH2401");
        // The search answers with a 请选择 dialog. Its title is checked so that an older dialog is
        // not mistaken for it.
        AppTestSupport.click(add, R.id.btnSearch);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请选择".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.click(add, R.id.llServiceApartment);
        ShadowAlertDialog organisations = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The order of organisations is not assumed: if item 0 reads 示例理赔服务二部 it is picked,
        // otherwise item 1 is.
        int second = "示例理赔服务二部".equals(organisations.getItems()[0].toString()) ? 0 : 1;
        organisations.clickOnItem(second);
        AppTestSupport.click(add, R.id.llUploadType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.edit_batch_seq_count)).setText("1");
        ((TextView) add.findViewById(R.id.editScanCity)).setText("济南");
        AppTestSupport.click(add, R.id.btn_batch_add_next);
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Batch 310011 now stores manager id MNG024B, so the chosen organisation was saved with
        // the batch.
        assertEquals("MNG024B", AppTestSupport.server("C000024").store().find("batches", "CLBC_KY", "310011").getString("MNG_ID"));

        // the submitted batch 310012 is shown read-only: a tap on its organisation row opens no choice
        Intent query = new Intent().putExtra("GPGP_KY", "10024").putExtra("PLPL_ID", "GP2024C000024")
                .putExtra("dtStar", "2025-03-07").putExtra("dtEnd", "2025-03-07");
        // The list activity is built directly from the query extras, with a start and end that
        // cover a single day.
        BatchListActivity list = Robolectric.buildActivity(BatchListActivity.class, query).setup().get();
        ListView rows = list.findViewById(R.id.lv_batch_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        BatchAddActivity view = AppTestSupport.next(list, BatchAddActivity.class);
        // The view screen shows the organisation stored on the submitted batch.
        assertEquals("示例理赔服务一部", ((TextView) view.findViewById(R.id.tvServiceApartment)).getText().toString());
        View row = view.findViewById(R.id.llServiceApartment);
        // The current latest dialog is kept so identity can be compared after the tap.
        Object before = ShadowAlertDialog.getLatestAlertDialog();
        long now = SystemClock.uptimeMillis();
        // A real DOWN/UP touch pair at (1,1), 50 ms apart, lets the row's own touch handling
        // decide whether a click happens.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Any click posted by the touch runs now, so an unchanged latest dialog shows that no
        // chooser was opened.
        ShadowLooper.idleMainLooper();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
