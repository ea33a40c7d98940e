/*
 * Robolectric tests of the report image upload screen against the stub server. open logs in, keeps
 * the StubServer so tests can query and seed its store, and starts UploadActivity with the extras
 * the report flow passes. rows reads the adapter's sections: a header carries an image type and
 * the rows after it are its pictures. The tests check what reaches the reportImages table, how
 * image numbers are given and removed, and what read mode shows and allows.
 */
package com.galdador.ehealth.ui.upload;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TReportCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    /**
     * Set by each call to open; tests read and seed its store through it.
     */
    private StubServer server;

    /** The upload screen as ReportAccountActivity opens it, once the image types are shown. */
    private UploadActivity open(String reptKy, String operType) {
        AppTestSupport.login("C000015", "test15", "123456");
        server = AppTestSupport.server("C000015");
        TReportCaseInfo caseInfo = new TReportCaseInfo();
        caseInfo.setREPT_KY(reptKy);
        caseInfo.setCASE_TYPE("门诊");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class);
        intent.putExtra("TReportCaseInfo", caseInfo);
        intent.putExtra("operType", operType);
        intent.putExtra("UploadType", UploadType.ReportImage);
        intent.putExtra("FilterTag", false);
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        // Waiting for at least four rows lets the type headers arrive before the tests read row 0.
        AppTestSupport.waitUntil(() -> upload.list.getAdapter().getItemCount() >= 4);
        return upload;
    }

    private static View row(UploadActivity upload, int position) {
        RecyclerView list = upload.list;
        // RecyclerView creates view holders only after measure and layout. A 1080 by 4000 pixel
        // layout leaves room for the rows the tests use, so findViewHolderForAdapterPosition does
        // not return null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<UploadSection> rows(UploadActivity upload) {
        return ((UploadAdapter) upload.list.getAdapter()).getData();
    }

    /** Adds a picture from the album under the header at the position and waits until it is stored. */
    public static void addPicture(UploadActivity upload, int header) {
        int before = rows(upload).size();
        row(upload, header).findViewById(R.id.btnAdd).performClick();
        // The item at index 1 of the chooser is clicked. The wait needs a new row, and every
        // section's state must be 0 or 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppTestSupport.waitUntil(() -> rows(upload).size() > before
                && rows(upload).stream().allMatch(s -> s.getState() == 0 || s.getState() == 4));
    }

    @Test
    public void uploadImagesForAReport() throws Exception {
        UploadActivity upload = open("880001", "create");
        assertEquals("医疗发票", rows(upload).get(0).getTitle());

        // With no invoice picture, confirm is refused with a toast naming the first type.
        upload.btnConfirmImage.performClick();
        assertEquals("请上传医疗发票", ShadowToast.getTextOfLatestToast());

        addPicture(upload, 0);
        // The stored record carries the header's image type and the first number, 20001. Reading
        // one byte from IMAGE_PATH under the server URL shows the file itself was uploaded.
        List<JSONObject> stored = server.store().where("reportImages", "REPT_KY", "880001");
        assertEquals(1, stored.size());
        assertEquals("INVOICE", stored.get(0).getString("IMG_TYPE"));
        assertEquals("20001", stored.get(0).getString("IMG_NO"));
        try (InputStream in = new URL(server.url() + stored.get(0).getString("IMAGE_PATH")).openStream()) {
            assertTrue(in.read() >= 0);
        }

        // With an invoice present, confirm starts the authorisation screen with the operation
        // type, sets RESULT_OK and finishes.
        upload.btnConfirmImage.performClick();
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals("com.galdador.ehealth.autherization.view.AutherizationActivity", next.getComponent().getClassName());
        assertEquals("create", next.getStringExtra("type"));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void deleteNumberingAndReadMode() {
        UploadActivity upload = open("880002", "update");
        addPicture(upload, 0);
        addPicture(upload, 0);
        // Two pictures under header 0 sit at rows 1 and 2 and are numbered in order, 20001 then
        // 20002.
        assertEquals("20002", rows(upload).get(2).getImageNo());

        // a tap on an uploaded image deletes it, here and on the server
        row(upload, 1).performClick();
        // Once the delete is confirmed, one record is left on the server and the list closes up,
        // so row 1 is a picture and row 2 the next header.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> server.store().where("reportImages", "REPT_KY", "880002").size() == 1);
        AppTestSupport.waitUntil(() -> !rows(upload).get(1).isHeader() && rows(upload).get(2).isHeader());

        // the signed authorisation is stored as a SIGN image; read mode shows it and allows no additions
        JSONObject sign = new JSONObject();
        sign.put("IMG_KY", "880009");
        sign.put("REPT_KY", "880002");
        sign.put("IMG_TYPE", "SIGN");
        sign.put("IMAGE_PATH", "Files/upload/sign.png");
        server.store().insert("reportImages", null, sign);
        // Calling open again logs in again and replaces server. In read mode five rows appear, the
        // add button is hidden, and confirm hands over the signed image's full URL instead of
        // uploading.
        UploadActivity read = open("880002", "read");
        AppTestSupport.waitUntil(() -> rows(read).size() == 5);
        assertEquals(View.GONE, row(read, 0).findViewById(R.id.btnAdd).getVisibility());
        read.btnConfirmImage.performClick();
        Intent next = shadowOf(read).getNextStartedActivity();
        assertEquals("read", next.getStringExtra("type"));
        assertEquals(server.url() + "Files/upload/sign.png", next.getStringExtra("path"));
    }
}
