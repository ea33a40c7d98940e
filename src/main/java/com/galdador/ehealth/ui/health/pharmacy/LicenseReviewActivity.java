/*
 * Shows an image passed in the intent and, on confirm, submits a registration. When getCompID()
 * matches one value it uses confirmRegister_RT with raw OkHttp callbacks; otherwise it uses
 * confirmRegister_FH with a LoadingSubscriber. Phone number, password and user key arrive as
 * intent extras in onCreate and are read later by confirmAuth. A successful submission posts
 * PharmacyRegisterEvent before opening RegisterReivewDescActivity, and this activity, subscribed
 * to that event, then finishes.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.PharmacyRegisterEvent;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.view.PhotoView.PhotoView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LicenseReviewActivity extends BaseActivity {
    @BindView(R.id.lincese)
    PhotoView license;

    /**
     * Read from the intent in onCreate and sent only on the confirmRegister_FH path.
     */
    private String phoneNum;
    /**
     * May be emptied in confirmAuth before sending, depending on getCompID().
     */
    private String password;
    /**
     * Defaults to 0 when the extra is absent; sent only on the confirmRegister_RT path.
     */
    private int yfUserky;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lincense_review, "确认授权");
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRegistered can finish this screen
        // when the event it posts itself arrives.
        EventBus.getDefault().register(this);

        phoneNum = getIntent().getStringExtra("YFZF_MEME_MOBILE_PHONE");
        password = getIntent().getStringExtra("Password");
        yfUserky = getIntent().getIntExtra("yfUserky", 0);

        // For these two getCompID() values an empty password opens a notice dialog whose confirm
        // finishes the activity; onCreate does not return, so the image below still loads.
        if (("C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) &&
                TextUtils.isEmpty(password)) {
            DialogUtil.showNoticeDialog(this, "密码记录异常，请返回上一步重试", new DialogUtil.NoticeDialogListener() {
                @Override
                public void OnConfirm() {
                    finish();
                }
            });

        }
        ImageLoadUtils.loadWithoutScale(this, getIntent().getStringExtra("imagePath"), license);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnConfirm)
    public void confirmAuth(View view) {
        if ("C000002".equals(appContext.getCompID())) {
            // OkHttp calls back on a background thread, so every UI change below goes through
            // runOnUiThread.
            AppApi.getInstance().confirmRegister_RT(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.showNoticeDialog(LicenseReviewActivity.this, "激活失败，请重试或联系客服");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read as a string and parsed by fastjson into
                    // DrugStoreBaseResponse<Void>; a null parse result counts as failure.
                    String result = response.body().string();
                    final DrugStoreBaseResponse<Void> drugResponse = JSON.parseObject(result, new TypeReference<DrugStoreBaseResponse<Void>>() {
                    });
                    // Success needs both isSuccess() and code "0000"; for example, a success flag
                    // with code "0001" still shows the failure dialog.
                    if (drugResponse != null && drugResponse.isSuccess() && "0000".equals(drugResponse.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event is posted before the next screen starts; onRegistered
                                // then finishes this activity so back does not return here.
                                EventBus.getDefault().post(new PharmacyRegisterEvent());
                                Intent intent = new Intent(LicenseReviewActivity.this, RegisterReivewDescActivity.class);
                                intent.putExtra("comment", drugResponse.getMsg());
                                startActivity(intent);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showNoticeDialog(LicenseReviewActivity.this, "激活失败，请重试或联系客服");
                            }
                        });
                    }
                }
            }, yfUserky);
        } else {
            // For this getCompID() value the password is sent empty, and because the field itself
            // is overwritten, later taps send it empty too.
            if ("C000012_FH".equals(appContext.getCompID())) {
                password = "";
            }
            // onNext repeats the post-and-navigate steps of the other path but takes the comment
            // from the result's description.
            AppApi.getInstance().confirmRegister_FH(new LoadingSubscriber<PharmacyRegisterResult>(this) {
                @Override
                public void onNext(PharmacyRegisterResult pharmacyRegisterResult) {
                    EventBus.getDefault().post(new PharmacyRegisterEvent());
                    Intent intent = new Intent(LicenseReviewActivity.this, RegisterReivewDescActivity.class);
                    intent.putExtra("comment", pharmacyRegisterResult.getResult().getResultDesc());
                    startActivity(intent);
                }
            }, phoneNum, password);
        }
    }

    /**
     * Fires for the event this screen posts on success, closing it once the description screen has
     * been started.
     */
    @Subscribe
    public void onRegistered(PharmacyRegisterEvent event) {
        finish();
    }
}
