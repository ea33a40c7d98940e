/*
 * Shows one claim's header fields and its list of duty items, both passed in through the starting
 * Intent, and fetches more data when the user asks for it. Tapping a duty row asks AppApi for that
 * row's detail list and opens ClivListActivity, and the image button does the same for claim
 * images and ImageListActivity. The notify button is shown only for certain company IDs. It asks
 * for a notice URL, then either opens a copy already in external storage or downloads one on a
 * background thread. That thread and the UI thread share the url, progress, fileString and
 * isDownloading fields, and the thread reports back through the handler, which moves the progress
 * bar and opens the finished file.
 */
package com.galdador.ehealth.ui.health.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.DutyAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.api.utils.FileUtils;
import com.galdador.ehealth.response.AdviceNoteResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.web.AboutUsActivity;
import com.galdador.model.TClaimImage;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TClivbaseInfo;
import com.galdador.model.TDutybaseInfo;
import com.galdador.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Subscriber;

public class DutyListActivity extends BaseActivity {

    @BindView(R.id.txtMEME_NAME)
    TextView txtMEMENAME;

    @BindView(R.id.txtReturnDt)
    TextView txtReturnDt;

    @BindView(R.id.btnImage)
    Button btnImage;

    @BindView(R.id.txtPSPS_DT)
    TextView txtPSPSDT;

    @BindView(R.id.txtBANK_NAME)
    TextView txtBANKNAME;

    @BindView(R.id.txtACC_NO)
    TextView txtACCNO;

    @BindView(R.id.layTop)
    LinearLayout layTop;

    @BindView(R.id.list1)
    ListView list1;

    @Nullable
    @BindView(R.id.btnNotify)
    Button btnNotify;

    /**
     * Set in onCreate from the "TClaimInfo" extra, and read again by showClaimImage and
     * showClaimNotify for its claim key; if the extra is missing, onCreate fails at the first
     * getter.
     */
    TClaimInfo claimInfo;

