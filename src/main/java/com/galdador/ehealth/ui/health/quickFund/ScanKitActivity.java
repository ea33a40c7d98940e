package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans a code (QR or bar code) with the camera and hands back its text.
 * <p>
 * Contract (ScanInfoActivity, ScanInvoiceActivity): start it with startActivityForResult; the extra
 * "ClassName" (the caller's name) may be given and is not needed. It takes one picture with the
 * camera (GalleryFinal.openCamera), reads the code in it with ZXing (text as UTF-8) and finishes:
 * <ul>
 * <li>RESULT_OK, data with the String extra "QRCode" = the code's text;</li>
 * <li>RESULT_CANCELED, data without "QRCode" when the picture holds no readable code;</li>
 * <li>RESULT_CANCELED, no data when no picture was taken.</li>
 * </ul>
 * The caller needs the CAMERA permission granted first.
 */
public class ScanKitActivity extends BaseActivity {

    /**
     * Echoed back to both callbacks. Neither callback checks it, as this screen opens only one
     * camera request.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_kit, "扫一扫");
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // The data Intent is returned even when no code is read. The caller can then tell
                // an unreadable picture (data present) from no picture at all (data null).
                Intent data = new Intent();
                // Only the first photo is read; openCamera takes a single picture.
                String code = decode(resultList.get(0).getPhotoPath());
                if (code != null) {
                    data.putExtra("QRCode", code);
                }
                setResult(code != null ? RESULT_OK : RESULT_CANCELED, data);
                finish();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                showToast(errorMsg);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /** The text of the code in the picture file, or null if it holds none. */
    static String decode(String path) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            // decodeStream returns null rather than throwing when the file is not an image, so
            // null is checked below.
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
        // The stride equals the width, so rows are packed back to back as RGBLuminanceSource
        // expects. A 640×480 photo gives 307200 ARGB ints.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Without this hint ZXing guesses the charset of byte-mode text, which can garble Chinese
        // content.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // No POSSIBLE_FORMATS hint is given, so MultiFormatReader tries every format it
            // supports, QR and bar codes alike.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
