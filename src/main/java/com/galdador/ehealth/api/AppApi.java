/*
 * Sends every server call through one OkHttp client and one Retrofit service, and delivers results
 * on the Android main thread. Retrofit builds its URLs against a placeholder host. On each request
 * an interceptor reads AppContext's server and gateway URLs: it moves placeholder requests onto
 * the server, leaves requests already aimed at either one alone, and moves any other host onto the
 * gateway. Parameters come from the logged-in user in AppContext, either as plain values, as
 * reflective forms of model beans, or as maps packed by EncryptUtils through v1 and v2. Responses
 * passed through model or desc raise ApiException on a nonzero code, others reach the subscriber
 * whole, and a few drug-store calls bypass Retrofit and hand raw OkHttp callbacks to the caller.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.CustomMessageResponse;
import com.galdador.ehealth.response.CustomSessionResponse;
import com.galdador.ehealth.response.SessionMessageResponse;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.galdador.ehealth.BuildConfig;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.progress.ProgressRequestBody;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.response.AdviceNoteResponse;
import com.galdador.ehealth.response.AntiMoneyLaunderingResult;
import com.galdador.ehealth.response.BatchGroupResponse;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ClaimListResponse;
import com.galdador.ehealth.response.ClivListResponse;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.DrugAccountInfo;
import com.galdador.ehealth.response.DrugOrder;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.response.DrugUserInfo;
import com.galdador.ehealth.response.DutyDescResponse;
import com.galdador.ehealth.response.DutyListResponse;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.ImageListResponse;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.response.PolicyInfoResponse;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.response.Questionnaire;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.response.WordNoticeResponse;
import com.galdador.ehealth.ui.health.quickFund.FundReportResult;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetail;
import com.galdador.ehealth.ui.health.quickFund.InvoiceInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceSpecify;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.Pharmacy.TpyAccount;
import com.galdador.model.Pharmacy.TradeInfo;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TBank;
import com.galdador.model.TBankInfo;
import com.galdador.model.TBatchBill;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TClaimImage;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TClivbaseInfo;
import com.galdador.model.TDutyDesc;
import com.galdador.model.TDutybaseInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TFileDownload;
import com.galdador.model.TImageTypeInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TPolicyInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TReportLog;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.TVersionInfo;
import com.galdador.model.TargetInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.EncryptUtils;
import com.galdador.utils.Entity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The app's calls to its servers, one method per call. The subscriber is always the first argument. Requests go to
 * the current settings: ApiService's relative paths to AppContext.getHttpUrl(), any other host to getGatewayUrl().
 * Wrapped answers are unwrapped for subscribers that take the model: a result code other than 0 arrives as onError
 * with the server's description.
 */
public class AppApi {

    /** Stands for the server in Retrofit's base URL; the interceptor puts the current server URL in its place. */
    private static final String SERVER_HOST = "app-server.invalid";
    /**
     * Content type for every uploaded file part, whatever the real image format is.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");

    /**
     * Created lazily by getInstance. Synchronization makes concurrent first calls share a single
     * client and service.
     */
    private static AppApi instance;

    /**
     * Kept next to the Retrofit service so the drug-store calls can send hand-built requests
     * through the same interceptor.
     */
    private final OkHttpClient client;
    /**
     * Retrofit proxy of ApiService, bound to the placeholder base URL; its observables send their
     * request when subscribed.
     */
    private final ApiService service;

    public static synchronized AppApi getInstance() {
        if (instance == null) {
            instance = new AppApi();
        }
        return instance;
    }

