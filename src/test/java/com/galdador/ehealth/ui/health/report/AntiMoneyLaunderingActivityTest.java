/*
 * Drives the anti-money-laundering form under Robolectric. open() starts the activity with a
 * serialized case, an update operation type, an upload type and a relation, then waits until the
 * form has rows. The form is a runtime-built container of rows, each a title label followed by an
 * input, so field() finds an input by its row's label text and clickNext() presses whatever view
 * is last in the container. fillForm() sets the phone, the nationality through a separate picker
 * activity, the ID validity and the applicant relation in that order. Both tests call it before
 * pressing next to reach the upload screen.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TReportCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galdador.ehealth.AppTestSupport.next;
import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C000015's anti-money-laundering step between the payee account and the images. */
@RunWith(RobolectricTestRunner.class)
public class AntiMoneyLaunderingActivityTest {

    /**
     * Builds the case the form reads. The key 300004 is the same row the second test later reads
     * back from the stub server, and the insured name set here is what the first test expects in
     * the insured-name field.
     */
    private static AntiMoneyLaunderingActivity open() {
        TReportCaseInfo rept = new TReportCaseInfo();
        rept.setREPT_KY("300004");
        rept.setMEME_NAME("李丽");
        rept.setMEME_CERT_ID("110101198707210022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AntiMoneyLaunderingActivity.class);
        intent.putExtra("TReportCaseInfo", rept);
        intent.putExtra("operType", "update");
        intent.putExtra("UploadType", UploadType.ReportImage);
        intent.putExtra("relation", "配偶");
        AntiMoneyLaunderingActivity aml = Robolectric.buildActivity(AntiMoneyLaunderingActivity.class, intent).setup().get();
        // Waits for at least one row, so that later field() lookups do not scan an empty container
        // and throw.
        waitUntil(() -> form(aml).getChildCount() > 0);
        return aml;
    }

    private static ViewGroup form(AntiMoneyLaunderingActivity aml) {
        return aml.findViewById(R.id.parentLayout);
    }

    /** The input of the row titled title. */
    private static EditText field(AntiMoneyLaunderingActivity aml, String title) {
        // Scans the rows in order and returns the first whose child 0 text matches exactly. A
        // child that is not a ViewGroup, such as the trailing button, is skipped. Child 0 of each
        // group is cast to TextView, so a row of another shape would throw ClassCastException.
        for (int i = 0; i < form(aml).getChildCount(); i++) {
            View row = form(aml).getChildAt(i);
            if (row instanceof ViewGroup && title.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                return (EditText) ((ViewGroup) row).getChildAt(1);
            }
        }
        // Failing with the title turns a renamed or hidden field into a readable test failure
        // rather than a null pointer.
        throw new AssertionError("no field " + title);
    }

    /**
     * Relies on the next button being the last child of the form. If another view were appended
     * after it, the cast would fail or the wrong view would be clicked.
     */
    static void clickNext(AntiMoneyLaunderingActivity aml) {
        ((Button) form(aml).getChildAt(form(aml).getChildCount() - 1)).performClick();
    }

    private static void pick(EditText field, int index) {
        // The current dialog is captured first so the wait below can tell the newly shown choice
        // dialog from one left over by an earlier pick. clickOnItem then selects the entry at
        // index.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        field.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Fills the required fields: the nation through the search picker, the ID as long-term, the applicant as self. */
    static void fillForm(AntiMoneyLaunderingActivity aml) {
        // The first test shows that with only this phone filled, validation stops at nationality,
        // so the phone passes its check.
        field(aml, "联系电话").setText("13800000022");
        field(aml, "国籍").performClick();
        // Unlike the other choices, nationality opens a picker activity rather than a dialog.
        ItemsSelectDialogActivity picker = next(aml, ItemsSelectDialogActivity.class);
        ListView items = picker.findViewById(R.id.listItems);
        // The unfiltered list holds six entries. The search text must narrow it to exactly one,
        // which is then chosen at position 0.
        waitUntil(() -> items.getAdapter().getCount() == 6);
        ((EditText) picker.findViewById(R.id.etxtSearch)).setText("美");
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        // The picker reports a choice with result code 9. The result is handed to the form by hand
        // because Robolectric does not deliver activity results to the caller on its own.
        assertEquals(9, shadowOf(picker).getResultCode());
        shadowOf(aml).receiveResult(picker.getIntent(), 9, shadowOf(picker).getResultIntent());
        // The first test's reopen check confirms that index 0 of the validity dialog stores the
        // long-term text.
        pick(field(aml, "证件有效期"), 0);
        pick(field(aml, "申请人与出险人关系"), 0);
    }

    @Test
    public void fillTheFormAndGoOnToTheImages() {
        AppTestSupport.login("C000015", "test15", "123456");
        AntiMoneyLaunderingActivity aml = open();
        assertEquals("李丽", field(aml, "出险人姓名").getText().toString());
        field(aml, "联系电话").setText("13800000022");
        // Pressing next with only the phone set must stop on the missing-nationality toast, so
        // validation runs before any save.
        clickNext(aml);
        assertEquals("国籍未录入", ShadowToast.getTextOfLatestToast());

        fillForm(aml);
        assertEquals("美国", field(aml, "国籍").getText().toString());
        // With the relation picked in fillForm, the applicant name is expected to equal the
        // insured name taken from the case.
        assertEquals("李丽", field(aml, "申请人姓名").getText().toString());
        clickNext(aml);
        // Success is judged by the next started activity being the upload screen. Peeking leaves
        // that intent queued.
        waitUntil(() -> shadowOf(aml).peekNextStartedActivity() != null
                && UploadActivity.class.getName().equals(shadowOf(aml).peekNextStartedActivity().getComponent().getClassName()));

        // A fresh activity for the same case must show the saved nationality and validity, so the
        // first save reached the store and is loaded back on open.
        AntiMoneyLaunderingActivity again = open();
        assertEquals("美国", field(again, "国籍").getText().toString());
        assertEquals("长期有效", field(again, "证件有效期").getText().toString());
    }

    @Test
    public void nameWithQuotesIsSavedAsTyped() {
        AppTestSupport.login("C000015", "test15", "123456");
        AntiMoneyLaunderingActivity aml = open();
        fillForm(aml);
        // Replaces the applicant name after fillForm with one holding a space and double quotes,
        // to check they are stored exactly as typed.
        field(aml, "申请人姓名").setText("李丽 \"Lily\"");
        clickNext(aml);
        waitUntil(() -> shadowOf(aml).peekNextStartedActivity() != null
                && UploadActivity.class.getName().equals(shadowOf(aml).peekNextStartedActivity().getComponent().getClassName()));
        // Looks up the scheduleReports row by the same case key that open() set.
        assertEquals("李丽 \"Lily\"", AppTestSupport.server("C000015").store()
                .find("scheduleReports", "REPT_KY", "300004").getString("APPLY_NAME_SC"));
    }
}
