/*
 * Keeps one flat dataList that the adapter renders: each image type is a header row followed by
 * its image rows. header, endOf and addPicture all rely on images sitting right after their
 * header. Stored images come from the server per upload type, and picked pictures become rows in
 * state 1 carrying an upload observable. startUpload runs them one at a time; each result posts
 * UploadProgressEvent to redraw the row and UploadNewTaskEvent to start the next. Row states used
 * here are 1 waiting, 2 uploading, 3 failed and 4 stored.
 */
package com.galdador.ehealth.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.health.batch.BatchConfirmActivity;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TBatchBill;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TImageTypeInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Image upload: the images of a report case (UploadType ReportImage), of a payee account (ReportConfigImage) or a
 * batch's bill list (BatchListImage), grouped by image type. Pictures come from the camera or the album and are
 * uploaded one after another; a tap on an uploaded image deletes it, on a failed one retries it. Confirm checks
 * that every required type has an image, then: a report goes on to the authorisation (a batch's single case, "个案",
 * or a 闪赔 case is confirmed here and goes to the final page) and returns RESULT_OK; an account returns 2; a batch
 * goes on to BatchConfirmActivity and returns RESULT_OK. In "read" mode nothing can be added or deleted and confirm
 * shows the signed authorisation.
 */
public class UploadActivity extends BaseActivity {

    /**
     * Request codes handed to GalleryFinal; the callback receives them but nothing here branches
     * on them.
     */
    private static final int REQUEST_CAMERA = 1000;
    private static final int REQUEST_GALLERY = 1001;

    LinearLayout topContainer;
    RecyclerView list;
    Button btnConfirmImage;
    LinearLayout layBottom;
    ProgressBar progress;
    TextView percent;
    LinearLayout layBottomProgress;
    LinearLayout layout_mention;

    private UploadType uploadType;
    /**
     * 'read' makes the screen view-only: deletes are refused, and confirm only shows the signed
     * authorisation or closes. Any other value is passed on as the authorisation's type.
     */
    private String operType;
    private TReportCaseInfo reportCase;
    private TUserReportConfigInfo configInfo;
    private TBatchInfo batchInfo;
    private boolean filterTag;
    /**
     * A tag of '个案' or a createComment of '闪赔' makes confirm have the server confirm the report
     * and open the final page instead of the authorisation.
     */
    private String tag;
    private String createComment;
    private String claimCount;
    /**
     * Key of the owning account, batch or report, set in load; every header and row is tied to it,
     * and it selects the server lists.
     */
    private String relationKy;
    /** The stored authorisation page of the case (image type SIGN), shown in read mode. */
    private String signPath;

