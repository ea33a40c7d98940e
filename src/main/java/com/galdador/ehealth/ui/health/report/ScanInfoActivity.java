/*
 * Lets the user scan a batch or report QR code and opens DisplayInfoActivity with the decoded
 * text. Both clickable views start ScanKitActivity for a result, tagged with ClassName
 * "ScanInfoActivity". onActivityResult reads the "QRCode" extra back, or shows a toast when it is
 * missing or empty. Camera and storage permissions are checked on every onStart, and
 * EasyPermissions passes the system's answer back through this activity's callbacks.
 */
package com.galdador.ehealth.ui.health.report;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.quickFund.ScanKitActivity;

import java.util.List;

public class ScanInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_info, "扫描批次/报案二维码");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivScanQRcode)
    public void goScan(View view) {
        Intent intent = new Intent(this, ScanKitActivity.class);
        intent.putExtra("ClassName", "ScanInfoActivity");
        startActivityForResult(intent, 0);
    }

    /**
     * Does the same as goScan, so either view starts the scanner.
     */
    @OnClick(R.id.btnClickAndScan)
    public void goQRcodeScan(View view) {
        Intent intent = new Intent(this, ScanKitActivity.class);
        intent.putExtra("ClassName", "ScanInfoActivity");
        startActivityForResult(intent, 0);
    }

    /**
     * Neither requestCode nor resultCode is checked; only a non-empty "QRCode" extra opens the
     * detail screen, and a result with no intent data shows the toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String QRCode = data.getStringExtra("QRCode");
            if (!TextUtils.isEmpty(QRCode)) {
                Intent intent = new Intent(ScanInfoActivity.this, DisplayInfoActivity.class);
                intent.putExtra("QRCode", QRCode);
                startActivity(intent);
            }
                else
            {
                showToast("未识别出信息");
            }
        }
        else
        {
            showToast("未识别出信息");
        super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Left empty, since onStart repeats the check each time the activity starts.
     */
    @Override public void onPermissionsGranted(List<String> perms) {
    }

    @Override public void onPermissionsDenied(List<String> perms) {
    }

    @Override
    protected void onStart() {
        // Checking on every start means the request is made again after returning from the scanner
        // or from settings while a permission is still missing.
        super.onStart();
        requestCodeQRCodePermissions();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls the callbacks here and, once all
        // permissions are granted, the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // The request is made only while at least one of the two permissions is still missing.
        String[] perms = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }
}
