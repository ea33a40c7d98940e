/*
 * Exercises the payee account list and its add and edit screen against the stub server of the
 * C000015 login. openList() logs in, keeps that login's StubServer in server and opens the list
 * with a five-field config. accounts() reads the user's stored rows so tests can compare UI
 * actions with the data. Child screens are obtained with next(). Their results are delivered back
 * by hand through returnResult() or receiveResult(), because Robolectric does not route activity
 * results between activities itself.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.model.TFieldConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportAccountListActivityTest {

    /**
     * Set only by openList(), so accounts() and any store access need openList() to run first in
     * each test.
     */
    private StubServer server;

    /** The account fields as the wizard configures them: name and number required, the rest optional. */
    private static ArrayList<TFieldConfig> configs() {
        ArrayList<TFieldConfig> configs = new ArrayList<>();
        // Each triple is field name, display name and required flag. The loop gives them ascending
        // SEQ values 10 to 14 in array order, and every field is shown.
        String[][] fields = {{"BANK_NAME", "开户银行", "N"}, {"ACCOUNT_NAME", "账户名", "Y"}, {"ACCOUNT_NO", "银行账号", "Y"},
                {"PHONE_NUM", "手机号码", "N"}, {"BANK_SITE", "开户网点", "N"}};
        for (int i = 0; i < fields.length; i++) {
            TFieldConfig c = new TFieldConfig();
            c.setFIELD_NAME(fields[i][0]);
            c.setFIELD_DISP_NAME(fields[i][1]);
            c.setIS_REQUIRED(fields[i][2]);
            c.setIS_SHOW("Y");
            c.setSEQ(String.valueOf(10 + i));
            configs.add(c);
        }
        return configs;
    }

    private ReportAccountListActivity openList() {
        AppTestSupport.login("C000015", "test15", "123456");
        server = AppTestSupport.server("C000015");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAccountListActivity.class);
        intent.putExtra("TFieldConfig", configs());
        intent.putExtra("MEME_NAME", "张三");
        ReportAccountListActivity list = Robolectric.buildActivity(ReportAccountListActivity.class, intent).setup().get();
        // Waits until the list has an adapter, so callers can read its count at once.
        AppTestSupport.waitUntil(() -> list.list1.getAdapter() != null);
        return list;
    }

    private static <T extends Activity> T child(Activity from, Class<T> type) {
        return AppTestSupport.next(from, type);
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity child, Class<?> type) {
        // The request intent only names the child's class. The result code and intent are read
        // from the child's shadow after it finished.
        Intent request = new Intent(from, type);
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private List<JSONObject> accounts() {
        // Filters the accounts table by user key 100001. The tests compare these rows against the
        // UI for the login.
        return server.store().where("accounts", "USUS_KY", "100001");
    }

    @Test
    public void payeeAccountsListAddEdit() {
        ReportAccountListActivity list = openList();
        // before counts the seeded accounts, so the account added below is expected at index
        // before.
        int before = list.list1.getAdapter().getCount();
        assertTrue(before >= 1);

        AppTestSupport.click(list, R.id.btnAdd);
        // The request is kept so that the add screen's result can be delivered to the list at the
        // end.
        Intent addRequest = shadowOf(list).peekNextStartedActivityForResult().intent;
        ReportAccountAddActivity add = child(list, ReportAccountAddActivity.class);

        AppTestSupport.click(add, R.id.btnSearch);
        BankActivity bank = child(add, BankActivity.class);
        ListView banks = (ListView) bank.findViewById(R.id.lstBank);
        // Five banks load, and the keyword narrows them to one. Its name fills the add form and
        // its code CCB is stored with the account.
        AppTestSupport.waitUntil(() -> banks.getAdapter().getCount() == 5);
        type(bank, R.id.etxtKeyword, "建设");
        assertEquals(1, banks.getAdapter().getCount());
        banks.performItemClick(null, 0, 0);
        returnResult(add, bank, BankActivity.class);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.etxtBANK_NAME)).getText().toString());

        type(add, R.id.etxtACCOUNT_NAME, "李丽");
        type(add, R.id.etxtACCOUNT_NO, "6217000000000002");
        AppTestSupport.click(add, R.id.btnSave);
        AppTestSupport.waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The newest stored account is the last of the user's rows, and a new account is not made
        // the default.
        JSONObject added = accounts().get(accounts().size() - 1);
        assertEquals("CCB", added.getString("BANK_CODE"));
        assertEquals("N", added.getString("IS_DEFAULT"));

        // the company asks for a bank-card photo (optional): the account's upload screen returns 2
        UploadActivity upload = child(add, UploadActivity.class);
        AppTestSupport.waitUntil(() -> upload.findViewById(R.id.list) != null
                && ((android.support.v7.widget.RecyclerView) upload.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        AppTestSupport.click(upload, R.id.btnConfirmImage);
        // Confirming the images returns 2. The add screen passes that on as its own result and
        // finishes, and the list then reloads with one more row.
        assertEquals(2, shadowOf(upload).getResultCode());
        returnResult(add, upload, UploadActivity.class);
        assertEquals(2, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(addRequest, 2, null);
        AppTestSupport.waitUntil(() -> list.list1.getAdapter().getCount() == before + 1);

        // edit the new account from its row
        int row = before;
        // getView builds a fresh row view for that index, so its buttons can be clicked without a
        // layout pass.
        android.view.View view = list.list1.getAdapter().getView(row, null, list.list1);
        view.findViewById(R.id.btnEdit).performClick();
        ReportAccountAddActivity edit = child(list, ReportAccountAddActivity.class);
        assertEquals("6217000000000002", ((TextView) edit.findViewById(R.id.etxtACCOUNT_NO)).getText().toString());
        type(edit, R.id.etxtPHONE_NUM, "13900000002");
        AppTestSupport.click(edit, R.id.btnSave);
        // added is the same stored object the edit updates, so the wait sees the new phone on it
        // directly.
        AppTestSupport.waitUntil(() -> "13900000002".equals(added.getString("PHONE_NUM")));

        // tapping a row returns the account to the wizard
        list.list1.performItemClick(null, row, row);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void requiredFieldsDuplicatesDefaultAndDelete() {
        ReportAccountListActivity list = openList();
        AppTestSupport.click(list, R.id.btnAdd);
        ReportAccountAddActivity add = child(list, ReportAccountAddActivity.class);
        int count = accounts().size();

        // Saving with nothing filled stops at the first required field, the account name.
        AppTestSupport.click(add, R.id.btnSave);
        assertEquals("请输入账户名!", ShadowToast.getTextOfLatestToast());

        type(add, R.id.etxtACCOUNT_NAME, "张三");
        // This number already exists for the user, so the save is refused and the stored count
        // stays the same.
        type(add, R.id.etxtACCOUNT_NO, "6225880100000001");
        AppTestSupport.click(add, R.id.btnSave);
        AppTestSupport.waitUntil(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, accounts().size());

        // a second account becomes the default, then the first (seeded) one is deleted
        JSONObject other = new JSONObject();
        // An empty CON_KY is passed to insert together with the key column. The later lookup reads
        // the key back from the same object.
        other.put("CON_KY", "");
        other.put("USUS_KY", "100001");
        other.put("COMP_ID", "C000015");
        other.put("ACCOUNT_NAME", "张三");
        other.put("ACCOUNT_NO", "6228480000000009");
        other.put("IS_DEFAULT", "N");
        server.store().insert("accounts", "CON_KY", other);
        // A fresh list picks up the inserted account as its last row.
        ReportAccountListActivity again = openList();
        ListView rows = again.list1;
        int last = rows.getAdapter().getCount() - 1;
        rows.getAdapter().getView(last, null, rows).findViewById(R.id.btnDefault).performClick();
        // Only the inserted account becomes the default, and every other account is cleared. The
        // loop then resets the stored flags so that only account 300001 is the default before the
        // delete.
        AppTestSupport.waitUntil(() -> "Y".equals(other.getString("IS_DEFAULT")));
        for (JSONObject a : accounts()) {
            assertEquals(a == other ? "Y" : "N", a.getString("IS_DEFAULT"));
            a.put("IS_DEFAULT", "300001".equals(a.getString("CON_KY")) ? "Y" : "N");
        }
        rows.getAdapter().getView(last, null, rows).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete confirmed in the dialog removes the row from the store, and the list shrinks
        // back to last rows.
        AppTestSupport.waitUntil(() -> server.store().find("accounts", "CON_KY", other.getString("CON_KY")) == null);
        assertEquals(last, rows.getAdapter().getCount());
    }

    /** The add screen opened without its field config (add tapped before the list's config arrived) still saves. */
    @Test
    public void addWithoutFieldConfigStillSaves() {
        openList();
        // No TFieldConfig extra is passed, so the screen shows the missing-config toast yet still
        // saves the account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAccountAddActivity.class).putExtra("MEME_NAME", "张三");
        ReportAccountAddActivity add = Robolectric.buildActivity(ReportAccountAddActivity.class, intent).setup().get();
        assertEquals("请联系系统管理员配置字段需求！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etxtACCOUNT_NAME, "张三");
        type(add, R.id.etxtACCOUNT_NO, "6228480000000017");
        AppTestSupport.click(add, R.id.btnSave);
        AppTestSupport.waitUntil(() -> accounts().stream().anyMatch(a -> "6228480000000017".equals(a.getString("ACCOUNT_NO"))));
    }
}
