/*
 * Checks a logged-in user's report list against the reports the test server holds: a row's status
 * text, the review screen of a refused report leading to editing, the progress log, deleting an
 * unfinished report, and the number of guide pages. openList waits until a known report is in the
 * adapter, since the rows arrive after setup. Rows are found by report id through position, which
 * other test classes also call, and are bound by calling the adapter's getView directly instead of
 * reading laid-out children.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.model.TReportCaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's report list: its rows, the review of a refused report, the progress log, deleting, the guide. */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    private ReportListActivity list;

    @Before
    public void openList() {
        AppTestSupport.login("C000015", "test15", "123456");
        list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        waitUntil(() -> position(list, "BA20240512300001") >= 0);
    }

    /**
     * Returns the adapter index whose report id equals reptId, or -1 when no row matches or the
     * adapter is not set yet. That makes it safe to poll from waitUntil before the list has
     * loaded.
     */
    public static int position(ReportListActivity list, String reptId) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.list1)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (reptId.equals(((TReportCaseInfo) adapter.getItem(i)).getREPT_ID())) {
                return i;
            }
        }
        return -1;
    }

    private View row(String reptId) {
        ListView listView = list.findViewById(R.id.list1);
        // Builds a new row view for the report with no recycled view. Callers only ask for ids
        // already in the list, so position is not -1 here.
        return listView.getAdapter().getView(position(list, reptId), null, listView);
    }

    @Test
    public void refusedReportShowsReviewCommentAndLeadsToEditing() {
        ListView listView = list.findViewById(R.id.list1);
        assertEquals("初审未通过", ((TextView) row("BA20240820300002").findViewById(R.id.txtQUEUE_DESC)).getText().toString());
        // performItemClick with a null view runs the list's item click listener for that index, as
        // a tap would.
        listView.performItemClick(null, position(list, "BA20240820300002"), 0);
        ReviewDescActivity review = next(list, ReviewDescActivity.class);
        assertEquals("发票影像不清晰，请重新上传发票原件照片",
                ((TextView) review.findViewById(R.id.txtReason)).getText().toString());
        review.findViewById(R.id.btnEdit).performClick();
        ReportActivity edit = next(review, ReportActivity.class);
        // The edit form is filled from the refused report: its amount, and the end-date row left
        // visible as for the case type that uses it.
        assertEquals("5600.00", ((TextView) edit.findViewById(R.id.etxtAPPL_AMT)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.VISIT_TO_DT).getVisibility());
        AppTestSupport.click(edit, R.id.btnNext);
        ReportAccountActivity account = AppTestSupport.awaitNext(edit, ReportAccountActivity.class);
        waitUntil(() -> "6225880100000001".equals(((TextView) account.findViewById(R.id.etxtACCOUNT_NO)).getText().toString()));
    }

    @Test
    public void progressShowsTheReportLog() {
        row("BA20240512300001").findViewById(R.id.btnProgress).performClick();
        ReportProgressActivity progress = next(list, ReportProgressActivity.class);
        ListView log = progress.findViewById(R.id.listLog);
        waitUntil(() -> log.getAdapter() != null);
        assertEquals(3, log.getAdapter().getCount());
        View first = log.getAdapter().getView(0, null, log);
        assertTrue(((TextView) first.findViewById(android.R.id.text1)).getText().toString().startsWith("已提交"));
    }

    @Test
    public void onlyUnfinishedReportsCanBeDeleted() {
        // The first report hides its delete link, and the unfinished one below is deleted through
        // its link and the confirm dialog.
        assertEquals(View.GONE, row("BA20240512300001").findViewById(R.id.tvDelete).getVisibility());
        View unfinished = row("BA20241103300003");
        unfinished.findViewById(R.id.tvDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> position(list, "BA20241103300003") < 0);
        // A second list built afterwards loads again and still lacks the report, so the delete
        // reached the server and not only the first list's adapter.
        ReportListActivity again = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        waitUntil(() -> position(again, "BA20240512300001") >= 0);
        assertEquals(-1, position(again, "BA20241103300003"));
    }

    @Test
    public void guideShowsTheCompanysPages() {
        list.findViewById(R.id.btnGuide).performClick();
        ReportGuardActivity guide = next(list, ReportGuardActivity.class);
        // The guide pager is expected to hold 13 pages for this company.
        assertEquals(13, ((ViewPager) guide.findViewById(R.id.vPager)).getAdapter().getCount());
    }
}
