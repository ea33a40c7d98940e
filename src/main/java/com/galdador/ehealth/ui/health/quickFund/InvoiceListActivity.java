/*
 * Shows the invoices attached to a report case and uploads a newly captured invoice image for it.
 * Intent extras pick the path: with a case and a temporary invoice path, the image is queued and
 * uploaded; otherwise the invoice list is fetched from the server. Uploads go into dataList, which
 * startUpload drains one item at a time under the isUploading flag. When nothing waits, the bottom
 * progress bar hides and updateList reloads the list. The type extra decides whether a tapped
 * invoice opens its detail or a view/delete menu, and what the two bottom buttons do.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.base.ImageActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.FileUtils;
import com.galdador.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Both onCreate and onNewIntent take all their input from intent extras, so a new intent can queue
 * another invoice while earlier uploads are still in dataList.
 */
public class InvoiceListActivity extends BaseActivity {

    private ListView listView;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Feeds the sequence value of each new upload. It is set from each list response, raised by
     * one per queued upload and lowered by one per deletion. goFundNext resets it from the
     * adapter's count.
     */
    private int invoiceCount;

    /**
     * Rebuilt on every uploadInvoice call with the same dataList. It stays null until the first
     * upload is queued, and startUpload reads its data.
     */
    private UploadAdapter adapter;
    /**
     * Upload queue that items are only appended to; finished or failed items stay in it, so
     * startUpload tells them apart by state and observable, not by removal.
     */
    private List<UploadSection> dataList = new ArrayList<UploadSection>();
    /**
     * True from the moment startUpload starts picking work until that upload's success or error
     * callback clears it. It keeps a second upload from starting while one runs.
     */
    private boolean isUploading = false;