    /**
     * Headers and image rows in display order; the adapter reads this same list, so every change
     * is followed by a notify call.
     */
    private final List<UploadSection> dataList = new ArrayList<>();
    private UploadAdapter adapter;
    /**
     * True while one upload is in flight; startUpload checks it so only one runs, and
     * onUploadNewTask clears it.
     */
    private boolean isUploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_upload, "上传影像");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        uploadType = (UploadType) intent.getSerializableExtra("UploadType");
        operType = intent.getStringExtra("operType");
        reportCase = (TReportCaseInfo) intent.getSerializableExtra("TReportCaseInfo");
        configInfo = (TUserReportConfigInfo) intent.getSerializableExtra("TUserReportConfigInfo");
        batchInfo = (TBatchInfo) intent.getSerializableExtra("TBatchInfo");
        filterTag = intent.getBooleanExtra("FilterTag", false);
        tag = intent.getStringExtra("Tag");
        createComment = intent.getStringExtra("CREATE_COMMENT");
        claimCount = intent.getStringExtra("CLBC_ORI_CLAIM_CNT");

        // The first listener receives a type's header and opens the picture picker for it; the
        // second handles taps on image rows.
        adapter = new UploadAdapter(R.layout.list_item_upload_image, R.layout.list_item_upload_header, operType,
                dataList, new UploadAdapter.OnSectionClickListener() {
            @Override
            public void onClick(UploadSection section) {
                choosePicture(section);
            }
        }, new UploadAdapter.OnSectionClickListener() {
            @Override
            public void onClick(UploadSection section) {
                onImageClick(section);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        layBottomProgress.setVisibility(View.GONE);
        // Progress and next-task events reach this activity only through EventBus, so it must be
        // registered before any upload starts.
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unsubscribing running uploads stops their results from arriving after the activity is
        // gone.
        for (UploadSection section : dataList) {
            if (section.getSubscriber() != null) {
                section.getSubscriber().unsubscribe();
            }
        }
        super.onDestroy();
    }

    /** The image types with the images already stored. */
    private void load() {
        // Account images: each returned entry carries a type and possibly a stored image. A header
        // is added the first time a type appears, and an entry with an IMG_KY also becomes an
        // image row under it.
        if (uploadType == UploadType.ReportConfigImage) {
            relationKy = configInfo.getCON_KY();
            AppApi.getInstance().getAccountImageNew(
                    new LoadingSubscriber<List<UploadSection<TReportConfigImageInfo>>>(this) {
                        @Override
                        public void onNext(List<UploadSection<TReportConfigImageInfo>> sections) {
                            for (UploadSection<TReportConfigImageInfo> section : sections) {
                                TReportConfigImageInfo image = section.getData();
                                if (header(image.getIMG_TYPE()) == null) {
                                    dataList.add(UploadSection.header(uploadType, image.getIMG_TYPE_NAME(),
                                            image.getIMG_TYPE(), image.getIMG_NO(), relationKy,
                                            "Y".equals(image.getIS_REQUIRED())));
                                }
                                if (!TextUtils.isEmpty(image.getIMG_KY())) {
                                    addStored(image, image.getIMG_TYPE(), image.getIMG_NO(), image.getIMG_KY(),
                                            image.getIMAGE_PATH(), image.getIMAGE_NAME());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }, relationKy);
        } else if (uploadType == UploadType.BatchListImage) {
            // Batch: one fixed required header 'BILL' numbered 1, and each stored bill becomes a
            // row under it keyed by its SEQ_KY.
            relationKy = batchInfo.getMBBC_KY();
            dataList.add(UploadSection.header(uploadType, "批次清单", "BILL", "1", relationKy, true));
            AppApi.getInstance().getBatchSeqImageList(new LoadingSubscriber<List<TBatchBill>>(this) {
                @Override
                public void onNext(List<TBatchBill> bills) {
                    for (TBatchBill bill : bills) {
                        // number() reads a null image number as 1, since parsing null fails; so
                        // beside a stored bill the next picked bill gets number 2.
                        addStored(bill, "BILL", null, bill.getSEQ_KY(), bill.getIMAGE_PATH(), bill.getIMAGE_NAME());
                    }
                    adapter.notifyDataSetChanged();
                }
            }, relationKy);
        } else {
            // Report: the types come from the case type, and stored images are fetched only after
            // the headers exist, because loadReportImages drops images whose type has no header.
            relationKy = reportCase.getREPT_KY();
            AppApi.getInstance().getImageTypeList(new LoadingSubscriber<List<TImageTypeInfo>>(this) {
                @Override
                public void onNext(List<TImageTypeInfo> types) {
                    for (TImageTypeInfo type : types) {
                        dataList.add(UploadSection.header(uploadType, type.getIMG_TYPE_NAME(), type.getIMG_TYPE(),
                                type.getIMG_NO(), relationKy, "Y".equals(type.getIS_REQUIRED())));
                    }
                    adapter.notifyDataSetChanged();
                    loadReportImages();
                }
            }, reportCase.getCASE_TYPE());
        }
    }

    private void loadReportImages() {
        AppApi.getInstance().getReportImageList(new LoadingSubscriber<List<TReportImageInfo>>(this) {
            @Override
            public void onNext(List<TReportImageInfo> images) {
                for (TReportImageInfo image : images) {
                    // A SIGN image is remembered even when no header of that type exists; confirm
                    // in read mode opens it.
                    if ("SIGN".equals(image.getIMG_TYPE())) {
                        signPath = appContext.getHttpUrl() + image.getIMAGE_PATH();
                    }
                    if (header(image.getIMG_TYPE()) != null) {
                        addStored(image, image.getIMG_TYPE(), image.getIMG_NO(), image.getIMG_KY(),
                                image.getIMAGE_PATH(), image.getIMAGE_NAME());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, relationKy);
    }

    /** An image stored on the server, placed at the end of its type's rows. */
    private void addStored(Object data, String imageType, String imageNo, String imgKy, String path, String name) {
        UploadSection header = header(imageType);
        // endOf places the row after the type's existing rows, so stored images keep server order.
        // State 4 marks the row as already uploaded, and a null path stays null rather than
        // becoming the bare server URL.
        dataList.add(endOf(header), new UploadSection<>(data, uploadType, header.getTitle(), imageType, imageNo, imgKy,
                relationKy, path == null ? null : appContext.getHttpUrl() + path, name, 4));
    }

    /**
     * Linear search for a type's header row; null when the type has none.
     */
    private UploadSection header(String imageType) {
        for (UploadSection section : dataList) {
            if (section.isHeader() && section.getImageType().equals(imageType)) {
                return section;
            }
        }
        return null;
    }

    /** The position after the last image row of the header's type. */
    private int endOf(UploadSection header) {
        // Scans from the row after the header to the next header or the list end. For example, a
        // header at 3 with rows at 4 and 5 and the next header at 6 gives 6. A type without images
        // gives the header's index plus one, which confirm uses to find empty required types.
        int i = dataList.indexOf(header) + 1;
        while (i < dataList.size() && !dataList.get(i).isHeader()) {
            i++;
        }
        return i;
    }

    private void choosePicture(final UploadSection header) {
        DialogUtil.showSelectDialog(this, header.getTitle(), new String[]{"拍照", "从相册选择"},
                new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(String item) {
                        // One callback serves both camera and album: every returned photo is
                        // queued under the header, then the queue is started once.
                        GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                for (PhotoInfo photo : resultList) {
                                    addPicture(header, photo.getPhotoPath());
                                }
                                startUpload();
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        };
                        if ("拍照".equals(item)) {
                            GalleryFinal.openCamera(REQUEST_CAMERA, callback);
                        } else {
                            // The album is opened for a single pick.
                            GalleryFinal.openGallerySingle(REQUEST_GALLERY, callback);
                        }
                    }
                });
    }

    /** Queues a picked picture under its type; its number follows the highest number of the type. */
    private void addPicture(UploadSection header, String path) {
        // The next number is the header's own number, raised to one above any row already under
        // the type. For example, header '1' with rows numbered 1 and 3 gives max(1, 2, 4) = 4.
        int end = endOf(header);
        int no = number(header.getImageNo());
        for (int i = dataList.indexOf(header) + 1; i < end; i++) {
            no = Math.max(no, number(dataList.get(i).getImageNo()) + 1);
        }
        // The row starts in state 1 with null data and an empty key; null data is how
        // showUploadProgress counts rows picked here.
        final UploadSection item = new UploadSection<>(null, uploadType, header.getTitle(), header.getImageType(),
                String.valueOf(no), "", relationKy, path, new File(path).getName(), 1);
        item.setObservable(AppApi.getInstance().uploadImage(item, new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is the sent share in whole percent, for example 512 of 2048 bytes gives
                // 25. Posting the event hands the redraw to onUploadProgress, which runs on the
                // main thread.
                item.setProgress((int) (100.0F * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        }));
        // Inserted after the type's last row, so it follows any stored images.
        dataList.add(end, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unparseable or null numbers count as 1.
     */
    private static int number(String imageNo) {
        try {
            return Integer.parseInt(imageNo);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Starts the first waiting upload unless one is running; its end posts UploadNewTaskEvent for the next. */
    private void startUpload() {
        // Takes the first row in list order that is waiting and has an observable.
        if (!isUploading) {
            for (final UploadSection section : dataList) {
                if (section.getObservable() != null && section.getState() == 1) {
                    isUploading = true;
                    // The row is marked running before subscribing, so a later pass cannot pick it
                    // again.
                    section.setState(2);
                    Subscriber subscriber = new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.v("上传失败:" + section.getImageName() + " " + e.getMessage());
                            // On failure the observable is kept, so a retry from onImageClick
                            // subscribes to the same upload again.
                            section.setSubscriber(null);
                            section.setState(3);
                            EventBus.getDefault().post(new UploadProgressEvent(section));
                            // The next-task event, not a direct startUpload call, lets
                            // onUploadNewTask clear isUploading first.
                            EventBus.getDefault().post(new UploadNewTaskEvent());
                        }

                        @Override
                        public void onNext(Object o) {
                            // On success the observable is dropped and the returned key stored, so
                            // the row can later be deleted by that key.
                            section.setObservable(null);
                            section.setSubscriber(null);
                            section.setState(4);
                            section.setImgKy(((IUpload) o).getKey());
                            EventBus.getDefault().post(new UploadProgressEvent(section));
                            EventBus.getDefault().post(new UploadNewTaskEvent());
                        }
                    };
                    section.setSubscriber(subscriber);
                    // Work runs on the io scheduler and results return on the main thread, where
                    // the callbacks change rows and post events.
                    section.getObservable()
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber);
                    // Only one upload is started per call.
                    break;
                }
            }
        }
        // Runs even when nothing started, so the bar is refreshed or hidden after every pass.
        showUploadProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadProgressEvent event) {
        // Events for rows already removed from dataList are ignored.
        int position = dataList.indexOf(event.getSection());
        if (position >= 0) {
            adapter.notifyItemChanged(position);
            showUploadProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadNewTask(UploadNewTaskEvent event) {
        // Clears the busy flag so startUpload can take the next waiting row.
        isUploading = false;
        startUpload();
    }

    /** The bottom bar while pictures picked here are uploading: which one of how many, and its progress. */
    private void showUploadProgress() {
        int queued = 0;
        int done = 0;
        int waiting = 0;
        for (UploadSection section : dataList) {
            // Headers and stored images, which carry their server object as data, are skipped;
            // only rows picked here count.
            if (section.isHeader() || section.getData() != null) {
                continue;
            }
            queued++;
            if (section.getState() == 4) {
                done++;
            } else if (section.getState() == 1 || section.getState() == 2) {
                waiting++;
            }
            if (section.getState() == 2) {
                // The bar shows the progress of the running row.
                progress.setProgress(section.getProgress());
            }
        }
        // For example, three picked rows with one stored, one uploading and one waiting show '正在上传
        // 2/3'. Once none is waiting or running the bar hides, even if some failed.
        if (waiting > 0) {
            layBottomProgress.setVisibility(View.VISIBLE);
            percent.setText("正在上传 " + (done + 1) + "/" + queued);
        } else {
            layBottomProgress.setVisibility(View.GONE);
        }
    }

    /** An uploaded image: delete it (not in read mode); a failed one: upload it again. */
    private void onImageClick(final UploadSection section) {
        // A failed row goes back to waiting; startUpload runs it now only if nothing else is
        // uploading.
        if (section.getState() == 3) {
            section.setState(1);
            adapter.notifyItemChanged(dataList.indexOf(section));
            startUpload();
        } else if (section.getState() == 4 && !"read".equals(operType)) {
            DialogUtil.showAlertDialog(this, "提示", "确认删除该影像？", new DialogUtil.AlertDialogListener() {
                @Override
                public void OnPositiveClick() {
                    LoadingSubscriber<HttpResult> subscriber = new LoadingSubscriber<HttpResult>(UploadActivity.this) {
                        @Override
                        public void onNext(HttpResult result) {
                            // Only a result code of 0 removes the row locally; any other code
                            // keeps it and shows the server's description.
                            if (result.getResultCode() == 0) {
                                dataList.remove(section);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(result.getResultDesc());
                            }
                        }
                    };
                    // Each upload type has its own delete request, all keyed by the row's image
                    // key.
                    if (uploadType == UploadType.ReportConfigImage) {
                        AppApi.getInstance().deleteConfigImg(subscriber, section.getImgKy());
                    } else if (uploadType == UploadType.BatchListImage) {
                        AppApi.getInstance().deleteBatchSeqImage(subscriber, section.getImgKy());
                    } else {
                        AppApi.getInstance().deleteReportImg(subscriber, section.getImgKy());
                    }
                }

                @Override
                public void OnNegativeClick() {
                }
            });
        }
    }

    public void confirmImage(View view) {
        // Any row still waiting, uploading or failed blocks confirm; this runs before the
        // read-mode branch too.
        for (UploadSection section : dataList) {
            if (section.getState() == 1 || section.getState() == 2) {
                showToast("影像正在上传，请稍候");
                return;
            }
            if (section.getState() == 3) {
                showToast("有影像上传失败，请点击该影像重新上传");
                return;
            }
        }
        if ("read".equals(operType)) {
            // In read mode, a report with a stored SIGN image opens the authorisation in read mode
            // with that image; otherwise the screen just closes.
            if (uploadType == UploadType.ReportImage && signPath != null) {
                Intent intent = new Intent(this, AutherizationActivity.class);
                intent.putExtra("type", "read");
                intent.putExtra("TReportCaseInfo", reportCase);
                intent.putExtra("path", signPath);
                startActivity(intent);
            } else {
                finish();
            }
            return;
        }
        for (UploadSection header : dataList) {
            // A required header with no row after it (endOf equals its index plus one) has no
            // images and blocks confirm.
            if (header.isHeader() && header.isRequired() && endOf(header) == dataList.indexOf(header) + 1) {
                showToast("请上传" + header.getTitle());
                return;
            }
        }
        if (uploadType == UploadType.ReportConfigImage) {
            // Accounts finish with result code 2 rather than RESULT_OK.
            setResult(2);
            finish();
        } else if (uploadType == UploadType.BatchListImage) {
            Intent intent = new Intent(this, BatchConfirmActivity.class);
            intent.putExtra("TBatchInfo", batchInfo);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if ("个案".equals(tag) || "闪赔".equals(createComment)) {
            AppApi.getInstance().confirmBatchReportInfo(new LoadingSubscriber<TReportCaseInfo>(this) {
                @Override
                public void onNext(TReportCaseInfo caseInfo) {
                    Intent intent = new Intent(UploadActivity.this, ReportFinalActivity.class);
                    intent.putExtra("REPT_CONFIRM_DESC", caseInfo.getREPT_CONFIRM_DESC());
                    intent.putExtra("CLBC_INFO", caseInfo);
                    intent.putExtra("CREATE_COMMENT", createComment);
                    intent.putExtra("CLBC_ORI_CLAIM_CNT", claimCount);
                    startActivity(intent);
                    // The result is set only after the server confirms, so a failed confirmation
                    // keeps this screen open.
                    setResult(RESULT_OK);
                    finish();
                }
            }, relationKy);
        } else {
            // Other reports go on to the authorisation with operType as its type, and this screen
            // closes at once with RESULT_OK.
            Intent intent = new Intent(this, AutherizationActivity.class);
            intent.putExtra("type", operType);
            intent.putExtra("TReportCaseInfo", reportCase);
            intent.putExtra("FilterTag", filterTag);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }
}
