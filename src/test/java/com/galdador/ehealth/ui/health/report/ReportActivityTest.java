/*
 * Drives the claim case form the way a user does: it logs in, opens the form from the report
 * list's add button, fills fields, presses Next, and then reads the latest toast or alert dialog
 * to see which check stopped the form and whether another activity was started. The helpers
 * newReport, pick, setDate, type and fillForm are static so other test classes can reuse them, as
 * ReportWizardTest does with fillForm. Tests that set the company system property rely on tearDown
 * to clear it.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The case form's rules: required fields, the dates, and the server's report check. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity form;

    /** Opens a new report from the report list, as the user does. */
    static ReportActivity newReport() {
        AppTestSupport.login("C000015", "test15", "123456");
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        // The list's field config is not ready right after setup, so add is pressed only once the
        // private configs field is set and the form opens with that config.
        waitUntil(() -> ReflectionHelpers.getField(list, "configs") != null);
        list.findViewById(R.id.btnAdd).performClick();
        return next(list, ReportActivity.class);
    }

    /** Picks the item at index in the select dialog the click opens. */
    static void pick(Activity form, int viewId, int index) {
        // Keeps the dialog shown before the click so that the wait below ends only on a new
        // dialog, not on one left from an earlier pick.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppTestSupport.click(form, viewId);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * Clicks viewId to open the date picker and sets today's month and day with the year moved by
     * yearsAhead: 0 gives today, and 1 gives the same day next year, which the form must refuse as
     * a future date. It then confirms and runs the main looper so the chosen date is in the field
     * before the caller goes on.
     */
    static void setDate(Activity form, int viewId, int yearsAhead) {
        AppTestSupport.click(form, viewId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        dialog.updateDate(c.get(Calendar.YEAR) + yearsAhead, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills an outpatient claim of 300 for the second member, as a user who goes on to the payee does. */
    static void fillForm(Activity form) {
        type(form, R.id.etxtPHONE_NUM, "13800000015");
        pick(form, R.id.CASE_TYPE, 0);
        setDate(form, R.id.VISIT_FRM_DT, 0);
        // Index 1 picks the second person in the insured-person dialog, whose name
        // ReportWizardTest later expects on the saved report.
        pick(form, R.id.btnSearch, 1);
        type(form, R.id.etxtAPPL_AMT, "300");
        type(form, R.id.etxtHPHP_NAME, "示例市第一医院");
    }

    static void type(Activity form, int viewId, String text) {
        ((TextView) form.findViewById(viewId)).setText(text);
    }

    /**
     * Each validation failure in these tests shows up as a toast, so the latest toast text after
     * pressing Next tells which check stopped the form.
     */
    private String submit() {
        AppTestSupport.click(form, R.id.btnNext);
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void open() {
        form = newReport();
    }

    @After
    public void tearDown() {
        // Removes the company override set by confirmedEmptyPhoneStillChecksTheForm so that it
        // does not reach later tests in the same JVM.
        System.clearProperty("ehealth.comp_id");
    }

    @Test
    public void emptyRequiredFieldsStopWithTheirMessages() {
        // Each step fills one more field and expects the next message, so the form checks fields
        // in this order: phone, phone format, case type, visit date, insured person, amount,
        // hospital. The seven-digit number below passes the empty check but fails the format
        // check.
        assertEquals("请输入手机号!", submit());
        type(form, R.id.etxtPHONE_NUM, "1380000");
        assertEquals("请输入正确的手机号!", submit());
        type(form, R.id.etxtPHONE_NUM, "13800000015");
        assertEquals("请选择就诊类型!", submit());
        pick(form, R.id.CASE_TYPE, 0);
        assertEquals("门诊", ((TextView) form.findViewById(R.id.txtCASE_TYPE)).getText().toString());
        assertEquals("请选择就诊日期!", submit());
        setDate(form, R.id.VISIT_FRM_DT, 0);
        assertEquals("请输入出险人!", submit());
        pick(form, R.id.btnSearch, 0);
        assertEquals("请输入申请金额!", submit());
        type(form, R.id.etxtAPPL_AMT, "100");
        assertEquals("请输入就诊医院!", submit());
        // None of the refused submits started another activity.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void futureVisitAndServerRefusalStopTheForm() {
        type(form, R.id.etxtPHONE_NUM, "13800000015");
        pick(form, R.id.CASE_TYPE, 0);
        pick(form, R.id.btnSearch, 0);
        // 20000 passes the form's own checks but is over the 10000 single-claim limit that the
        // server's dialog below reports.
        type(form, R.id.etxtAPPL_AMT, "20000");
        type(form, R.id.etxtHPHP_NAME, "示例市第一医院");
        // A visit date one year ahead is refused by the form with a toast before the amount is
        // ever checked.
        setDate(form, R.id.VISIT_FRM_DT, 1);
        assertEquals("就诊日期不能晚于今天!", submit());
        setDate(form, R.id.VISIT_FRM_DT, 0);
        // Next is clicked directly instead of through submit, because this refusal comes as an
        // alert dialog after the server answers, not as a toast.
        AppTestSupport.click(form, R.id.btnNext);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "单次申请金额不能超过10000元".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void inpatientCaseAsksForTheEndDate() {
        // Case type index 1 shows the end-date row and index 0 hides it again, so the row follows
        // the current choice.
        pick(form, R.id.CASE_TYPE, 1);
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.VISIT_TO_DT).getVisibility());
        pick(form, R.id.CASE_TYPE, 0);
        assertEquals(android.view.View.GONE, form.findViewById(R.id.VISIT_TO_DT).getVisibility());
    }

    /** A form opened without its field config (the list's config load failed) shows the notice and still goes on. */
    @Test
    public void formWithoutFieldConfigGoesOnToThePayee() {
        // Opens the form with only the create type extra and not from the list, so it starts with
        // no field config.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("Type", "create");
        form = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast());
        fillForm(form);
        AppTestSupport.click(form, R.id.btnNext);
        AppTestSupport.awaitNext(form, ReportAccountActivity.class);
    }

    /** C000018_BD's staff GH00001 may leave the phone empty after confirming it, but the form's own checks still hold. */
    @Test
    public void confirmedEmptyPhoneStillChecksTheForm() {
        // This company override, together with the manager id set next, makes the form ask for
        // confirmation of an empty phone instead of refusing it.
        System.setProperty("ehealth.comp_id", "C000018_BD");
        ((AppContext) RuntimeEnvironment.getApplication()).getUserInfo().setUSUS_MNG_ID("GH00001");
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(list, "configs") != null);
        list.findViewById(R.id.btnAdd).performClick();
        form = next(list, ReportActivity.class);

        AppTestSupport.click(form, R.id.btnNext);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请您提供正确的手机号，如无手机号或手机号有误，您无法收到结案提示短信。确认是否填写？", shadowOf(ask).getMessage());
        // The negative button accepts the empty phone. The checks then move on, and the case-type
        // toast is the next message.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择就诊类型!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        pick(form, R.id.CASE_TYPE, 0);
        setDate(form, R.id.VISIT_FRM_DT, 0);
        pick(form, R.id.btnSearch, 0);
        type(form, R.id.etxtAPPL_AMT, "100");
        type(form, R.id.etxtHPHP_NAME, "示例市第一医院");
        AppTestSupport.click(form, R.id.btnNext);
        // The phone is still empty, so the confirmation appears again. Declining it once more lets
        // the now complete form go on to the payee step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(ReportAccountActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
