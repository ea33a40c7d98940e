package com.galdador.ehealth.ui.health.batch;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchAddActivityTest {

    /** 批次登记 from the query screen with group 示例贸易 picked, upload type 批量 and the counts typed. */
    private static BatchAddActivity openFilledForm() {
        BatchQueryActivity query = BatchQueryActivityTest.openQuery();
        BatchQueryActivityTest.pickGroup(query, "贸易", 1);
        query.findViewById(R.id.btn_batch_query_add).performClick();
        BatchAddActivity add = AppTestSupport.next(query, BatchAddActivity.class);
        assertEquals("GP2024C000007B", ((TextView) add.findViewById(R.id.edit_batch_add_policy)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.layout_batchNo).getVisibility());
        add.findViewById(R.id.llUploadType).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.edit_batch_add_claim_count)).setText("2");
        ((TextView) add.findViewById(R.id.edit_batch_seq_count)).setText("1");
        ((TextView) add.findViewById(R.id.edit_batch_add_paper_count)).setText("6");
        return add;
    }

    @Test
    public void emptyScanCityStopsTheSave() {
        BatchAddActivity add = openFilledForm();
        StubServer server = AppTestSupport.server("C000007");
        int before = server.store().table("batches").size();
        add.findViewById(R.id.btn_batch_add_next).performClick();
        assertEquals("请输入扫描城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(before, server.store().table("batches").size());
    }

    @Test
    public void addBatchThenViewAndDeleteIt() {
        BatchAddActivity add = openFilledForm();
        ((TextView) add.findViewById(R.id.editScanCity)).setText("苏州");
        add.findViewById(R.id.btn_batch_add_next).performClick();
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent upload = shadowOf(add).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(UploadType.BatchListImage, upload.getSerializableExtra("UploadType"));
        assertEquals("update", upload.getStringExtra("operType"));
        TBatchInfo saved = (TBatchInfo) upload.getSerializableExtra("TBatchInfo");
        JSONObject row = AppTestSupport.server("C000007").store().find("batches", "MBBC_KY", saved.getMBBC_KY());
        assertEquals("示例贸易有限公司", row.getString("GPGP_NAME"));
        assertEquals("MNG007", row.getString("MNG_ID"));
        assertEquals("Q1001", saved.getSYSV_QUEUE());

        // the list of that one batch, as BatchConfirmActivity's 完成 opens it
        Intent open = new Intent(add, BatchListActivity.class).putExtra("CLBC_KY", saved.getCLBC_KY());
        BatchListActivity list = org.robolectric.Robolectric.buildActivity(BatchListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.lv_batch_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        shadowOf(rows).performItemClick(0);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, menu.getItems().length);
        menu.clickOnItem(0);
        BatchAddActivity view = AppTestSupport.next(list, BatchAddActivity.class);
        assertEquals("苏州", ((TextView) view.findViewById(R.id.editScanCity)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnSearch).getVisibility());

        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 0);
        assertNull(AppTestSupport.server("C000007").store().find("batches", "MBBC_KY", saved.getMBBC_KY()));
    }
}
