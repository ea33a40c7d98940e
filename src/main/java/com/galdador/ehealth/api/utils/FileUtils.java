package com.galdador.ehealth.api.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** Opening a saved file in another app. */
public class FileUtils {

    /**
     * A view intent for the file at path, typed by its extension and readable by the app that opens it. Throws
     * IllegalArgumentException for a file outside the provider's paths (res/xml/file_paths.xml).
     */
    public static Intent openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // A name without a dot has lastIndexOf -1, so the whole name becomes the extension. Lower
        // case because MimeTypeMap is keyed that way: "scan.PDF" gives "pdf".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // This authority must equal the one declared for the provider in the manifest.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
