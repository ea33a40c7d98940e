/*
 * Serves as the starting screen for entering an invoice. It reads the case object and two comment
 * strings from the launching intent. It offers three routes: a scan screen, an album picker and
 * manual input, and forwards the case data to whichever screen follows. A returned intent carrying
 * a QRCode is sent on to InvoiceActivity. A bare RESULT_OK, or a sticky Boolean event that is
 * true, closes this screen with RESULT_OK. Camera and storage permissions are checked each time
 * the screen starts.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanInvoiceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Taken from the launching intent and passed unchanged to InvoiceActivity and the album
     * screen; it is null if the extra was not supplied.
     */
    private TReportCaseInfo reportCase;

    /**
     * This string and CLBC_ORI_CLAIM_CNT are only carried through to InvoiceActivity in both the
     * manual and scanned launches.
     */
    private String CREATE_COMMENT;

    private String CLBC_ORI_CLAIM_CNT;
    private String type;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_invoice,"发票扫描");
        ButterKnife.bind(this);
        // Registration delivers any Boolean already posted as sticky, so a true value can finish
        // this activity while onCreate is still running.
        EventBus.getDefault().register(this);
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        CREATE_COMMENT = getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT = getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");

        type = getIntent().getStringExtra("type");
    }

    @OnClick(R.id.ivScanQRcode)
    public void goScan(View view) {
        Intent intent = new Intent(ScanInvoiceActivity.this, ScanKitActivity.class);
        // Every launch for a result uses request code 0, so onActivityResult tells the cases apart
        // only by data and resultCode.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btnClickAndScan)
    public void goQRcodeScan(View view) {
        // Of items 0, 1 and 2, only index 1 (the album) launches anything; picking 0 or 2 just
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("选择图像")
                .setItems(new String[]{"拍照", "相册", "取消"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            Intent intent = new Intent(ScanInvoiceActivity.this, QRCodeAlbumActivity.class);
                            intent.putExtra("TReportCaseInfo", reportCase);
                            // Started with startActivity, so whatever this screen returns never
                            // reaches onActivityResult.
                            startActivity(intent);
                        }
                    }
                }).show();

    }

    @OnClick(R.id.tvManualInput)
    public void goManualInput(View view) {
        Intent intent = new Intent(ScanInvoiceActivity.this, InvoiceActivity.class);
        intent.putExtra("TReportCaseInfo", reportCase);
        intent.putExtra("type", type);
        // The "Manual" / "Scanned" InputType tells InvoiceActivity which route produced the
        // launch.
        intent.putExtra("InputType", "Manual");
        intent.putExtra("CREATE_COMMENT", CREATE_COMMENT);
        intent.putExtra("CLBC_ORI_CLAIM_CNT", CLBC_ORI_CLAIM_CNT);

        startActivityForResult(intent, 0);
    }

    /**
     * 跳转至发票列表界面
     */
    final void toInvoiceActivity(String qrCode, String path) {
        // A null or empty code shows a toast and launches nothing.
        if (!TextUtils.isEmpty(qrCode)) {
            Intent intent = new Intent(ScanInvoiceActivity.this, InvoiceActivity.class);
            intent.putExtra("QRCode", qrCode);
            intent.putExtra("TReportCaseInfo", reportCase);
            intent.putExtra("type", type);
            // Every call from onActivityResult passes null here.
            intent.putExtra("path", path);
            intent.putExtra("InputType", "Scanned");
            intent.putExtra("CREATE_COMMENT",CREATE_COMMENT);
            intent.putExtra("CLBC_ORI_CLAIM_CNT",CLBC_ORI_CLAIM_CNT);

            startActivityForResult(intent, 0);
        } else {
            showToast("未识别出信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent, whatever its resultCode, is treated as a scan result. For example,
        // a RESULT_OK carrying an intent without QRCode reaches the toast instead of finishing.
        if (data != null) {
            String qrCode = data.getStringExtra("QRCode");
            toInvoiceActivity(qrCode, null);
        } else if (resultCode == Activity.RESULT_OK) {
            // Passing OK up and finishing unwinds this screen when the next one finished
            // successfully without data.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, but it only asks when at least one of the two permissions is
        // missing.
        requestCodeQRCodePermissions();
    }

    @Override
    public void onPermissionsGranted(List<String> list) {

    }

    @Override
    public void onPermissionsDenied(List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls the callbacks above and reruns
        // the annotated method once everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // On that rerun hasPermissions is true, so the method returns without asking again.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears every sticky event on the default bus, of every type, not just the Boolean
        // this screen listens for.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
    public void onDataEvent(Boolean eventObject){
        if (eventObject){
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
