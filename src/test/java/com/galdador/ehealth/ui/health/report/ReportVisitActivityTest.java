/*
 * Covers the visit-report path for company C000007. fillNewVisit logs in, opens the visit form
 * from the report list and fills every field, and each test then presses Next. The first test
 * follows the report through the summary, the payee step where an account is added, image upload,
 * signature and the final page, then checks the list row, its log and the read-only form. It also
 * reads the test server's stored row to confirm what was saved. The second test uses an amount
 * over the company limit and compares the stored table's size before and after.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.autherization.AutherizationActivityTest;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.UploadActivityTest;
import com.galdador.model.TReportCaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C000007: a visit report is made from the report list, checked and saved, then goes on through ReportApplyActivity to its final page. */
@RunWith(RobolectricTestRunner.class)
public class ReportVisitActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("ehealth.comp_id");
    }

    /** Logs in test7 and fills the form that 我要报案 opens from the report list. */
    private ReportVisitActivity fillNewVisit(String amount) {
        AppTestSupport.login("C000007", "test7", "123456");
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        AppTestSupport.click(list, R.id.btnAdd);
        ReportVisitActivity a = AppTestSupport.next(list, ReportVisitActivity.class);
        AppTestSupport.click(a, R.id.tvVisitNation);
        // Chooses the first item of the dialog that the click opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        text(a, R.id.edtHPHP_NAME, "示例第一人民医院");
        text(a, R.id.edtAPPL_AMT, amount);
        // The checked certificate box is saved as the yes value in VISIT_CERT_LAST, which the
        // first test checks.
        a.cbCertEnd.setChecked(true);
        text(a, R.id.edtVisitCareer, "职员");
        text(a, R.id.edtVisitPhone, "13800000007");
        text(a, R.id.edtVisitAddress, "示例市示例路7号");
        a.rbNotInsured.setChecked(true);
        text(a, R.id.edtAccidentPlace, "示例市示例路");
        AppTestSupport.click(a, R.id.tvAccidentDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 here is the fifth month, which the summary
        // shows as 05 in the accident date.
        date.updateDate(2024, 4, 28);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the date listener has filled the field before the form is
        // returned.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** A new user's visit report: saved, payee account added on the way, images, signature, final page, then 已提交 in the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newVisitFromTheListReachesTheFinalPage() {
        ReportVisitActivity a = fillNewVisit("600");
        AppTestSupport.click(a, R.id.btnNext);
        ReportApplyActivity apply = AppTestSupport.awaitNext(a, ReportApplyActivity.class);
        String shown = ((TextView) apply.findViewById(R.id.tvApplyInfo)).getText().toString();
        assertTrue(shown, shown.contains("出险人：赵六") && shown.contains("事故日期：2024-05-28"));
        // Cuts the report id from the summary: it starts just after the four-character
        // report-number label (hence +4) and ends at the first line break, so the id must be on
        // the first line.
        String reptId = shown.substring(shown.indexOf("报案号：") + 4, shown.indexOf('\n'));
        // The stored row is read from the test server by the report id, to check the saved user,
        // case type and certificate value.
        JSONObject row = AppTestSupport.server("C000007").store().find("reports", "REPT_ID", reptId);
        assertEquals("test7", row.getString("USUS_ID"));
        assertEquals("门诊", row.getString("CASE_TYPE"));
        assertEquals("是", row.getString("VISIT_CERT_LAST"));

        AppTestSupport.click(apply, R.id.btnNext);
        YDReportAccountActivity yd = AppTestSupport.awaitNext(apply, YDReportAccountActivity.class);
        AppTestSupport.click(yd, R.id.btnNext);
        // With no account, Next is refused with this toast, so the payee must be added through the
        // account list.
        AppTestSupport.waitUntil(() -> "请添加收款信息并输入开户银行!".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.click(yd, R.id.reAccountInfo);
        ReportAccountListActivity accounts = AppTestSupport.next(yd, ReportAccountListActivity.class);
        AppTestSupport.click(accounts, R.id.btnAdd);
        ReportAccountAddActivity add = AppTestSupport.next(accounts, ReportAccountAddActivity.class);
        text(add, R.id.etxtBANK_NAME, "示例银行");
        text(add, R.id.etxtACCOUNT_NAME, "赵六");
        text(add, R.id.etxtACCOUNT_NO, "6222000000000007");
        AppTestSupport.click(add, R.id.btnSave);
        AppTestSupport.waitUntil(add::isFinishing);
        // The add screen's return is delivered by hand as RESULT_CANCELED with no data, after
        // which the account list is expected to show the one saved account.
        shadowOf(accounts).receiveResult(new Intent(accounts, ReportAccountAddActivity.class), Activity.RESULT_CANCELED, null);
        AppTestSupport.waitUntil(() -> accounts.list1.getAdapter().getCount() == 1);
        accounts.list1.performItemClick(null, 0, 0);
        // Robolectric does not carry results between activities, so the account list's chosen
        // result is handed to the payee screen by hand before Next.
        shadowOf(yd).receiveResult(new Intent(yd, ReportAccountListActivity.class), shadowOf(accounts).getResultCode(),
                shadowOf(accounts).getResultIntent());
        AppTestSupport.click(yd, R.id.btnNext);

        UploadActivity upload = AppTestSupport.awaitNext(yd, UploadActivity.class);
        RecyclerView images = upload.findViewById(R.id.list);
        // The upload screen lists its image sections after a load; the picture is added only once
        // at least four are there.
        AppTestSupport.waitUntil(() -> images.getAdapter().getItemCount() >= 4);
        UploadActivityTest.addPicture(upload, 0);
        AppTestSupport.click(upload, R.id.btnConfirmImage);
        AutherizationActivity auth = AppTestSupport.next(upload, AutherizationActivity.class);
        AutherizationActivityTest.sign(auth);
        AppTestSupport.click(auth, R.id.btn_auCheck);
        ReportFinalActivity done = AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        AppTestSupport.click(done, R.id.btnClose);

        ReportListActivity list = AppTestSupport.next(done, ReportListActivity.class);
        AppTestSupport.waitUntil(() -> ReportListActivityTest.position(list, reptId) >= 0);
        ListView rows = list.findViewById(R.id.list1);
        int at = ReportListActivityTest.position(list, reptId);
        assertEquals("已提交", ((TReportCaseInfo) rows.getAdapter().getItem(at)).getQUEUE_DESC());
        // The stored row read before the payee step is expected to hold the added account number
        // by now.
        assertEquals("6222000000000007", row.getString("ACCOUNT_NO"));
        rows.getAdapter().getView(at, null, rows).findViewById(R.id.btnProgress).performClick();
        ListView log = AppTestSupport.next(list, ReportProgressActivity.class).findViewById(R.id.listLog);
        // A new visit report's log is expected to hold exactly one entry.
        AppTestSupport.waitUntil(() -> log.getAdapter() != null && log.getAdapter().getCount() == 1);
        assertTrue(((Map<?, ?>) log.getAdapter().getItem(0)).get("state").toString().startsWith("已提交"));

        // Tapping the submitted report's row opens the visit form with type read, filled from the
        // saved report.
        rows.performItemClick(null, at, 0);
        ReportVisitActivity read = AppTestSupport.awaitNext(list, ReportVisitActivity.class);
        assertEquals("read", read.getIntent().getStringExtra("type"));
        assertEquals("示例第一人民医院", read.edtHPHP_NAME.getText().toString());
    }

    @Test
    public void amountOverTheCompanyLimitIsRefusedAndNotSaved() {
        ReportVisitActivity a = fillNewVisit("6000");
        // The table size is taken before Next and compared afterwards, so a refused report that
        // was stored anyway would fail the test.
        int before = AppTestSupport.server("C000007").store().table("reports").size();
        AppTestSupport.click(a, R.id.btnNext);
        // String.valueOf turns a missing message into text so that contains can be called while
        // the wait polls.
        AppTestSupport.waitUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("元"));
        // 6000 is over this company's limit of 5000, while the 600 used in the other test is under
        // it.
        assertEquals("单次申请金额不能超过5000元", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(before, AppTestSupport.server("C000007").store().table("reports").size());
    }

    private static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
