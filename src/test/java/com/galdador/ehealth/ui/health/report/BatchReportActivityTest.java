/*
 * Walks one batch from the batch list into its case list. A new case is registered in
 * BatchReportActivity and handed to upload, the list filters and read-only views are checked, and
 * the incomplete case is deleted so the batch can be confirmed. The single test keeps one
 * BatchReportListActivity, held as cases, across all steps. Each step therefore depends on the
 * list and server state left by the step before it. choose() and count() are small helpers for
 * dialog picks and adapter sizes.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.batch.BatchListActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.model.TReportCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchReportActivityTest {

    /**
     * Taps a view that opens a choice dialog and picks the entry at item. No wait is made, so the
     * dialog must already be the latest one when the click returns.
     */
    private static void choose(BatchReportActivity report, int row, int item) {
        AppTestSupport.click(report, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static int count(ListView list) {
        // Returns -1 while no adapter is set, so waits can compare against a count before the list
        // loads without a null pointer.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void addListFilterViewDeleteCasesAndConfirmBatch() {
        AppTestSupport.login("C000007", "test7", "123456");
        // the 个案 batch 310002 (one case announced, one complete) in the batch list, as the query opens it
        Intent query = new Intent(Intent.ACTION_MAIN).putExtra("GPGP_KY", "10002").putExtra("PLPL_ID", "GP2024C000007")
                .putExtra("dtStar", "2025-03-05").putExtra("dtEnd", "2025-03-05");
        // The extras reproduce a query for one group and a single-day range. The batch list is
        // expected to show exactly one batch for them.
        BatchListActivity batches = Robolectric.buildActivity(BatchListActivity.class, query).setup().get();
        ListView batchRows = batches.findViewById(R.id.lv_batch_list);
        waitUntil(() -> count(batchRows) == 1);
        shadowOf(batchRows).performItemClick(0);
        // Item 1 of the row menu must be the view-cases entry. Its text is checked before the
        // click, so a reordered menu fails here and not in a later step.
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("查看批次案件", menu.getItems()[1].toString());
        menu.clickOnItem(1);
        BatchReportListActivity cases = AppTestSupport.next(batches, BatchReportListActivity.class);
        ListView rows = cases.findViewById(R.id.list1);
        TextView mention = cases.findViewById(R.id.tvBatchCaseMention);
        waitUntil(() -> count(rows) == 1);
        // The notice counts the cases the batch needs and those already completed, here one of
        // each.
        assertEquals("该批次需报案 1 份，已完成报案 1 份", mention.getText().toString());

        // a new case: the applicant's members are searched, the insured picked; birthday and sex follow the cert no
        AppTestSupport.click(cases, R.id.btnReg);
        BatchReportActivity report = AppTestSupport.next(cases, BatchReportActivity.class);
        // The report-type row is visible when the form is opened from the batch case list.
        assertEquals(View.VISIBLE, report.findViewById(R.id.llReportType).getVisibility());
        ((TextView) report.findViewById(R.id.edtAPPLY_NAME)).setText("赵六");
        ((TextView) report.findViewById(R.id.edtAPPLY_CERT_NO)).setText("310101198001010055");
        // Searching by applicant name and cert no offers the applicant's members in a titled
        // dialog, and item 1 is picked as the insured.
        AppTestSupport.click(report, R.id.btnSearch);
        waitUntil(() -> "请选择出险人".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("孙梅", ((TextView) report.findViewById(R.id.edtMEME_NAME)).getText().toString());
        assertEquals("1982-02-02", ((TextView) report.findViewById(R.id.txtMEME_BIRTHDAY)).getText().toString());
        assertEquals("女", ((TextView) report.findViewById(R.id.txtMEME_SEX)).getText().toString());
        AppTestSupport.click(report, R.id.btnNext);
        // Next without a visit type stops on that toast, so no upload screen is started yet.
        assertEquals("请选择就诊类型", ShadowToast.getTextOfLatestToast());
        // Item 2 of the case-type dialog is checked below to be saved as inpatient, and item 1 of
        // the report-type dialog is then chosen.
        choose(report, R.id.llCaseType, 2);
        choose(report, R.id.llReportType, 1);
        ((TextView) report.findViewById(R.id.etxtAPPL_AMT)).setText("520");
        AppTestSupport.click(report, R.id.btnNext);
        waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent upload = shadowOf(report).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The saved case reaches upload as a serializable extra and carries the key of the batch
        // the list was opened for.
        TReportCaseInfo saved = (TReportCaseInfo) upload.getSerializableExtra("TReportCaseInfo");
        assertEquals("310002", saved.getCLBC_KY());
        assertEquals("住院", saved.getCASE_TYPE());

        // back in the list: two cases, one not complete; only that one under 未完成
        AppTestSupport.click(cases, R.id.radio2);
        waitUntil(() -> count(rows) == 1 && "Q1001".equals(((TReportCaseInfo) rows.getAdapter().getItem(0)).getQUEUE_CODE()));
        // radio0 shows every case again: the seeded complete one plus the new one.
        AppTestSupport.click(cases, R.id.radio0);
        waitUntil(() -> count(rows) == 2);

        // the batch cannot be confirmed with an incomplete case
        AppTestSupport.click(cases, R.id.btnfinish);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("存在未完成报案"));

        // a tap on the complete case opens it read-only
        shadowOf(rows).performItemClick(0);
        // The case opened from a row gets type read and has its inputs disabled.
        BatchReportActivity view = AppTestSupport.next(cases, BatchReportActivity.class);
        assertEquals("read", view.getIntent().getStringExtra("type"));
        assertFalse(view.findViewById(R.id.edtAPPLY_NAME).isEnabled());

        // listed as a closed batch is (REPT_ENABLE N, as the batch list opens one past Q1001), a tap on the
        // incomplete case opens it read-only as well
        BatchReportListActivity closed = Robolectric.buildActivity(BatchReportListActivity.class,
                new Intent(cases.getIntent()).putExtra("REPT_ENABLE", "N")).setup().get();
        ListView closedRows = closed.findViewById(R.id.list1);
        waitUntil(() -> count(closedRows) == 2);
        shadowOf(closedRows).performItemClick(
                "Q1001".equals(((TReportCaseInfo) closedRows.getAdapter().getItem(0)).getQUEUE_CODE()) ? 0 : 1);
        assertEquals("read", AppTestSupport.next(closed, BatchReportActivity.class).getIntent().getStringExtra("type"));

        // delete the incomplete case, then confirm
        int open = "Q1001".equals(((TReportCaseInfo) rows.getAdapter().getItem(0)).getQUEUE_CODE()) ? 0 : 1;
        // Calls the long-click listener directly. Item 3 of its menu is the delete, and the
        // positive button confirms it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, open, open);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> count(rows) == 1);
        AppTestSupport.click(cases, R.id.btnfinish);
        // After success the bottom and top bars are hidden, and the stub batch moves to queue
        // Q1002.
        waitUntil(() -> "批次确认成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cases.findViewById(R.id.layBottom).getVisibility());
        assertEquals("Q1002", AppTestSupport.server("C000007").store().find("batches", "CLBC_KY", "310002").getString("SYSV_QUEUE"));
        assertTrue(cases.findViewById(R.id.layTop).getVisibility() == View.GONE);
    }
}
