/*
 * Renders a string from the intent as a QR code bitmap and shows it. onCreate picks the title from
 * the "TagType" extra and passes "QrcodeText" to createQRCode at 400 pixels square. createQRCode
 * asks ZXing's QRCodeWriter for a bit matrix and copies it pixel by pixel into an ARGB bitmap.
 */
package com.galdador.ehealth.ui.health.batch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the "QrcodeText" extra (a batch's or a case's JSON) as a QR code.
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "Batch" gives the batch title. Any other value, or a missing
        // extra, gives the case title.
        setContent(R.layout.activity_qrcode, "Batch".equals(getIntent().getStringExtra("TagType")) ? "批次二维码" : "案件二维码");
        ((ImageView) findViewById(R.id.ivQRCode)).setImageBitmap(createQRCode(getIntent().getStringExtra("QrcodeText"), 400));
    }

    /** The text as a size x size black-on-white QR code (UTF-8). */
    public static Bitmap createQRCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Sets a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            // An encoding failure is rethrown as an unchecked exception, so onCreate gets no
            // bitmap and the exception propagates out of it.
            throw new IllegalArgumentException(e);
        }
        // The buffer is row-major: pixel (x, y) lives at y * size + x. For example, with size 400
        // the point (3, 2) is at index 803.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // With ARGB_8888, Color.BLACK and Color.WHITE are taken as fully opaque colours.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
