/*
 * Shows the result of a pharmacy direct-pay activation review, which arrives as the "comment"
 * extra, and sends the user onward. If the comment contains the success marker, the screen hides
 * the re-apply button, relabels the edit button and writes the state "F" into the cached app
 * config. Any other comment is shown as the failure reason. One button restarts registration
 * through LicenseActivity, the other opens a pay screen chosen by company ID, and both then finish
 * this screen.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.CacheUtils;

public class RegisterReivewDescActivity extends BaseActivity{
    @Nullable
    @BindView(R.id.txtReason)
    TextView txtReason;
    @Nullable
    @BindView(R.id.txtAddition)
    TextView txtAddition;
    @BindView(R.id.btnRegist)
    Button btnRegist;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.txtFailed)
    TextView txtFailed;

    private String comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register_reivew_desc, "直付激活");
        ButterKnife.bind(this);
        // The extra is read once and kept in a field because goNext checks it again for the
        // success marker.
        comment = getIntent().getStringExtra("comment");
        if (comment.contains("成功")) {
            btnRegist.setVisibility(View.GONE);
            txtState.setText("您的激活申请已经审核通过");
            txtFailed.setText("点击下方查看功能按钮进入药房直付功能");
            btnEdit.setText("查看功能");

            AppConfig appConfig = appContext.getAppConfig();
            appConfig.getUserInfo().setYFZF_REGISTER_STATE("F");
            // Deleting and then re-saving under the same cache key makes the stored config carry
            // the updated register state.
            CacheUtils.deleteObject(this.getApplicationContext(), "CACHE_USER_INFO");
            CacheUtils.saveObject(this.getApplicationContext(), appConfig, "CACHE_USER_INFO");
        } else {
            txtState.setText("您此次激活失败");
            txtFailed.setText("失败原因：" + comment);
        }
    }

    @OnClick(R.id.btnRegist)
    public void goRegist(View v) {
        Intent intent=new Intent(this,LicenseActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnEdit)
    public void goNext(View v) {
        // The two checks test different company IDs, so at most one screen starts; if neither
        // matches, the screen simply closes.
        if ("F".equals(appContext.getUserInfo().getYFZF_REGISTER_STATE())&&(
                    "C000050".equals(appContext.getCompID()) ||
                    "C000012_ZH".equals(appContext.getCompID()) ||
                    "C000012_FH".equals(appContext.getCompID()))) {
            Intent intent=new Intent(this,PharmacyPayActivity.class);
            startActivity(intent);
        }

        if ("C000002".equals(appContext.getCompID())) {
            if (!TextUtils.isEmpty(comment) && comment.contains("成功")) {
                Intent intent=new Intent(this,PharmacyPayRTActivity.class);
                startActivity(intent);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
