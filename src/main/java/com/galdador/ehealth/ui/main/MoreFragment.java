/*
 * Builds the "more" settings screen by inflating one layout on first creation and showing or
 * hiding its rows according to the app context's company ID, its health modules and its reference
 * flags. Row taps open other activities. Most taps reach handlers bound with @OnClick, while the
 * privacy and logout rows get their listeners directly in initView. The logout button calls the
 * server and, on result code 0, opens the login screen, finishes the host activity and clears the
 * app config. The logout row instead opens a separate screen whose OK result closes the host. The
 * fingerprint row checks device support, then turns fingerprint login on or off in the shared
 * reference.
 */
package com.galdador.ehealth.ui.main;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.ehealth.ui.more.AboutActivity;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.RelationUsActivity;
import com.galdador.ehealth.ui.more.chat.ChatListActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.ehealth.ui.user.LogoutActivity;
import com.galdador.ehealth.ui.user.WebViewActivity;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.DialogUtil;

public class MoreFragment extends BaseFragment {
    /**
     * Kept across view destruction, so later onCreateView calls return this same view instead of
     * inflating again, and initView runs once per fragment instance.
     */
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets up rows; later calls just rebind click handlers to
        // the kept view, so visibility chosen in initView carries over.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_more, container, false);
            ButterKnife.bind(this, contentView);
            initView(contentView);
        } else {
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    /**
     * Detaches the kept root from its current container before the view is torn down, so the same
     * view can be added to a new container when onCreateView returns it again.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) contentView.getParent()).removeView(contentView);
        super.onDestroyView();
    }

    /**
     * Rules run in order and later ones override earlier ones for the same row; for example, the
     * report row can be shown by the module check and then hidden by a company rule.
     */
    private void initView(View view) {
        RelativeLayout contactUs = view.findViewById(R.id.reUs);
        RelativeLayout changePWD = view.findViewById(R.id.reChangePwd);
        RelativeLayout reReportAccount = view.findViewById(R.id.reReportAccount);
        RelativeLayout reChat = view.findViewById(R.id.reChat);

        RelativeLayout reLogout = view.findViewById(R.id.reLogout);

        //隐私政策
        String urlSuffix = "";
        // Company IDs with no case leave urlSuffix empty, so the privacy row is neither made
        // visible nor given a listener here; C000012_FH, C000012_ZH and C000050 all share one
        // page.
        switch (appContext.getCompID()) {
            case "C000002":
                urlSuffix = "Files/confer/C000002/C000002V1.html";
                break;
            case "C000041":
                urlSuffix = "Files/confer/C000041/C000041V1.html";
                break;
            case "C000010_JH":
                urlSuffix = "Files/confer/C000010_JH/C000010_JHV1.html";
                break;
            case "C000012":
                urlSuffix = "Files/confer/C000012/C000012V1.html";
                break;
            case "C000013":
                urlSuffix = "Files/confer/C000013/C000013V1.html";
                break;
            case "C000015":
                urlSuffix = "Files/confer/C000015/C000015V2.html";
                break;
            case "C000016":
                urlSuffix = "Files/confer/C000016/C000016V1.html";
                break;
            case "C000016_HKWS":
                urlSuffix = "Files/confer/C000016_HKWS/C000016_HKWSV1.html";
                break;
            case "C000023":
                urlSuffix = "Files/confer/C000023/C000023V1.html";
                break;
            case "C000012_FH":
            case "C000012_ZH":
            case "C000050":
                urlSuffix = "Files/confer/C000050/TPYYSV1.html";
                break;
        }
        // Example: compID "C000015" gives "Files/confer/C000015/C000015V2.html", and a tap opens
        // WebViewActivity at getHttpUrl() with that path appended, no separator added.
        if (!TextUtils.isEmpty(urlSuffix)) {
            RelativeLayout rePrivacy = view.findViewById(R.id.rePrivacy);
            rePrivacy.setVisibility(View.VISIBLE);
            // The anonymous listener can only capture effectively final locals, and urlSuffix is
            // reassigned in the switch, so a final copy is taken.
            final String finalUrlSuffix = urlSuffix;
            rePrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    String url = appContext.getHttpUrl() + finalUrlSuffix;

                    intent.putExtra("URL", url);
                    intent.putExtra("Title", "隐私政策");
                    startActivity(intent);
                }
            });
        }
        // C000021 and PH get no password change row.
        if (appContext.getCompID().equals("C000021") || appContext.getCompID().equals("PH")) {
            changePWD.setVisibility(View.GONE);
        }

        // Each of these eight company IDs hides the chat row.
        if (appContext.getCompID().equals("PH")
                || appContext.getCompID().equals("C000002")
                || appContext.getCompID().equals("C000006_SH")
                || appContext.getCompID().equals("C000010_JH")
                || appContext.getCompID().equals("C000041")
                || appContext.getCompID().equals("C000016")
                || appContext.getCompID().equals("C000016_HKWS")
                || appContext.getCompID().equals("C000018_BD")
                ) {
            reChat.setVisibility(View.GONE);
        }
        // The report row is shown if any health module names ReportListActivity as its Android
        // class; the loop stops at the first match, and no match leaves the row as the layout set
        // it.
        for (TFunctionInfo item :
                appContext.getHealthModules()) {
            if (item.getANDROID_CLASS().equals("com.galdador.ehealth.ui.health.report.ReportListActivity")) {
                reReportAccount.setVisibility(View.VISIBLE);
                break;
            }
        }


        // For C000006_SH the report row is hidden even if the module check showed it, and the
        // contact row is shown; every other company hides the contact row.
        if (appContext.getCompID().equals("C000006_SH")) {
            reReportAccount.setVisibility(View.GONE);
            contactUs.setVisibility(View.VISIBLE);
        } else {
            contactUs.setVisibility(View.GONE);
        }

        // For C000040 the report row is hidden only while the reference's ACCT_STS is false.
        if ("C000040".equals(appContext.getCompID())) {
            if (!appContext.getReference().getACCT_STS()) {
                reReportAccount.setVisibility(View.GONE);
            }
        }

        if ("C000059".equals(appContext.getCompID())) {
            reReportAccount.setVisibility(View.GONE);
        }

        // C000002 also maps to a privacy page in the switch, but here that row is hidden again
        // along with help, so its listener stays attached to a row that is not shown.
        if ("C000002".equals(appContext.getCompID())) {
            RelativeLayout rePrivacy = view.findViewById(R.id.rePrivacy);
            if (rePrivacy.getVisibility() == View.VISIBLE)
                rePrivacy.setVisibility(View.GONE);

            RelativeLayout reHelp = view.findViewById(R.id.reHelp);
            reHelp.setVisibility(View.GONE);
        }
        // The result of this screen comes back through onActivityResult under request code 9.
        reLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LogoutActivity.class);
                // Request code 9 is matched in onActivityResult.
                startActivityForResult(intent, 9);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the logout screen deregistered the user (RESULT_OK): close the host activity
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
        // Every result, including request 9, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens password change with the string extras requiredLogin "Y" and checkFunction "N".
     */
    @OnClick(R.id.reChangePwd)
    protected void changePwd(View v) {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        intent.putExtra("requiredLogin", "Y");
        intent.putExtra("checkFunction", "N");
        startActivity(intent);
    }

    /**
     * With no login record, the server call is skipped and the same steps as a successful logout
     * run: open login, finish the host, clear the app config.
     */
    @OnClick(R.id.btnLogout)
    protected void logout(View v) {
        if (appContext.getLog() == null) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
            getActivity().finish();
            appContext.setAppConfig(null);
            return;

        }
        //退出按钮跳的是这里
        AppApi.getInstance().logout(new LoadingSubscriber<CommonResponse<TUserInfo>>(getActivity()) {
            @Override
            public void onNext(CommonResponse<TUserInfo> response) {
                // Only result code 0 counts as success; any other code shows the server's
                // description through the host, which is cast to BaseActivity.
                if (response.getResult().getResultCode() == 0) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                    getActivity().finish();
                    appContext.setAppConfig(null);
                } else {
                    ((BaseActivity) getActivity()).showToast(response.getResult().getResultDesc());
                }
            }
        }, appContext.getLog().getSYSV_KY());
    }

    @OnClick(R.id.reAbout)
    public void showAbout(View v) {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reUs)
    public void showRelationWays(View v) {
        Intent intent = new Intent(getActivity(), RelationUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reChat)
    public void showChat(View v) {
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        intent.putExtra("type", "ALL");
        startActivity(intent);
    }

    @OnClick(R.id.reHelp)
    public void showHelp(View v) {
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reReportAccount)
    public void showReportAccount(View v) {
        Intent intent = new Intent(getActivity(), ReportAccountListActivity.class);
        startActivity(intent);
    }

    /**
     * There are three branches. If the stored fingerprint user matches the current user and the
     * feature is on, the dialog offers to turn it off. If they match and it is off, the dialog
     * offers to turn it on. A different stored user gets the turn-on offer, which overwrites the
     * stored ID and password with the current user's. Turning it off clears only the flag and
     * leaves the stored ID and password.
     */
    @OnClick(R.id.fingerPrint)
    public void fingerPrint(View v) {
        if (supportFingerprint()) {
            if (appContext.getUserInfo().getUSUS_ID().equals(appContext.getReference().getFigurePrintUserID())) {


                if (appContext.getReference().getLoginByFigurePrint()) {
                    //已开启指纹登录，点击确定关闭
                    DialogUtil.showAlertDialog(getActivity(), "提示", "指纹登录已开启，确定关闭 ？", new DialogUtil.AlertDialogListener() {
                        @Override
                        public void OnPositiveClick() {
                            appContext.getReference().setLoginByFigurePrint(false);
                            Toast.makeText(getActivity(), "指纹登录已关闭", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void OnNegativeClick() {

                        }
                    });

                } else {
                    //未开启指纹登录，点击确定之后，把个人信息写入配置中去
                    String message = "使用指纹登录账户：" + appContext.getUserInfo().getUSUS_ID() + " ?";
                    DialogUtil.showAlertDialog(getActivity(), "提示", message, new DialogUtil.AlertDialogListener() {
                        @Override
                        public void OnPositiveClick() {
                            appContext.getReference().setLoginByFigurePrint(true);
                            Toast.makeText(getActivity(), "指纹登录已开启", Toast.LENGTH_SHORT).show();
                            appContext.getReference().setFigurePrintUserID(appContext.getUserInfo().getUSUS_ID());
                            appContext.getReference().setFigurePrintUserPWD(appContext.getUserInfo().getUSUS_PWD());
                        }

                        @Override
                        public void OnNegativeClick() {

                        }
                    });
                }
            } else {
                //当前的账号ID与已开启的不一致
                String message = "使用指纹登录账户：" + appContext.getUserInfo().getUSUS_ID() + " ?";
                DialogUtil.showAlertDialog(getActivity(), "提示", message, new DialogUtil.AlertDialogListener() {
                    @Override
                    public void OnPositiveClick() {
                        appContext.getReference().setLoginByFigurePrint(true);
                        Toast.makeText(getActivity(), "指纹登录已开启", Toast.LENGTH_SHORT).show();
                        appContext.getReference().setFigurePrintUserID(appContext.getUserInfo().getUSUS_ID());
                        appContext.getReference().setFigurePrintUserPWD(appContext.getUserInfo().getUSUS_PWD());
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });
            }

        }
    }

    /**
     * The checks run in this order: API level 23 or higher, both system services present, hardware
     * detected, a secure lock screen, at least one enrolled fingerprint. The first failing check
     * shows its own toast and returns false, so the user sees one reason at a time.
     */
    private boolean supportFingerprint() {
        if (Build.VERSION.SDK_INT < 23) {
            Toast.makeText(getActivity(), "您的系统版本过低，不支持指纹功能", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            KeyguardManager keyguardManager = getActivity().getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
            if (fingerprintManager == null || keyguardManager == null) {
                Toast.makeText(getActivity(), "您的手机暂不支持指纹识别", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!fingerprintManager.isHardwareDetected()) {
                Toast.makeText(getActivity(), "您的手机暂不支持指纹识别", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!keyguardManager.isKeyguardSecure()) {
                Toast.makeText(getActivity(), "您还未设置锁屏，请先设置锁屏并添加一个指纹", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(getActivity(), "您至少需要在系统设置中添加一个指纹", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.reUpdate)
    public void update(View v) {
        // Each tap creates a new UpdateManager for the host activity and calls checkUpdate(true).
        new UpdateManager(getActivity()).checkUpdate(true);
    }
}