    /**
     * Holds the last notice URL from the server; each onNext writes it before calling
     * openOrDownload, which checks it and the download thread then opens it.
     */
    private String url;
    /**
     * Blocks a second download until the handler gets DOWNLOAD_FINISH, or until a non-200 response
     * or an IOException ends the download and clears it.
     */
    private boolean isDownloading = false;
    private Dialog downloadDialog;
    /**
     * The dialog and bar are built anew for each download in openOrDownload; the handler and the
     * failure path use whichever pair was made last.
     */
    private ProgressBar progressBar;
    /**
     * Percentage written by the download thread and read by the handler when a DOWNLOAD message
     * arrives.
     */
    private int progress;
    /**
     * Full path of the notice file; openOrDownload sets it before any download starts, so the
     * handler opens that same path on DOWNLOAD_FINISH.
     */
    private String fileString;

    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * The handler is created on the UI thread, so messages posted by the download thread run where
     * the progress bar and dialog may be touched. DOWNLOAD only copies progress to the bar, and
     * DOWNLOAD_FINISH clears the flag, opens the file and closes the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    progressBar.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    isDownloading = false;
                    openNoticeFile(fileString);
                    downloadDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_duty_list, "责任信息");
        ButterKnife.bind(this);

        claimInfo = (TClaimInfo) getIntent().getSerializableExtra("TClaimInfo");

        txtMEMENAME.setText(claimInfo.getCLIM_INSURED_NAME());
        txtReturnDt.setText(claimInfo.getCLIM_TPA_RETURN_DT());
        // The policy period goes into a single text view as start date, connector, end date.
        txtPSPSDT.setText(claimInfo.getPSPS_START_DT() + "到" + claimInfo.getPSPS_END_DT());

        txtBANKNAME.setText(claimInfo.getBANK_NAME());
        txtACCNO.setText(claimInfo.getACCNO());

        // For C000006_SH the third and fourth children of layTop are hidden, so this depends on
        // the child order in activity_duty_list.
        if (appContext.getCompID().equals("C000006_SH")) {
            layTop.getChildAt(2).setVisibility(View.GONE);
            layTop.getChildAt(3).setVisibility(View.GONE);
        }

        // Only these company IDs make btnNotify visible, and C000018_BD also needs the user's
        // manager ID to match; showClaimNotify checks the company ID again on click.
        if ("C000015".equals(appContext.getCompID())
                || "C000023".equals(appContext.getCompID())
                || ("C000018_BD".equals(appContext.getCompID()) && "GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID()))
                ) {
            btnNotify.setVisibility(View.VISIBLE);
        }

        // The list is final so the click listener can index it by the tapped position; rows match
        // entries because the adapter is given this same list.
        final List<TDutybaseInfo> dutyList = (List<TDutybaseInfo>) getIntent().getSerializableExtra("TDutybaseInfo");
        DutyAdapter adapter = new DutyAdapter(this, dutyList,appContext.getCompID());

        list1.setAdapter(adapter);
        // For C000021 the rows get no click listener, so their details can't be opened from here.
        if (!appContext.getCompID().equals("C000021")) {
            list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The claim key and duty code come from the tapped entry. On success onNext
                    // starts ClivListActivity with the returned list as a Serializable extra.
                    AppApi.getInstance().getClivInfoNew(new LoadingSubscriber<List<TClivbaseInfo>>(DutyListActivity.this) {
                        @Override
                        public void onNext(List<TClivbaseInfo> tClivbaseInfos) {
                            Intent intent = new Intent(DutyListActivity.this, ClivListActivity.class);
                            intent.putExtra("TClivbaseInfo", (Serializable) tClivbaseInfos);
                            startActivity(intent);
                        }
                    }, dutyList.get(position).getCLIM_KY(), dutyList.get(position).getGETDUTY_CD());
                }
            });
        }
    }

    @OnClick(R.id.btnImage)
    public void showClaimImage(View v) {

        // Fetches the images for the whole claim, passing an empty string as the second argument;
        // the result list goes to ImageListActivity.
        AppApi.getInstance().getImgInfoNew(new LoadingSubscriber<List<TClaimImage>>(DutyListActivity.this) {
            @Override
            public void onNext(List<TClaimImage> tClaimImages) {
                Intent intent = new Intent(DutyListActivity.this, ImageListActivity.class);
                intent.putExtra("TClaimImage", (Serializable) tClaimImages);
                startActivity(intent);
            }
        }, claimInfo.getCLIM_KY(), "");
    }

    /**
     * Two groups of company IDs call different endpoints but handle the response the same way, and
     * any other company ID falls through both branches with no effect. A plain Subscriber is used
     * here, so an error only shows a toast with the exception text.
     */
    @OnClick(R.id.btnNotify)
    public void showClaimNotify(View view) {
        if ("C000015".equals(appContext.getCompID())) {
            AppApi.getInstance().getAdviceNote(new Subscriber<AdviceNoteResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    showToast("通知书获取异常:" + e.toString());
                }

                @Override
                public void onNext(AdviceNoteResponse adviceNoteResponse) {
                    if (adviceNoteResponse.getResult().getResultCode() == 0) {

                        url = adviceNoteResponse.getUrl();

                        // The file name is the last path segment of the URL; for example, a URL
                        // ending in /notes/A1.pdf gives A1.pdf, so a notice already saved under
                        // that name is opened again without a download.
                        String[] src = url.split("/");
                        String fileName = src[src.length - 1];
                        openOrDownload(fileName);
                    } else {
                        showToast("通知书获取异常");
                    }
                }
            }, claimInfo.getCLIM_KY());
        } else if ("C000023".equals(appContext.getCompID()) || "C000018_BD".equals(appContext.getCompID())) {
            AppApi.getInstance().getReportNote(new Subscriber<AdviceNoteResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    showToast("通知书获取异常:" + e.toString());
                }

                @Override
                public void onNext(AdviceNoteResponse adviceNoteResponse) {
                    if (adviceNoteResponse.getResult().getResultCode() == 0) {

                        url = adviceNoteResponse.getUrl();

                        String[] src = url.split("/");
                        // Here a timestamp is appended to the last segment, so for as long as
                        // getTimestampNow changes between calls the name differs each time, the
                        // existing-file check misses and the notice is downloaded again.
                        String fileName = src[src.length - 1] + TimeUtil.getTimestampNow();
                        openOrDownload(fileName);
                    } else {
                        showToast("通知书获取异常");
                    }
                }
            }, claimInfo.getCLIM_KY());
        }
    }

    /**
     * Opens the saved notice if the file exists. Otherwise it shows a progress dialog and streams
     * the URL into that file on a new thread, reporting completion through the handler and
     * failures through runOnUiThread.
     */
    private void openOrDownload(String fileName) {
        final String savePath = Environment.getExternalStorageDirectory() + "/com.galdador.ehealth/Download/";
        final File noticeFile = new File(savePath, fileName);
        // Set before branching, so both the direct open and the handler's DOWNLOAD_FINISH use this
        // path.
        fileString = noticeFile.toString();

        if (noticeFile.exists()) {
            openNoticeFile(fileString);
        } else {
            // Refuses when a download is already running, external storage isn't mounted, or url
            // is empty or null; one toast covers all of these cases.
            if (isDownloading || !isSDok() || "".equals(url) || url == null) {
                showToast("通知书下载/打开异常");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("正在下载");
                View v = LayoutInflater.from(this).inflate(R.layout.update_progress, null);
                progressBar = v.findViewById(R.id.update_process);
                builder.setView(v);
                downloadDialog = builder.create();
                downloadDialog.setCanceledOnTouchOutside(false);
                // Back can dismiss the dialog, but the thread keeps running and isDownloading
                // stays true until it ends.
                downloadDialog.setCancelable(true);
                downloadDialog.show();

                progress = 0;
                progressBar.setProgress(progress);
                // Set on the UI thread before the thread starts, so a second tap during this
                // download hits the isDownloading check above.
                isDownloading = true;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        // Any failure ends the download: the flag is cleared, the dialog closed and the user told.
                        final Runnable failed = new Runnable() {
                            @Override
                            public void run() {
                                isDownloading = false;
                                downloadDialog.dismiss();
                                Toast.makeText(DutyListActivity.this, "无法获取通知书", Toast.LENGTH_SHORT).show();
                            }
                        };
                        try {
                            URL downUrl = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) downUrl.openConnection();
                            conn.connect();
                            // A length of 0, or -1 when the server doesn't send one, is treated as
                            // a failure, because progress below is computed by dividing by length.
                            int length = conn.getContentLength();
                            if (length > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                is = conn.getInputStream();

                                File file = new File(savePath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                fos = new FileOutputStream(noticeFile);

                                int count = 0;
                                byte buf[] = new byte[1024];

                                int numread;
                                // Each read adds to count and posts DOWNLOAD; with a length of
                                // 4096, for example, the first 1024 bytes give progress 25. When
                                // read returns -1 the loop posts DOWNLOAD_FINISH and stops, and
                                // the handler then opens the file.
                                do {
                                    numread = is.read(buf);
                                    count += numread;
                                    progress = (int) (((float) count / length) * 100);
                                    handler.sendEmptyMessage(DOWNLOAD);
                                    if (numread <= 0) {
                                        handler.sendEmptyMessage(DOWNLOAD_FINISH);
                                        break;
                                    }
                                    fos.write(buf, 0, numread);
                                } while (numread > 0);

                                fos.close();
                                is.close();
                            } else {
                                runOnUiThread(failed);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The streams are closed and the partial file removed, so a later tap
                            // downloads the notice again instead of opening a truncated copy.
                            try {
                                if (fos != null) fos.close();
                                if (is != null) is.close();
                            } catch (IOException ignored) {
                            }
                            noticeFile.delete();
                            runOnUiThread(failed);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * True only when external storage is in the MEDIA_MOUNTED state, which means it can be read
     * and written.
     */
    private Boolean isSDok() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for an empty or null name. Otherwise it asks FileUtils for an Intent to view
     * the file and starts it, and any exception, such as no app being able to handle the file,
     * becomes a toast.
     */
    private void openNoticeFile(String fileName) {
        if ("".equals(fileName) || fileName == null) {
        } else {
            try {
                Intent intent = FileUtils.openFile(this, fileName);
                startActivity(intent);
            } catch (Exception e) {
                showToast("文件打开失败");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Adds a menu item with id 12 only for these three company IDs; onOptionsItemSelected
        // matches that id.
        if ("C000012_FH".equals(appContext.getCompID()) || "C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            menu.add(2, 12, 3, "服务热线");
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // Opens AboutUsActivity. Other ids are left to the superclass call above, and true is
            // returned either way.
            case 12:
                Intent intent = new Intent(DutyListActivity.this, AboutUsActivity.class);
                DutyListActivity.this.startActivity(intent);
                break;
        }
        return true;
    }
}
