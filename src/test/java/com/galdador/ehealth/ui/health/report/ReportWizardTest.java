/*
 * Runs claim flows by tapping through real screens and reuses the form helpers of
 * ReportActivityTest and AntiMoneyLaunderingActivityTest. reportAClaim starts at the main screen's
 * function grid and ends back at the report list, where it reads the newest row and its log. The
 * other tests build one screen straight from an Intent with chosen extras: the payee step of an
 * unfinished report fetched through AppApi, the payee step of another company, and the final page.
 * Each step waits with waitUntil, because screen contents arrive after server calls.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.autherization.AutherizationActivityTest;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.model.TReportCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static com.galdador.ehealth.AppTestSupport.click;
import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static com.galdador.ehealth.ui.health.report.ReportActivityTest.fillForm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Report a claim, C000015: case form, payee account, anti-money-laundering form, images, signature, final page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportWizardTest {

    @Test
    public void reportAClaim() {
        MainActivity main = AppTestSupport.login("C000015", "test15", "123456");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitUntil(() -> main.findViewById(R.id.functionGrid) != null);
        GridView grid = main.findViewById(R.id.functionGrid);
        grid.performItemClick(null, 0, 0);
        ReportListActivity list = next(main, ReportListActivity.class);
        // Waits for both the rows and the field config, so that the form opened by add has its
        // config.
        waitUntil(() -> ReportListActivityTest.position(list, "BA20240512300001") >= 0
                && org.robolectric.util.ReflectionHelpers.getField(list, "configs") != null);

        click(list, R.id.btnAdd);
        ReportActivity form = next(list, ReportActivity.class);
        fillForm(form);
        click(form, R.id.btnNext);
        ReportAccountActivity account = AppTestSupport.awaitNext(form, ReportAccountActivity.class);
        // The payee step fills in this user's account number by itself; Next is pressed only once
        // it is shown.
        waitUntil(() -> "6225880100000001".equals(((TextView) account.findViewById(R.id.etxtACCOUNT_NO)).getText().toString()));
        click(account, R.id.btnNext);
        AntiMoneyLaunderingActivity aml = AppTestSupport.awaitNext(account, AntiMoneyLaunderingActivity.class);
        waitUntil(() -> ((android.view.ViewGroup) aml.findViewById(R.id.parentLayout)).getChildCount() > 0);
        AntiMoneyLaunderingActivityTest.fillForm(aml);
        AntiMoneyLaunderingActivityTest.clickNext(aml);
        UploadActivity upload = AppTestSupport.awaitNext(aml, UploadActivity.class);
        RecyclerView images = upload.findViewById(R.id.list);
        waitUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() >= 4);
        List<UploadSection> rows = ((UploadAdapter) images.getAdapter()).getData();
        // The RecyclerView is measured and laid out by hand at 1080 by 4000 pixels, because
        // findViewHolderForAdapterPosition finds no holder until a layout has run.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 4000);
        // The section count before the add, so the wait can see the new entry.
        int before = rows.size();
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAdd).performClick();
        // Chooses item 1 of the dialog that the section's add button opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Waits until an entry was added and every section's state is 0 or 4; the images are
        // confirmed only then.
        waitUntil(() -> rows.size() > before && rows.stream().allMatch(s -> s.getState() == 0 || s.getState() == 4));
        click(upload, R.id.btnConfirmImage);

        AutherizationActivity auth = next(upload, AutherizationActivity.class);
        AutherizationActivityTest.sign(auth);
        click(auth, R.id.btn_auCheck);
        ReportFinalActivity done = AppTestSupport.awaitNext(auth, ReportFinalActivity.class);
        click(done, R.id.btnClose);

        ReportListActivity after = next(done, ReportListActivity.class);
        ListView reports = after.findViewById(R.id.list1);
        waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() > 0);
        // Item 0 is expected to be the report just made, so the list shows the newest report
        // first.
        TReportCaseInfo newest = (TReportCaseInfo) reports.getAdapter().getItem(0);
        assertEquals("已提交", newest.getQUEUE_DESC());
        assertEquals("李丽", newest.getMEME_NAME());
        assertEquals("招商银行", newest.getBANK_NAME());
        reports.getAdapter().getView(0, null, reports).findViewById(R.id.btnProgress).performClick();
        ReportProgressActivity progress = next(after, ReportProgressActivity.class);
        ListView log = progress.findViewById(R.id.listLog);
        waitUntil(() -> log.getAdapter() != null);
        // This new report's log is expected to hold two entries.
        assertEquals(2, log.getAdapter().getCount());
    }

    /** The payee step of an unfinished report opened without its field config shows the notice, loads its account and goes on. */
    @Test
    public void payeeStepWithoutFieldConfigGoesOn() {
        AppTestSupport.login("C000015", "test15", "123456");
        List<TReportCaseInfo> reports = new ArrayList<>();
        // Fetches the user's reports through AppApi. onError turns a failed call into a test
        // failure, and the list is filled in onNext, which is why waitUntil polls for it.
        AppApi.getInstance().getReportListNew(new Subscriber<List<TReportCaseInfo>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(List<TReportCaseInfo> list) { reports.addAll(list); }
        });
        waitUntil(() -> !reports.isEmpty());
        // Q1001 is the queue code this test uses to find an unfinished report; get() fails the
        // test if no report has it.
        TReportCaseInfo unfinished = reports.stream().filter(r -> "Q1001".equals(r.getQUEUE_CODE())).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAccountActivity.class)
                .putExtra("TReportCaseInfo", unfinished).putExtra("Type", "update");
        ReportAccountActivity account = Robolectric.buildActivity(ReportAccountActivity.class, intent).setup().get();
        waitUntil(() -> "6225880100000001".equals(((TextView) account.findViewById(R.id.etxtACCOUNT_NO)).getText().toString()));
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast());
        click(account, R.id.btnNext);
        AppTestSupport.awaitNext(account, AntiMoneyLaunderingActivity.class);
    }

    /** C000002's payee step of a new report shows the user's bank record, which the main screen found at login. */
    @Test
    public void payeeStepOfC000002ShowsTheBankRecord() {
        AppTestSupport.login("C000002", "test2", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAccountActivity.class)
                .putExtra("TReportCaseInfo", new TReportCaseInfo()).putExtra("Type", "create");
        ReportAccountActivity account = Robolectric.buildActivity(ReportAccountActivity.class, intent).setup().get();
        waitUntil(() -> "6222020200000004".equals(((TextView) account.findViewById(R.id.etxtACCOUNT_NO)).getText().toString()));
    }

    /** The final page shows a confirmation text that holds a percent sign as it is. */
    @Test
    public void finalPageShowsAPercentSignAsItIs() {
        AppTestSupport.login("C000015", "test15", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFinalActivity.class)
                .putExtra("REPT_CONFIRM_DESC", "您的报案已提交成功，预计赔付比例90%");
        ReportFinalActivity done = Robolectric.buildActivity(ReportFinalActivity.class, intent).setup().get();
        // The shown text must equal the extra exactly, percent sign included.
        assertEquals("您的报案已提交成功，预计赔付比例90%", ((TextView) done.findViewById(R.id.tvID)).getText().toString());
    }
}
