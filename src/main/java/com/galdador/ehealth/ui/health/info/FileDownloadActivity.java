/*
 * Lets the user pick one of their policies and then opens that policy's PDF, downloading it first
 * if there is no copy on external storage. onCreate loads the policy list, and only once it
 * arrives does tapping layPolicy open a chooser; the choice sets policyId and the period text.
 * onSearch builds the file path from policyId, then either opens the existing file or asks AppApi
 * to fetch it and opens that path in onNext.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PolicyAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.api.utils.FileUtils;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TPolicyInfo;
import com.galdador.utils.DialogUtil;

import java.io.File;
import java.util.List;

public class FileDownloadActivity extends BaseActivity {

    @BindView(R.id.fd_lay_policy)
    LinearLayout layPolicy;
    @BindView(R.id.fd_txt_policy)
    TextView txtPolicy;
    @BindView(R.id.fd_btn_search)
    Button mBtnSearch;
    /**
     * Stays empty until a policy is chosen; searching before that only asks for a policy.
     */
    private String policyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_file_download, "保险手册");
        ButterKnife.bind(this);

        // Policies are loaded for the logged-in member's key.
        initPolicy(appContext.getUserInfo().getMEME_KY());
    }

    private void initPolicy(String mMEME_KY) {
        AppApi.getInstance().getPolicyInfo(new LoadingSubscriber<List<TPolicyInfo>>(FileDownloadActivity.this) {
            @Override
            public void onNext(final List<TPolicyInfo> tPolicyInfos) {
                // The click listener is installed only in onNext, so taps before the list arrives,
                // or after a failed load, do nothing.
                layPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PolicyAdapter adapter = new PolicyAdapter(FileDownloadActivity.this, tPolicyInfos);

                        DialogUtil.showSelectDialog(FileDownloadActivity.this, "请选择保单", adapter, new DialogUtil.SelectDialogListener<TPolicyInfo>() {
                            @Override
                            public void OnSelect(TPolicyInfo item) {
                                txtPolicy.setText(item.getPSPS_START_DT() + "到" + item.getPSPS_END_DT());
                                txtPolicy.setFocusable(true);
                                // policyId later becomes the PDF's file name in onSearch.
                                policyId = item.getPLPL_ID();
                            }
                        });
                    }
                });
            }
        }, mMEME_KY);
    }

    @OnClick(R.id.fd_btn_search)
    public void onSearch(View v) {
        if (TextUtils.isEmpty(policyId)) {
            showToast("请选择保单");
            return;
        }
        String sdCard = Environment.getExternalStorageDirectory().getPath();
        // For example, policyId P01 gives a path ending in /external_files/P01.pdf under external
        // storage, and a file already at that path is opened without any request.
        final String target = sdCard + "/external_files/" + policyId + ".pdf";
        String savePath = sdCard + "/external_files/";

        File parentPath = new File(savePath);
        if (!parentPath.exists()) {
            parentPath.mkdirs();
        }
        final File file = new File(target);

        if (!file.exists()) {
            // target is passed along with policyId, and onNext opens that same path; if opening
            // throws, a long toast shows where the file was saved.
            AppApi.getInstance().getDownloadFile(new LoadingSubscriber(FileDownloadActivity.this) {
                @Override
                public void onNext(Object o) {
                    try {
                        Intent intent = FileUtils.openFile(appContext, target);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(FileDownloadActivity.this, "文件下载于" + file.toString() + "。无相应程序打开PDF文件", Toast.LENGTH_LONG).show();
                    }
                }
            }, policyId, target);
        } else {
            try {
                Intent intent = FileUtils.openFile(appContext, target);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "文件下载于" + file.toString() + "。无相应程序打开PDF文件", Toast.LENGTH_LONG).show();
            }
        }
    }
}
