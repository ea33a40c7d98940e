package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Picks a picture of an invoice from the album, reads the invoice code (QR) in it and opens the invoice screen with
 * the code and the picture as the invoice photo. A picture without a readable code ends with "未识别出信息".
 */
public class QRCodeAlbumActivity extends BaseActivity {

    private TReportCaseInfo reportCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        GalleryFinal.openGallerySingle(0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                String path = resultList.get(0).getPhotoPath();
                String qrCode = decode(path);
                if (qrCode == null) {
                    showToast("未识别出信息");
                } else {
                    Intent intent = new Intent(QRCodeAlbumActivity.this, InvoiceActivity.class);
                    intent.putExtra("QRCode", qrCode);
                    intent.putExtra("TReportCaseInfo", reportCase);
                    intent.putExtra("path", path);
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

    /** The text of the code in the picture, or null. */
    static String decode(String path) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
