// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): there is no camera or photo album here.
// openCamera / openGallerySingle deliver one image file to the callback on the main thread:
// - system property "galleryfinal.pick" names a file: that file, every time;
// - it names a folder: its files in name order, the next one on each call (round robin);
// - unset: a new 16x16 solid PNG written into java.io.tmpdir (on Android the app's cache dir).
// A missing or empty folder gives onHanlderFailure.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static final String SOLID_PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMwnnmGJMQwqmFUw/DVAABOoJgQ7g7UhgAAAABJRU5ErkJggg==";
    private static int next;

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    private static void deliver(final int requestCode, final OnHanlderResultCallback callback) {
        String path = null;
        String error = null;
        try {
            path = pick();
        } catch (IOException e) {
            error = e.getMessage();
        }
        final String picked = path;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked == null) {
                    callback.onHanlderFailure(requestCode, message);
                } else {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(picked);
                    callback.onHanlderSuccess(requestCode, Collections.singletonList(info));
                }
            }
        });
    }

    private static synchronized String pick() throws IOException {
        String source = System.getProperty("galleryfinal.pick");
        if (source == null || source.isEmpty()) {
            File file = new File(System.getProperty("java.io.tmpdir"), "galleryfinal_" + System.currentTimeMillis() + "_" + (next++) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(SOLID_PNG, Base64.DEFAULT));
            }
            return file.getAbsolutePath();
        }
        File src = new File(source);
        if (src.isFile()) {
            return src.getAbsolutePath();
        }
        File[] files = src.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            throw new IOException("no photo in " + source);
        }
        Arrays.sort(files);
        return files[next++ % files.length].getAbsolutePath();
    }
}
