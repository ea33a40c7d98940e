/*
 * Robolectric tests of the claim information screens for account C000015. A query by member, date
 * range and state leads to the claim list, duty list, items, images and notice download. Other
 * tests cover a returned claim, an empty result, the duty-description tile of another account and
 * the policy manual download. Before each test the account is logged in, external storage is
 * mounted and FileProvider's static cache is cleared. The helpers drive the picker and list
 * dialogs the same way in every test.
 */
package com.galdador.ehealth.ui.health.info;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.ImageActivity;
import com.galdador.ehealth.ui.main.HealthFragment;
import com.galdador.ehealth.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimInfoTest {

    @Before
    public void logIn() throws Exception {
        AppTestSupport.login("C000015", "test15", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the first test's storage root in a static cache; each test has its own storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is made accessible and read with a null instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Picks member 李丽, a date range and a state on the query screen and searches. */
    private static ClaimQueryActivity search(int state, String start, String end) {
        // Dialog item 1 picks the member, who must then read 李丽. The state index comes from the
        // caller: 0 in one test, 3 in another.
        ClaimQueryActivity query = Robolectric.buildActivity(ClaimQueryActivity.class).setup().get();
        AppTestSupport.click(query, R.id.layName);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickDate(query, R.id.layStart, start);
        pickDate(query, R.id.layEnd, end);
        AppTestSupport.click(query, R.id.layState);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(state);
        AppTestSupport.click(query, R.id.btnNext);
        return query;
    }

    private static void pickDate(ClaimQueryActivity query, int row, String ymd) {
        AppTestSupport.click(query, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The y-M-d text is split and the month is lowered by one, so 2025-12-31 becomes
        // updateDate(2025, 11, 31). Unlike the batch test's helper, no looper idle follows.
        String[] d = ymd.split("-");
        dialog.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // A real row view is passed, with the position used as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void queryOpensClaimDutiesItemsImagesAndNotice() throws Exception {
        // State 0 over the whole year finds two claims.
        ClaimQueryActivity query = search(0, "2025-1-1", "2025-12-31");
        assertEquals("李丽", text(query, R.id.txtName));
        ClaimListActivity claims = AppTestSupport.awaitNext(query, ClaimListActivity.class);
        AdapterView<?> claimList = claims.findViewById(R.id.list1);
        assertEquals(2, claimList.getAdapter().getCount());

        clickRow(claimList, 0);
        DutyListActivity duties = AppTestSupport.awaitNext(claims, DutyListActivity.class);
        assertEquals("李丽", text(duties, R.id.txtMEME_NAME));
        assertEquals("2024-01-01到2030-12-31", text(duties, R.id.txtPSPS_DT));
        AdapterView<?> dutyList = duties.findViewById(R.id.list1);
        assertEquals(1, dutyList.getAdapter().getCount());

        clickRow(dutyList, 0);
        ClivListActivity clivs = AppTestSupport.awaitNext(duties, ClivListActivity.class);
        AdapterView<?> clivList = clivs.findViewById(R.id.list1);
        assertEquals(1, clivList.getAdapter().getCount());
        assertEquals("FP2025020801", ((TextView) clivList.getAdapter().getView(0, null, clivList).findViewById(R.id.c1)).getText().toString());

        // The image list opens from the duty screen and holds one image. Clicking it starts
        // ImageActivity with a download URL whose path is URL-encoded (/ as %2F) and followed by a
        // TOKEN parameter.
        AppTestSupport.click(duties, R.id.btnImage);
        ImageListActivity images = AppTestSupport.awaitNext(duties, ImageListActivity.class);
        AdapterView<?> grid = images.findViewById(R.id.gridImage);
        assertEquals(1, grid.getAdapter().getCount());
        clickRow(grid, 0);
        Intent image = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        String url = image.getStringExtra("imagePath");
        assertTrue(url, url.contains("Info/DownloadImage.ashx?PATH=Files%2Finfo%2Fimg%2FC15003_invoice.png&TOKEN="));
        // Building ImageActivity from that intent checks that it sets up with the URL.
        Robolectric.buildActivity(ImageActivity.class, image).setup();

        // A notice the server cannot serve (404), then a download folder that cannot be made: each failure is
        // told and closes the download dialog, and the next tap downloads the notice.
        JSONObject claim = AppTestSupport.server("C000015").store().find("claimInfos", "CLIM_KY", "500003");
        String noteFile = claim.getString("NOTE_FILE");
        claim.put("NOTE_FILE", "Files/info/notice/C15003_notice_gone.pdf");
        AppTestSupport.click(duties, R.id.btnNotify);
        waitUntil(() -> "无法获取通知书".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the download dialog, which each failure must dismiss.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        claim.put("NOTE_FILE", noteFile);
        // A plain file is created where the download folder should be, so the folder cannot be
        // made as a directory.
        File folder = new File(Environment.getExternalStorageDirectory(), "com.galdador.ehealth/Download");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // The toast is reset because the expected text equals the previous toast's, and the wait
        // would otherwise pass at once.
        ShadowToast.reset();
        AppTestSupport.click(duties, R.id.btnNotify);
        waitUntil(() -> "无法获取通知书".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The blocking file is removed so the third tap can create the folder and download.
        assertTrue(folder.delete());

        AppTestSupport.click(duties, R.id.btnNotify);
        waitUntil(() -> shadowOf(duties).peekNextStartedActivity() != null);
        Intent view = shadowOf(duties).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/com.galdador.ehealth/Download/C15003_notice.pdf"));
        File notice = new File(Environment.getExternalStorageDirectory(), "com.galdador.ehealth/Download/C15003_notice.pdf");
        // The downloaded bytes must start with the PDF header %PDF.
        assertTrue(new String(Files.readAllBytes(notice.toPath()), "UTF-8").startsWith("%PDF"));
    }

    @Test
    public void returnedOrOpenClaimsShowTheirStateAndNothingFoundStays() {
        // State index 3 finds one returned claim. Tapping it only shows the toast and starts
        // nothing.
        ClaimQueryActivity query = search(3, "2025-1-1", "2025-12-31");
        ClaimListActivity claims = AppTestSupport.awaitNext(query, ClaimListActivity.class);
        AdapterView<?> list = claims.findViewById(R.id.list1);
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        assertEquals("案件已退件！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(claims).getNextStartedActivity());

        // A year with no claims gives the 未查询到理赔案件 toast and starts no list.
        ClaimQueryActivity empty = search(0, "2026-1-1", "2026-12-31");
        waitUntil(() -> "未查询到理赔案件".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void dutyDescriptionTileShowsTheCompanysOwn() {
        MainActivity main = AppTestSupport.login("C000012_FH", "test12fh", "123456");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitUntil(() -> true);
        GridView grid = null;
        // The grid is read from the HealthFragment found by exact class among the attached
        // fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == HealthFragment.class) {
                grid = f.getView().findViewById(R.id.functionGrid);
            }
        }
        int tile = 0;
        // Walks the tiles until the label 理赔范围 is found.
        while (!"理赔范围".equals(grid.getAdapter().getItem(tile))) {
            tile++;
        }
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        DutyDescActivity desc = AppTestSupport.next(main, DutyDescActivity.class);
        LinearLayout container = desc.findViewById(R.id.container);
        // The description container is filled asynchronously with two entries; the first entry's
        // title is 门诊互助金.
        waitUntil(() -> container.getChildCount() == 2);
        assertEquals("门诊互助金", ((TextView) container.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("理赔范围", desc.getTitle().toString());
    }

    @Test
    public void downloadPolicyManualAndOpenIt() {
        // The reset keeps a toast from an earlier test out of this one.
        ShadowToast.reset();
        FileDownloadActivity download = Robolectric.buildActivity(FileDownloadActivity.class).setup().get();
        // The policy row gets its click listener only after the screen has loaded its policies.
        waitUntil(() -> download.findViewById(R.id.fd_lay_policy).hasOnClickListeners());
        AppTestSupport.click(download, R.id.fd_lay_policy);
        // Item 0 picks the policy, whose validity range the row then shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("2024-01-01到2030-12-31", text(download, R.id.fd_txt_policy));
        AppTestSupport.click(download, R.id.fd_btn_search);
        waitUntil(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The manual is saved under external_files, named by the policy id, and must be non-empty.
        assertTrue(view.getData().getPath().endsWith("/external_files/GP2024C000015.pdf"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "external_files/GP2024C000015.pdf").length() > 0);
    }
}
