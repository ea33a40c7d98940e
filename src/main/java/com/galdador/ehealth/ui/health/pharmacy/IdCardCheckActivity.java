/*
 * Collects a phone number and, depending on the company ID, a six-digit direct-pay password and a
 * photo of the user holding an ID card. It then sends the user through SignatureActivity and on to
 * LicenseReviewActivity. In upload, C000002 registers the user over OkHttp, uploads the ID photo,
 * then opens the signature screen with request code 1. Other IDs only validate the form locally
 * and open it with request code 0. onActivityResult reads the signed image and finishes the
 * matching path, relying on phoneNum, password and drugUserInfo set earlier in upload. The
 * activity closes itself when a PharmacyRegisterEvent is posted on EventBus.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.event.PharmacyRegisterEvent;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.response.DrugUserInfo;
import com.galdador.ehealth.response.FileUpload;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.view.EditTextWithDelete;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IdCardCheckActivity extends BaseActivity {
    /**
     * Phone input read by every branch of upload; a value is accepted only when it is exactly 11
     * characters long, with no check on the characters themselves.
     */
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete etxtPHONE_NUM;

    @BindView(R.id.txtGPGP_NAME)
    TextView txtGPGP_NAME;
    @BindView(R.id.txtUSUS_NAME)
    TextView txtUSUS_NAME;
    @BindView(R.id.txtCERT_NUM)
    TextView txtCERT_NUM;
    @BindView(R.id.edtPassword)
    EditTextWithDelete edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditTextWithDelete edtConfirmPassword;
    /**
     * Filled from the inputs each time upload is pressed and read later in onActivityResult, so
     * they hold whatever was typed at the last press.
     */
    private String phoneNum, password;

    /**
     * Preview of the photo picked through the camera or gallery, filled by the GalleryFinal
     * callback.
     */
    @BindView(R.id.selectedImage)
    ImageView selectedImage;
    /**
     * Tap target that opens the photo source dialog; onCreate makes it visible only for C000002.
     */
    @BindView(R.id.selectImage)
    FrameLayout selectImage;

    @BindView(R.id.btnUpload)
    Button btnUpload;
    @BindView(R.id.tvNotion)
    TextView tvNotion;

    @BindView(R.id.llUploadCases)
    LinearLayout llUploadCases;
    @BindView(R.id.llConfirmPassword)
    LinearLayout llConfirmPassword;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    /**
     * Together with llUploadCases, made visible only in the C000002 branch of onCreate.
     */
    @BindView(R.id.llUploadInfo)
    LinearLayout llUploadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_id_card_check, "直付激活");
        // Binding runs after setContent so that the @BindView lookups find the views of the
        // inflated layout.
        ButterKnife.bind(this);
        // Registration lets onRegistered receive events; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // nullToBlank turns a null or empty value from the user info into "" before it is shown.
        txtGPGP_NAME.setText(nullToBlank(appContext.getUserInfo().getGPGP_NAME()));
        txtUSUS_NAME.setText(nullToBlank(appContext.getUserInfo().getUSUS_NAME()));
        txtCERT_NUM.setText(nullToBlank(appContext.getUserInfo().getUSUS_CERT_NO()));

        // These two IDs show only the password fields and the note; the next check matches a
        // different ID, so at most one block runs.
        if ("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            llPassword.setVisibility(View.VISIBLE);
            llConfirmPassword.setVisibility(View.VISIBLE);
            tvNotion.setVisibility(View.VISIBLE);
        }
        // C000002 gets the full form: password fields, a different note text, the photo picker and
        // upload sections, and a relabelled button, matching the longest path in upload.
        if ("C000002".equals(appContext.getCompID())) {
            llPassword.setVisibility(View.VISIBLE);
            llConfirmPassword.setVisibility(View.VISIBLE);
            tvNotion.setVisibility(View.VISIBLE);
            tvNotion.setText(R.string.password_message_rt);
            selectImage.setVisibility(View.VISIBLE);
            llUploadCases.setVisibility(View.VISIBLE);
            llUploadInfo.setVisibility(View.VISIBLE);
            btnUpload.setText("下一步");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.selectImage)
    public void selectImage(View view) {
        // The item order fixes the index passed as which: 0 opens the camera, 1 the gallery and 2
        // cancels.
        new AlertDialog.Builder(this).setTitle("选择图像").setItems(new String[]{"拍照", "相册", "取消"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // requestEach emits one result per permission; when granted, the
                                // camera opens with request code 0 and the shared callback.
                                rxPermissions
                                        .requestEach(Manifest.permission.CAMERA)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                GalleryFinal.openCamera(
                                                        0,
                                                        callback);
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                showToast("访问相机权限被拒绝,无法拍照!");
                                            } else {
                                                showToast("访问相机权限被拒绝,无法拍照!请在手机系统设置中允许相机权限。");
                                            }
                                        });
                                break;
                            case 1:
                                // Same pattern as the camera case, but gated on storage read
                                // permission before the single-photo gallery opens.
                                rxPermissions
                                        .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                GalleryFinal.openGallerySingle(
                                                        0,
                                                        callback);
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                showToast("存储空间权限被拒绝,无法打开相册!");
                                            } else {
                                                showToast("存储空间权限被拒绝,无法打开相册!请在手机系统设置中允许存储空间权限。");
                                            }
                                        });
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Shared by the camera and the gallery. A success replaces certImagePath and shows the photo,
     * while a failure is ignored, so any earlier picked path stays in use.
     */
    GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first result is used; both openers are single-photo calls.
            certImagePath = resultList.get(0).getPhotoPath();
            ImageLoadUtils.load(IdCardCheckActivity.this, certImagePath, selectedImage);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Null until a photo is picked; TextUtils.isEmpty in upload treats null as empty, so C000002
     * cannot proceed without a photo.
     */
    private String certImagePath;

    @Subscribe
    public void onRegistered(PharmacyRegisterEvent event) {
        finish();
    }

    @OnClick(R.id.btnUpload)
    public void upload(View view) {
        if ("C000002".equals(appContext.getCompID())) {
            // Checks run in order and only the first failure is shown. For example, a 10-character
            // phone with a valid password reports the phone error only.
            String confirm_pwd = edtConfirmPassword.getText().toString();
            phoneNum = etxtPHONE_NUM.getText().toString();
            password = edtPassword.getText().toString();
            if (TextUtils.isEmpty(certImagePath)) {
                showToast("请选择手持身份证影像!");
            } else if (phoneNum.length() != 11) {
                showToast("请输入正确的手机号!");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入直付消费密码!");
            } else if (password.length() != 6 || !passwordCheck(password)) {
                showToast("直付消费密码只能为6位数字!");
            } else if (!password.equals(confirm_pwd)) {
                showToast("两次直付密码输入不一样!");
            } else {
                // Blocks repeat taps while the requests run; the registration failure paths and
                // the later image upload outcomes turn it back on.
                btnUpload.setClickable(false);
                // OkHttp delivers these callbacks on a background thread, so every dialog and view
                // change inside is posted with runOnUiThread. The arguments are password, phone
                // and null.
                AppApi.getInstance().saveDrugRegister(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        IdCardCheckActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "创建用户异常，请重试或联系客服");
                                btnUpload.setClickable(true);
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response resp) throws IOException {
                        // The body can be read only once, so it is copied into a string before
                        // parsing.
                        String info = resp.body().string();
                        // The result is kept in a field rather than a local so that
                        // onActivityResult can later read the user key from it for the signature
                        // upload. A body that is not JSON (an error page) leaves it null.
                        try {
                            drugUserInfo = JSON.parseObject(info, new TypeReference<DrugStoreBaseResponse<DrugUserInfo>>() {
                            });
                        } catch (JSONException e) {
                            drugUserInfo = null;
                        }
                        // Success needs all three: a parsed object, isSuccess true and code
                        // "0000". Any one missing gives the create-user error.
                        if (drugUserInfo != null && drugUserInfo.isSuccess() && "0000".equals(drugUserInfo.getCode())) {
                            // The certificate photo upload is started from the main thread once
                            // the user is created.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uploads the picked photo under the tag HANDHELD_CERTIFICATE;
                                    // a network failure here shows a dialog but does not turn the
                                    // button back on.
                                    AppApi.getInstance().uploadDrugImage(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "影像上传异常，请返回重试或联系客服");
                                                }
                                            });

                                        }

                                        @Override
                                        public void onResponse(Call call, okhttp3.Response resp) throws IOException {
                                            String info = resp.body().string();
                                            DrugStoreBaseResponse<FileUpload> imgUpload;
                                            try {
                                                imgUpload = JSON.parseObject(info, new TypeReference<DrugStoreBaseResponse<FileUpload>>() {
                                                });
                                            } catch (JSONException e) {
                                                imgUpload = null;
                                            }
                                            // Uses the same three-part success rule as the
                                            // registration response.
                                            if (imgUpload != null && imgUpload.isSuccess() && "0000".equals(imgUpload.getCode())) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "证件影像上传成功，下一步请签名", new DialogUtil.NoticeDialogListener() {
                                                            @Override
                                                            public void OnConfirm() {
                                                                btnUpload.setClickable(true);
                                                                Intent intent = new Intent(IdCardCheckActivity.this, SignatureActivity.class);
                                                                intent.putExtra("Context", "IdCardCheckActivity");
                                                                startActivityForResult(intent, 1);
                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "证件影像上传异常，请返回重试或联系客服");
                                                        btnUpload.setClickable(true);
                                                    }
                                                });
                                            }
                                        }
                                    }, certImagePath, "HANDHELD_CERTIFICATE");
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "创建用户异常，请重试或联系客服");
                                    btnUpload.setClickable(true);
                                }
                            });
                        }
                    }
                }, password, phoneNum, null);
            }
        } else if ("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) {
            String confirm_pwd = edtConfirmPassword.getText().toString();
            phoneNum = etxtPHONE_NUM.getText().toString();
            password = edtPassword.getText().toString();
            // Same checks as the C000002 branch, minus the photo requirement.
            if (phoneNum.length() != 11) {
                showToast("请输入正确的手机号!");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入直付消费密码!");
            } else if (password.length() != 6 || !passwordCheck(password)) {
                showToast("直付消费密码只能为6位数字!");
            } else if (!password.equals(confirm_pwd)) {
                showToast("两次直付密码输入不一样!");
            } else {
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("Context", "IdCardCheckActivity");
                // Request code 0 routes the signature result to the saveRegister branch of
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        } else {
            // Only the phone is checked here; the password fields are not read.
            phoneNum = etxtPHONE_NUM.getText().toString();
            if (phoneNum.length() != 11) {
                showToast("请输入正确的手机号!");
            } else {
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("Context", "IdCardCheckActivity");
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Set on the OkHttp thread when the registration response arrives and read in the request code
     * 1 branch for the user key.
     */
    private DrugStoreBaseResponse<DrugUserInfo> drugUserInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 999 is handled; any other result, such as a cancelled signature
        // screen, is ignored.
        if (requestCode == 0 && resultCode == 999) {
            String signImagePath = data.getStringExtra("png_path");
            // A missing isSigned extra reads as 0, and the signature is used only when this value
            // equals SignatureActivity.IS_SIGNED and a path is present.
            int isSigned = data.getIntExtra("isSigned", 0);
            if (!TextUtils.isEmpty(signImagePath) && (isSigned == SignatureActivity.IS_SIGNED)) {
                // saveRegister sends the signature image with the phone; LoadingSubscriber is
                // given this activity. Upload progress is received but ignored by the empty
                // listener.
                AppApi.getInstance()
                        .saveRegister(new LoadingSubscriber<PharmacyRegisterInfo>(this) {
                            @Override
                            public void onNext(PharmacyRegisterInfo register) {
                                // The review screen gets the authorization image returned by the
                                // server plus the phone and password captured in upload.
                                Intent intent = new Intent(IdCardCheckActivity.this, LicenseReviewActivity.class);
                                intent.putExtra("imagePath", register.getAUTHORIZATION_IMAGE());
                                intent.putExtra("YFZF_MEME_MOBILE_PHONE", phoneNum);
                                intent.putExtra("Password", password);
                                startActivity(intent);
                            }
                        }, signImagePath, new ProgressListener() {
                            @Override
                            public void update(long bytesRead, long contentLength, boolean done) {
                            }
                        }, phoneNum);
            }
        }

        // Reached only after the C000002 flow has created the user and uploaded the certificate
        // photo.
        if (requestCode == 1 && resultCode == 999) {

            String signImagePath = data.getStringExtra("png_path");
            int isSigned = data.getIntExtra("isSigned", 0);
            if (!TextUtils.isEmpty(signImagePath) && (isSigned == SignatureActivity.IS_SIGNED)) {
                // Uploads the signature under the tag SIGN with the same OkHttp callback style as
                // the certificate upload.
                AppApi.getInstance().uploadDrugImage(new Callback() {
                                                         @Override
                                                         public void onFailure(Call call, IOException e) {
                                                             runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "签名影像上传异常，请返回重试或联系客服");
                                                                 }
                                                             });

                                                         }

                                                         @Override
                                                         public void onResponse(Call call, okhttp3.Response resp) throws IOException {
                                                             String info = resp.body().string();
                                                             DrugStoreBaseResponse<FileUpload> imgUpload;
                                                             try {
                                                                 imgUpload = JSON.parseObject(info, new TypeReference<DrugStoreBaseResponse<FileUpload>>() {
                                                                 });
                                                             } catch (JSONException e) {
                                                                 imgUpload = null;
                                                             }
                                                             // Same three-part success rule; on success the
                                                             // review screen gets the image URL and the user key
                                                             // from the registration response.
                                                             if (imgUpload != null && imgUpload.isSuccess() && "0000".equals(imgUpload.getCode())) {
                                                                 btnUpload.setClickable(true);
                                                                 Intent intent = new Intent(IdCardCheckActivity.this, LicenseReviewActivity.class);
                                                                 // The server returns a relative URL, so the gateway
                                                                 // setting is prefixed to build the image address
                                                                 // shown on the review screen.
                                                                 intent.putExtra("imagePath", appContext.getGatewayUrl() + imgUpload.getData().getUrl());
                                                                 // The user key comes from the registration response
                                                                 // stored earlier, linking this signature to the user
                                                                 // created in upload.
                                                                 intent.putExtra("yfUserky", drugUserInfo.getData().getYfUserKy());
                                                                 startActivity(intent);
                                                             } else {
                                                                 // Failure covers both a non-JSON body and a server
                                                                 // reply without success; the dialog is posted to the
                                                                 // main thread.
                                                                 runOnUiThread(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         DialogUtil.showNoticeDialog(IdCardCheckActivity.this, "签名影像上传异常，请返回重试或联系客服");
                                                                     }
                                                                 });
                                                             }
                                                         }
                                                     },
                        signImagePath,
                        "SIGN");


            }
        }
    }

    private String nullToBlank(String src) {
        // Maps both null and "" to "", so the result is never null.
        return TextUtils.isEmpty(src) ? "" : src;
    }

    /**
     * Returns true only when every character is a digit. An empty string returns true, so upload
     * checks emptiness and length first. Character.isDigit also accepts digits from other scripts,
     * not only 0 to 9.
     */
    private boolean passwordCheck(String str) {
        for (char item : str.toCharArray()) {
            if (!Character.isDigit(item)) {
                return false;
            }
        }
        return true;
    }
}