    /**
     * Temporary invoice to upload: its path is the image file, and its code, number, date, check
     * and value are copied onto the upload section.
     */
    private InvoiceTmpInfo invoiceTmpInfo;
    private TReportCaseInfo reportCase;
    /**
     * type is the mode extra, and "read", "update" and "create" are the values tested.
     * CREATE_COMMENT also selects the 闪赔 flows, while CLBC_ORI_CLAIM_CNT is only passed on to
     * later screens.
     */
    private String type,CREATE_COMMENT,CLBC_ORI_CLAIM_CNT;
    @BindView(R.id.btnContinueInput)Button btnContinueInput;
    @BindView(R.id.btnFundNext)Button btnFundNext;
    @BindView(R.id.layBottomProgress_sign)LinearLayout layBottomProgress_sign;
    @BindView(R.id.percent_sign)TextView percent_sign;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_invoice_list, "发票列表");

        // The @BindView buttons and progress views are null until this bind, so the button setup
        // below must come after it.
        ButterKnife.bind(this);

        listView = findViewById(R.id.lstInvoices);
        // The case's REPT_KY keys the list, signature and upload requests.
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        invoiceTmpInfo = (InvoiceTmpInfo) getIntent().getSerializableExtra("InvoiceTmpInfo");
        type =getIntent().getStringExtra("type");
        CREATE_COMMENT=getIntent().getStringExtra("CREATE_COMMENT");
        CLBC_ORI_CLAIM_CNT=getIntent().getStringExtra("CLBC_ORI_CLAIM_CNT");
        // In read mode the bottom buttons change role. For a 闪赔 case the continue button is
        // hidden; otherwise next is relabelled "back" and continue opens the authorization image,
        // matching goFundNext and continueInput.
        if("read".equals(type)) {
            if("闪赔".equals(CREATE_COMMENT)) {
                btnContinueInput.setVisibility(View.GONE);
            }else{
                btnFundNext.setText("返回");
                btnContinueInput.setText("查看授权信息");
            }
        }

        // A case plus a non-empty invoice path means a freshly captured invoice, which is
        // uploaded. The list is then loaded only once the queue empties, through
        // showUploadProgress.
        if (reportCase != null && invoiceTmpInfo!=null && !TextUtils.isEmpty(invoiceTmpInfo.getPath())) {//拍照发票
            uploadInvoice(invoiceTmpInfo.getPath(),invoiceTmpInfo.getType());
        } else {//查看发票
            // No upload runs in this branch, so the progress bar is hidden before the list is
            // requested by case key.
            layBottomProgress_sign.setVisibility(View.GONE);
            AppApi.getInstance().getFundImageList(new LoadingSubscriber<List<InvoiceInfo>>(this) {
                @Override
                public void onNext(final List<InvoiceInfo> invoiceInfos) {
                    // Each response gets a new adapter and click listener that capture this
                    // response's list, so a tapped position indexes into that list.
                    invoiceAdapter = new InvoiceAdapter(InvoiceListActivity.this, invoiceInfos);
                    listView.setAdapter(invoiceAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                            // Read mode fetches the detail by the invoice's IMEY_KY. The detail
                            // screen is chosen by INP_TEMP1, "CZ" or "ZZS", and any other value
                            // only shows a toast.
                            if ("read".equals(type)) {
                                AppApi.getInstance().getInvoiceDetail(new LoadingSubscriber<InvoiceDetail>(InvoiceListActivity.this) {
                                    @Override
                                    public void onNext(InvoiceDetail invoiceDetail) {
                                        if (invoiceDetail != null){
                                            if("CZ".equals(invoiceInfos.get(position).getINP_TEMP1())){
                                                Intent intent = new Intent(InvoiceListActivity.this, CZ_InvoiceDetailActivity.class);
                                                intent.putExtra("InvoiceDetail", invoiceDetail);
                                                intent.putExtra("imagePath", appContext.getHttpUrl() + invoiceInfos.get(position).getIMAGE_URL());
                                                startActivity(intent);
                                            }else if("ZZS".equals(invoiceInfos.get(position).getINP_TEMP1())){
                                                Intent intent = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                                                intent.putExtra("InvoiceDetail", invoiceDetail);
                                                intent.putExtra("imagePath", appContext.getHttpUrl() + invoiceInfos.get(position).getIMAGE_URL());
                                                startActivity(intent);
                                            }else{
                                                showToast("发票类型异常");
                                            }
                                        }else
                                            showToast("暂无发票详细信息");
                                    }
                                }, invoiceInfos.get(position).getIMEY_KY());
                            } else {
                                // Outside read mode a tap offers view image, delete or cancel.
                                // Cancel matches neither branch below and does nothing.
                                final String[] items = new String[]{"查看发票图像", "删除发票信息", "取消"};
                                DialogUtil.showSelectDialog(InvoiceListActivity.this, "请选择", items, new DialogUtil.SelectDialogListener<String>() {
                                    @Override
                                    public void OnSelect(String item) {
                                        if ("查看发票图像".equals(item)) {
                                            // The stored IMAGE_URL is joined to the app's HTTP
                                            // base URL before the image screen opens it.
                                            String imagePath = appContext.getHttpUrl() + invoiceInfos.get(position).getIMAGE_URL();
                                            Intent intent = new Intent(InvoiceListActivity.this, ImageActivity.class);
                                            intent.putExtra("imagePath", imagePath);
                                            startActivity(intent);
                                        } else if ("删除发票信息".equals(item)) {
                                            DialogUtil.showAlertDialog(InvoiceListActivity.this, "提示", "确认删除该发票？", new DialogUtil.AlertDialogListener() {
                                                @Override
                                                public void OnPositiveClick() {
                                                    // Deletion is by IMG_KY and happens only after the
                                                    // confirm dialog. The row and the count change only
                                                    // when the result code is 0; otherwise the server's
                                                    // description is shown.
                                                    AppApi.getInstance().deleteFundInvoiceImage(new LoadingSubscriber<HttpResult>(InvoiceListActivity.this) {
                                                        @Override
                                                        public void onNext(HttpResult httpResult) {
                                                            if (httpResult.getResultCode() == 0) {
                                                                // position comes from the tap that opened the
                                                                // dialog, so the removal targets the tapped row.
                                                                invoiceInfos.remove(position);
                                                                invoiceCount--;
                                                                invoiceAdapter.notifyDataSetChanged();
                                                            } else
                                                                showToast(httpResult.getResultDesc());
                                                        }
                                                    }, invoiceInfos.get(position).getIMG_KY());
                                                }

                                                @Override
                                                public void OnNegativeClick() {

                                                }
                                            });

                                        }
                                    }
                                });
                            }
                        }
                    });
                    // Adding rather than assigning keeps any upload already counted before this
                    // response arrives. With none, the count equals the list size, so 3 invoices
                    // give 3.
                    invoiceCount = invoiceCount + invoiceInfos.size();
                }
            }, reportCase.getREPT_KY());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extras below come from it and
        // not from the first launch.
        setIntent(intent);
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        invoiceTmpInfo = (InvoiceTmpInfo) getIntent().getSerializableExtra("InvoiceTmpInfo");
        type =getIntent().getStringExtra("type");
        // CLBC_ORI_CLAIM_CNT is not read again here, so the value from the first launch stays in
        // use.
        CREATE_COMMENT=getIntent().getStringExtra("CREATE_COMMENT");
        // Without a case and a non-empty path there is nothing to queue: only an error toast
        // shows, and the list is not reloaded.
        if (reportCase != null && invoiceTmpInfo!=null && !TextUtils.isEmpty(invoiceTmpInfo.getPath())) {
            uploadInvoice(invoiceTmpInfo.getPath(),invoiceTmpInfo.getType());
        } else {
            showToast("案件添加影像异常");
        }
    }
    /**
     * Reloads the case's invoices after the upload queue empties. Unlike the first load, it
     * assigns invoiceCount from the list size, so numbering restarts from what the server lists.
     * In read mode every invoice opens InvoiceDetailActivity without checking INP_TEMP1.
     */
    private void updateList() {
        AppApi.getInstance().getFundImageList(new LoadingSubscriber<List<InvoiceInfo>>(this) {
            @Override
            public void onNext(final List<InvoiceInfo> invoiceInfos) {
                invoiceAdapter = new InvoiceAdapter(InvoiceListActivity.this, invoiceInfos);
                listView.setAdapter(invoiceAdapter);
                invoiceCount = invoiceInfos.size();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                        if ("read".equals(type)) {
                            AppApi.getInstance().getInvoiceDetail(new LoadingSubscriber<InvoiceDetail>(InvoiceListActivity.this) {
                                @Override
                                public void onNext(InvoiceDetail invoiceDetail) {
                                    if (invoiceDetail != null){
                                        Intent intent = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                                        intent.putExtra("InvoiceDetail", invoiceDetail);
                                        intent.putExtra("imagePath", appContext.getHttpUrl() + invoiceInfos.get(position).getIMAGE_URL());
                                        startActivity(intent);
                                    }else
                                        showToast("暂无发票详细信息");
                                }
                            }, invoiceInfos.get(position).getIMEY_KY());
                        } else {
                            final String[] items = new String[]{"查看发票图像", "删除发票信息", "取消"};
                            DialogUtil.showSelectDialog(InvoiceListActivity.this, "请选择", items, new DialogUtil.SelectDialogListener<String>() {
                                @Override
                                public void OnSelect(String item) {
                                    if ("查看发票图像".equals(item)) {
                                        String imagePath = appContext.getHttpUrl() + invoiceInfos.get(position).getIMAGE_URL();
                                        Intent intent = new Intent(InvoiceListActivity.this, ImageActivity.class);
                                        intent.putExtra("imagePath", imagePath);
                                        startActivity(intent);
                                    } else if ("删除发票信息".equals(item)) {
                                        DialogUtil.showAlertDialog(InvoiceListActivity.this, "提示", "确认删除该发票？", new DialogUtil.AlertDialogListener() {
                                            @Override
                                            public void OnPositiveClick() {
                                                // Same delete flow as the first load: by IMG_KY, and
                                                // the local row and count drop only on result code
                                                // 0.
                                                AppApi.getInstance().deleteFundInvoiceImage(new LoadingSubscriber<HttpResult>(InvoiceListActivity.this) {
                                                    @Override
                                                    public void onNext(HttpResult httpResult) {
                                                        if (httpResult.getResultCode() == 0) {
                                                            invoiceInfos.remove(position);
                                                            invoiceCount--;
                                                            invoiceAdapter.notifyDataSetChanged();
                                                        } else
                                                            showToast(httpResult.getResultDesc());
                                                    }
                                                }, invoiceInfos.get(position).getIMG_KY());
                                            }

                                            @Override
                                            public void OnNegativeClick() {

                                            }
                                        });

                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, reportCase.getREPT_KY());
    }



    /**
     * Queues one captured invoice image and starts the queue. invoiceType is passed through as the
     * section's last field.
     */
    private void uploadInvoice(String invoicePath, final String invoiceType){
        // The PhotoInfo only carries the path. The section stores both that path and the file name
        // derived from it.
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(invoicePath);

        // The fourth text field is 40001 plus the invoices counted so far, so with 2 invoices
        // already on the server this upload gets "40003". invoiceCount counts the listed invoices
        // (set by each list answer) and each invoice queued since, so one queued behind a running
        // upload takes the next number.
        final UploadSection item = new UploadSection(null, UploadType.ReportImage, "发票", "CLIV", (40001 + invoiceCount) + "", "", reportCase.getREPT_KY(), photoInfo.getPhotoPath(), FileUtils.getFileName(photoInfo.getPhotoPath()), 1,
                invoiceTmpInfo.getCode(),invoiceTmpInfo.getNumber(),invoiceTmpInfo.getDate(),invoiceTmpInfo.getCheck(),invoiceTmpInfo.getValue(),"S",invoiceType);
        invoiceCount++;

        // The item is appended to the shared queue, then a fresh adapter is built with dataList.
        // startUpload iterates adapter.getData(), so the adapter must be set before startUpload
        // runs.
        dataList.add(item);
        adapter = new UploadAdapter(0, 0, type, dataList, null, null);
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Percent of bytes sent: 512 of 2048 bytes gives 25. Each update is posted as an
                // UploadProgressEvent carrying the item.
                item.setProgress((int) (100.0F * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };
        // The upload observable is only stored here. Nothing is sent until startUpload subscribes
        // to it.
        item.setObservable(AppApi.getInstance().uploadImage(item, listener));
        //添加到上传队列中
        startUpload(item);
    }
    /**
     * Runs at most one upload at a time. While isUploading is true a call does nothing, and the
     * item just stays in dataList with its state unchanged until the running upload ends and calls
     * this again.
     */
    public void startUpload(final UploadSection item) {
        if (!isUploading) {
            // The flag is set before the waiting sections are counted, so any call made meanwhile
            // returns at once.
            isUploading = true;
            showUploadProgress();

            // A section waits while it still has its observable and state 1. Finished sections
            // have the observable cleared and state 4, and failed ones have state 3, so neither is
            // picked again and failures are not retried here.
            final Observable sectionObservable = Observable.from(adapter.getData()).filter(new Func1<UploadSection, Boolean>() {
                @Override
                public Boolean call(UploadSection uploadSection) {
                    return uploadSection.getObservable() != null && uploadSection.getState() == 1;//待上传状态
                }
            });
            // The filtered list is walked twice: once here to count the waiting sections, and
            // again by take(1) to pick the first one in list order.
            sectionObservable.count().subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer count) {
                    if (count > 0) {
                        isUploading = true;
                        sectionObservable.take(1).subscribe(new Action1<UploadSection>() {
                            @Override
                            public void call(final UploadSection section) {
                                isUploading = true;
                                // State 2 takes the section out of the filter, so a later pass
                                // cannot pick it a second time.
                                section.setState(2);//上传中

                                Subscriber subscriber = new Subscriber() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        LogUtils.v("开始上传:" + section.getImageName());
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        try {
                                            // A failure marks the section 3 and posts the same two
                                            // events as a success. The finally block clears the
                                            // flag and moves on even if posting throws.
                                            section.setState(3);
                                            LogUtils.v(e.getMessage());
                                            EventBus.getDefault().post(new UploadProgressEvent(section));
                                            EventBus.getDefault().post(new UploadNewTaskEvent());
                                        } catch (Exception ex) {
                                            LogUtils.e("异常", ex);
                                        } finally {
                                            isUploading = false;
                                            // The next waiting invoice, or with none the bar
                                            // hides and the list reloads.
                                            startUpload(null);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        LogUtils.v("上传成功:" + o.toString());
                                        // Clearing the observable and subscriber releases the
                                        // finished request. The key from the server's IUpload
                                        // answer is kept on the section.
                                        section.setObservable(null);
                                        section.setSubscriber(null);
                                        section.setState(4);
                                        IUpload uploadInfo = (IUpload) o;
                                        section.setImgKy(uploadInfo.getKey());
                                        EventBus.getDefault().post(new UploadProgressEvent(section));
                                        EventBus.getDefault().post(new UploadNewTaskEvent());
                                        // The flag is cleared before the recursive call; otherwise
                                        // that call would return without starting the next upload.
                                        isUploading = false;
                                        startUpload(null);
                                    }
                                };
                                section.setSubscriber(subscriber);
                                // The request runs on the IO scheduler and its callbacks come back
                                // on the main thread, where the flag, events and views are
                                // touched.
                                section.getObservable()
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(subscriber);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                    } else {
                        // Nothing waits, so the flag is cleared and showUploadProgress takes its
                        // hiding branch, which also reloads the list.
                        isUploading = false;
                        showUploadProgress();
                    }
                }
            });
        }
    }
    /**
     * Shows or hides the bottom progress bar according to isUploading. Showing slides the bar up
     * from one height below, and only if it was gone. Hiding slides it down, marks it gone and
     * calls updateList, so the list is fetched again each time the queue empties.
     */
    public void showUploadProgress() {
        if (isUploading) {
            if (layBottomProgress_sign.getVisibility() == View.GONE) {
                layBottomProgress_sign.setVisibility(View.VISIBLE);
                TranslateAnimation mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                mShowAction.setDuration(500);
                mShowAction.setFillAfter(true);
                mShowAction.setInterpolator(new DecelerateInterpolator());
                layBottomProgress_sign.setAnimation(mShowAction);
            }
            percent_sign.setText("正在上传...");
        } else {
            percent_sign.setText("已上传");

            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction.setDuration(500);
            mHiddenAction.setFillAfter(true);
            mHiddenAction.setInterpolator(new DecelerateInterpolator());
            layBottomProgress_sign.setAnimation(mHiddenAction);
            layBottomProgress_sign.setVisibility(View.GONE);
            updateList();
        }
    }
    @OnClick(R.id.btnContinueInput)
    public void continueInput(View view) {
        // In read mode, continue shows the case's signature image, fetched by case key; a missing
        // or empty path shows a toast. The button is hidden for read-mode 闪赔 cases, so it is not
        // reached there.
        if("read".equals(type)){
            AppApi.getInstance().getFundSignature(new LoadingSubscriber<TReportImageInfo>(this) {
                @Override
                public void onNext(TReportImageInfo tReportImageInfo) {
                    if(tReportImageInfo != null && !TextUtils.isEmpty(tReportImageInfo.getIMAGE_PATH())) {
                        Intent intent = new Intent(InvoiceListActivity.this, ImageActivity.class);
                        intent.putExtra("imagePath", tReportImageInfo.getIMAGE_PATH());
                        startActivity(intent);
                    }else{
                        showToast("获取签名影像异常");
                    }
                }
            }, reportCase.getREPT_KY());
        }else if ("update".equals(type) || "create".equals(type)){
            Intent intent = new Intent(this, ScanInvoiceActivity.class);
            intent.putExtra("TReportCaseInfo", reportCase);
            intent.putExtra("type","update");
            intent.putExtra("CREATE_COMMENT",CREATE_COMMENT);
            intent.putExtra("CLBC_ORI_CLAIM_CNT",CLBC_ORI_CLAIM_CNT);
            startActivity(intent);
            finish();
        }else
            finish();
    }

    @OnClick(R.id.btnFundNext)
    public void goFundNext(View view) {
        // In read mode, a 闪赔 case opens UploadActivity for a result. Any other read case just
        // closes, since the button was relabelled "back" in onCreate.
        if("read".equals(type)){
            if("闪赔".equals(CREATE_COMMENT)){
                Intent intent = new Intent(this,UploadActivity.class);
                intent.putExtra("TReportCaseInfo", reportCase);
                intent.putExtra("UploadType",UploadType.ReportImage);
                intent.putExtra("operType",type);
                intent.putExtra("CREATE_COMMENT",CREATE_COMMENT);
                startActivityForResult(intent,0);
            }else {
                finish();
            }
        }else if("闪赔".equals(CREATE_COMMENT)){
            Intent intent = new Intent(this,UploadActivity.class);
            intent.putExtra("TReportCaseInfo", reportCase);
            intent.putExtra("UploadType",UploadType.ReportImage);
            intent.putExtra("operType",type);
            intent.putExtra("CREATE_COMMENT",CREATE_COMMENT);
            intent.putExtra("CLBC_ORI_CLAIM_CNT",CLBC_ORI_CLAIM_CNT);
            startActivityForResult(intent,0);
        }else {
            // The count is taken from the adapter so deletions are reflected. invoiceAdapter is
            // null until a list response arrives, and then no invoice is listed yet.
            invoiceCount=invoiceAdapter == null ? 0 : invoiceAdapter.getCount();
            // At least one listed invoice is needed to go on. The count is stored on the case as
            // CLIV_COUNT and also sent as an extra, so 2 listed invoices give "2".
            if (invoiceCount > 0) {
                reportCase.setCLIV_COUNT(String.valueOf(invoiceCount));//发票数量
                Intent intent = new Intent(this, FundConfirmActivity.class);
                intent.putExtra("TReportCaseInfo", reportCase);
                intent.putExtra("InvoiceCount", invoiceCount);
                startActivity(intent);
            } else
                showToast("请拍照上传发票");
        }
    }
    /**
     * Any OK result, whatever the request code, is handed back to this screen's caller and closes
     * this screen. Other results leave it open, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Finishes ScanInvoiceActivity through AppManager before the usual back handling, so going
     * back leaves both screens.
     */
    @Override
    protected void goBack() {
        AppManager.getAppManager().finishActivity(ScanInvoiceActivity.class);
        super.goBack();
    }
    /**
     * The back key goes through goBack, so it also closes the scan screen instead of returning to
     * it.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
