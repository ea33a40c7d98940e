package com.galdador.ehealth.ui.health.report;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C000007: a new visit report is checked and saved, then ReportApplyActivity shows the saved case. */
@RunWith(RobolectricTestRunner.class)
public class ReportVisitActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("ehealth.comp_id");
    }

    private ReportVisitActivity fillNewVisit(String amount) {
        AppTestSupport.login("C000007", "test7", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportVisitActivity.class).putExtra("type", "create");
        ReportVisitActivity a = Robolectric.buildActivity(ReportVisitActivity.class, intent).setup().get();
        AppTestSupport.click(a, R.id.tvVisitNation);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        text(a, R.id.edtHPHP_NAME, "示例第一人民医院");
        text(a, R.id.edtAPPL_AMT, amount);
        a.cbCertEnd.setChecked(true);
        text(a, R.id.edtVisitCareer, "职员");
        text(a, R.id.edtVisitPhone, "13800000007");
        text(a, R.id.edtVisitAddress, "示例市示例路7号");
        a.rbNotInsured.setChecked(true);
        text(a, R.id.edtAccidentPlace, "示例市示例路");
        AppTestSupport.click(a, R.id.tvAccidentDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 4, 28);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void newVisitIsSavedThenApplyShowsIt() {
        ReportVisitActivity a = fillNewVisit("600");
        AppTestSupport.click(a, R.id.btnNext);
        AppTestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ReportApplyActivity apply = AppTestSupport.next(a, ReportApplyActivity.class);
        String shown = ((TextView) apply.findViewById(R.id.tvApplyInfo)).getText().toString();
        assertTrue(shown, shown.contains("出险人：赵六") && shown.contains("事故日期：2024-05-28"));

        String reptId = shown.substring(shown.indexOf("报案号：") + 4, shown.indexOf('\n'));
        JSONObject row = AppTestSupport.server("C000007").store().find("reports", "REPT_ID", reptId);
        assertEquals("test7", row.getString("USUS_ID"));
        assertEquals("C000007", row.getString("COMP_ID"));
        assertEquals("门诊", row.getString("CASE_TYPE"));
        assertEquals("是", row.getString("VISIT_CERT_LAST"));
        assertEquals("Q1001", row.getString("QUEUE_CODE"));
    }

    @Test
    public void amountOverTheCompanyLimitIsRefusedAndNotSaved() {
        ReportVisitActivity a = fillNewVisit("6000");
        int before = AppTestSupport.server("C000007").store().table("reports").size();
        AppTestSupport.click(a, R.id.btnNext);
        AppTestSupport.waitUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("元"));
        assertEquals("单次申请金额不能超过5000元", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(before, AppTestSupport.server("C000007").store().table("reports").size());
    }

    private static void text(ReportVisitActivity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
