package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

/**
 * Picks a picture of an invoice from the album, reads the invoice code (QR) in it and opens the invoice screen with
 * the code, as a scan does (the invoice photo is taken there). A picture without a readable code ends with "未识别出信息".
 */
public class QRCodeAlbumActivity extends BaseActivity {

    private TReportCaseInfo reportCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        // This screen sets no layout. It always finishes once the gallery returns, on success or
        // failure, so back never lands on it.
        GalleryFinal.openGallerySingle(0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Only the first picked photo is used, since the gallery opens in single-pick
                // mode.
                String path = resultList.get(0).getPhotoPath();
                String qrCode = ScanKitActivity.decode(path);
                // A null decode means no code was read. The toast then shows while this screen
                // closes.
                if (qrCode == null) {
                    showToast("未识别出信息");
                } else {
                    Intent intent = new Intent(QRCodeAlbumActivity.this, InvoiceActivity.class);
                    intent.putExtra("QRCode", qrCode);
                    intent.putExtra("TReportCaseInfo", reportCase);
                    // "Scanned" makes the invoice screen take the code as a scan does.
                    intent.putExtra("InputType", "Scanned");
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                finish();
            }
        });
    }
}
