/*
 * Shows the search screen for targeted-therapy drugs. onCreate binds the input box and reads the
 * user's province once. The search button sends the typed text and that province to the search
 * API. A reply with result code 0 carries a list, which is passed to TargetListActivity as a
 * serializable extra. Any other reply shows a no-information toast.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TargetInfo;

import java.io.Serializable;
import java.util.List;

public class TargetIntroActivity extends BaseActivity {
    @BindView(R.id.edtTargetInput)
    EditText edtTargetInput;

    /**
     * This starts as an empty string, so a search still sends "" rather than null when the app
     * context has no province.
     */
    private String  province = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_intro, "靶向治疗");
        // Binding must come after setContent. The generated binder looks up edtTargetInput and the
        // search button in the inflated layout and throws if either is missing.
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(appContext.getProvince())){
            province = appContext.getProvince();
        }

        //默认隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @OnClick(R.id.btnTargetSearch)
    public void searchTarget(View view) {
        // The query text is read from edtTargetInput at click time. The province captured in
        // onCreate is reused on every search.
        AppApi.getInstance().searchTarget(new LoadingSubscriber<CommonResponse<List<TargetInfo>>>(this) {
            @Override
            public void onNext(CommonResponse<List<TargetInfo>> listCommonResponse) {
                // Only result code 0 counts as success. A null response or any other code falls
                // through to the toast.
                if (listCommonResponse != null && listCommonResponse.getResult().getResultCode() == 0) {
                    List<TargetInfo> targetInfos = listCommonResponse.getModel();
                    Intent intent=new Intent(TargetIntroActivity.this,TargetListActivity.class);
                    // The cast depends on the List in the response being Serializable; if it is
                    // not, the cast throws ClassCastException.
                    intent.putExtra("TargetInfos", (Serializable) targetInfos);
                    startActivity(intent);

                } else {
                    showToast("暂无信息");
                }
            }
        }, edtTargetInput.getText().toString(),province);
    }
}
