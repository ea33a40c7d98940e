/*
 * Shows a company-specific terms image, collects one or two handwritten signatures through
 * SignatureActivity, then captures the page as an image and uploads it before confirming the
 * report case. For three company IDs it also uploads the raw pad image. The launching intent picks
 * the mode: "read" only shows a stored image, and FilterTag switches to a two-signer flow with
 * separate insured and applicant signatures. Signature results arrive in onActivityResult, which
 * sets the signed flags, png_path and the button labels that goSignature and checkAutherization
 * later branch on. Uploads queue in dataList and run one at a time through startUpload, with
 * isUploading as the shared guard and showUploadProgress reflecting it in the bottom bar.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.FileUtils;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AutherizationActivity extends BaseActivity {
    /**
     * Request codes for the two SignatureActivity launches; onActivityResult uses them to decide
     * which flag and preview to update.
     */
    private static final int REQUEST_CODE_APPLY = 100;
    private static final int REQUEST_CODE_INSURED = 101;
    @BindView(R.id.layBottomProgress_sign)
    LinearLayout layBottomProgress_sign;
    @BindView(R.id.percent_sign)
    TextView percent_sign;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Bound as optional, so it is null when the layout has no such view; read mode in initView
     * calls it directly and so depends on the layout providing it.
     */
    @BindView(R.id.scrollViewImg)
    @Nullable
    ScrollView scrollViewImg;// 查看的布局
    @BindView(R.id.img_signature)
    ImageView img_signature;
    @BindView(R.id.imgInsuredSignature)
    ImageView imgInsuredSignature;
    // 底部的两个按钮
    @BindView(R.id.btn_signature)
    Button btn_signature;
    @BindView(R.id.btn_auCheck)
    Button btn_auCheck;
    @BindView(R.id.img_autherize)
    ImageView img_autherize; // 查看的图片
    @BindView(R.id.img_autherTxt)
    ImageView img_autherTxt; // 授权与声明
    /**
     * Hold the "isSigned" extra from the latest result of each request code; 0 until a result
     * arrives or when the extra is absent, and compared with SignatureActivity.IS_SIGNED or with
     * 0.
     */
    private int isApplySigned = 0;
    private int isInsuredSigned = 0;
    /**
     * sign_path is the stored image shown in read mode; signature_path is the page capture written
     * by printScreen; png_path is the pad image from the latest accepted result of either request
     * code, so in filter mode it belongs to whichever signer signed last.
     */
    private String sign_path;
    private String signature_path;
    private String png_path;
    private String type;
    private String comp_id;
    private TReportCaseInfo reportCase;
    private boolean isUploading = false;
    /**
     * Grows across taps: finished (state 4) and failed (state 3) items stay in the list, but
     * startUpload's filter skips them.
     */
    private List<UploadSection> dataList = new ArrayList<>();
    private UploadAdapter adapter;
    private boolean filterTag;// 筛选标识


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title text differs between the two branches; both use the same layout.
        if ("C000002".equals(appContext.getCompID())) {
            setContent(R.layout.activity_autherization, "声明与授权");
        } else {
            setContent(R.layout.activity_autherization, "授权与声明");
        }
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        comp_id = appContext.getCompID();
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        sign_path = intent.getStringExtra("path");
        filterTag = intent.getBooleanExtra("FilterTag", false);
        initView();
    }


    private void initView() {
        // The upload bar starts hidden, so the first showUploadProgress call with isUploading set
        // animates it in.
        layBottomProgress_sign.setVisibility(View.GONE);
        // In filter mode btn_signature gets the insured label and btn_auCheck the applicant label.
        // Results from their launches land in isApplySigned/img_signature and
        // isInsuredSigned/imgInsuredSignature respectively.
        if (filterTag) {
            btn_signature.setText("被保险人签名");
            btn_auCheck.setText("申请人签名");
            imgInsuredSignature.setVisibility(View.VISIBLE);
        }
        // Read mode hides the signing controls and shows the image at sign_path; btn_auCheck then
        // only leaves for the report list.
        if ("read".equals(type)) {
            btn_signature.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            scrollViewImg.setVisibility(View.VISIBLE);
            btn_auCheck.setText("完成");
            ImageLoadUtils.loadImage(this, sign_path, img_autherize);
        } else {
            // 按公司加载对应的授权与声明图片
            switch (comp_id) {
                // comp_id must be non-null here because a switch on a null String throws
                // NullPointerException; an ID with no case gets the default image.
                case "C000016_HKWS":
                    Glide.with(this).load(R.drawable.autext_c000016).into(img_autherTxt);// 与 C000016 相同授权内容
                    break;
                case "C000002":
                    Glide.with(this).load(R.drawable.autext_c000002).into(img_autherTxt);
                    break;
                case "C000007":
                    Glide.with(this).load(R.drawable.autext_c000007).into(img_autherTxt);
                    break;
                case "C000013":
                    Glide.with(this).load(R.drawable.autext_c000013).into(img_autherTxt);
                    break;
                case "C000014":
                    Glide.with(this).load(R.drawable.autext_c000014_18).into(img_autherTxt);
                    break;
                case "C000015":
                    Glide.with(this).load(R.drawable.autext_c000015).into(img_autherTxt);
                    break;
                case "C000016":
                    Glide.with(this).load(R.drawable.autext_c000016).into(img_autherTxt);
                    break;
                // C000018 and C000018_BD share one image, as do C000016 and C000016_HKWS.
                case "C000018":
                    Glide.with(this).load(R.drawable.autext_c000018_bd).into(img_autherTxt);
                    break;
                case "C000018_BD":
                    Glide.with(this).load(R.drawable.autext_c000018_bd).into(img_autherTxt);
                    break;
                case "C000041":
                    Glide.with(this).load(R.drawable.autext_c000041).into(img_autherTxt);
                    break;
                default:
                    Glide.with(this).load(R.drawable.autext_c000026).into(img_autherTxt);

                    break;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * In filter mode, once both signatures are in and the label reads 修改签名, a tap does not open
     * the pad. It splits the labels back into per-signer edit labels, so the next tap on either
     * button re-signs one person. Every other tap opens SignatureActivity with REQUEST_CODE_APPLY.
     */
    @OnClick(R.id.btn_signature)
    public void goSignature(View v) {
        // 如果是筛选
        if (filterTag && "修改签名".equals(btn_signature.getText().toString())) {
            btn_signature.setText("修改被保险人签名");
            btn_auCheck.setText("修改申请人签名");
            // 其他情况
        } else {
            Intent intent = new Intent(this, SignatureActivity.class);
            intent.putExtra("Context", "AutherizationActivity");
            startActivityForResult(intent, REQUEST_CODE_APPLY);
        }
    }

    /**
     * 生成截图并上传签名
     */
    @OnClick(R.id.btn_auCheck)
    public void checkAutherization(View v) {
        // A tap while a pass is still uploading would capture and upload the page again.
        if (isUploading) {
            return;
        }
        // 查看
        if ("read".equals(type)) {
            // Read mode: open the report list and close this screen.
            startActivity(new Intent(this, ReportListActivity.class));
            finish();
        } else if (filterTag) {

            // While either flag is 0, this opens the REQUEST_CODE_INSURED pad, whose result
            // updates only isInsuredSigned and imgInsuredSignature.
            if (isInsuredSigned == 0 || isApplySigned == 0) {
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("Context", "AutherizationActivity");
                startActivityForResult(intent, REQUEST_CODE_INSURED);
            } else {
                // With both signed, the 修改申请人签名 label set by onActivityResult or goSignature means
                // re-sign; any other label, such as 确认提交, submits.
                if ("修改申请人签名".equals(btn_auCheck.getText().toString())) {
                    Intent intent = new Intent(this, SignatureActivity.class);
                    intent.putExtra("Context", "AutherizationActivity");
                    startActivityForResult(intent, REQUEST_CODE_INSURED);
                } else {
                    // printScreen must run first because it sets the signature_path that
                    // uploadSignature reads. This branch uploads only the page capture, not
                    // png_path.
                    printScreen();
                    uploadSignature(signature_path);
                }

            }


        } else {
            // Single-signer flow: submit only when the latest REQUEST_CODE_APPLY result reported
            // IS_SIGNED.
            if (isApplySigned == SignatureActivity.IS_SIGNED) {
                printScreen();
                uploadSignature(signature_path);
                // These three company IDs also upload the raw pad image at png_path.
                if ("C000007".equals(appContext.getCompID()) ||
                        "C000002".equals(appContext.getCompID()) ||
                        "C000041".equals(appContext.getCompID())) {
                    uploadAutograph(png_path);
                }
            } else {
                showToast("未签名");
            }
        }
    }

    // 签名图片上传
    private void uploadAutograph(String autograph_path) {

        // Differs from uploadSignature's item only in its labels, the GRAPH/200002 codes and the
        // file it points to.
        final UploadSection item = new UploadSection<>(null, UploadType.UNKNOWN,
                "签名", "GRAPH", "200002", "", "", autograph_path,
                FileUtils.getFileName(autograph_path),
                1);

        item.setUploadType(UploadType.ReportImage);
        String REPT_KY = reportCase.getREPT_KY();
        // The report key ties the upload to reportCase, which comes from the intent extra and must
        // be non-null here.
        item.setRelationKy(REPT_KY);
        dataList.add(item);
        // startUpload reads adapter.getData(), so the adapter is recreated over dataList first;
        // otherwise the field would still be null on the first call.
        adapter = new UploadAdapter(0, 0, type, dataList, null, null);


        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Percent from bytes: 512 of 2048 gives (int)(100.0F*512/2048) = 25. Because the
                // division is float, a contentLength of 0 yields NaN or Infinity instead of an
                // exception, and the int cast turns these into 0 or Integer.MAX_VALUE.
                item.setProgress((int) (100.0F * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };

        // startUpload only picks items with a non-null observable, so it must be attached before
        // startUpload runs.
        item.setObservable(AppApi.getInstance().uploadImage(item, progressListener));
        // This passes false so that only the signature upload triggers the automatic case
        // confirmation. While the signature's pass runs this only queues the item; that pass's
        // end starts it.
        startUpload(false);
    }

    private void uploadSignature(String photoPath) {

        PhotoInfo photoinfo = new PhotoInfo();
        photoinfo.setPhotoPath(photoPath);

        // Tagged SIGN/200001 and pointing at the page capture from printScreen.
        final UploadSection item = new UploadSection<>(null, UploadType.UNKNOWN,
                // 生成图片的实际名字
                "电子签名", "SIGN", "200001", "", "",
                // 取到签名图片的路径
                photoinfo.getPhotoPath(), FileUtils.getFileName(photoinfo.getPhotoPath()), 1);

        item.setUploadType(UploadType.ReportImage);
        String REPT_KY = reportCase.getREPT_KY();
        item.setRelationKy(REPT_KY);
        dataList.add(item);
        adapter = new UploadAdapter(0, 0, type, dataList, null, null);


        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                item.setProgress((int) (100.0F * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };

        item.setObservable(AppApi.getInstance().uploadImage(item, progressListener));

        // true makes the success of this item trigger the report-case confirmation.
        startUpload(true);
    }

    /**
     * Uploads only the first queued item that has an observable and is in state 1. State values: 1
     * waiting, 2 uploading, 3 failed, 4 done. The pass ends when the section succeeds or fails:
     * isUploading is cleared and a non-confirming pass starts the next waiting item. Once a
     * section succeeds and isConfirmed is true, the report case is confirmed and the final screen
     * opens; a failure is shown in a toast.
     */
    public void startUpload(final boolean isConfirmed) {
        // A call made during a pass does nothing; the pass's own startUpload(false) at its end
        // picks up anything queued meanwhile.
        if (!isUploading) {
            isUploading = true;
            showUploadProgress();

            // Observable.from emits the list synchronously, so the count and take(1) callbacks
            // below run before startUpload returns, and the chosen section is already in state 2
            // by then.
            final Observable<UploadSection> sectionObservable = Observable.from(adapter.getData())
                    .filter(new Func1<UploadSection, Boolean>() {
                        @Override
                        public Boolean call(UploadSection uploadSection) {
                            return uploadSection.getObservable() != null && uploadSection.getState() == 1;
                        }
                    });

            // The filtered list is walked twice: once to count, and, when the count is non-zero,
            // again to take the first match.
            sectionObservable.count().subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer count) {
                    if (count > 0) {
                        isUploading = true;
                        // 取第一个待上传的任务开始上传
                        sectionObservable.take(1)
                                .subscribe(new Action1<UploadSection>() {
                                    @Override
                                    public void call(final UploadSection section) {
                                        isUploading = true;
                                        // Setting state 2 before subscribing keeps this section
                                        // out of any later pass's filter.
                                        section.setState(2);
                                        // All state changes happen in onNext or onError;
                                        // onCompleted changes nothing.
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
                                                    // The failed section stays in dataList at state 3,
                                                    // and later passes do not retry it.
                                                    section.setState(3);
                                                    LogUtils.v(e.getMessage());
                                                    EventBus.getDefault().post(new UploadProgressEvent(section));
                                                    EventBus.getDefault().post(new UploadNewTaskEvent());
                                                } catch (Exception ex) {
                                                    LogUtils.e("异常", ex);
                                                } finally {
                                                    // finally runs even if posting the events throws, so
                                                    // the flag is still cleared and the next waiting
                                                    // item still starts.
                                                    isUploading = false;
                                                    showUploadProgress();
                                                    showToast("上传失败：" + e.getMessage());
                                                    // After a failure no confirmation follows: a failed
                                                    // capture upload leaves the case unconfirmed, while
                                                    // a queued raw signature still uploads.
                                                    startUpload(false);
                                                }
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                LogUtils.v("上传成功:" + o.toString());
                                                // Clearing the observable and subscriber and setting
                                                // state 4 keep the section out of later passes.
                                                section.setObservable(null);
                                                section.setSubscriber(null);
                                                section.setState(4);
                                                // The cast relies on the upload emitting an IUpload;
                                                // its key is stored on the section.
                                                IUpload uploadInfo = (IUpload) o;
                                                section.setImgKy(uploadInfo.getKey());
                                                EventBus.getDefault().post(new UploadProgressEvent(section));
                                                EventBus.getDefault().post(new UploadNewTaskEvent());
                                                // The flag is cleared before the confirmation call
                                                // and before startUpload(false), so that call can
                                                // start the next waiting item while the confirmation
                                                // request runs.
                                                isUploading = false;
                                                showUploadProgress();
                                                if (isConfirmed) {
                                                    // 上传完成后自动帮助客户确认提交
                                                    AppApi.getInstance().confirmReportInfo(
                                                            new LoadingSubscriber<TReportCaseInfo>(AutherizationActivity.this) {
                                                                @Override
                                                                public void onNext(TReportCaseInfo tReportCaseInfo) {
                                                                    Intent intent = new Intent(AutherizationActivity.this, ReportFinalActivity.class);
                                                                    // 如果是闪赔
                                                                    if ("闪赔".equals(tReportCaseInfo.getCASE_TYPE())) {
                                                                        intent.putExtra("CaseType", tReportCaseInfo.getCASE_TYPE());
                                                                        intent.putExtra("REPT_CONFIRM_DESC", "报案号" + tReportCaseInfo.getREPT_ID() + "：" + tReportCaseInfo.getREPT_CONFIRM_DESC());
                                                                    } else {
                                                                        intent.putExtra("REPT_CONFIRM_DESC", tReportCaseInfo.getREPT_CONFIRM_DESC());
                                                                    }
                                                                    AutherizationActivity.this.startActivityForResult(intent, 0);
                                                                }
                                                            },
                                                            reportCase.getREPT_KY());
                                                }
                                                startUpload(false);
                                            }
                                        };
                                        section.setSubscriber(subscriber);
                                        // The upload runs and is unsubscribed on the io scheduler,
                                        // and its callbacks return on the main thread, where the
                                        // views and flags are touched.
                                        section.getObservable()
                                                .subscribeOn(Schedulers.io())
                                                .unsubscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(subscriber);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Errors from selecting the section are only printed.
                                        throwable.printStackTrace();
                                    }
                                });
                    } else {// 没有需要上传的文件
                        // Nothing is waiting: clear the flag and hide the bar.
                        isUploading = false;
                        showUploadProgress();
                    }
                }
            });
        }
    }

    /**
     * Shows the bottom bar while isUploading is set and hides it otherwise, so callers change the
     * flag before calling.
     */
    public void showUploadProgress() {
        if (isUploading) {
            // Animates in only when the bar is hidden, so repeated calls during one pass do not
            // restart the slide.
            if (layBottomProgress_sign.getVisibility() == View.GONE) {
                layBottomProgress_sign.setVisibility(View.VISIBLE);
                // Slides up from one bar height below to its place: Y goes from 1.0 to 0.0 of the
                // bar's own height over 500 ms, decelerating.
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
            percent_sign.setText("正在上传");
        } else {
            percent_sign.setText("已上传");
            // A mirror slide down by its own height. This branch also runs when the bar is already
            // hidden, for example when a pass finds nothing to upload.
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

        }
    }

    // 合成截图
    private void printScreen() {
        // 先获取高度
        int h = 0;
        // Summing the child heights sizes the bitmap to the whole scroll content rather than the
        // visible window. The white background matters because RGB_565 and JPEG carry no alpha, so
        // transparent areas would come out black.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(
                    android.R.color.white);
        }
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // page must already be laid out.
        Bitmap scrollViewBitmap = Bitmap.createBitmap(scrollView.getWidth(),
                h, Bitmap.Config.RGB_565);
        String albumName = "autherization";
        File dir = SignatureActivity.getAlbumStorageDir(albumName);
        String fileName = String.format("signature_%d.png",
                System.currentTimeMillis());
        File image = new File(dir, fileName);
        // signature_path is set before the write, so uploadSignature receives this path even when
        // the write fails.
        signature_path = image.getAbsolutePath();
        Canvas canvas = new Canvas(scrollViewBitmap);

        scrollView.draw(canvas);

        OutputStream out;
        try {

            out = new FileOutputStream(image);
            // The data is written as JPEG at quality 20 even though the file name ends in .png. On
            // IOException the partial file is removed, so its upload fails and is reported instead
            // of confirming the case; the scan broadcast below still fires.
            scrollViewBitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            image.delete();
        }

        // 通知系统相册刷新
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(image);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);

    }

    /**
     * Result code 999 marks a finished signature; any other code leaves flags, paths and labels
     * unchanged. Both branches write png_path, so it holds the image from the latest accepted
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_APPLY && resultCode == 999) {
            png_path = data.getStringExtra("png_path");
            // A missing "isSigned" extra reads as 0, which also clears an earlier signed state.
            isApplySigned = data.getIntExtra("isSigned", 0);
            if (!TextUtils.isEmpty(png_path) && isApplySigned == SignatureActivity.IS_SIGNED) {
                // 如果是筛选
                if (filterTag) {
                    if (isInsuredSigned == SignatureActivity.IS_SIGNED) {
                        btn_signature.setText("修改签名");
                        btn_auCheck.setText("确认提交");
                    } else {
                        btn_signature.setText("修改被保险人签名");
                    }
                    // 其他情况
                } else {
                    btn_signature.setText("修改签名");
                }
                img_signature.setImageURI(Uri.fromFile(new File(png_path)));
            }
        }
        if (requestCode == REQUEST_CODE_INSURED && resultCode == 999) {
            png_path = data.getStringExtra("png_path");
            isInsuredSigned = data.getIntExtra("isSigned", 0);

            if (!TextUtils.isEmpty(png_path) && isInsuredSigned == SignatureActivity.IS_SIGNED) {
                // Mirrors the branch above: with both signed the submit labels appear; otherwise
                // btn_auCheck asks to re-sign the applicant, which checkAutherization treats as a
                // request to reopen the pad.
                if (isApplySigned == SignatureActivity.IS_SIGNED) {
                    btn_signature.setText("修改签名");
                    btn_auCheck.setText("确认提交");
                } else {

                    btn_auCheck.setText("修改申请人签名");
                }
                imgInsuredSignature.setImageURI(Uri.fromFile(new File(png_path)));
            }
        }

    }
}
