/*
 * Hosts the main screen: a four-tab ViewPager of fragments linked to a TabLayout whose tabs use
 * custom icon-and-text views. For one company ID the tabs are built only after an asynchronous
 * drug-group key check. If that check fails or returns no keys, the pharmacy direct-pay function
 * entry is first removed from the cached app config. Other company IDs build the tabs at once.
 * Separately, checkPolicy sends company-specific requests that may show notices, record
 * bank-account status or open web pages; onResume may prompt for direct-pay activation, and the
 * Back key asks for confirmation before exiting.
 */
package com.galdador.ehealth.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.response.DrugPsKey;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.Questionnaire;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.response.WordNoticeResponse;
import com.galdador.ehealth.ui.assistant.scan.WordNoticeActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.pharmacy.LicenseActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.ehealth.ui.user.WebViewActivity;
import com.galdador.model.TBankInfo;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.CacheUtils;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;
import com.galdador.view.CustomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so anything that reads them,
     * initView above all, must run after binding.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MainViewPager viewPager;
    /**
     * Nullable lets binding succeed when the layout lacks this view; initView only dereferences it
     * for two company IDs.
     */
    @Nullable
    @BindView(R.id.wNoticeImage)
    ImageView wNoticeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.v("MainActivity:onCreate");
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_main, "");

        showBack = false;
        initTop("");
        // Binding has to happen before either initView path below, because initView reads
        // tabLayout, viewPager and wNoticeImage.
        ButterKnife.bind(this);

        // For this company the tabs are deferred until the callback answers, and each outcome
        // handled in the callback ends in initView, either directly or through removeDrugFunction.
        if ("C000002".equals(appContext.getCompID())) {
            AppApi.getInstance().checkDrugGroup(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Posted with runOnUiThread because removeDrugFunction ends in initView, which
                    // touches views, and the toast also belongs on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeDrugFunction();
                            showToast("直付校验接口调用失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read as a string here, on the callback's thread, before anything
                    // is posted to the UI thread.
                    String result = response.body().string();
                    // A body that is not the expected JSON (an error page, say) counts as a null result.
                    DrugStoreBaseResponse<List<DrugPsKey>> parsed = null;
                    try {
                        parsed = JSON.parseObject(result,
                                new TypeReference<DrugStoreBaseResponse<List<DrugPsKey>>>() {
                                }
                        );
                    } catch (JSONException e) {
                        // handled below like any other failed check
                    }
                    // An effectively final copy so the anonymous Runnable can capture the parse
                    // result, which may be null.
                    final DrugStoreBaseResponse<List<DrugPsKey>> keyListResponse = parsed;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tabs are built as they are only when the success flag is set, the
                            // code is "0000" and the key list is non-empty; for example, a success
                            // with an empty list still goes to removeDrugFunction.
                            if (keyListResponse != null && keyListResponse.isSuccess() && "0000".equals(keyListResponse.getCode())) {
                                if (keyListResponse.getData() != null && keyListResponse.getData().size() > 0) {
                                    initView();
                                } else {
                                    removeDrugFunction();
                                }
                            } else {
                                removeDrugFunction();
                            }
                        }
                    });

                }
            });
        } else {
            initView();
        }

        UpdateManager update = new UpdateManager(this);
        update.checkUpdate( false);
        checkPolicy();
    }

    /**
     * Searches the health functions and then the assistant functions, removing at most one entry
     * from each list whose FUNC_NAME equals the direct-pay name, because each loop breaks after
     * its first match.
     */
    private void removeDrugFunction() {
        boolean removeTag = false;
        AppConfig appConfig = appContext.getAppConfig();
        Iterator<TFunctionInfo> iterator = appConfig.getHealthFunctions().iterator();
        while (iterator.hasNext()) {
            TFunctionInfo info = iterator.next();
            if (info != null && "药房直付".equals(info.getFUNC_NAME())) {
                iterator.remove();
                removeTag = true;
                break;
            }
        }
        iterator = appConfig.getAssistantFunctions().iterator();
        while (iterator.hasNext()) {
            TFunctionInfo info = iterator.next();
            if (info != null && "药房直付".equals(info.getFUNC_NAME())) {
                iterator.remove();
                removeTag = true;
                break;
            }
        }
        // The cached config under "CACHE_USER_INFO" is rewritten (deleted, then saved) only when
        // something was actually removed, so an unchanged config is not re-saved.
        if (removeTag) {
            CacheUtils.deleteObject(getApplicationContext(), "CACHE_USER_INFO");
            CacheUtils.saveObject(getApplicationContext(), appConfig, "CACHE_USER_INFO");
        }
        // Called whatever the search found, so callers of removeDrugFunction need no separate
        // initView call.
        initView();
    }

    /**
     * 按公司检查通知、报告、银行信息及问卷等状态
     */
    public void checkPolicy() {
        // These two company IDs fetch a notice; errors are ignored silently, and a dialog appears
        // only on code 200, with the title and content each indented by four tab characters.
        if ("C000014".equals(appContext.getCompID())||"C000018".equals(appContext.getCompID())) {
            AppApi.getInstance().getWordNotice(new Subscriber<WordNoticeResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(WordNoticeResponse wordNoticeResponse) {
                    if (wordNoticeResponse.getCode() == 200) {
                        DialogUtil.showNoticeDialog(MainActivity.this, "\t\t\t\t" + wordNoticeResponse.getResult().getTITLE(), "\t\t\t\t" + wordNoticeResponse.getResult().getCONTENT());
                    }
                }
            });
        }

        if ("C000021".equals(appContext.getCompID())) {
            AppApi.getInstance().checkReportByUser(new Subscriber<ResultResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ResultResponse resultResponse) {
                    // A dialog is shown only when the result code is 0 and the description is
                    // non-empty.
                    if (resultResponse.getResult().getResultCode() == 0 && !TextUtils.isEmpty(resultResponse.getResult().getResultDesc())) {
                        DialogUtil.showNoticeDialog(MainActivity.this, resultResponse.getResult().getResultDesc());
                    }
                }
            });
        }
        // Because && binds tighter than ||, the manager-ID test applies only to "C000018_BD"; the
        // other two IDs qualify without it.
        if ("C000040".equals(appContext.getCompID()) || "C000002".equals(appContext.getCompID()) ||
                "C000018_BD".equals(appContext.getCompID()) && "GH00001".equals(appContext.getUserInfo().getUSUS_MNG_ID())) {
            AppApi.getInstance().getBankInfoNew(new Subscriber<TBankInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Failures surface as a toast carrying the throwable's message.
                    showToast(e.getMessage());
                }

                @Override
                public void onNext(TBankInfo tBankInfo) {
                    // ACCT_STS becomes true when no bank info arrives or its account number is
                    // empty, and the flag is stored on the app context's reference object.
                    boolean ACCT_STS = false;
                    if (tBankInfo == null || TextUtils.isEmpty(tBankInfo.getACCT_NO())) {//未完善资料
                        ACCT_STS = true;
                    }
                    appContext.getReference().setACCT_STS(ACCT_STS);
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(),
                    appContext.getUserInfo().getMEME_KY());
        }
        if ("C000012_FH".equals(appContext.getCompID())) {
            // A result code of 0 opens the registration page through openUrl.
            AppApi.getInstance().getStateInfo(new LoadingSubscriber<HttpResult>(this) {
                @Override
                public void onNext(HttpResult httpResult) {
                    if (httpResult.getResultCode() == 0) {
                        openUrl();
                    }
                }
            }, appContext.getUserInfo().getUSUS_ID());
        }

        if ("C000016_HKWS".equals(appContext.getCompID())) {
            AppApi.getInstance().getQuestionnaireState(new LoadingSubscriber<Questionnaire>(this) {
                @Override
                public void onNext(Questionnaire questionnaire) {
                    if (questionnaire != null) {
                        // The web view opens only for fill state "N" with a non-empty URL, which
                        // gets the user key and user ID appended as query parameters; a null
                        // questionnaire produces a toast instead.
                        if ("N".equals(questionnaire.getFILL_STATE()) && !TextUtils.isEmpty(questionnaire.getURL())) {
                            String url = questionnaire.getURL() + "?USUS_KY=" + appContext.getUserInfo().getUSUS_KY() + "&USUS_ID=" + appContext.getUserInfo().getUSUS_ID();
                            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                            intent.putExtra("URL", url);
                            intent.putExtra("Title", "问卷调查");
                            startActivity(intent);
                        }

                    } else {
                        showToast("问卷调查地址获取异常");
                    }
                }
            });

        }
    }

    /**
     * Builds the page URL from a fixed base plus compId and ususId query parameters and hands it
     * to HealthyLifeActivity in the "URL" extra.
     */
    private void openUrl() {
        Intent intent = new Intent(MainActivity.this, HealthyLifeActivity.class);
        String URL = "http://service.portal.example:8095/APPService/regist/toFirst?compId=" + appContext.getCompID()
                + "&ususId=" + appContext.getUserInfo().getUSUS_ID();
        intent.putExtra("URL", URL);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so for these three company IDs the prompt returns each time the
        // screen comes back while the register state is not "F".
        if (("C000012_FH".equals(appContext.getCompID())
                || "C000012_ZH".equals(appContext.getCompID()) || "C000050".equals(appContext.getCompID())) && !"F".equals(appContext.getUserInfo().getYFZF_REGISTER_STATE())) {
            DialogUtil.showAlertDialog(MainActivity.this, "提示", "您的药房直付账号尚未激活，请您确认是否激活!",
                    new DialogUtil.AlertDialogListener() {
                        @Override
                        public void OnPositiveClick() {
                            Intent intent = new Intent(MainActivity.this, LicenseActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void OnNegativeClick() {
                            // Declining sends the user to login, closes this screen and clears the
                            // app config.
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            // finish() only schedules the close, so this statement still runs
                            // after it.
                            appContext.setAppConfig(null);
                        }
                    });
        }
    }

    @Override
    protected void setAdditionTheme() {
        // Overrides a BaseActivity hook; force is true, so attributes from AppThemeMain replace
        // any already set in the theme.
        getTheme().applyStyle(R.style.AppThemeMain, true);
    }

    /**
     * 隐藏所有菜单项
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every item is hidden before the superclass result is returned, so no option menu entry
        // is visible on this screen.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);

    }

    public void initView() {
        // Fragments are added in tab order, matching the index order of the adapter's titles and
        // icons.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new WelcomFragment());
        fragments.add(new HealthFragment());
        fragments.add(new AssistantFragment());
        fragments.add(new MoreFragment());

        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        MainFragmentPagerAdapter pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),
                this, fragments);
        // The adapter is set before setupWithViewPager so the TabLayout can create its tabs from
        // the adapter's count and page titles.
        viewPager.setAdapter(pagerAdapter);
        // 将提供的ViewPager与此布局相关联
        tabLayout.setupWithViewPager(viewPager);
        // 获取图标自定义项
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        // 设为选中状态
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        // The notice shortcut is shown and wired up only for the same two company IDs that
        // checkPolicy fetches notices for.
        if ("C000014".equals(appContext.getCompID())||"C000018".equals(appContext.getCompID())) {
            wNoticeImage.setVisibility(View.VISIBLE);
            wNoticeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, WordNoticeActivity.class));
                }
            });
        }
    }

    /**
     * 实现ViewPager的适配器，为每一页展示图标、文字
     */
    public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * The count is fixed at 4, so the fragment list, tabTitles and imageResId must each hold
         * at least four entries in the same order, because every position-based method indexes
         * them directly.
         */
        final int PAGE_COUNT = 4;
        private String[] tabTitles = new String[]{"首页", "健康", "助手", "我的"};

        private int[] imageResId = new int[]{
                R.drawable.tab_icon_home,
                R.drawable.tab_icon_health,
                R.drawable.tab_icon_assistant,
                R.drawable.tab_icon_more
        };

        private Context context;
        private List<Fragment> fragments;

        public MainFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
        }

        /**
         * 自定义Tab项
         */
        public View getTabView(int position) {
            // Inflated with a null root, so each call returns a new, unattached view for TabLayout
            // to hold.
            View v = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
            TextView tv = v.findViewById(R.id.tab_text);
            tv.setText(tabTitles[position]);
            ImageView img = v.findViewById(R.id.tab_icon);
            img.setImageResource(imageResId[position]);
            return v;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the position yet, and it returns one of the instances built in initView.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back the superclass is not called and false is returned, so the key does not close
        // the screen; only the dialog's OK button exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TypedValue typedValue = new TypedValue();
            // The title text comes from the theme's app_title attribute, resolving references, so
            // the confirmation message names the app as the current theme defines it.
            getTheme().resolveAttribute(R.attr.app_title, typedValue, true);
            String appTitle = typedValue.string.toString();
            final CustomDialog dialog = new CustomDialog(MainActivity.this, "确定退出" + appTitle + "？");
            dialog.setCancelClick(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.setOkClick(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    // Confirming closes through AppManager and then clears the app config.
                    AppManager.getAppManager().finishActivity();
                    appContext.setAppConfig(null);
                }
            });
            dialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
