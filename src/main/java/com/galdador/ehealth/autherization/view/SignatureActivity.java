/*
 * Shows a drawing pad for a handwritten signature, saves it as an image on external storage and
 * hands the image path back to the screen that opened it. onCreate asks for write permission,
 * reads the caller's name from the "Context" extra into srcActivity, and ties the pad's sign and
 * clear events to the Save and Clear buttons. Saving writes the file on a worker thread. It then
 * goes back to the UI thread, picks a result Intent by srcActivity, sets result code 999 with the
 * path and the signed flag, and finishes. Separate helpers write a transparent-background PNG copy
 * of a bitmap into an album folder and announce it to the media scanner.
 */
package com.galdador.ehealth.autherization.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.pharmacy.IdCardCheckActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignatureActivity extends BaseActivity {

    private LinePathView viewlinePath;
    private Button mClearButton;
    private Button mSaveButton;
    /**
     * Set to the absolute path of the PNG written by addTransPngSignatureToGallery. The save
     * button does not use it and returns its own target path instead.
     */
    private String png_path;

    /**
     * Caller name from the "Context" extra. It picks the result Intent's target and, together with
     * the company ID, the save arguments. It is null when the extra is missing, and null matches
     * none of the compared names.
     */
    private String srcActivity;

    /**
     * Sent to the caller as the "isSigned" extra.
     */
    public static final int IS_SIGNED = 1;

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Passed to requestPermissions, and the answer comes back to onRequestPermissionsResult under
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission request does not block, so layout and listeners are set up at once and a
        // save can be tried before the user answers.
        verifyStoragePermissions(this);
        setContentView(R.layout.activity_signature);
        srcActivity = this.getIntent().getStringExtra("Context");
        mClearButton = findViewById(R.id.clear_button);
        mSaveButton = findViewById(R.id.save_button);
        viewlinePath = findViewById(R.id.view_draw_line_path);
        // onSigned and onClear keep both buttons in step with the pad: they are enabled once
        // something is drawn and disabled after a clear. onStartSigning does nothing.
        viewlinePath.setOnSignedListener(new LinePathView.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewlinePath.clear(true);
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTouched stops an empty pad from being saved. Without a stroke, only a short
                // toast appears.
                if (viewlinePath.getTouched()) {
                        final String SDCard = Environment.getExternalStorageDirectory().getPath();
                        // Example: if currentTimeMillis returns 12345, the target is <external
                        // storage>/signature/signature_12345.jpeg. The millisecond stamp gives
                        // each save its own name unless two saves fall in the same millisecond.
                        final String target = SDCard + "/signature/" + String.format("signature_%d.jpeg", System.currentTimeMillis());

                        File file = new File(target);
                        if (!file.exists()) {
                            //创建目录
                            boolean result = file.mkdirs();
                            if (!result) {
                                showToast("无法创建签名目录，请允许APP使用文件读写权限");
                            }
                        }
                        // Writing the image runs off the UI thread. setResult and finish are
                        // posted back with runOnUiThread, because they act on the activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // save is called with false only for the fixed company ID
                                    // combined with IdCardCheckActivity as the caller; every other
                                    // case passes true, and both pass 10. Calling equals on the
                                    // literals means a null company ID or null srcActivity simply
                                    // fails the test instead of throwing.
                                    if ("C000002".equals(appContext.getCompID())
                                            && "IdCardCheckActivity".equals(srcActivity)) {
                                        viewlinePath.save(target, false, 10);
                                    } else {
                                        viewlinePath.save(target, true, 10);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // intent stays null for any other srcActivity,
                                            // including null. In that case no result is set and
                                            // the activity stays open.
                                            Intent intent = null;
                                            if ("AutherizationActivity".equals(srcActivity)) {
                                                intent = new Intent(SignatureActivity.this, AutherizationActivity.class);
                                            } else if ("IdCardCheckActivity".equals(srcActivity)) {
                                                intent = new Intent(SignatureActivity.this, IdCardCheckActivity.class);
                                            } else if ("NotificationActivity".equals(srcActivity)) {
                                                intent = new Intent(SignatureActivity.this, IdCardCheckActivity.class);
                                            }

                                            if (intent != null) {
                                                intent.putExtra("png_path", target);
                                                intent.putExtra("isSigned", IS_SIGNED);
                                                // The caller gets result code 999, with "png_path"
                                                // holding the target path and "isSigned" holding 1.
                                                setResult(999, intent);
                                                finish();
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    // An IOException from save ends here, so no result is set and
                                    // the screen stays open for another try.
                                    showToast("保存签名异常，请重试. error:" + e.getMessage());
                                }
                            }
                        }).start();
                } else {
                    // Reached when getTouched returns false, meaning nothing has been drawn.
                    Toast.makeText(SignatureActivity.this, "您没有签名", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only REQUEST_EXTERNAL_STORAGE is handled, and any other request code does nothing.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 ||
                        grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denial only shows a warning. The activity stays open, and later writes to
                    // external storage can fail.
                    Toast.makeText(this, "Cannot write images to external storage",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /* Create a directory for the app on external storage */
    public static File getAlbumStorageDir(String albumName) {

        // The root folder is created first so that the album folder sits under it. The returned
        // File is built from the path whether or not mkdirs succeeds.
        String root_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.galdador.ehealth/";
        File root_file = new File(root_folder);
        if (!root_file.exists()) {
            root_file.mkdirs();
        }

        // Example: albumName "signature_pad" gives <external
        // storage>/com.galdador.ehealth/signature_pad/.
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.galdador.ehealth/" + albumName + "/";

        File file = new File (folder);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    // Method to save an bitmap to a PNG file
    private void saveBitmapToTransPNG(Bitmap bitmap, File photo) throws IOException {
        // A new ARGB_8888 bitmap of the same size has an alpha channel. Clearing it and then
        // drawing the source at (0,0) keeps the source's transparent pixels transparent in the
        // output.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 这里背景改成了透明
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        OutputStream stream = new FileOutputStream(photo);
        // PNG is lossless, so the quality value of 100 does not change the output.
        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
    }

    /**
     * Returns true only when the PNG was written, and png_path then holds its absolute path. On an
     * IOException it prints the stack trace, returns false and leaves png_path as it was.
     */
    private boolean addTransPngSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // Example: a timestamp of 12345 gives signature_12345.png inside the signature_pad
            // album folder.
            File photo = new File(getAlbumStorageDir("signature_pad"), String.format("signature_%d.png", System.currentTimeMillis()));
            saveBitmapToTransPNG(signature, photo);
            scanMediaFile(photo);
            png_path = photo.getAbsolutePath();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void scanMediaFile(File photo) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI asks the media scanner to index the
        // new file so that gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        SignatureActivity.this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asks only when the permission is not yet granted. The answer arrives in the given
        // activity's onRequestPermissionsResult.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