    private AppApi() {
        // Every request, Retrofit-built or hand-built, passes through this interceptor before it
        // is sent.
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                // Both URLs are read from AppContext on every request, so a changed setting
                // applies to the next call without rebuilding the client.
                HttpUrl server = HttpUrl.parse(context().getHttpUrl());
                HttpUrl gateway = HttpUrl.parse(context().getGatewayUrl());
                HttpUrl base;
                // A placeholder host means an ApiService path given relative to the base, so it
                // goes to the server.
                if (SERVER_HOST.equals(url.host())) {
                    base = server;
                } else if (sameHost(url, server) || sameHost(url, gateway)) {
                    return chain.proceed(request);
                } else {
                    // Any other absolute host, such as a full URL passed to an ApiService method,
                    // is moved onto the gateway. Only its path and query are kept.
                    base = gateway;
                }
                // The request path's leading slash is dropped and the rest is appended to the base
                // path. For example, a base path /api/ and a request path /user/login give
                // /api/user/login. The configured base must therefore end with a slash, or the
                // segments run together. The request's query replaces any query of the base.
                HttpUrl target = base.newBuilder()
                        .encodedPath(base.encodedPath() + url.encodedPath().substring(1))
                        .encodedQuery(url.encodedQuery())
                        .build();
                // Method, headers and body are kept; only the URL changes.
                return chain.proceed(request.newBuilder().url(target).build());
            }
        }).build();
        // The scalars converter comes first, so String and primitive bodies are read as plain
        // text, and other types fall through to fastjson. The RxJava adapter makes service methods
        // return Observables.
        service = new Retrofit.Builder()
                .baseUrl("http://" + SERVER_HOST + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Host and port must both match. Scheme and path are not compared.
     */
    private static boolean sameHost(HttpUrl a, HttpUrl b) {
        return a.host().equals(b.host()) && a.port() == b.port();
    }

    // ---- user ----

    public void loginNew(Subscriber<LoginResponse> subscriber, String userId, String password) {
        // Login credentials go through v1, like the other packed calls. Before login the token it
        // packs is the empty one that token() returns.
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_ID", userId);
        params.put("USUS_PWD", password);
        params.put("COMP_ID", compId());
        Entity e = v1("login", params);
        // The whole LoginResponse is passed on rather than unwrapped, so the login screen can read
        // its fields and its result.
        Observable<LoginResponse> login = service.login(e.getP(), e.getM());
        if (!"C000021".equals(compId()) && !"C000010_JH".equals(compId())) {
            // The login screen reads the result codes itself only for these two companies; for the others a
            // refused login is an error whose message the screen shows.
            login = login.doOnNext(r -> check(r.getResult()));
        }
        toSubscribe(login, subscriber);
    }

    public void register(Subscriber<TUserInfo> subscriber, TUserInfo user) {
        // The user bean becomes a reflective form with COMP_ID and TOKEN added. The reply's model
        // is the saved user.
        toSubscribe(model(service.register(form(user))), subscriber);
    }

    public void updatePwd(Subscriber<String> subscriber, String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<>();
        // Both user keys come from AppContext, so this needs a logged-in user; with none, user()
        // is null and the call fails here.
        map.put("USUS_KY", user().getUSUS_KY());
        map.put("USUS_ID", user().getUSUS_ID());
        map.put("OLD_PWD", oldPwd);
        map.put("NEW_PWD", newPwd);
        // Only the result part of the response is used. On code 0 its description becomes the
        // subscriber's value.
        toSubscribe(desc(service.updatePwd(form(map)).map(new Func1<CommonResponse<TUserInfo>, HttpResult>() {
            @Override
            public HttpResult call(CommonResponse<TUserInfo> r) {
                return r.getResult();
            }
        })), subscriber);
    }

    /** Logs the session out. */
    public void logout(Subscriber<CommonResponse<TUserInfo>> subscriber, String sysvKy) {
        // The response is handed over unwrapped, so a nonzero result code reaches onNext, not
        // onError.
        toSubscribe(service.logout(sysvKy, token()), subscriber);
    }

    /** Deregisters the user. */
    public void logout(Subscriber<String> subscriber) {
        // Same name as the session logout, told apart by the missing sysvKy. It sends N as a fixed
        // argument and delivers the result description on success.
        toSubscribe(desc(service.userLogout(user().getUSUS_KY(), user().getUSUS_ID(), compId(), "N", token())),
                subscriber);
    }

    // ---- app version ----

    public void getLastVersion(Subscriber<TVersionInfo> subscriber) {
        // Asks for the latest Android version of the current company.
        toSubscribe(model(service.getLastVersion(compId(), "Android")), subscriber);
    }

    /** Downloads url (absolute, or relative to the server) to target; the subscriber gets the saved file. */
    public void download(Subscriber<File> subscriber, String url, String target) {
        // url may be absolute. The interceptor keeps it when it points at the server or the
        // gateway, and otherwise moves its path onto the gateway.
        toSubscribe(save(service.download(url), target), subscriber);
    }

    // ---- main screen ----

    public void getWordNotice(Subscriber<WordNoticeResponse> subscriber) {
        // Reads the notice for the user's group key; the response arrives whole.
        toSubscribe(service.getWordNotice(token(), user().getGPGP_KY()), subscriber);
    }

    public void checkReportByUser(Subscriber<ResultResponse> subscriber) {
        // The response arrives whole, so the caller reads the result code itself.
        toSubscribe(service.checkReportByUser(user().getUSUS_ID(), token()), subscriber);
    }

    public void getStateInfo(Subscriber<HttpResult> subscriber, String ususId) {
        // Takes the user id from the caller rather than from AppContext, so it can run for an id
        // that is not logged in.
        toSubscribe(service.getStateInfo(compId(), ususId), subscriber);
    }

    public void getQuestionnaireState(Subscriber<Questionnaire> subscriber) {
        // Sends no token, only the two user keys.
        toSubscribe(model(service.getQuestionnaireState(user().getUSUS_KY(), user().getUSUS_ID())), subscriber);
    }

    public void getBankInfoNew(Subscriber<TBankInfo> subscriber, String ususKy, String ususId, String compId,
                               String memeKy) {
        // Uses the compId passed in rather than the context's company, unlike the calls around it.
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_KY", ususKy);
        params.put("USUS_ID", ususId);
        params.put("COMP_ID", compId);
        params.put("MEME_KY", memeKy);
        params.put("TOKEN", token());
        Entity e = v1("getBankInfo", params);
        // The packed pair from v1 is passed as the service's two arguments, and the bank info is
        // unwrapped from the CommonResponse.
        toSubscribe(model(service.getBankInfoNew(e.getP(), e.getM())), subscriber);
    }

    // ---- user pages, help and customer service ----

    public void registerCheck(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        // Checks a name and certificate number against the current company. registerCheck,
        // findPwdCheck and loginCheck share this shape and return the matching user.
        toSubscribe(model(service.registerCheck(compId(), name, certNo)), subscriber);
    }

    public void findPwdCheck(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        toSubscribe(model(service.findPwdCheck(compId(), name, certNo)), subscriber);
    }

    public void loginCheck(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        toSubscribe(model(service.loginCheck(compId(), name, certNo)), subscriber);
    }

    /** Sets a forgotten password (md5) of the user USUS_KY. */
    public void changePassword(Subscriber<String> subscriber, String ususKy, String pwd) {
        // ResultResponse::getResult takes out the plain result, which desc checks and turns into
        // its description.
        toSubscribe(desc(service.changePassword(ususKy, pwd).map(ResultResponse::getResult)), subscriber);
    }

    /** Sets the user id and password (md5) of an account being activated. */
    public void changePasswordOrID(Subscriber<String> subscriber, String ususKy, String ususId, String pwd) {
        // Same shape as changePassword with the new user id added; no token is sent, since the
        // account is not logged in yet.
        toSubscribe(desc(service.changePasswordOrID(ususKy, ususId, pwd).map(ResultResponse::getResult)), subscriber);
    }

    public void getNavList(Subscriber<List<HelpType>> subscriber) {
        // Help navigation for the logged-in user id, unwrapped to a list of HelpType.
        toSubscribe(model(service.getNavList(user().getUSUS_ID(), token())), subscriber);
    }

    public void getHelpTitleList(Subscriber<List<HelpTitle>> subscriber, String navTitle) {
        toSubscribe(model(service.getHelpTitleList(navTitle, token())), subscriber);
    }

    public void getHelpDescList(Subscriber<String> subscriber, String id) {
        // Delivered unwrapped as a String.
        toSubscribe(service.getHelpDescList(id, token()), subscriber);
    }

    public void getSessionAndLastmsgList(Subscriber<List<CustomSession>> subscriber, String type) {
        // Session responses carry their result and model through their own getters, so the
        // three-argument model is given those getters.
        toSubscribe(model(service.getSessionAndLastmsgList(compId(), user().getUSUS_ID(), type, token()),
                CustomSessionResponse::getResult, CustomSessionResponse::getModel), subscriber);
    }

    public void loadMessageFromSession(Subscriber<List<CustomMessage>> subscriber, String sessionId) {
        toSubscribe(model(service.loadMessageFromSession(sessionId, token()),
                CustomMessageResponse::getResult, CustomMessageResponse::getModel), subscriber);
    }

    /** Opens a new conversation whose first message is content. */
    public void saveSession(Subscriber<CustomSession> subscriber, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("USUS_ID", user().getUSUS_ID());
        map.put("CONTENT", content);
        // The form gets COMP_ID and TOKEN added by form. The reply unwraps to the new session.
        toSubscribe(model(service.saveSession(form(map)), SessionMessageResponse::getResult,
                SessionMessageResponse::getModel), subscriber);
    }

    public void sendMessage(Subscriber<CustomMessage> subscriber, String sessionId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("SESSION_ID", sessionId);
        map.put("USUS_ID", user().getUSUS_ID());
        map.put("CONTENT", content);
        // Posted as a form with the current user id, so the message belongs to whoever is logged
        // in now.
        toSubscribe(model(service.sendMessage(form(map))), subscriber);
    }

    // ---- claim information ----

    public void getPolicyInfo(Subscriber<List<TPolicyInfo>> subscriber, String memeKy) {
        // Unwrapped through PolicyInfoResponse's own getters into the policy list.
        toSubscribe(model(service.getPolicyInfo(memeKy, compId(), token()),
                PolicyInfoResponse::getResult, PolicyInfoResponse::getModel), subscriber);
    }

    public void getClaimInfoNew(Subscriber<List<TClaimInfo>> subscriber, String memeKy, String queueCode,
                                String startTime, String endTime, String plplId) {
        // Filter values go in as given; nothing here drops nulls or empty strings before v1.
        HashMap<String, String> params = new HashMap<>();
        params.put("MEME_KY", memeKy);
        params.put("COMP_ID", compId());
        params.put("QUEUE_CODE", queueCode);
        params.put("START_TIME", startTime);
        params.put("END_TIME", endTime);
        params.put("PLPL_ID", plplId);
        params.put("TOKEN", token());
        Entity e = v1("getClaimInfo", params);
        // Claim list responses have their own type, so their getters are passed to model.
        toSubscribe(model(service.getClaimInfoNew(e.getP(), e.getM()),
                ClaimListResponse::getResult, ClaimListResponse::getModel), subscriber);
    }

    public void getDutyInfoNew(Subscriber<List<TDutybaseInfo>> subscriber, String climKy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CLIM_KY", climKy);
        params.put("COMP_ID", compId());
        params.put("TOKEN", token());
        Entity e = v1("getDutyInfo", params);
        // Duties of the claim, unwrapped through DutyListResponse.
        toSubscribe(model(service.getDutyInfoNew(e.getP(), e.getM()),
                DutyListResponse::getResult, DutyListResponse::getModel), subscriber);
    }

    public void getClivInfoNew(Subscriber<List<TClivbaseInfo>> subscriber, String climKy, String getDutyCd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CLIM_KY", climKy);
        params.put("GETDUTY_CD", getDutyCd);
        params.put("COMP_ID", compId());
        params.put("TOKEN", token());
        Entity e = v1("getClivInfo", params);
        // Narrowed to one duty by GETDUTY_CD.
        toSubscribe(model(service.getClivInfoNew(e.getP(), e.getM()),
                ClivListResponse::getResult, ClivListResponse::getModel), subscriber);
    }

    public void getImgInfoNew(Subscriber<List<TClaimImage>> subscriber, String climKy, String imgKy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CLIM_KY", climKy);
        params.put("IMG_KY", imgKy);
        params.put("COMP_ID", compId());
        params.put("TOKEN", token());
        Entity e = v1("getImgInfo", params);
        // Both the claim key and the image key are sent, with the company and the token.
        toSubscribe(model(service.getImgInfoNew(e.getP(), e.getM()),
                ImageListResponse::getResult, ImageListResponse::getModel), subscriber);
    }

    public void getDutyDescInfo(Subscriber<List<TDutyDesc>> subscriber, String plplId, String planCode) {
        // Duty descriptions for the policy and plan, unwrapped through DutyDescResponse.
        toSubscribe(model(service.getDutyDescInfo(compId(), plplId, planCode, token()),
                DutyDescResponse::getResult, DutyDescResponse::getModel), subscriber);
    }

    public void getAdviceNote(Subscriber<AdviceNoteResponse> subscriber, String clapKy) {
        // The advice note arrives whole, not unwrapped.
        toSubscribe(service.getAdviceNote(clapKy, token()), subscriber);
    }

    public void getReportNote(Subscriber<AdviceNoteResponse> subscriber, String climKy) {
        toSubscribe(service.getReportNote(climKy, compId(), token()), subscriber);
    }

    /** Fetches the policy's file and saves it at target; the subscriber gets the saved file. */
    public void getDownloadFile(Subscriber<File> subscriber, String plplId, final String target) {
        // Two requests in sequence. The first returns a TFileDownload whose FILE_URL is then
        // downloaded. A nonzero code from the first ends the chain in onError before any download
        // starts.
        toSubscribe(model(service.getDownloadFile(compId(), plplId, token()))
                .flatMap(new Func1<TFileDownload, Observable<File>>() {
                    @Override
                    public Observable<File> call(TFileDownload file) {
                        // FILE_URL goes through the interceptor like any download, so an absolute
                        // URL on an unknown host is moved onto the gateway.
                        return save(service.download(file.getFILE_URL()), target);
                    }
                }), subscriber);
    }

    // ---- report ----

    public void getCaseType(Subscriber<List<CaseType>> subscriber) {
        // Case types depend on the user's manager id and group key as well as the company.
        toSubscribe(model(service.getCaseType(compId(), user().getUSUS_MNG_ID(), user().getGPGP_KY(), token())),
                subscriber);
    }

    public void reportConfigCheck(Subscriber<ResultResponse> subscriber, String caseType, String applAmt,
                                  String memeName) {
        // The response arrives whole, so the report screen reads the result code itself.
        toSubscribe(service.reportConfigCheck(compId(), user().getUSUS_ID(), caseType, applAmt, memeName, token()),
                subscriber);
    }

    public void saveReport(Subscriber<TReportCaseInfo> subscriber, TReportCaseInfo caseInfo) {
        // The whole case bean is posted as a reflective form. Its own COMP_ID, if set, is kept
        // over the context's.
        toSubscribe(model(service.saveReport(form(caseInfo))), subscriber);
    }

    public void saveYDReport(Subscriber<YDReportCaseInfo> subscriber, YDReportCaseInfo caseInfo) {
        toSubscribe(model(service.saveYDReport(form(caseInfo))), subscriber);
    }

    public void getScheduleReport(Subscriber<YDReportCaseInfo> subscriber, String reptKy) {
        toSubscribe(model(service.getScheduleReport(reptKy, token())), subscriber);
    }

    public void confirmReportInfo(Subscriber<TReportCaseInfo> subscriber, String reptKy) {
        // Returns the report as stored after confirmation.
        toSubscribe(model(service.confirmReportInfo(reptKy, token())), subscriber);
    }

    public void deleteReport(Subscriber<ResultResponse> subscriber, String reptKy) {
        toSubscribe(service.deleteReport(reptKy, token()), subscriber);
    }

    public void deleteFailedReport(Subscriber<ResultResponse> subscriber, String reptKy) {
        // Uses a different endpoint from deleteReport, with the same arguments.
        toSubscribe(service.deleteFailedReport(reptKy, token()), subscriber);
    }

    /** The logged-in user's reports. */
    public void getReportListNew(Subscriber<List<TReportCaseInfo>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_ID", user().getUSUS_ID());
        params.put("COMP_ID", compId());
        params.put("TOKEN", token());
        Entity e = v1("getReportList", params);
        toSubscribe(model(service.getReportListNew(e.getP(), e.getM()),
                ReportListResponse::getResult, ReportListResponse::getModel), subscriber);
    }

    /** The report's progress log. */
    public void getReportLog(Subscriber<List<TReportLog>> subscriber, String reptKy) {
        toSubscribe(model(service.getReportLog(reptKy, token())), subscriber);
    }

    public void getBankList(Subscriber<List<TBank>> subscriber) {
        toSubscribe(model(service.getBankList(compId(), token())), subscriber);
    }

    public void getFieldConfig(Subscriber<List<TFieldConfig>> subscriber, String funcName) {
        toSubscribe(model(service.getFieldConfig(compId(), funcName, token())), subscriber);
    }

    public void getAccountConfigListNew(Subscriber<List<TUserReportConfigInfo>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_KY", user().getUSUS_KY());
        params.put("TOKEN", token());
        Entity e = v1("getAccountConfigList", params);
        // The account list is unwrapped from a CommonResponse.
        toSubscribe(model(service.getAccountConfigListNew(e.getP(), e.getM())), subscriber);
    }

    public void getAccountConfigNew(Subscriber<TUserReportConfigInfo> subscriber, String conKy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CON_KY", conKy);
        params.put("TOKEN", token());
        Entity e = v1("getAccountConfig", params);
        toSubscribe(model(service.getAccountConfigNew(e.getP(), e.getM())), subscriber);
    }

    public void getDefaultAccountConfigNew(Subscriber<TUserReportConfigInfo> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_KY", user().getUSUS_KY());
        params.put("TOKEN", token());
        Entity e = v1("getDefaultAccountConfig", params);
        toSubscribe(model(service.getDefaultAccountConfigNew(e.getP(), e.getM())), subscriber);
    }

    public void insertAccountConfig(Subscriber<TUserReportConfigInfo> subscriber, TUserReportConfigInfo config) {
        // Uses fields rather than form(Object) so USUS_KY can be set before form adds COMP_ID and
        // TOKEN. Any USUS_KY in the bean is replaced by the logged-in user's.
        Map<String, String> map = fields(config);
        map.put("USUS_KY", user().getUSUS_KY());
        toSubscribe(model(service.insertAccountConfig(form(map))), subscriber);
    }

    public void updateAccountConfig(Subscriber<ResultResponse> subscriber, TUserReportConfigInfo config) {
        // Same form as insertAccountConfig, but the response is handed over whole for the caller
        // to check.
        Map<String, String> map = fields(config);
        map.put("USUS_KY", user().getUSUS_KY());
        toSubscribe(service.updateAccountConfig(form(map)), subscriber);
    }

    /** The account's image sections, one per configured image, for the upload screen. */
    public void getAccountImageNew(Subscriber<List<UploadSection<TReportConfigImageInfo>>> subscriber,
                                   final String conKy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CON_KY", conKy);
        params.put("TOKEN", token());
        Entity e = v1("getAccountConfigImageList", params);
        // Each configured image becomes one upload section of type ReportConfigImage tied to
        // conKy, in the server's order; an empty list gives no sections.
        toSubscribe(model(service.getAccountConfigImageListNew(e.getP(), e.getM())).map(
                new Func1<List<TReportConfigImageInfo>, List<UploadSection<TReportConfigImageInfo>>>() {
                    @Override
                    public List<UploadSection<TReportConfigImageInfo>> call(List<TReportConfigImageInfo> images) {
                        List<UploadSection<TReportConfigImageInfo>> sections = new ArrayList<>();
                        for (TReportConfigImageInfo image : images) {
                            sections.add(new UploadSection<>(image, UploadType.ReportConfigImage,
                                    image.getIMG_TYPE_NAME(), image.getIMG_TYPE(), image.getIMG_NO(),
                                    image.getIMG_KY(), conKy, image.getIMAGE_PATH(), image.getIMAGE_NAME(), 4));
                        }
                        return sections;
                    }
                }), subscriber);
    }

    // ---- anti-money-laundering form (queryXF) ----

    public void getSavedAntiMoneyLaunderingConfig(Subscriber<List<AntiMoneyLaunderingResult>> subscriber,
                                                  String reptKy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("REPT_KY", reptKy);
        params.put("COMP_ID", compId());
        Entity e = v1("getSavedAntiMoneyLaunderingConfig", params);
        toSubscribe(model(service.getSavedAntiMoneyLaunderingConfig(e.getP(), e.getM())), subscriber);
    }

    public void getPublicCode(Subscriber<List<PublicCode>> subscriber, String sysvType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("SYSV_TYPE", sysvType);
        Entity e = v1("getPublicCode", params);
        toSubscribe(model(service.getPublicCode(e.getP(), e.getM())), subscriber);
    }

    public void saveScheduleReport(Subscriber<YDReportCaseInfo> subscriber, HashMap<String, String> values) {
        // values goes to v1 as it is, so the caller supplies every key, the company included.
        Entity e = v1("saveScheduleReport", values);
        toSubscribe(model(service.saveScheduleReport(e.getP(), e.getM())), subscriber);
    }

    // ---- image upload ----

    /**
     * The upload of one section, not yet subscribed: a multipart POST of its file to the endpoint of its upload type.
     * It emits the saved image (an IUpload).
     */
    public Observable<IUpload> uploadImage(UploadSection item, ProgressListener listener) {
        // The file is only opened when the request body is written, so a missing path fails on
        // subscription, not here.
        File file = new File(item.getPath());
        Map<String, RequestBody> parts = new HashMap<>();
        // The map key carries the file name: closing the quote inside the key turns the part's
        // header into name="file"; filename="<image name>". The name comes from the section, not
        // from the file on disk.
        parts.put("file\"; filename=\"" + item.getImageName(),
                new ProgressRequestBody(RequestBody.create(IMAGE, file), listener));
        Map<String, String> query = new HashMap<>();
        query.put("IMG_TYPE", item.getImageType());
        query.put("IMG_NO", item.getImageNo());
        query.put("COMP_ID", compId());
        query.put("TOKEN", token());
        // The invoice fields are added only when an invoice code exists. Any of them that is null
        // is removed just below.
        if (item.getInvoiceCode() != null) {
            query.put("fpdm", item.getInvoiceCode());
            query.put("fphm", item.getInvoiceNumber());
            query.put("kprq", item.getInvoiceDate());
            query.put("checkCode", item.getCheckCode());
            query.put("noTaxAmount", item.getInvoiceValue());
            query.put("INVOICE_FLAG", item.getInvoiceFlag());
            query.put("INVOICE_TYPE", item.getInvoiceType());
        }
        // Nulls are removed before the relation key is added, so the relation key put below stays
        // in the map whatever its value.
        query.values().removeAll(Collections.singleton(null));
        Observable<? extends CommonResponse<? extends IUpload>> upload;
        // The upload type chooses both the endpoint and the relation key: CON_KY for config
        // images, MBBC_KY for batch list images, and REPT_KY for any other type.
        if (item.getUploadType() == UploadType.ReportConfigImage) {
            query.put("CON_KY", item.getRelationKy());
            upload = service.uploadConfigImg(query, parts);
        } else if (item.getUploadType() == UploadType.BatchListImage) {
            query.put("MBBC_KY", item.getRelationKy());
            upload = service.uploadBatchListImg(query, parts);
        } else {
            query.put("REPT_KY", item.getRelationKy());
            upload = service.uploadReportImg(query, parts);
        }
        // Returned unsubscribed, with no schedulers set, so the caller chooses the threads. Each
        // response is checked and its model emitted.
        return upload.map(new Func1<CommonResponse<? extends IUpload>, IUpload>() {
            @Override
            public IUpload call(CommonResponse<? extends IUpload> r) {
                check(r.getResult());
                return r.getModel();
            }
        });
    }

    // ---- upload screen and payee accounts ----

    public void getImageTypeList(Subscriber<List<TImageTypeInfo>> subscriber, String caseType) {
        // Image types depend on the case type.
        toSubscribe(model(service.getImageTypeList(compId(), caseType, token())), subscriber);
    }

    public void getReportImageList(Subscriber<List<TReportImageInfo>> subscriber, String reptKy) {
        toSubscribe(model(service.getReportImageList(reptKy, token())), subscriber);
    }

    public void deleteReportImg(Subscriber<HttpResult> subscriber, String imgKy) {
        // Delivers the plain result without checking it, so the caller reads the code.
        toSubscribe(service.deleteReportImg(imgKy, token()), subscriber);
    }

    public void deleteConfigImg(Subscriber<HttpResult> subscriber, String imgKy) {
        toSubscribe(service.deleteConfigImg(imgKy, token()), subscriber);
    }

    public void getBatchSeqImageList(Subscriber<List<TBatchBill>> subscriber, String mbbcKy) {
        // Bills of the batch, unwrapped to a list.
        toSubscribe(model(service.getBatchSeqImageList(mbbcKy, token())), subscriber);
    }

    public void deleteBatchSeqImage(Subscriber<HttpResult> subscriber, String seqKy) {
        toSubscribe(service.deleteBatchSeqImage(seqKy, token()), subscriber);
    }

    public void confirmBatchReportInfo(Subscriber<TReportCaseInfo> subscriber, String reptKy) {
        toSubscribe(model(service.confirmBatchReportInfo(reptKy, token())), subscriber);
    }

    public void setDefaultAccountConfig(Subscriber<ResultResponse> subscriber, String conKy) {
        // Calls setdefaultAccountConfig with a lowercase d, passing the logged-in user's key. The
        // response comes back whole for ReportAccountAdapter to check.
        toSubscribe(service.setdefaultAccountConfig(conKy, user().getUSUS_KY(), token()), subscriber);
    }

    public void deleteAccountConfig(Subscriber<ResultResponse> subscriber, String conKy) {
        // The response comes back whole; ReportAccountAdapter removes the row only on code 0.
        toSubscribe(service.deleteAccountConfig(conKy, token()), subscriber);
    }

    // ---- batches ----

    /** Groups whose name holds gpgpName, with their policy and manager, among the managers in mngList. */
    public void getGroupPolicyInfo(Subscriber<List<TBatchInfo>> subscriber, String mngList, String gpgpName) {
        // mngList is passed through as one string, in whatever form the caller built it.
        toSubscribe(model(service.getGroupPolicyInfo(compId(), mngList, gpgpName, token()),
                BatchGroupResponse::getResult, BatchGroupResponse::getModel), subscriber);
    }

    public void getBatchInfoList(Subscriber<List<TBatchInfo>> subscriber, String gpgpKy, String plplId,
                                 String dtStar, String dtEnd) {
        // Date bounds are passed as the caller wrote them.
        toSubscribe(model(service.getBatchInfoList(compId(), gpgpKy, plplId, dtStar, dtEnd, token())), subscriber);
    }

    public void getBatchInfo(Subscriber<TBatchInfo> subscriber, String clbcKy) {
        // One batch by its key.
        toSubscribe(model(service.getBatchInfo(clbcKy, token())), subscriber);
    }

    /** Batches with the client's batch number. */
    public void getBatchInfos(Subscriber<List<TBatchInfo>> subscriber, String batchNo) {
        // Same service method name as getBatchInfo with other arguments. The two middle filters
        // are null, so only the company and the batch number are given.
        toSubscribe(model(service.getBatchInfo(compId(), null, null, batchNo, token())), subscriber);
    }

    /** Inserts a new batch (no MBBC_KY yet) or updates an existing one. */
    public void saveBatchInfo(Subscriber<TBatchInfo> subscriber, TBatchInfo batchInfo) {
        // The form is built once and shared by both branches.
        Map<String, String> map = form(batchInfo);
        // TextUtils.isEmpty treats null and "" alike, so a batch without MBBC_KY, or with an empty
        // one, is inserted; any other value updates.
        toSubscribe(model(TextUtils.isEmpty(batchInfo.getMBBC_KY())
                ? service.insertBatchInfo(map) : service.updateBatchInfo(map)), subscriber);
    }

    public void deleteBatchInfo(Subscriber<ResultResponse> subscriber, String mbbcKy) {
        toSubscribe(service.deleteBatchInfo(mbbcKy, token()), subscriber);
    }

    public void confirmBatch(Subscriber<HttpResult> subscriber, String clbcKy) {
        toSubscribe(service.confirmBatch(clbcKy, token()), subscriber);
    }

    public void getBatchReportList(Subscriber<List<TReportCaseInfo>> subscriber, String clbcKy) {
        toSubscribe(model(service.getBatchReportList(clbcKy, token())), subscriber);
    }

    public void searchMember(Subscriber<List<TMemberInfo>> subscriber, String ususName, String ususCertNo) {
        toSubscribe(model(service.searchMember(compId(), ususName, ususCertNo, token())), subscriber);
    }

    public void getInsurance_YD(Subscriber<HttpResult> subscriber, TReportCaseInfo caseInfo) {
        // The case bean goes as a reflective form; the plain result arrives unchecked.
        toSubscribe(service.getInsurance_YD(form(caseInfo)), subscriber);
    }

    // ---- quick fund ----

    public void getFundImageList(Subscriber<List<InvoiceInfo>> subscriber, String reptKy) {
        // Passes the method name itself as the second argument.
        toSubscribe(model(service.getFundImageList(reptKy, "getFundImageList")), subscriber);
    }

    public void getInvoiceDetail(Subscriber<InvoiceDetail> subscriber, String imeyKy) {
        toSubscribe(model(service.getInvoiceDetail(imeyKy)), subscriber);
    }

    public void getFundInvoiceLInfo(Subscriber<List<InvoiceSpecify>> subscriber, String clivKy) {
        toSubscribe(model(service.getFundInvoiceLInfo(clivKy, "getFundInvoiceLInfo")), subscriber);
    }

    public void deleteFundInvoiceImage(Subscriber<HttpResult> subscriber, String imgKy) {
        // Reuses the report-image delete endpoint for fund invoice images.
        toSubscribe(service.deleteReportImg(imgKy, token()), subscriber);
    }

    public void getFundSignature(Subscriber<TReportImageInfo> subscriber, String reptKy) {
        toSubscribe(model(service.getFundSignature(reptKy, token())), subscriber);
    }

    /** A report's claim bases with their duties. */
    public void getFundReportResult(Subscriber<List<FundReportResult>> subscriber, String reptId) {
        // Takes a report id and sends it alone.
        toSubscribe(model(service.getFundReportResult(reptId)), subscriber);
    }

    /** The logged-in user's reports (the quick-fund list keeps the 闪赔 ones). */
    public void getFundReportList(Subscriber<List<TReportCaseInfo>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("USUS_ID", user().getUSUS_ID());
        params.put("COMP_ID", compId());
        params.put("TOKEN", token());
        // Exactly the request getReportListNew sends.
        Entity e = v1("getReportList", params);
        toSubscribe(model(service.getReportListNew(e.getP(), e.getM()),
                ReportListResponse::getResult, ReportListResponse::getModel), subscriber);
    }

    // ---- target guide ----

    public void searchTarget(Subscriber<CommonResponse<List<TargetInfo>>> subscriber, String keyword,
                             String province) {
        // The wrapped response is handed over as it is.
        toSubscribe(service.searchTarget(keyword, province, token()), subscriber);
    }

    public void getPosition(Subscriber<PositionRoot> subscriber, String address, String key) {
        // The key comes from the caller rather than from settings. The position answer is handed
        // over unwrapped.
        toSubscribe(service.getPosition(address, key), subscriber);
    }

    // ---- pharmacy ----

    public void queryTpyAccount(Subscriber<TpyAccount> subscriber) {
        // Nulls fill the two filter slots after the member key.
        toSubscribe(model(service.getTpyAccount("queryTpyAccount", user().getUSUS_CERT_NO(), user().getMEME_KY(),
                null, null, token())), subscriber);
    }

    /** The direct-pay account's trades (all dates). */
    public void queryTpyAccountDetails(Subscriber<List<TradeInfo>> subscriber) {
        // Four null filters after the member key.
        toSubscribe(model(service.getTpyAccountDetails("queryTpyAccountDetails", user().getUSUS_CERT_NO(),
                user().getMEME_KY(), null, null, null, null, token())), subscriber);
    }

    public void confirmRegister_FH(Subscriber<PharmacyRegisterResult> subscriber, String phone, String password) {
        // F is sent as a fixed argument along with the user's name, id and certificate number. The
        // response arrives as it is.
        toSubscribe(service.confirmRegister_FH("confirmRegister_FH", password, user().getUSUS_NAME(),
                user().getUSUS_ID(), "F", user().getUSUS_CERT_NO(), phone, token(), compId()), subscriber);
    }

    /** Saves the direct-pay registration with the user's signature image. */
    public void saveRegister(Subscriber<PharmacyRegisterInfo> subscriber, String signImagePath,
                             ProgressListener listener, String phone) {
        File file = new File(signImagePath);
        Map<String, String> query = new HashMap<>();
        query.put("USUS_ID", user().getUSUS_ID());
        query.put("YFZF_MEME_CERT_ID_NUM", user().getUSUS_CERT_NO());
        query.put("YFZF_MEME_MOBILE_PHONE", phone);
        query.put("COMP_ID", compId());
        query.put("TOKEN", token());
        Map<String, RequestBody> parts = new HashMap<>();
        // Part named with the file's own name, using the same quoted-key form as uploadImage.
        parts.put("file\"; filename=\"" + file.getName(),
                new ProgressRequestBody(RequestBody.create(IMAGE, file), listener));
        toSubscribe(model(service.saveRegister(query, parts)), subscriber);
    }

    public void queryUserDrugInfo(Subscriber<DrugStoreBaseResponse<DrugUserInfo>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // parseInt runs before any request is built. A null or non-numeric MEME_KY throws
        // NumberFormatException to the caller of this method, not to the subscriber.
        params.put("memeKy", Integer.parseInt(user().getMEME_KY()));
        params.put("yfName", user().getUSUS_NAME());
        params.put("compId", compId());
        // v2 takes Object values, so memeKy is packed as a number.
        Entity e = v2("queryUserDrugInfo", params);
        toSubscribe(service.queryUserDrugInfo(e.getP(), e.getM()), subscriber);
    }

    public void queryRTAccount(Subscriber<DrugStoreBaseResponse<DrugAccountInfo>> subscriber, DrugUserInfo info) {
        // drugParams chooses between the given drug-store user and the logged-in member.
        Entity e = v2("queryRTAccount", drugParams(info));
        toSubscribe(service.queryRTAccount(e.getP(), e.getM()), subscriber);
    }

    /** The drug-store orders of the given drug-store user, or of the logged-in member when info is null. */
    public void getOrders(Subscriber<DrugStoreBaseResponse<List<DrugOrder>>> subscriber, DrugUserInfo info) {
        Entity e = v2("getOrders", drugParams(info));
        toSubscribe(service.getOrders(e.getP(), e.getM()), subscriber);
    }

    /** Whether the member's group has drug-store direct pay (data: the group's direct-pay keys). */
    public void checkDrugGroup(Callback callback) {
        // Built on the gateway URL and sent with the shared client, so the interceptor sees the
        // gateway host and leaves it as it is. The callback runs on an OkHttp thread, not the main
        // thread.
        HttpUrl url = gateway("drugstore/app/group").newBuilder()
                .addQueryParameter("memeKy", user().getMEME_KY())
                .addQueryParameter("compId", compId())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /** Creates the drug-store user for the logged-in member. */
    public void saveDrugRegister(Callback callback, String password, String phone, String yfLoginCard) {
        FormBody.Builder body = new FormBody.Builder()
                .add("memeKy", user().getMEME_KY())
                .add("compId", compId())
                .add("yfName", user().getUSUS_NAME())
                .add("yfTelphone", phone)
                .add("yfLoginName", phone)
                .add("yfLoginPass", password);
        // The card is optional and is left out entirely when null.
        if (yfLoginCard != null) {
            body.add("yfLoginCard", yfLoginCard);
        }
        post(gateway("drugstore/app/user"), body.build(), callback);
    }

    /** Uploads an image of the member's (fileType HANDHELD_CERTIFICATE or SIGN) to the drug store. */
    public void uploadDrugImage(Callback callback, String path, String fileType) {
        File file = new File(path);
        // A multipart form with the three text fields first and the file last.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("memeKy", user().getMEME_KY())
                .addFormDataPart("compId", compId())
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("file", file.getName(), RequestBody.create(IMAGE, file))
                .build();
        post(gateway("drugstore/file/upload"), body, callback);
    }

    /** Activates the drug-store user once the authorisation is confirmed. */
    public void confirmRegister_RT(Callback callback, int yfUserKy) {
        // The user key is sent as text in a form body.
        post(gateway("drugstore/app/activate"),
                new FormBody.Builder().add("yfUserKy", String.valueOf(yfUserKy)).add("compId", compId()).build(),
                callback);
    }

    // ---- helpers ----

    private static AppContext context() {
        return AppContext.getInstance();
    }

    private static TUserInfo user() {
        return context().getUserInfo();
    }

    private static String compId() {
        return context().getCompID();
    }

    /** The logged-in user's token, "" before login. */
    private static String token() {
        TUserInfo user = user();
        // A null user and a null token both give the same empty token, so requests made while
        // logged out still carry a TOKEN value.
        return user == null || user.getTOKEN() == null ? "" : user.getTOKEN();
    }

    private static Entity v1(String method, HashMap<String, String> params) {
        // Packs the method name, parameters, current token and app version name through
        // EncryptUtils into an Entity, whose getP and getM the callers pass to the service.
        return EncryptUtils.encryptAPI(token(), BuildConfig.VERSION_NAME, method, params);
    }

    private static Entity v2(String method, HashMap<String, Object> params) {
        // Same as v1 for Object-valued maps, through the v2 packing.
        return EncryptUtils.encryptAPIv2(token(), BuildConfig.VERSION_NAME, method, params);
    }

    private static HashMap<String, Object> drugParams(DrugUserInfo info) {
        HashMap<String, Object> params = new HashMap<>();
        // With info, its own member key is used. Without it, the logged-in member's key is parsed
        // as an int, which throws on a non-numeric key.
        params.put("memeKy", info != null ? info.getMemeKy() : Integer.parseInt(user().getMEME_KY()));
        params.put("compId", compId());
        if (info != null) {
            // yfUserKy is only sent when a drug-store user is given.
            params.put("yfUserKy", info.getYfUserKy());
        }
        return params;
    }

    private static HttpUrl gateway(String path) {
        // resolve follows URL rules, so the relative path replaces the gateway path's last segment
        // unless that path ends with a slash. For example, /gw/ gives /gw/drugstore/app/user,
        // while /gw would give /drugstore/app/user.
        return HttpUrl.parse(context().getGatewayUrl()).resolve(path);
    }

    private void post(HttpUrl url, RequestBody body, Callback callback) {
        // Enqueued asynchronously, so the callback runs on an OkHttp worker thread.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /** A form of the bean's getX() values under the names X, plus COMP_ID (if the bean has none) and TOKEN. */
    private static Map<String, String> form(Object bean) {
        return form(fields(bean));
    }

    private static Map<String, String> fields(Object bean) {
        Map<String, String> map = new HashMap<>();
        // getMethods lists public methods, inherited ones included, so superclass getters end up
        // in the form too.
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            // The length test skips a bare get(), and the declaring-class test skips Object's
            // getClass. For example, getMBBC_KY() returning 12 gives MBBC_KY=12.
            if (name.startsWith("get") && name.length() > 3 && m.getParameterTypes().length == 0
                    && m.getDeclaringClass() != Object.class) {
                try {
                    Object value = m.invoke(bean);
                    // Null values are skipped, so unset fields are absent from the map.
                    if (value != null) {
                        map.put(name.substring(3), String.valueOf(value));
                    }
                } catch (Exception e) {
                    // A getter that throws becomes IllegalStateException, raised in the calling
                    // API method before any request is made.
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** Adds COMP_ID (if missing) and TOKEN; drops empty entries, which a form cannot carry. */
    private static Map<String, String> form(Map<String, String> map) {
        // The map is changed in place and returned, so the caller's own map gains COMP_ID and
        // TOKEN too.
        map.values().removeAll(Collections.singleton(null));
        // A company already in the map wins, for example one from the bean's getCOMP_ID. TOKEN is
        // always replaced by the current one.
        if (!map.containsKey("COMP_ID")) {
            map.put("COMP_ID", compId());
        }
        map.put("TOKEN", token());
        return map;
    }

    private static void check(HttpResult result) {
        // A null result passes as success; only a present nonzero code fails.
        if (result != null && result.getResultCode() != 0) {
            throw new ApiException(result.getResultDesc());
        }
    }

    /** The wrapped model; a result code other than 0 becomes an ApiException. */
    private static <R, T> Observable<T> model(Observable<R> observable, final Func1<R, HttpResult> result,
                                              final Func1<R, T> model) {
        // check runs inside the Rx chain, so its ApiException reaches the subscriber's onError on
        // the main thread.
        return observable.map(new Func1<R, T>() {
            @Override
            public T call(R response) {
                check(result.call(response));
                return model.call(response);
            }
        });
    }

    private static <T> Observable<T> model(Observable<CommonResponse<T>> observable) {
        // The two-getter case for plain CommonResponse, which has both getters itself.
        return model(observable, CommonResponse::getResult, CommonResponse::getModel);
    }

    private static Observable<File> save(Observable<ResponseBody> download, final String target) {
        return download.map(new Func1<ResponseBody, File>() {
            @Override
            public File call(ResponseBody body) {
                // Runs on the io thread inside the chain. A missing parent directory or an
                // unwritable target fails with an IOException, which is caught below.
                File file = new File(target);
                // try-with-resources closes both streams, the response body included, even when
                // the copy fails.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // The partial file is deleted, so a failed download leaves nothing at target.
                    // The IOException's text becomes the onError message.
                    file.delete();
                    throw new ApiException(e.toString());
                }
                return file;
            }
        });
    }

    /** A plain result as its description. */
    private static Observable<String> desc(Observable<HttpResult> observable) {
        return observable.map(new Func1<HttpResult, String>() {
            @Override
            public String call(HttpResult result) {
                // check runs first, so the description is delivered only with code 0 or a
                // null-free success.
                check(result);
                return result.getResultDesc();
            }
        });
    }

    private static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // Subscribing starts the request, so calling an API method is enough to send it. The
        // network work and unsubscription happen on io threads, and every callback, errors
        // included, is delivered on the main thread so subscribers can touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** A result code other than 0, with the server's description as the message. */
    public static class ApiException extends RuntimeException {
        /**
         * The message is the server's description, or the IOException text from a failed save.
         */
        public ApiException(String message) {
            super(message);
        }
    }
}
