/*
 * Covers the HZ report form and the YDReportAccountActivity payee step for the C000041 login.
 * openFromReview() fetches the field config through AppApi, passes it with a partial case to
 * ReviewDescActivity and presses edit, so the form opens as the review screen opens it. Two tests
 * use that path. The others start from ReportListActivity or open the payee screen directly with a
 * case loaded from the server. Each test ends either at the upload screen or at a validation toast
 * with nothing started. The first test also checks the stored row afterwards.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.YDReportCaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C000041: a case refused at first review is edited from its review in HZReportActivity, its payee checked in YDReportAccountActivity, then upload. */
@RunWith(RobolectricTestRunner.class)
public class HZReportActivityTest {

    @After
    public void tearDown() {
        // Clears the company id system property after every test, so a value set during one test
        // cannot carry into the next.
        System.clearProperty("ehealth.comp_id");
    }

    /** Logs in test41 and edits case 500411 from its review screen, opened as ReportListActivity opens it. */
    private HZReportActivity openFromReview() {
        AppTestSupport.login("C000041", "test41", "123456");
        List<List<TFieldConfig>> configs = new ArrayList<>();
        // getFieldConfig delivers through an rx Subscriber. The result is collected and waited for
        // so that the config passed on is the server's own, and onError rethrows as an assertion
        // error.
        AppApi.getInstance().getFieldConfig(new Subscriber<List<TFieldConfig>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(List<TFieldConfig> list) { configs.add(list); }
        }, "自助理赔");
        AppTestSupport.waitUntil(() -> !configs.isEmpty());
        TReportCaseInfo rept = new TReportCaseInfo();
        rept.setREPT_KY("500411");
        rept.setCASE_TYPE("住院");
        // The review comment asks for the missing discharge date, which the first test then fills
        // in.
        rept.setREPT_REVIEW_COMMENT("出院日期缺失，请补充");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewDescActivity.class)
                .putExtra("TReportCaseInfo", rept).putExtra("TFieldConfig", (Serializable) configs.get(0));
        ReviewDescActivity review = Robolectric.buildActivity(ReviewDescActivity.class, intent).setup().get();
        AppTestSupport.click(review, R.id.btnEdit);
        return AppTestSupport.awaitNext(review, HZReportActivity.class);
    }

    @Test
    public void editedCaseGoesOnToPayeeThenUpload() {
        HZReportActivity hz = openFromReview();
        // The form loads the stored case, so the checked radios and the hospital come from the
        // server row and not from the partial case built above.
        assertTrue(hz.rbEm.isChecked() && hz.rbBenefit.isChecked());
        assertEquals("示例中心医院", hz.edtHPHP_NAME.getText().toString());
        AppTestSupport.click(hz, R.id.VISIT_TO_DT);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2024, 4, 27) is May 27. The store check
        // below therefore expects 2024-05-27.
        date.updateDate(2024, 4, 27);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.click(hz, R.id.btnNext);
        YDReportAccountActivity yd = AppTestSupport.awaitNext(hz, YDReportAccountActivity.class);
        // The payee screen fills in the login's default account after loading, so the wait matches
        // that exact number before going on.
        AppTestSupport.waitUntil(() -> "6222000000000041".equals(yd.txtACCOUNT_NO.getText().toString()));
        AppTestSupport.click(yd, R.id.btnNext);
        AppTestSupport.waitUntil(() -> shadowOf(yd).peekNextStartedActivity() != null);
        Intent upload = shadowOf(yd).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("500411", ((TReportCaseInfo) upload.getSerializableExtra("TReportCaseInfo")).getREPT_KY());

        JSONObject row = AppTestSupport.server("C000041").store().find("reports", "REPT_KY", "500411");
        // The saved row keeps the picked date, and its queue code is Q1001.
        assertEquals("2024-05-27", row.getString("VISIT_TO_DT"));
        assertEquals("Q1001", row.getString("QUEUE_CODE"));
    }

    /** 我要报案 opens the HZ form empty, paid to the default account; the saved report's unfinished row reopens it loaded. */
    @Test
    public void newReportFromTheListAndItsUnfinishedRowOpenTheHZForm() {
        AppTestSupport.login("C000041", "test41", "123456");
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        // Reads the list's private configs field by reflection and presses add only after it is
        // set.
        AppTestSupport.waitUntil(() -> ReflectionHelpers.getField(list, "configs") != null);
        AppTestSupport.click(list, R.id.btnAdd);
        HZReportActivity hz = AppTestSupport.next(list, HZReportActivity.class);
        // Reuses ReportActivityTest's helpers for dialog picks, dates and typed text.
        ReportActivityTest.pick(hz, R.id.btnSearch, 0);
        ReportActivityTest.pick(hz, R.id.CASE_TYPE, 0);
        ReportActivityTest.setDate(hz, R.id.VISIT_FRM_DT, 0);
        ReportActivityTest.type(hz, R.id.edtAPPL_AMT, "450");
        ReportActivityTest.type(hz, R.id.edtHPHP_NAME, "示例口腔医院");
        ReportActivityTest.type(hz, R.id.etxtDEDE_NAME, "牙周炎");
        ReportActivityTest.type(hz, R.id.etxtPHONE_NUM, "13900000041");
        // Radio buttons are set directly on the activity's public fields, one option per group.
        hz.rbEm.setChecked(true);
        hz.rbInsured.setChecked(true);
        hz.rbApply.setChecked(true);
        hz.rbBenefit.setChecked(true);
        AppTestSupport.click(hz, R.id.btnNext);
        YDReportAccountActivity yd = AppTestSupport.awaitNext(hz, YDReportAccountActivity.class);
        AppTestSupport.waitUntil(() -> "6222000000000041".equals(yd.txtACCOUNT_NO.getText().toString()));

        // A new list reloads from the store. The just-saved report is expected as the first row
        // and marked unfinished.
        ReportListActivity again = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.list1);
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null
                && "示例口腔医院".equals(((TReportCaseInfo) rows.getAdapter().getItem(0)).getHPHP_NAME()));
        assertEquals("未完成", ((TReportCaseInfo) rows.getAdapter().getItem(0)).getQUEUE_DESC());
        // Tapping that row opens the HZ form in update mode, loaded with the saved amount and
        // radio choices.
        rows.performItemClick(null, 0, 0);
        HZReportActivity edit = AppTestSupport.awaitNext(again, HZReportActivity.class);
        assertEquals("update", edit.getIntent().getStringExtra("type"));
        assertEquals("450", edit.edtAPPL_AMT.getText().toString());
        assertTrue(edit.rbEm.isChecked() && edit.rbBenefit.isChecked());
    }

    @Test
    public void formRulesStopBeforeTheServer() {
        HZReportActivity hz = openFromReview();
        // Ten digits, one short of the eleven-digit number that passes below, so validation stops
        // on the phone toast.
        hz.txtPhone_Num.setText("1390000004");
        AppTestSupport.click(hz, R.id.btnNext);
        assertEquals("请输入出险人正确的手机号", ShadowToast.getTextOfLatestToast());
        hz.txtPhone_Num.setText("13900000041");
        // Choosing the other-beneficiary option without a relation stops on the next check. Idling
        // the main looper lets a posted toast show, and no activity may be started.
        hz.rbBenefitOth.setChecked(true);
        AppTestSupport.click(hz, R.id.btnNext);
        ShadowLooper.idleMainLooper();
        assertEquals("未填写受益人与出险人关系", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hz).peekNextStartedActivity());
    }

    /** The payee step opened without its field config shows the notice, loads the default account and goes on to upload. */
    @Test
    public void payeeStepWithoutFieldConfigGoesOnToUpload() {
        AppTestSupport.login("C000041", "test41", "123456");
        List<YDReportCaseInfo> cases = new ArrayList<>();
        // Loads the stored case as a YDReportCaseInfo so the payee step can be opened directly,
        // without any TFieldConfig extra.
        AppApi.getInstance().getScheduleReport(new Subscriber<YDReportCaseInfo>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(YDReportCaseInfo c) { cases.add(c); }
        }, "500411");
        AppTestSupport.waitUntil(() -> !cases.isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YDReportAccountActivity.class)
                .putExtra("YDReportCaseInfo", cases.get(0)).putExtra("Type", "create");
        YDReportAccountActivity yd = Robolectric.buildActivity(YDReportAccountActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> "6222000000000041".equals(yd.txtACCOUNT_NO.getText().toString()));
        // Without the config the screen shows the missing-config toast but still loads the default
        // account and can move on.
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(yd, R.id.btnNext);
        AppTestSupport.awaitNext(yd, UploadActivity.class);
    }
}
