/*
 * Runs the sign-in screen. It checks the typed user ID and password and sends them through
 * AppApi.loginNew. On an accepted response it stores the credentials, builds an AppConfig from the
 * response, sets the push alias and the crash-report user, then opens MainActivity and finishes.
 * When fingerprint login is enabled, onCreate prepares a keystore key and cipher, onResume starts
 * fingerprint listening with that cipher and onPause cancels it. A recognised finger replays the
 * saved fingerprint credentials through the same response handling. The company ID decides which
 * buttons, logo and policy links show, which policy page opens, and how result codes are read.
 */
package com.galdador.ehealth.ui.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 登录,支持指纹解锁
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.txtUID)
    EditTextWithDelete txtUID;//用户名
    @BindView(R.id.txtPwd)
    EditTextWithDelete txtPwd;//密码
    @BindView(R.id.chkRemember)
    CheckBox chkRemember;//记住用户名密码
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnFindPass)
    TextView btnFindPass;

    /**
     * Set only in the fingerprint branch of onCreate. startFingerprintListening uses it, and that
     * method is reached only when cipher is non-null, which also happens only in that branch.
     */
    private FingerprintManager fingerprintManager; // Used to interact with fingerprint
    /**
     * Non-null only when initCipher succeeded. onResume treats it as the switch for fingerprint
     * listening, so any keystore or cipher failure leaves the screen on password login alone.
     */
    private Cipher cipher;
    private KeyStore keyStore;
    /**
     * Holds the signal of the running fingerprint request. stopFingerprintListening cancels it and
     * clears it, so a second onPause does nothing.
     */
    private CancellationSignal cancellationSignal;
    /**
     * True once this screen has cancelled the request itself, so the error callback caused by that
     * cancel shows no toast. It is reset to false each time listening starts.
     */
    private boolean isSelfCancelled;

    @BindView(R.id.imgFigurePrint)
    ImageView imgFigurePrint;//指纹解锁图案

    /**
     * Tracks whether the password is shown in plain text. It starts false to match the masked
     * field.
     */
    private boolean isDispPwd = false;

    /**
     * Credentials of the latest attempt: from the text fields in login, or from the saved
     * fingerprint pair in onAuthenticated. They are set just before loginNew and read later in
     * onNext to update the stored user map.
     */
    String userID;//保存用户名密码
    String userPWD;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already reads false while the base class's
        // onCreate runs.
        requireLogin = false;
        super.onCreate(savedInstanceState);
        showBack = false;
        setContent(R.layout.activity_login, "登录");
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind because registering delivers any held sticky
        // String event at once, and its handler writes to txtUID and txtPwd.
        EventBus.getDefault().register(this);

        // getVersionName falls back to a single space when the package lookup fails.
        tvVersion.setText(getString(R.string.version, getVersionName(this)));
        if (appContext.getCompID().equals("C000021") || appContext.getCompID().equals("PH")) {
            btnFindPass.setVisibility(View.GONE);
        }
        if (compid.equals("C000006_SH") || compid.equals("C000029")) {
            logo.setVisibility(View.GONE);
        }
        //记住密码
        if ("C000015".equals(appContext.getCompID())) {
            chkRemember.setText("记住密码");
        }
        // The saved remember flag drives both the checkbox and the prefill. The user ID is
        // restored for every company, but the password only for "C000015", which matches the
        // changed checkbox label.
        chkRemember.setChecked(appContext.getReference().getREMEMBER_STS());
        if (appContext.getReference().getREMEMBER_STS()) {
            txtUID.setText(appContext.getReference().getUSUS_ID());
            if ("C000015".equals(appContext.getCompID())) {
                txtPwd.setText(appContext.getReference().getUSUS_PWD());
            }
        }
        // A notice dialog is shown whenever the configured base URL contains "7000"; login itself
        // is not blocked.
        if (appContext.getHttpUrl().contains("7000")) {
            DialogUtil.showNoticeDialog(LoginActivity.this, "您当前使用的程序为测试环境,如需提交正式理赔,请下载安装生产环境程序!");
        }

        //仅 C000016_HKWS 显示注册按钮
        if ("C000016_HKWS".equals(appContext.getCompID())) {
            // For "C000016_HKWS" this button is the register entry. onCreateOptionsMenu leaves
            // that ID out, so the action-bar register item never appears alongside it.
            btnRegister.setVisibility(View.VISIBLE);
            btnRegister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivityForResult(intent, 0);
                }
            });
        } else {
            btnRegister.setVisibility(View.GONE);
        }

        /**
         * 检查APP更新
         */

        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            // The update check runs only after both storage permissions are granted. A denial only
            // shows a toast, and login goes on.
            if (aBoolean) {
                UpdateManager manager = new UpdateManager(LoginActivity.this);
                // 检查软件更新
                manager.checkUpdate(false);
            } else {
                showToast("读写权限被禁止，无法检测应用更新");
            }
        });


        /**
         * 开启指纹登录时，初始化指纹识别并显示指纹图案
         */
        if (appContext.getReference().getLoginByFigurePrint()) {
            // The key and cipher are prepared once here. If either step fails, cipher stays null
            // and onResume never starts listening, although the fingerprint icon is still made
            // visible.
            fingerprintManager = getSystemService(FingerprintManager.class);
            initKey();
            initCipher();
            imgFigurePrint.setVisibility(View.VISIBLE);
        }


        // Picks the privacy-policy page path per company; visitPolicy appends it to the base URL.
        // For example "C000012_ZH", "C000012_FH" and "C000050" share one page. IDs not listed keep
        // the empty default, so the policy row is not made visible and login does not demand
        // consent.
        switch (appContext.getCompID()) {
            case "C000002":
                urlSuffixPolicy = "Files/confer/C000002/C000002V1.html";
                break;
            case "C000012":
                urlSuffixPolicy = "Files/confer/C000012/C000012V1.html";
                break;
            case "C000010_JH":
                urlSuffixPolicy = "Files/confer/C000010_JH/C000010_JHV1.html";
                break;
            case "C000012_ZH":
            case "C000012_FH":
            case "C000050":
                urlSuffixPolicy = "Files/confer/C000050/TPYYSV1.html";
                break;
            case "C000013":
                urlSuffixPolicy = "Files/confer/C000013/C000013V1.html";
                break;
            case "C000015":
                urlSuffixPolicy = "Files/confer/C000015/C000015V2.html";
                break;
            case "C000016":
                urlSuffixPolicy = "Files/confer/C000016/C000016V1.html";
                break;
            case "C000016_HKWS":
                urlSuffixPolicy = "Files/confer/C000016_HKWS/C000016_HKWSV1.html";
                break;
            case "C000023":
                urlSuffixPolicy = "Files/confer/C000023/C000023V1.html";
                break;
            case "C000041":
                urlSuffixPolicy = "Files/confer/C000041/C000041V1.html";
                break;
        }
        // Showing llPolicy also switches on the consent check in login, which tests this row's
        // visibility.
        if (!TextUtils.isEmpty(urlSuffixPolicy)) {
            llPolicy.setVisibility(View.VISIBLE);
        }

        // Only "C000015" gets a user-agreement page. For other companies the link is not made
        // visible here, and visitUserPolicy opens it only while visible.
        switch (appContext.getCompID()) {
            case "C000015":
                urlSuffixUser = "Files/confer/C000015/C000015V1.html";
                break;
        }

        if (!TextUtils.isEmpty(urlSuffixUser)) {
            tvUserPolicy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initialisers run before onCreate, so these start empty and stay empty for companies
     * the switches do not match.
     */
    private String urlSuffixPolicy = "";
    private String urlSuffixUser = "";

    @BindView(R.id.llPolicy)
    LinearLayout llPolicy;

    @BindView(R.id.cbPolicy)
    CheckBox cbPolicy;

    @BindView(R.id.tvUserPolicy)
    TextView tvUserPolicy;


    @OnClick(R.id.tvUserPolicy)
    public void visitUserPolicy(View view) {
        // The click is ignored unless the link is visible, which keeps an empty suffix from being
        // opened.
        if (tvUserPolicy.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            String url = appContext.getHttpUrl() + urlSuffixUser;
            intent.putExtra("URL", url);
            intent.putExtra("Title", "用户协议");
            startActivity(intent);
        }
    }

    @OnClick(R.id.llPolicy)
    public void visitPolicy(View view) {
        // Opens the page at base URL plus urlSuffixPolicy in WebViewActivity, passing the address
        // and the title as the "URL" and "Title" extras.
        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
        String url = appContext.getHttpUrl() + urlSuffixPolicy;
        intent.putExtra("URL", url);
        intent.putExtra("Title", "隐私政策");
        startActivity(intent);
    }

    /**
     * 初始化密钥串KeyStore，指纹解锁
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        try {
            // load(null) initialises the Android keystore provider, which has no stream to read
            // from.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder;
            // Builds an AES key under alias "default_key" for CBC with PKCS7 padding that can be
            // used only after user authentication. Generating again under the same alias replaces
            // the earlier key, so each onCreate in fingerprint mode starts from a fresh key.
            builder = new KeyGenParameterSpec.Builder("default_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Any failure is only printed. initCipher then either finds an earlier key under the
            // alias or ends with cipher null.
            e.printStackTrace();
        }
    }


    /**
     * 初始化加密类Cipher，指纹解锁
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        try {
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            // The transformation must match the key's block mode and padding, giving
            // "AES/CBC/PKCS7Padding". The cipher, set to encrypt mode, serves only as the
            // CryptoObject the fingerprint prompt unlocks; no data passes through it here.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells onResume not to start fingerprint listening. A null keyStore from a
            // failed initKey also ends here, through the exception it causes.
            cipher = null;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "注册" item with ID 1 is added for every company except these seven. getItem(0)
        // assumes that item is the first one in the menu.
        if (!appContext.getCompID().equals("C000012_ZH")
                && !appContext.getCompID().equals("C000012_FH")
                && !appContext.getCompID().equals("C000050")
                && !appContext.getCompID().equals("C000010_JH")
                && !appContext.getCompID().equals("C000021")
                && !appContext.getCompID().equals("PH")
                && !appContext.getCompID().equals("C000016_HKWS")) {
            menu.add(1, 1, 1, "注册");
            // 空间足够时显示在操作栏上
            menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ID 1 is the "注册" entry from onCreateOptionsMenu. RESULT_CANCELED, whose value is 0,
        // is passed as the request code, the same code the register button uses.
        if (item.getItemId() == 1) {
            Intent intent = new Intent(this, RegisterActivity.class);
            this.startActivityForResult(intent, RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listening restarts on every resume because onPause cancels it. cipher is null unless
        // fingerprint login was enabled and the cipher was initialised.
        if (cipher != null) {
            startFingerprintListening(cipher);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onShowStickyEventMessage(String id) {
        // Receives a sticky String, for example one posted before this screen registered, puts it
        // in the user ID field and clears the password. A held sticky event arrives during the
        // register call in onCreate.
        txtUID.setText(id);
        txtPwd.setText("");
    }


    @Override
    protected void onDestroy() {
        // 解除所有的粘性事件
        EventBus.getDefault().removeAllStickyEvents();
        // Sticky events of every type are cleared before unregistering, so a held user ID is not
        // replayed into a later login screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here marks the cancel as this screen's own, so its error callback stays
        // silent, and lets the next onResume start a fresh request.
        stopFingerprintListening();
    }


    @AfterPermissionGranted(1027)
    @TargetApi(Build.VERSION_CODES.M)
    private void startFingerprintListening(Cipher cipher) {
        // Without USE_FINGERPRINT it only requests the permission under code 1027 and does not
        // listen. A later resume, once granted, takes the else branch.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.USE_FINGERPRINT)) {
            EasyPermissions.requestPermissions(this, "申请指纹识别", 1027,
                    Manifest.permission.USE_FINGERPRINT);
        } else {
            isSelfCancelled = false;
            // Each request gets a new CancellationSignal that stopFingerprintListening can cancel;
            // the flags argument is 0.
            cancellationSignal = new CancellationSignal();
            fingerprintManager
                    .authenticate(new FingerprintManager.CryptoObject(cipher),
                            cancellationSignal, 0,
                            new FingerprintManager.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationSucceeded(
                                        FingerprintManager.AuthenticationResult result) {
                                    onAuthenticated();
                                }

                                @Override
                                public void onAuthenticationError(int errorCode,
                                                                  final CharSequence errString) {
                                    // The cancel from stopFingerprintListening also arrives here,
                                    // and isSelfCancelled hides it. Other errors show the system's
                                    // message.
                                    if (!isSelfCancelled) {
                                        Toast.makeText(LoginActivity.this, errString, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    // Called for each unrecognised finger while the request stays
                                    // active, so the user can simply try again.
                                    Toast.makeText(LoginActivity.this, "指纹认证失败，请再试一次", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                }
                            }, null);
        }
    }


    /**
     * Logs in with the fingerprint pair saved in the reference and sends that stored password as
     * it is, without the MD5 step that login applies.
     */
    private void onAuthenticated() {
        //登录成功后保存用户名和密码
        Subscriber<LoginResponse> subscriber = new LoadingSubscriber<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse loginResponse) {
                // A null result ends with a "登录失败" toast. Everything below relies on the result
                // being non-null.
                if (loginResponse.getResult() != null) {
                    // The attempted pair is written into the stored user map before the result
                    // code is read, so it is saved even when the result does not lead to
                    // MainActivity. Map.put replaces any earlier password kept under the same ID.
                    if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userPWD)) {
                        UserInfo userInfo = ConfigUtil.readUserInfo(LoginActivity.this);
                        Map<String, String> userMap = userInfo.getUserMap();
                        userMap.put(userID, userPWD);
                        ConfigUtil.writeUserMap(LoginActivity.this, userMap);
                    }
                    // For "C000021" no branch leads to MainActivity. Codes 4 and 6 show notice
                    // dialogs, and any other code, 0 included, shows the server's description.
                    if ("C000021".equals(compid)) {
                        if (loginResponse.getResult().getResultCode() == 4) {
                            DialogUtil.showNoticeDialog(LoginActivity.this, "温馨提示：您输入的密码有误，因示例保险在线理赔功能已升级至官微继续为您服务，如忘记密码，请关注【示例保险】微信公众号，在【保单服务】或【便捷理赔】中使用，给您带来不便，敬请谅解！");
                        } else if (loginResponse.getResult().getResultCode() == 6) {
                            DialogUtil.showNoticeDialog(LoginActivity.this, "温馨提示：示例保险在线理赔功能已升级至官微继续为您服务 ，请关注【示例保险】微信公众号，在【保单服务】或【便捷理赔】中使用，本APP已经下线，给您带来不便，敬请谅解！");
                        } else {
                            showToast(loginResponse.getResult().getResultDesc());
                        }
                    }
                    // C000010_JH 登录返回非0结果码时的处理
                    else if ("C000010_JH".equals(compid) && loginResponse.getResult().getResultCode() != 0) {
                        if (loginResponse.getResult().getResultCode() == 9) {//code 9 时进入登录校验页
                            Intent intent = new Intent(LoginActivity.this, LoginCheckActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(loginResponse.getResult().getResultDesc());
                        }
                    } else {
                        // Every other company reaches this branch whatever the result code, and so
                        // does "C000010_JH" with code 0. The saved ID and password come from the
                        // text fields, not from userID and userPWD.
                        appContext.getReference().setUSUS_ID(txtUID.getText().toString());
                        appContext.getReference().setREMEMBER_STS(chkRemember.isChecked());
                        //保存密码
                        appContext.getReference().setUSUS_PWD(txtPwd.getText().toString());
                        AppConfig config = new AppConfig();
                        config.setUserInfo(loginResponse.getModel());
                        config.setLoginLogInfo(loginResponse.getLog());
                        config.setRelationList(loginResponse.getRelationList());
                        // getModules splits the response's function list into the health and
                        // assistant groups, each sorted by priority.
                        config.setHealthFunctions(getModules("健康", loginResponse.getFunList()));
                        config.setAssistantFunctions(getModules("助手", loginResponse.getFunList()));
                        config.setBarImgs(loginResponse.getBarImgList());
                        // The config is installed before the rename loop. That loop edits the
                        // entries returned by getHealthModules in place and renames every "保障查询"
                        // entry for the three listed companies.
                        appContext.setAppConfig(config);
                        //部分公司将“保障查询”改名为“理赔范围”
                        if ("C000012_ZH".equals(appContext.getCompID()) || "C000012_FH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID()))
                            for (int k = 0; k < appContext.getHealthModules().size(); k++) {
                                if (appContext.getHealthModules().get(k).getFUNC_NAME().equals("保障查询"))
                                    appContext.getHealthModules().get(k).setFUNC_NAME("理赔范围");
                            }
                        //设置推送别名
                        if (appContext.getPH()) {
                            // When getPH is true, the alias is the bare company ID. It is set only
                            // when that ID is not "PH" and some health module's class name
                            // contains "ChatListActivity"; otherwise no alias is set.
                            if (!appContext.getUserInfo().getCOMP_ID().equals("PH")) {
                                if (hasFunction(appContext.getHealthModules(), "ChatListActivity")) {
                                    String alias = appContext.getUserInfo().getCOMP_ID();
                                    JPushInterface.setAlias(LoginActivity.this, alias, (i, s, set) -> LogUtils.v("设置别名:" + alias + "  结果:" + s));
                                }
                            }
                        } else {
                            // Otherwise the alias joins company and user ID. For example, COMP_ID
                            // "C000015" and USUS_ID "u01" give "C000015_u01". The callback only
                            // logs the outcome.
                            String alias = appContext.getUserInfo().getCOMP_ID() + "_" + appContext.getUserInfo().getUSUS_ID();
                            JPushInterface.setAlias(LoginActivity.this, alias, (i, s, set) -> LogUtils.v("设置别名:" + alias + "  结果:" + s));
                        }
                        //腾讯bugly统计bug功能，登录后用于定位是哪个用户
                        CrashReport.setUserId(txtUID.getText().toString());
                        // MainActivity is started and this screen finishes, so back does not
                        // return here. RESULT_OK reports success to a caller that started this
                        // screen for a result.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToast("登录失败");
                }
            }
        };
        // userID and userPWD must be set before loginNew, because onNext reads them when the
        // response arrives.
        userID = appContext.getReference().getFigurePrintUserID();
        userPWD = appContext.getReference().getFigurePrintUserPWD();
        AppApi.getInstance().loginNew(subscriber, userID, userPWD);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void stopFingerprintListening() {
        // The null check makes repeated calls harmless. Setting isSelfCancelled marks the coming
        // cancel error as expected.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            isSelfCancelled = true;
        }
    }


    //显示密码或隐藏密码
    @OnClick(R.id.btnPassword)
    public void displayPassword(View view) {
        ImageButton btn = (ImageButton) view;
        if (!isDispPwd) {
            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod masks them again. The button background follows the
            // same state.
            txtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btn.setBackgroundResource(R.drawable.display_pwd_checked);
        } else {
            txtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
        }
        // The flag flips after the change, so it always describes what is on screen.
        // postInvalidate asks for a redraw.
        isDispPwd = !isDispPwd;
        txtPwd.postInvalidate();
    }


    @OnClick(R.id.btnFindPass)
    public void findPassword(View view) {//找回密码
        Intent intent = new Intent(this, FindPasswordActivity.class);
        // RESULT_CANCELED, whose value is 0, serves as the request code here.
        startActivityForResult(intent, RESULT_CANCELED);
    }

    /**
     * Matches by substring of ANDROID_CLASS, so a qualified name such as "x.ChatListActivity"
     * matches "ChatListActivity". It stops at the first hit and returns false for an empty list.
     */
    public boolean hasFunction(List<TFunctionInfo> items, String name) {
        boolean found = false;
        for (TFunctionInfo item : items) {
            if (item.getANDROID_CLASS().contains(name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Keeps only entries whose FUNC_TYPE equals type exactly, then sorts them by FUNC_PRIORITY as
     * an Integer in ascending order. For example, priorities 3, 1, 2 come out as 1, 2, 3.
     * Collections.sort is stable, so equal priorities keep the server's order.
     */
    public ArrayList<TFunctionInfo> getModules(String type, List<TFunctionInfo> fun) {
        ArrayList<TFunctionInfo> modules = new ArrayList<>();
        for (int i = 0; i < fun.size(); i++) {
            if (fun.get(i).getFUNC_TYPE().equals(type)) {
                modules.add(fun.get(i));
            }
        }
        //排序
        Collections.sort(modules, (s1, s2) -> Integer.valueOf(s1.getFUNC_PRIORITY())
                .compareTo(Integer.valueOf(s2.getFUNC_PRIORITY())));
        return modules;
    }

    /**
     * 登录
     */
    @OnClick({R.id.imgLogin})
    public void login(View btn) {
        // Checks run in order: user ID, then password, then consent. The first failure shows its
        // toast and stops the attempt before any request is sent.
        if (StringUtils.isEmpty(txtUID.getText().toString())) {
            showToast("请输入用户名！");
            return;
        } else if (StringUtils.isEmpty(txtPwd.getText().toString())) {
            showToast("请输入密码！");
            return;
        } else if (llPolicy.getVisibility() == View.VISIBLE) {
            // Consent is required only while the policy row is visible, and onCreate makes it
            // visible only for companies that have a policy page.
            if (!cbPolicy.isChecked()) {
                showToast("请先仔细阅读并同意App隐私政策！");
                return;
            }
        }

        // The response handling is the same as in onAuthenticated: a null result, company-specific
        // codes, or the success branch that saves settings and opens MainActivity.
        Subscriber<LoginResponse> subscriber = new LoadingSubscriber<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.getResult() != null) {
                    if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userPWD)) {
                        UserInfo userInfo = ConfigUtil.readUserInfo(LoginActivity.this);
                        Map<String, String> userMap = userInfo.getUserMap();
                        userMap.put(userID, userPWD);
                        ConfigUtil.writeUserMap(LoginActivity.this, userMap);
                    }
                    if ("C000021".equals(compid)) {
                        if (loginResponse.getResult().getResultCode() == 4) {
                            DialogUtil.showNoticeDialog(LoginActivity.this, "温馨提示：您输入的密码有误，因示例保险在线理赔功能已升级至官微继续为您服务，如忘记密码，请关注【示例保险】微信公众号，在【保单服务】或【便捷理赔】中使用，给您带来不便，敬请谅解！");
                        } else if (loginResponse.getResult().getResultCode() == 6) {
                            DialogUtil.showNoticeDialog(LoginActivity.this, "温馨提示：示例保险在线理赔功能已升级至官微继续为您服务 ，请关注【示例保险】微信公众号，在【保单服务】或【便捷理赔】中使用，本APP已经下线，给您带来不便，敬请谅解！");
                        } else {
                            showToast(loginResponse.getResult().getResultDesc());
                        }
                    }
                    // C000010_JH 登录返回非0结果码时的处理
                    else if ("C000010_JH".equals(compid) && loginResponse.getResult().getResultCode() != 0) {
                        if (loginResponse.getResult().getResultCode() == 9) {//code 9 时进入登录校验页
                            Intent intent = new Intent(LoginActivity.this, LoginCheckActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(loginResponse.getResult().getResultDesc());
                        }
                    } else {
                        appContext.getReference().setUSUS_ID(txtUID.getText().toString());
                        appContext.getReference().setREMEMBER_STS(chkRemember.isChecked());
                        //保存密码
                        appContext.getReference().setUSUS_PWD(txtPwd.getText().toString());
                        AppConfig config = new AppConfig();
                        config.setUserInfo(loginResponse.getModel());
                        config.setLoginLogInfo(loginResponse.getLog());
                        config.setRelationList(loginResponse.getRelationList());
                        config.setHealthFunctions(getModules("健康", loginResponse.getFunList()));
                        config.setAssistantFunctions(getModules("助手", loginResponse.getFunList()));
                        config.setBarImgs(loginResponse.getBarImgList());
                        appContext.setAppConfig(config);
                        //部分公司将“保障查询”改名为“理赔范围”
                        if ("C000012_ZH".equals(appContext.getCompID()) || "C000012_FH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID()))
                            for (int k = 0; k < appContext.getHealthModules().size(); k++) {
                                if (appContext.getHealthModules().get(k).getFUNC_NAME().equals("保障查询"))
                                    appContext.getHealthModules().get(k).setFUNC_NAME("理赔范围");
                            }
                        //设置推送别名
                        if (appContext.getPH()) {
                            if (!appContext.getUserInfo().getCOMP_ID().equals("PH")) {
                                if (hasFunction(appContext.getHealthModules(), "ChatListActivity")) {
                                    String alias = appContext.getUserInfo().getCOMP_ID();
                                    JPushInterface.setAlias(LoginActivity.this, alias, (i, s, set) -> LogUtils.v("设置别名:" + alias + "  结果:" + s));

                                }
                            }
                        } else {
                            String alias = appContext.getUserInfo().getCOMP_ID() + "_" + appContext.getUserInfo().getUSUS_ID();
                            JPushInterface.setAlias(LoginActivity.this, alias, (i, s, set) -> LogUtils.v("设置别名:" + alias + "  结果:" + s));
                        }
                        //腾讯bugly统计bug功能，登录后用于定位是哪个用户
                        CrashReport.setUserId(txtUID.getText().toString());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToast("登录失败");
                }
            }
        };
        // userID and userPWD keep the typed password as entered, and that is what goes into the
        // user map. Only newPwd, which is sent to the server, may be hashed.
        userID = txtUID.getText().toString();
        userPWD = txtPwd.getText().toString();
        String newPwd;
        // The check passes when compid is a suffix of "C000021", which includes compid equal to
        // it. Then the typed password is sent unchanged; otherwise its MD5 digest from MD5Utils is
        // sent.
        if ("C000021".endsWith(compid)) {//C000021 的密码不做MD5
            newPwd = userPWD;
        } else {
            newPwd = MD5Utils.md5Encode(userPWD);
        }
        AppApi.getInstance().loginNew(subscriber, userID, newPwd);
    }

    private String getVersionName(Context context) {
        // Returns the manifest version name, or a single space when the package lookup throws. The
        // name itself may be null when the manifest sets none.
        String versionName = " ";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
