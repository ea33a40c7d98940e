/*
 * Asks AppApi for the latest version info and compares its VERSION_CODE with this build's
 * BuildConfig.VERSION_CODE. When the server's code is greater it shows a dialog, and confirming
 * that dialog downloads the APK into the app's external files folder and then opens the system
 * installer through a FileProvider URI. isShowMsg only decides whether the no-update and failure
 * cases are reported with toasts, so a silent check and a user-requested check share one path.
 */
package com.galdador.ehealth.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.galdador.ehealth.BuildConfig;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.model.TVersionInfo;
import com.galdador.utils.DialogUtil;

import java.io.File;

import rx.Subscriber;

/**
 * Asks the server for the latest version; when it is newer than this build, offers to download and install it.
 */
public class UpdateManager {

    /**
     * Held for the whole check and download, which both finish asynchronously after checkUpdate
     * has returned.
     */
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /** isShowMsg: also say so when there is no update or the check fails (the user asked for it). */
    public void checkUpdate(final boolean isShowMsg) {
        AppApi.getInstance().getLastVersion(new Subscriber<TVersionInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isShowMsg) {
                    Toast.makeText(context, "检查更新失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(final TVersionInfo versionInfo) {
                // VERSION_CODE arrives as a string and is parsed here. A server code "12" against
                // build code 11 gives 12 > 11 and shows the dialog, while 11 or lower falls
                // through to the optional toast, and so does a null reply.
                if (versionInfo != null && Integer.parseInt(versionInfo.getVERSION_CODE()) > BuildConfig.VERSION_CODE) {
                    DialogUtil.showAlertDialog(context, "发现新版本 " + versionInfo.getVERSION_NAME(), versionInfo.getVERSION_DESC(),
                            new DialogUtil.AlertDialogListener() {
                                @Override
                                public void OnPositiveClick() {
                                    download(versionInfo);
                                }

                                @Override
                                public void OnNegativeClick() {
                                }
                            });
                } else if (isShowMsg) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void download(TVersionInfo versionInfo) {
        // The version name goes into the file name, so VERSION_NAME 2.1 becomes ehealth_2.1.apk
        // under getExternalFilesDir(null).
        File apk = new File(context.getExternalFilesDir(null), "ehealth_" + versionInfo.getVERSION_NAME() + ".apk");
        AppApi.getInstance().download(new LoadingSubscriber<File>(context) {
            @Override
            public void onNext(File file) {
                // The authority, package name plus ".fileprovider", must match a provider declared
                // for the app. FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file
                // through the content URI, and FLAG_ACTIVITY_NEW_TASK allows starting it from a
                // context that is not an activity.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        }, versionInfo.getDOWNLOAD_URL(), apk.getPath());
    }
}
