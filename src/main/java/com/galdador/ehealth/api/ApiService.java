/*
 * Declares the HTTP contract the app uses to reach its own back end and several outside services.
 * Retrofit builds each method into a request from its annotations, and RxJava 1 Observables carry
 * the converted response back to the caller. Relative paths resolve against the base URL set on
 * the Retrofit instance, while absolute URLs in an annotation send that one call to its own host.
 * Many calls share one path and differ only in query values such as p and m or method, and in the
 * declared response type the body is converted into. The interface holds no state, so callers pass
 * values such as the token on every call.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.AdviceNoteResponse;
import com.galdador.ehealth.response.AntiMoneyLaunderingConfig;
import com.galdador.ehealth.response.AntiMoneyLaunderingResult;
import com.galdador.ehealth.response.AppFormResponse;
import com.galdador.ehealth.response.BatchGroupResponse;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ClaimListResponse;
import com.galdador.ehealth.response.ClivListResponse;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.CustomMessageResponse;
import com.galdador.ehealth.response.CustomSessionResponse;
import com.galdador.ehealth.response.DrugAccountInfo;
import com.galdador.ehealth.response.DrugOrder;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.response.DrugUserInfo;
import com.galdador.ehealth.response.DutyDescResponse;
import com.galdador.ehealth.response.DutyListResponse;
import com.galdador.ehealth.response.FileNoticeResponse;
import com.galdador.ehealth.response.FileUpload;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.ImageListResponse;
import com.galdador.ehealth.response.LatelyNoticeResponse;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.response.MagazineContentResponse;
import com.galdador.ehealth.response.PolicyInfoResponse;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.response.Questionnaire;
import com.galdador.ehealth.response.RBSAmount;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.response.SessionAndMessageResponse;
import com.galdador.ehealth.response.SessionMessageResponse;
import com.galdador.ehealth.response.TotalAmt;
import com.galdador.ehealth.response.WordNoticeResponse;
import com.galdador.ehealth.ui.health.quickFund.FundReportResult;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetail;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetailInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceSpecify;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;
import com.galdador.model.DiseaseDetail;
import com.galdador.model.DiseaseInfo;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;
import com.galdador.model.MagazineContent;
import com.galdador.model.MagazineType;
import com.galdador.model.NoticeConfig;
import com.galdador.model.Pharmacy.TpyAccount;
import com.galdador.model.Pharmacy.TradeInfo;
import com.galdador.model.Pharmacy.TransInvoice;
import com.galdador.model.Pharmacy.Transaction;
import com.galdador.model.Pharmacy.UserFund;
import com.galdador.model.PharmacyInfo;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TBank;
import com.galdador.model.TBankInfo;
import com.galdador.model.TBarImg;
import com.galdador.model.TBatchBill;
import com.galdador.model.TBatchImage;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TClimReptInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TFileDownload;
import com.galdador.model.TImageTypeInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TReportLog;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.TValidity;
import com.galdador.model.TVersionInfo;
import com.galdador.model.TargetInfo;
import com.galdador.model.Weather.Weather;
import com.galdador.model.YDReportCaseInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime with a proxy. Each method returns a cold
 * Observable: calling the method only builds the request, subscribing sends it, and each further
 * subscription sends it again.
 */
public interface ApiService {

    /**
     * This overload sends the two strings p and m as query parameters to the shared query
     * endpoint. The other queryHKWS methods build the same URL shape and differ only in the type
     * the body is converted into.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<LoginResponse> login(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * Each map entry becomes a form field in the POST body rather than the URL. Retrofit rejects a
     * null map key or value, so absent fields must be left out of the map instead of being set to
     * null.
     */
    @FormUrlEncoded
    @POST("User/UserLogin.ashx")
    Observable<LoginResponse> login(@FieldMap Map<String,String> map);

    /**
     * The absolute URL replaces the base URL for this call only, so the request goes to the same
     * fixed host whatever base URL the client was built with. The input travels as the single form
     * field value.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/Encrypt/Encrypt")
    Observable<ResultResponse> encryptPassword(@Field("value") String value);

    @GET("Info/GetPolicyInfo.ashx")
    Observable<PolicyInfoResponse> getPolicyInfo(@Query("MEME_KY") String memeKY,
                                                 @Query("COMP_ID") String compId,
                                                 @Query("TOKEN") String token);

    /**
     * Retrofit appends query keys in the order the parameters are declared, so the URL carries
     * CLIM_KY, then COMP_ID, then TOKEN.
     */
    @GET("Info/GetDutybaseInfo.ashx")
    Observable<DutyListResponse> getDutyInfo(@Query("CLIM_KY") String climKY,
                                                                   @Query("COMP_ID") String compId,
                                                                   @Query("TOKEN") String token);

    /**
     * This has the same path and p/m keys as the login overload above, but the body is parsed as a
     * DutyListResponse. The record kind that comes back depends on the p and m values, not on the
     * path.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<DutyListResponse> getDutyInfoNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * GETDUTY_CD is sent alongside the claim key, so one claim can yield different lists for
     * different duty codes.
     */
    @GET("Info/GetClivbaseInfo.ashx")
    Observable<ClivListResponse> getClivInfo(@Query("CLIM_KY") String climKY,
                                                                   @Query("GETDUTY_CD") String getDutyCD,
                                                                   @Query("COMP_ID") String compId,
                                                                   @Query("TOKEN") String token);

    /**
     * This is the p/m form of the call above. A body whose shape does not fit ClivListResponse
     * fails in the converter and reaches subscribers as an error.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<ClivListResponse> getClivInfoNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * START_TIME and END_TIME are plain strings, so the date format must be one the server parses.
     * Nothing on this side checks the format, or checks that the start comes before the end.
     */
    @GET("Info/GetClaimInfo.ashx")
    Observable<ClaimListResponse> getClaimInfo(@Query("MEME_KY") String memeKY,
                                                                        @Query("COMP_ID") String compId,
                                                                        @Query("QUEUE_CODE") String queueCode,
                                                                        @Query("START_TIME") String startTime,
                                                                        @Query("END_TIME") String endTime,
                                                                        @Query("PLPL_ID") String plplId,
                                                                        @Query("TOKEN") String token);

    /**
     * Here the shared query endpoint's body is read as a ClaimListResponse. Only the p and m
     * strings tell the server to return claim rows.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<ClaimListResponse> getClaimInfoNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * The lookup is keyed by PLPL_ID and PLAN_CODE rather than by a claim or member key.
     */
    @GET("Info/GetDutyDescInfo.ashx")
    Observable<DutyDescResponse> getDutyDescInfo(@Query("COMP_ID") String compId,
                                                                         @Query("PLPL_ID") String plplId,
                                                                         @Query("PLAN_CODE") String planCode,
                                                                         @Query("TOKEN") String token);

    /**
     * IMG_KY narrows the image lookup within the claim named by CLIM_KY.
     */
    @GET("Info/GetImgInfo.ashx")
    Observable<ImageListResponse> getImgInfo(@Query("CLIM_KY") String climKY,
                                                                         @Query("IMG_KY") String imgKy,
                                                                         @Query("COMP_ID") String compId,
                                                                         @Query("TOKEN") String token);

    /**
     * This p/m variant of the image lookup converts the body into ImageListResponse.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<ImageListResponse> getImgInfoNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * Reports are looked up by the user id string USUS_ID, not by a numeric key.
     */
    @GET("Report/GetReportList.ashx")
    Observable<ReportListResponse> getReportList(@Query("USUS_ID") String ususId,
                                                 @Query("COMP_ID") String compId,
                                                 @Query("TOKEN") String token);

    /**
     * This p/m variant returns the report list in the same ReportListResponse type as the keyed
     * call.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<ReportListResponse> getReportListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * CommonResponse is the generic envelope used across this interface. Its type argument chooses
     * whether the payload is decoded as a single record or, as here, as a list.
     */
    @GET("Report/GetImgList.ashx")
    Observable<CommonResponse<List<TReportImageInfo>>> getReportImageList(@Query("REPT_KY") String reptKy,
                                                                          @Query("TOKEN") String token);

    /**
     * This p/m variant decodes the payload as a list of report images, the same result type as the
     * REPT_KY call above.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TReportImageInfo>>> getReportImageListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * The log entries come back as a list of TReportLog inside the envelope.
     */
    @GET("Report/GetReportLog.ashx")
    Observable<CommonResponse<List<TReportLog>>> getReportLog(@Query("REPT_KY") String reptKy,
                                                              @Query("TOKEN") String token);

    /**
     * This call and getAdviceNote both return AdviceNoteResponse. This one is keyed by CLIM_KY and
     * COMP_ID on a different path, so the two lookups are not interchangeable.
     */
    @GET("Report/GetNoteFile.ashx")
    Observable<AdviceNoteResponse> getReportNote(@Query("CLIM_KY") String climKY,
                                                 @Query("COMP_ID") String compId,
                                                 @Query("TOKEN") String token);

    /**
     * The company key is sent in lowercase as comp_id, while most calls here use COMP_ID. Query
     * keys go out exactly as written.
     */
    @GET("Manage/GetCaseType.ashx")
    Observable<CommonResponse<List<CaseType>>> getCaseType(@Query("comp_id") String compId,
                                                           @Query("MNG_ID") String MNG_ID,
                                                           @Query("GPGP_KY") String GPGP_KY,
                                                           @Query("TOKEN") String token);

    /**
     * The bank list is scoped only by company id and token.
     */
    @GET("Report/GetBankList.ashx")
    Observable<CommonResponse<List<TBank>>> getBankList(@Query("COMP_ID") String compId,
                                                        @Query("TOKEN") String token);

    /**
     * The Java parameter climType is sent under the key CASE_TYPE. Only the annotation value
     * reaches the server.
     */
    @GET("Report/GetImgTypeList.ashx")
    Observable<CommonResponse<List<TImageTypeInfo>>> getImageTypeList(@Query("COMP_ID") String compId,
                                                                      @Query("CASE_TYPE") String climType,
                                                                      @Query("TOKEN") String token);

    /**
     * This p/m variant decodes the image type list into the same envelope type as the call above.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TImageTypeInfo>>> getImageTypeListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * FUNC_NAME selects the screen or function whose field settings are returned, within the
     * company given by COMP_ID.
     */
    @GET("Config/GetFieldConfig.ashx")
    Observable<CommonResponse<List<TFieldConfig>>> getFieldConfig(@Query("COMP_ID") String compId,
                                                                  @Query("FUNC_NAME") String funcName,
                                                                  @Query("TOKEN") String token);

    /**
     * This p/m variant of the field configuration lookup uses the same result type as the keyed
     * call.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TFieldConfig>>> getFieldConfigNew(@Query("p") String pStr, @Query("m") String mStr);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * The plain values go into the URL through the query map, while the file and any other parts
     * go into the multipart body. Each PartMap key becomes the part name and each RequestBody
     * supplies its own content type.
     */
    @Multipart
    @POST("Report/InsertImgInfo.ashx")
    Observable<CommonResponse<TReportImageInfo>> uploadReportImg(@QueryMap Map<String,String> map,@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * This has the same query-plus-multipart shape as the report image upload, posted under the
     * User path. The saved record comes back as a TReportImageInfo.
     */
    @Multipart
    @POST("User/InsertImgInfo.ashx")
    Observable<CommonResponse<TReportImageInfo>> uploadSignImg(@QueryMap Map<String,String> map, @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * The report form is posted as form fields, and the saved case record is returned inside the
     * envelope.
     */
    @FormUrlEncoded
    @POST("Report/SaveReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> saveReport(@FieldMap Map<String,String> map);

    /**
     * A new report configuration is created from the posted fields, and the stored record is
     * returned.
     */
    @FormUrlEncoded
    @POST("Report/UserReportConfigInsert.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> insertAccountConfig(@FieldMap Map<String,String> map);

    /**
     * This call and getConfigImageList hit the same path with the same two keys, so they produce
     * identical requests and identical decoded results.
     */
    @GET("Report/ReportImageConfigList.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getAccountConfigImageList(@Query("CON_KY") String conKy,
                                                               @Query("TOKEN") String token);

    /**
     * This p/m variant returns the configuration image list.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getAccountConfigImageListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * This request is identical to getAccountConfigImageList; the two differ only in their Java
     * name.
     */
    @GET("Report/ReportImageConfigList.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getConfigImageList(@Query("CON_KY") String conKy,
                                                                                      @Query("TOKEN") String token);

    /**
     * This p/m variant matches getAccountConfigImageListNew exactly in path, keys and result type.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getConfigImageListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * The configurations are listed by the numeric-style key USUS_KY, not by the USUS_ID string
     * used in other user lookups.
     */
    @GET("Report/UserReportConfigList.ashx")
    Observable<CommonResponse<List<TUserReportConfigInfo>>> getAccountConfigList(
            @Query("USUS_KY") String USUS_KY,
            @Query("TOKEN") String token
    );

    /**
     * This p/m variant returns the list of user report configurations.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<List<TUserReportConfigInfo>>> getAccountConfigListNew(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * A single configuration is fetched by its own key CON_KY. The payload is one record, not a
     * list.
     */
    @GET("Report/UserReportConfigSelect.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getAccountConfig(
            @Query("CON_KY") String CON_KY,
            @Query("TOKEN") String token
    );

    /**
     * This p/m variant returns one configuration record.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getAccountConfigNew(@Query("p") String pStr,@Query("m") String mStr);

    /**
     * The default configuration is resolved from the user key alone, with no configuration key.
     */
    @GET("Report/GetDefaultUserReportConfig.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getDefaultAccountConfig(
            @Query("USUS_KY") String USUS_KY,
            @Query("TOKEN") String token
    );

    /**
     * This p/m variant returns the default configuration record.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getDefaultAccountConfigNew(@Query("p") String pStr,@Query("m") String mStr);

    /**
     * The note is looked up by CLAP_KY on its own path, unlike getReportNote, which uses the claim
     * key.
     */
    @GET("Report/GetAdviceNote.ashx")
    Observable<AdviceNoteResponse> getAdviceNote(
            @Query("CLAP_KY") String CLAP_KY,
            @Query("TOKEN") String token
    );

    /**
     * The form file is scoped by company and group key GPGP_KY.
     */
    @GET("Info/GetGroupFile.ashx")
    Observable<AppFormResponse> getAppForm(
            @Query("COMP_ID") String COMP_ID,
            @Query("GPGP_KY") String GPGP_KY,
            @Query("TOKEN") String token
    );

    /**
     * The update goes as form fields in a POST body, and the reply is only a ResultResponse rather
     * than the updated record.
     */
    @FormUrlEncoded
    @POST("Report/UserReportConfigUpdate.ashx")
    Observable<ResultResponse> updateAccountConfig (@FieldMap Map<String,String> map);

    /**
     * This changes server state through a GET, so a retry or a second subscription sends the
     * change again. Both the configuration key and the user key are sent.
     */
    @GET("Report/SetCancelUserReportConfig.ashx")
    Observable<ResultResponse> cancelDefaultAccountConfig (
            @Query("CON_KY") String conKy,
            @Query("USUS_KY") String ususKy,
            @Query("TOKEN") String token
    );

    /**
     * This has the same key pair and GET-based state change as the cancel call, on the path that
     * sets the default.
     */
    @GET("Report/SetDefaultUserReportConfig.ashx")
    Observable<ResultResponse> setdefaultAccountConfig (
            @Query("CON_KY") String conKy,
            @Query("USUS_KY") String ususKy,
            @Query("TOKEN") String token
    );

    /**
     * Only the configuration key and token are sent. Subscribing twice repeats the delete request.
     */
    @GET("Report/UserReportConfigDelete.ashx")
    Observable<ResultResponse> deleteAccountConfig (
            @Query("CON_KY") String conKy,
            @Query("TOKEN") String token
    );

    /**
     * The reply is the lighter HttpResult, not a CommonResponse envelope.
     */
    @GET("Report/ReportImageConfigDelete.ashx")
    Observable<HttpResult> deleteConfigImg (@Query("IMG_KY") String imgKy,
                                                                @Query("TOKEN") String token);

    /**
     * The report image is removed by its IMG_KY; images stored under a configuration are removed
     * by deleteConfigImg instead.
     */
    @GET("Report/DeleteImgInfo.ashx")
    Observable<HttpResult> deleteReportImg(@Query("IMG_KY") String imgKy,
                                           @Query("TOKEN") String token);

    /**
     * No file content is sent: the request carries only the report key and the configuration key,
     * so any images involved must already be stored on the server under that configuration.
     */
    @GET("Report/ConfigImageToReportImage.ashx")
    Observable<HttpResult> uploadConfigImageList (@Query("REPT_KY") String reptKy,
                                                                      @Query("CON_KY") String conKy,
                                                                      @Query("TOKEN") String token);

    /**
     * This uses the same query-map-plus-parts layout as the other uploads, and the stored
     * configuration image record comes back.
     */
    @Multipart
    @POST("Report/ReportImageConfigInsert.ashx")
    Observable<CommonResponse<TReportConfigImageInfo>> uploadConfigImg (@QueryMap Map<String,String> map, @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * No token is sent, only company and platform, so the call does not depend on a logged-in
     * session value.
     */
    @GET("version/GetLastVersion.ashx")
    Observable<CommonResponse<TVersionInfo>> getLastVersion(@Query("COMP_ID") String compId,
                                                                    @Query("PLATFORM") String platform);

    /**
     * Confirmation is a GET keyed by REPT_KY, and it returns the resulting case record.
     */
    @GET("Report/ConfirmReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> confirmReportInfo(@Query("REPT_KY") String reptKy, @Query("TOKEN") String token);

    /**
     * This takes the same REPT_KY and token as confirmReportInfo but uses the batch confirmation
     * path.
     */
    @GET("Report/ConfirmBatchReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> confirmBatchReportInfo(@Query("REPT_KY") String reptKy, @Query("TOKEN") String token);

    /**
     * The report is saved through form fields, and the body is decoded as YDReportCaseInfo.
     */
    @FormUrlEncoded
    @POST("Report/SaveReportScheduleInfo.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> saveYDReport(@FieldMap Map<String,String> map);

    /**
     * This uses the other shared endpoint, queryXF, with p and m, and decodes into the same
     * YDReportCaseInfo type as saveYDReport.
     */
    @GET("queryAPI/queryXF.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> saveScheduleReport(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * This reads back a scheduled report by REPT_KY into the same type the two save calls return.
     */
    @GET("Report/GetReportScheduleInfoById.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> getScheduleReport(@Query("REPT_KY") String reptKy, @Query("TOKEN") String token);

    @FormUrlEncoded
    @POST("PharmacyPay/ConfirmRegister.ashx")
    Observable<PharmacyRegisterResult> confirmRegister(@Field("USUS_ID") String userId,
                                                       @Field("YFZF_REGISTR_STATE") String state,
                                                       @Field("YFZF_MEME_CERT_ID_NUM") String certId,
                                                       @Field("YFZF_MEME_MOBILE_PHONE") String phone,
                                                       @Field("TOKEN")String token);

    /**
     * Every value, including PASSWORD, is placed in the URL query string rather than in a body.
     * The method value selects the operation on the shared Operate path, which getTpyAccount and
     * related calls also use.
     */
    @GET("Report/Operate.ashx")
    Observable<PharmacyRegisterResult> confirmRegister_FH(@Query("method") String method,
                                                       @Query("PASSWORD") String password,
                                                       @Query("MEME_NAME") String userName,
                                                       @Query("USUS_ID") String userId,
                                                       @Query("YFZF_REGISTR_STATE") String state,
                                                       @Query("YFZF_MEME_CERT_ID_NUM") String certId,
                                                       @Query("YFZF_MEME_MOBILE_PHONE") String phone,
                                                       @Query("TOKEN")String token,@Query("COMP_ID")String compId);

    /**
     * The check is keyed only by user id and token, and it returns an HttpResult.
     */
    @FormUrlEncoded
    @POST("PharmacyPay/confirmUserState.ashx")
    Observable<HttpResult> confirmUserState(@Field("USUS_ID") String userId,@Field("TOKEN")String token);

    /**
     * Four identifying keys are sent together, and any of them left null is omitted from the URL.
     */
    @GET("Info/GetBankInfo.ashx")
    Observable<CommonResponse<TBankInfo>> getBankInfo(@Query("USUS_KY") String USUS_KY,
                                                      @Query("USUS_ID") String USUS_ID,
                                                      @Query("COMP_ID") String COMP_ID,
                                                      @Query("MEME_KY") String MEME_KY,
                                                      @Query("TOKEN") String token);

    /**
     * This p/m variant returns the bank information envelope.
     */
    @GET("queryAPI/queryHKWS.ashx")
    Observable<CommonResponse<TBankInfo>> getBankInfoNew(@Query("p") String pStr,@Query("m") String mStr);

    /**
     * MNG_LIST and GPGP_NAME are sent as single strings, so any list in MNG_LIST must already be
     * joined into one value by the caller.
     */
    @GET("Batch/GetGroupPolicyInfo.ashx")
    Observable<BatchGroupResponse> getGroupPolicyInfo(@Query("COMP_ID") String COMP_ID,@Query("MNG_LIST") String MNG_LIST,
                                                      @Query("GPGP_NAME") String GPGP_NAME,@Query("TOKEN") String token);

    /**
     * This takes the same parameters as the group policy info call plus USUS_ID, and it returns
     * the same BatchGroupResponse type.
     */
    @GET("Batch/GetGroupPolicyConfig.ashx")
    Observable<BatchGroupResponse> getGroupPolicyConfig(@Query("COMP_ID") String COMP_ID,@Query("MNG_LIST") String MNG_LIST,
                                                        @Query("GPGP_NAME") String GPGP_NAME,@Query("USUS_ID") String USUS_ID,
                                                        @Query("TOKEN") String token);

    /**
     * The date bounds use the keys dtStar and dtEnd exactly as written, and like all dates here
     * they are passed as unchecked strings.
     */
    @GET("Batch/GetBatchInfoList.ashx")
    Observable<CommonResponse<List<TBatchInfo>>> getBatchInfoList(@Query("COMP_ID") String COMP_ID,@Query("GPGP_KY") String GPGP_KY,
                                                                  @Query("PLPL_ID") String PLPL_ID,@Query("dtStar") String dtStar,
                                                                  @Query("dtEnd") String dtEnd,@Query("TOKEN") String token);

    /**
     * PAGE and PAGESIZE are primitive ints, so they can never be null and are always sent, written
     * as decimal text; page 2 with size 20 sends PAGE=2&PAGESIZE=20.
     */
    @GET("Manage/GetFileNotice.ashx")
    Observable<FileNoticeResponse> getFileNotice(@Query("TOKEN") String token,@Query("PAGE") int page,@Query("PAGESIZE") int pagesize,
                                                        @Query("GPGP_KY") String gpgpKy);

    /**
     * A new batch is created from the posted fields, and the stored batch is returned.
     */
    @FormUrlEncoded
    @POST("Batch/InsertBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> insertBatchInfo(@FieldMap Map<String,String> map);

    /**
     * The posted fields update an existing batch, and the updated record is returned in the
     * envelope.
     */
    @FormUrlEncoded
    @POST("Batch/updateBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> updateBatchInfo(@FieldMap Map<String,String> map);

    /**
     * Batches are deleted by MBBC_KY, while confirmBatch and getBatchInfo use CLBC_KY.
     */
    @GET("Batch/DeleteBatchInfo.ashx")
    Observable<ResultResponse> deleteBatchInfo(@Query("MBBC_KY") String MBBC_KY,@Query("TOKEN") String token);

    /**
     * The token key is lowercase here, and the value is sent under exactly that name.
     */
    @GET("Batch/ConfirmBatch.ashx")
    Observable<HttpResult> confirmBatch(@Query("CLBC_KY") String clbc_ky,@Query("token") String token);

    /**
     * A batch image is removed by IMG_KY alone.
     */
    @GET("Batch/DeleteBatchImageInfo.ashx")
    Observable<HttpResult> deleteBatchImg(@Query("IMG_KY") String IMG_KY,@Query("TOKEN") String token);

    /**
     * This overload, with two strings, fetches one batch by CLBC_KY. The five-string overload
     * below fetches a list by batch number.
     */
    @GET("Batch/getBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> getBatchInfo(@Query("CLBC_KY") String CLBC_KY,@Query("token") String token);

    /**
     * This lists the report cases that belong to the batch given by CLBC_KY.
     */
    @GET("Batch/GetBatchReportList.ashx")
    Observable<CommonResponse<List<TReportCaseInfo>>> getBatchReportList(@Query("CLBC_KY") String CLBC_KY,@Query("token") String token);

    /**
     * Banner images are listed per company.
     */
    @GET("Barner/GetBarImg.ashx")
    Observable<CommonResponse<List<TBarImg>>> getBarImg(@Query("COMP_ID") String COMP_ID,@Query("TOKEN") String token);


    /**
     * Sequence entries are deleted by SEQ_KY, a separate key from the IMG_KY used for batch
     * images.
     */
    @GET("Batch/DeleteBatchSeqInfo.ashx")
    Observable<HttpResult> deleteBatchSeqImage(@Query("SEQ_KY") String SEQ_KY,@Query("TOKEN") String token);

    /**
     * This lists the images attached to the batch given by MBBC_KY.
     */
    @GET("Batch/GetBatchImageInfoList.ashx")
    Observable<CommonResponse<List<TBatchImage>>> getBatchImageList(@Query("MBBC_KY") String MBBC_KY,@Query("TOKEN") String token);

    /**
     * This lists the sequence records, TBatchBill, for the batch given by MBBC_KY, and pairs with
     * uploadBatchListImg.
     */
    @GET("Batch/GetBatchSeqInfoList.ashx")
    Observable<CommonResponse<List<TBatchBill>>> getBatchSeqImageList(@Query("MBBC_KY") String MBBC_KY,@Query("TOKEN") String token);

    /**
     * This overload looks batches up by queue, type and batch number and may return several. The
     * path segment info is sent in lowercase as written.
     */
    @GET("info/GetBatchInfoForNo.ashx")
    Observable<CommonResponse<List<TBatchInfo>>> getBatchInfo(@Query("COMP_ID") String COMP_ID,@Query("SYSV_QUEUE") String SYSV_QUEUE,
                                                              @Query("TYPE") String TYPE,@Query("BATCH_NO") String BATCH_NO,@Query("token") String token);


    /**
     * The posted fields go to the batch management update path, and the batch record is returned.
     */
    @FormUrlEncoded
    @POST("Batch/updateBatchMng.ashx")
    Observable<CommonResponse<TBatchInfo>> updateBatchMng(@FieldMap Map<String,String> map);

    /**
     * This uploads an image to a batch; the query map holds the plain values and the part map
     * holds the file.
     */
    @Multipart
    @POST("Batch/InsertBatchImageInfo.ashx")
    Observable<CommonResponse<TBatchImage>> uploadBatchImg(@QueryMap Map<String,String> map,@PartMap Map<String, RequestBody> requestBodyMap);
    /**
     * This has the same multipart layout, but the result is a TBatchBill sequence record rather
     * than a TBatchImage.
     */
    @Multipart
    @POST("Batch/InsertBatchSeqInfo.ashx")
    Observable<CommonResponse<TBatchBill>>  uploadBatchListImg(@QueryMap Map<String,String> map,@PartMap Map<String, RequestBody> stringRequestBodyMap);

    /**
     * Word notices are scoped by token and group key only.
     */
    @GET("Manage/GetWordNotice.ashx")
    Observable<WordNoticeResponse> getWordNotice(@Query("TOKEN") String token,@Query("GPGP_KY") String GPGP_KY);

    /**
     * The most recent notices are scoped by company and group key.
     */
    @GET("Manage/GetLatelyNotice.ashx")
    Observable<LatelyNoticeResponse> getLatelyNotice(@Query("TOKEN") String token,
                                                            @Query("COMP_ID") String COMP_ID,
                                                            @Query("GPGP_KY") String GPGP_KY);

    /**
     * Members are searched by name and certificate number within a company, and a list comes back
     * because more than one member can match.
     */
    @GET("user/getMemberRelation.ashx")
    Observable<CommonResponse<List<TMemberInfo>>> searchMember(@Query("COMP_ID") String COMP_ID,
                                                               @Query("USUS_NAME") String USUS_NAME,
                                                               @Query("USUS_CERT_NO") String USUS_CERT_NO,
                                                               @Query("token") String token);

    /**
     * The posted fields produce only an HttpResult, not a typed record.
     */
    @FormUrlEncoded
    @POST("Report/GetAppYdthCb.ashx")
    Observable<HttpResult> getInsurance_YD(@FieldMap Map<String,String> map);

    /**
     * The method value selects the operation on the calculation path, and no token is sent.
     */
    @GET("AutoMaticCalculation/AutoMaticReportImage.ashx")
    Observable<CommonResponse<List<InvoiceInfo>>> getFundImageList(@Query("REPT_KY") String REPT_KY,@Query("method") String method);

    /**
     * The six values go out under their short keys; the Java names checkcode and notaxamount
     * become checkCode and noTaxAmount on the wire.
     */
    @GET("AutoMaticCalculation/AutoMaticCalculation.ashx")
    Observable<CommonResponse<List<InvoiceDetailInfo>>> getFundInvoiceDetail(@Query("method") String method,
                                                                            @Query("fpdm") String fpdm,
                                                                            @Query("fphm")String fphm,
                                                                            @Query("kprq")String kprq,
                                                                            @Query("checkCode")String checkcode,
                                                                            @Query("noTaxAmount")String notaxamount);

    /**
     * This shares its path with getFundInvoiceDetail. The method value and CLIV_KY select this
     * result shape.
     */
    @GET("AutoMaticCalculation/AutoMaticCalculation.ashx")
    Observable<CommonResponse<List<InvoiceSpecify>>> getFundInvoiceLInfo(@Query("CLIV_KY") String CLIV_KY,
                                                                            @Query("method") String method);

    /**
     *
     * @param REPT_ID 报案Id
     * @return
     */
    @GET("ZDLS/ZdlsClaimBaseList.ashx")
    Observable<CommonResponse<List<FundReportResult>>> getFundReportResult(@Query("REPT_ID") String REPT_ID);

    /**
     * The result is a single InvoiceDetail, keyed by IMEY_KY.
     */
    @GET("ZDLS/ZdlsClivLIst.ashx")
    Observable<CommonResponse<InvoiceDetail>> getInvoiceDetail(@Query("IMEY_KY") String imeyky);

    /**
     * This fetches a static XML file relative to the base URL and returns it unparsed as a String,
     * which requires a String-capable converter on the Retrofit instance. The caller parses the
     * content.
     */
    @GET("jpush.xml")
    Observable<String> getCompList();

    /**
     * This absolute URL goes to a separate host, and its keys compId and ususId are camel-case,
     * unlike the back-end calls.
     */
    @GET("http://register-gateway.example:8095/APPService/regist/getCount")
    Observable<HttpResult> getStateInfo(@Query("compId") String com_id, @Query("ususId") String user_id);

    /**
     * USUS_STATUS is sent with the user keys, so the status the server records comes from the
     * caller.
     */
    @GET("User/CancelUser.ashx")
    Observable<HttpResult> userLogout(@Query("USUS_KY") String USUS_KY,
                                      @Query("USUS_ID") String USUS_ID,
                                      @Query("COMP_ID") String COMP_ID,
                                      @Query("USUS_STATUS") String USUS_STATUS,
                                      @Query("token") String token);

    @GET("Info/DownloadImage.ashx")
    Observable<ResponseBody> downloadImage(@Query("PATH") String path, @Query("TOKEN") String TOKEN);

    /**
     * This returns the download record for a policy PLPL_ID; the file itself is fetched
     * separately, for example through download.
     */
    @GET("Info/GetFileByPLPL_ID.ashx")
    Observable<CommonResponse<TFileDownload>> getDownloadFile(@Query("COMP_ID") String COMP_ID, @Query("PLPL_ID") String PLPL_ID, @Query("TOKEN") String TOKEN);

    /**
     * This uses the queryXF endpoint with p and m and decodes a list of PublicCode entries.
     */
    @GET("queryAPI/queryXF.ashx")
    Observable<CommonResponse<List<PublicCode>>> getPublicCode(@Query("p") String pStr, @Query("m") String mStr);

    /**
     * Help categories are listed per user id.
     */
    @GET("help/getnavlist.ashx")
    Observable<CommonResponse<List<HelpType>>> getNavList(@Query("USUS_ID") String USUS_ID,
                                                          @Query("TOKEN") String token);

    /**
     * Help titles are keyed by the category title string NAV_TITLE rather than by an id.
     */
    @GET("help/getHelpTitleList.ashx")
    Observable<CommonResponse<List<HelpTitle>>> getHelpTitleList(@Query("NAV_TITLE") String NAV_TITLE,
                                                                 @Query("TOKEN") String token);

    /**
     * The body comes back as a raw String with no envelope, so the caller handles whatever markup
     * or text the server sends.
     */
    @GET("help/getHelpDescList.ashx")
    Observable<String> getHelpDescList(@Query("ID") String ID,
                                       @Query("TOKEN") String token);


    /**
     * Operate.ashx serves several operations, and the method value chooses this one. The result is
     * decoded as TpyAccount.
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<TpyAccount>> getTpyAccount(@Query("method") String method,
                                          @Query("certNum") String certNum,
                                          @Query("memeKy") String memeKy,
                                          @Query("pspsId") String pspsId,
                                          @Query("plplId") String plplId,
                                          @Query("token") String token);

    /**
     * IMG_TYPE selects which kind of signature image is checked for the user.
     */
    @GET("User/GetSigntureImageInfo.ashx")
    Observable<ResultResponse> getSignState(@Query("COMP_ID") String COMP_ID,
                                            @Query("USUS_KY") String USUS_KY,
                                            @Query("IMG_TYPE") String IMG_TYPE,
                                            @Query("token") String token);

    /**
     * This has the same shape as getTpyAccount but sends gpgpKy in place of pspsId, and it decodes
     * into RBSAmount.
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<RBSAmount>> getRBSAccount(@Query("method") String method,
                                                        @Query("certNum") String certNum,
                                                        @Query("memeKy") String memeKy,
                                                        @Query("gpgpKy") String gpgpKy,
                                                        @Query("plplId") String plplId,
                                                        @Query("token") String token);


    /**
     * This extends the account query with a date range and decodes a list of TradeInfo rows.
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<List<TradeInfo>>> getTpyAccountDetails(@Query("method") String method,
                                                  @Query("certNum") String certNum,
                                                  @Query("memeKy") String memeKy,
                                                  @Query("pspsId") String pspsId,
                                                  @Query("plplId") String plplId,
                                                  @Query("startDate") String startDate,
                                                  @Query("endDate") String endDate,
                                                  @Query("token") String token);

    /**
     * The registration record is read by user id and token.
     */
    @GET("PharmacyPay/GetRegister.ashx")
    Observable<CommonResponse<PharmacyRegisterInfo>> getRegister(@Query("USUS_ID") String userId,
                                         @Query("TOKEN") String token);


    /**
     * The registration is saved as multipart, with plain values in the query map and files in the
     * part map, and the saved record is returned.
     */
    @Multipart
    @POST("PharmacyPay/SaveRegister.ashx")
    Observable<CommonResponse<PharmacyRegisterInfo>> saveRegister(@QueryMap Map<String,String> map,
                                                        @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * The total amount is looked up by member key and card number.
     */
    @GET("PharmacyPay/GetTotalAmt.ashx")
    Observable<TotalAmt> queryTotalAmt(@Query("MEME_KY") String MEME_KY,
                                       @Query("CARD_NO") String CARD_NO,
                                      @Query("TOKEN") String token);

    /**
     * This path is separate from deleteReport, and both take the same REPT_KY and token, so
     * picking the method picks the server action.
     */
    @GET("Report/RecycleReportInfo.ashx")
    Observable<ResultResponse> deleteFailedReport(@Query("REPT_KY") String REPT_KY,
                                       @Query("TOKEN") String token);

    /**
     * This deletes the report by REPT_KY on its own path, distinct from the recycle path above.
     */
    @GET("Report/DeleteReportInfo.ashx")
    Observable<ResultResponse> deleteReport(@Query("REPT_KY") String REPT_KY,
                                       @Query("TOKEN") String token);


    /**
     * This absolute HTTPS address bypasses the base URL. memeKy is an int here, which is how Java
     * tells this overload apart from the two-string p/m overload below.
     */
    @GET("https://app-gateway.example:9210/drugstore/app/user")
    Observable<DrugStoreBaseResponse<DrugUserInfo>> queryUserDrugInfo(@Query("memeKy") int memeKy,
                                                                      @Query("yfName") String yfName,
                                                                      @Query("compId") String compId);

    /**
     * This overload has the same URL and result type but sends only p and m.
     */
    @GET("https://app-gateway.example:9210/drugstore/app/user")
    Observable<DrugStoreBaseResponse<DrugUserInfo>> queryUserDrugInfo(@Query("p") String pStr,@Query("m") String mStr);


    /**
     * This goes to the userEx resource on the same external host and decodes a DrugAccountInfo.
     */
    @GET("https://app-gateway.example:9210/drugstore/app/userEx")
    Observable<DrugStoreBaseResponse<DrugAccountInfo>> queryRTAccount(@Query("p") String pStr,@Query("m") String mStr);

    /**
     * This is the same URL as queryUserDrugInfo, but as a form POST, so the HTTP method alone
     * separates a save from a query.
     */
    @FormUrlEncoded
    @POST("https://app-gateway.example:9210/drugstore/app/user")
    Observable<DrugStoreBaseResponse<DrugUserInfo>> saveDrugRegister(@FieldMap Map<String, String> fields);

    /**
     * The caller builds the whole body, for example a multipart body with its own content type,
     * and Retrofit sends it without running any converter.
     */
    @POST("https://app-gateway.example:9210/drugstore/file/upload")
    Observable<DrugStoreBaseResponse<FileUpload>> uploadDrugImage(@Body RequestBody body);

    /**
     * This absolute address uses a different host and port from the other drug store calls, and
     * the orders come back as a list.
     */
    @GET("http://203.0.113.20:8210/drugstore/app/orderDeail")
    Observable<DrugStoreBaseResponse<List<DrugOrder>>> getOrders(@Query("p") String pStr,@Query("m") String mStr);


    /**
     * The form fields go to an external transaction service on its own host, and the reply is
     * decoded straight into Transaction with no CommonResponse envelope.
     */
    @FormUrlEncoded
    @POST("http://www.pukangpay.com.cn/PKRESTAPI/trans/searchTrans")
    Observable<Transaction> searchTrans(@FieldMap Map<String, String> fields);


    /**
     * The reply is kept as a raw String, so decoding the shop data is left to the caller.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.30:8080/PKRESTAPI/shop/queryShops")
    Observable<String> queryShops(@FieldMap Map<String, String> fields);

    /**
     * This posts to the same external service as searchTrans and decodes the reply into UserFund.
     */
    @FormUrlEncoded
    @POST("http://www.pukangpay.com.cn/PKRESTAPI/account/queryUserFund")
    Observable<UserFund> queryUserFund(@FieldMap Map<String, String> fields);

    /**
     * An address string is sent to an external geocoding service with its access key, and the
     * location result is decoded into PositionRoot.
     */
    @GET("http://apis.map.qq.com/ws/geocoder/v1/")
    Observable<PositionRoot> getPosition(@Query("address") String address,@Query("key") String key);

    /**
     * The nearby search uses center and radius, with limit and page as ints that are always sent;
     * radius 1000 is sent as radius=1000.
     */
    @GET("http://yuntuapi.amap.com/datasearch/around")
    Observable<PharmacyInfo> getPharmacyInfoByAround(@Query("tableid") String tableid,
                                  @Query("city") String city,
                                  @Query("limit") int limit,
                                  @Query("page") int page,
                                  @Query("key")  String key,
                                  @Query("center")  String center,
                                  @Query("sortrule")  String sortrule,
                                  @Query("radius")  int radius);

    /**
     * This searches by keywords within a city instead of around a point, and decodes into the same
     * PharmacyInfo type.
     */
    @GET("http://yuntuapi.amap.com/datasearch/local")
    Observable<PharmacyInfo> getPharmacyInfoByLocal(@Query("tableid") String tableid,
                                            @Query("city") String city,
                                            @Query("keywords") String keywords,
                                            @Query("limit") int limit,
                                            @Query("page") int page,
                                            @Query("key")  String key);

    /**
     * The registration fields are posted, and the new user record is returned.
     */
    @FormUrlEncoded
    @POST("User/RegisterUser.ashx")
    Observable<CommonResponse<TUserInfo>> register(@FieldMap Map<String,String> map);

    /**
     * No token is sent, so this check runs with only company, name and certificate number.
     */
    @GET("User/RegisterCheck.ashx")
    Observable<CommonResponse<TUserInfo>> registerCheck(@Query("COMP_ID") String COMP_ID,
                                                        @Query("USUS_NAME") String USUS_NAME,
                                                        @Query("USUS_CERT_NO") String USUS_CERT_NO);

    /**
     * This uses the same posted-field form as register, on the password update path.
     */
    @FormUrlEncoded
    @POST("User/UpdateUserPwd.ashx")
    Observable<CommonResponse<TUserInfo>> updatePwd(@FieldMap Map<String,String> map);

    /**
     * The invoice is saved with the usual split of query map values and multipart file parts.
     */
    @Multipart
    @POST("PharmacyPay/SaveTransInvoice.ashx")
    Observable<CommonResponse<TransInvoice>> saveTransInvoice(@QueryMap Map<String,String> map,
                                                              @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * This lists the saved transaction invoices for the user.
     */
    @GET("PharmacyPay/GetTransInvoice.ashx")
    Observable<CommonResponse<List<TransInvoice>>> getTransInvoice(@Query("USUS_ID") String USUS_ID,
                                                              @Query("TOKEN") String token);

    /**
     * Only the user key and the new value are posted; no token field is sent.
     */
    @FormUrlEncoded
    @POST("User/FoundPwd.ashx")
    Observable<ResultResponse> changePassword(@Field("USUS_KY") String USUS_KY,
                                                    @Field("USUS_PWD") String USUS_PWD);

    /**
     * 报案人账号激活时修改密码
     * @param userKy
     * @param userid
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("User/ActivateUserPwdUpdate.ashx")
    Observable<ResultResponse> changePasswordOrID(@Field("USUS_KY")String userKy,
                                             @Field("USUS_ID")String userid,
                                             @Field("USUS_PWD")String password);

    /**
     * The four values go under the lowercase keys compId, uid, name and token.
     */
    @GET("Report/GetMemoryReport.ashx")
    Observable<TValidity> getValidity(@Query("compId")String compId,
                                      @Query("uid") String uid,
                                      @Query("name") String name,
                                      @Query("token") String token);

    /**
     * The user id is sent under the key USER, not USUS_ID.
     */
    @GET("User/CheckReportByUser.ashx")
    Observable<ResultResponse> checkReportByUser(@Query("USER")String userId,
                                                 @Query("TOKEN")String token);

    /**
     * Sessions and messages for the user are fetched together in one reply.
     */
    @GET("CustomService/GetSessionAndMessage.ashx")
    Observable<SessionAndMessageResponse> getSessionAndMessage(@Query("COMP_ID")String compId,
                                                        @Query("USUS_ID")String userId,
                                                        @Query("TOKEN")String token);

    /**
     * The session fields are posted, and a SessionMessageResponse comes back.
     */
    @FormUrlEncoded
    @POST("CustomService/SaveSession.ashx")
    Observable<SessionMessageResponse> saveSession(@FieldMap Map<String,String> fields);

    /**
     * This overload posts a text message as form fields.
     */
    @FormUrlEncoded
    @POST("CustomService/SendMessage.ashx")
    Observable<CommonResponse<CustomMessage>> sendMessage(@FieldMap Map<String,String> fields);

    /**
     * This overload, on the same path, sends a message with attached parts, with plain values in
     * the query map. Java picks the overload by the number of arguments.
     */
    @Multipart
    @POST("CustomService/SendMessage.ashx")
    Observable<CommonResponse<CustomMessage>> sendMessage(@QueryMap Map<String,String> fields,
                                               @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * This loads the messages of one session by SESSION_ID.
     */
    @GET("CustomService/GetMessageListBySession.ashx")
    Observable<CustomMessageResponse> loadMessageFromSession(@Query("SESSION_ID")String sessionId,
                                                             @Query("TOKEN")String token);

    /**
     * The rating value is a string form field, and the updated session is returned.
     */
    @FormUrlEncoded
    @POST("CustomService/UserRating.ashx")
    Observable<CommonResponse<CustomSession>> saveRating(@Field("SESSION_ID")String sessionId,
                                                 @Field("RATE")String rate,
                                                 @Field("TOKEN")String token);

    /**
     * The type value filters which sessions are listed, each with its last message.
     */
    @GET("CustomService/GetSessionAndLastMessageList.ashx")
    Observable<CustomSessionResponse> getSessionAndLastmsgList(@Query("COMP_ID")String COMP_ID,
                                                               @Query("USUS_ID")String USUS_ID,
                                                               @Query("type")String type,
                                                               @Query("TOKEN")String token);

    /**
     * Targets are searched by keyword within a province.
     */
    @GET("Info/GetTargetGuide.ashx")
    Observable<CommonResponse<List<TargetInfo>>> searchTarget(@Query("keyword") String keyword,
                                                              @Query("province") String province,
                                                              @Query("TOKEN") String token);

    /**
     * No token is sent; NAME and PLATFORM select the notice settings.
     */
    @GET("Config/GetNoticeMessage.ashx")
    Observable<CommonResponse<NoticeConfig>> getNoticeMessage(@Query("COMP_ID") String COMP_ID,
                                                              @Query("USUS_ID") String USUS_ID,
                                                              @Query("NAME") String NAME,
                                                              @Query("PLATFORM") String PLATFORM);

    /**
     * This checks a policy by member key and returns a ResultResponse.
     */
    @GET("User/CheckPolicy.ashx")
    Observable<ResultResponse> checkPolicy(@Query("MEME_KY") String MEME_KY,
                                           @Query("TOKEN") String TOKEN);
    /**
     * Only a city id is sent to an external weather service on its own host, and the reply is
     * decoded into Weather.
     */
    @GET("http://weatherapi.market.xiaomi.com/wtr-v2/weather")
    Observable<Weather> loadWeather(@Query("cityId") String cityId);

    /**
     * FILE_TYPE picks which file record is returned for the member and policy, and no token is
     * sent.
     */
    @GET("ClaimReport/GetclimReptInfo.ashx")
    Observable<CommonResponse<TClimReptInfo>> getClaimReportInfo(@Query("MEME_KY") String MEMEKY,
                                                                 @Query("PLPL_ID") String PLPL_ID,
                                                                 @Query("FILE_TYPE") String FILE_TYPE);

    /**
     * Page size and index are strings here, so values such as "10" and "1" go out as given. The
     * method value selects the listing on the shared Magazine path.
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<MagazineContentResponse> getMagazineContentList(@Query("TYPE_ID") String TYPE_ID,
                                                               @Query("STATE") String STATE,
                                                               @Query("PAGE_SIZE") String PAGE_SIZE,
                                                               @Query("PAGE_INDEX") String PAGE_INDEX,
                                                               @Query("method") String method,
                                                               @Query("TOKEN") String token);

    /**
     * This uses the same path as the listing but sends KEYWORD and COMP_ID, with the method value
     * selecting a search.
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<MagazineContentResponse> searchMagazineContent(@Query("KEYWORD") String KEYWORD,
                                                                @Query("COMP_ID") String COMPID,
                                                                @Query("PAGE_SIZE") String PAGE_SIZE,
                                                                @Query("PAGE_INDEX") String PAGE_INDEX,
                                                                @Query("method") String method,
                                                                @Query("TOKEN") String TOKEN);

    /**
     * This lists magazine categories per company on the type path.
     */
    @GET("Magazine/MagazineType.ashx")
    Observable<CommonResponse<List<MagazineType>>> getMagazineTypeList(@Query("COMP_ID") String COMPID,
                                                                       @Query("method") String method,
                                                                       @Query("TOKEN") String TOKEN);

    /**
     * This shares its path with the two content calls, but decodes a single MagazineContent inside
     * the envelope; USUS_KY ties the read to a user.
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<CommonResponse<MagazineContent>> loadMagazine(@Query("ID") String ID,
                                                             @Query("method") String method,
                                                             @Query("USUS_KY") String USUS_KY,
                                                             @Query("TOKEN") String TOKEN);

    /**
     * The identity check before password recovery sends no token.
     */
    @GET("User/FindPwdCheck.ashx")
    Observable<CommonResponse<TUserInfo>> findPwdCheck(@Query("COMP_ID") String COMP_ID,
                                                       @Query("USUS_NAME") String USUS_NAME,
                                                       @Query("USUS_CERT_NO") String USUS_CERT_NO);

    /**
     * The payload is decoded as a map from string keys to lists of diseases, so the grouping comes
     * from the server.
     */
    @GET("Info/QueryDiseaseEncyclopedias.ashx")
    Observable<CommonResponse<Map<String, List<DiseaseInfo>>>> queryDisease();

    /**
     * This returns only the diseases listed under the given letter.
     */
    @GET("Info/QueryDiseaseByLetter.ashx")
    Observable<CommonResponse<List<DiseaseInfo>>> queryDiseaseByLetter(@Query("letter") String letter);

    /**
     * The key is a primitive int and is always sent.
     */
    @GET("Info/getDiseaseEncyclopedias.ashx")
    Observable<CommonResponse<DiseaseDetail>> queryDiseaseDetail(@Query("key") int key);

    /**
     * This takes the same three values as findPwdCheck but goes to the activation check path.
     */
    @GET("User/ActivatePwdCheck.ashx")
    Observable<CommonResponse<TUserInfo>> loginCheck(@Query("COMP_ID") String COMP_ID,
                                                       @Query("USUS_NAME") String USUS_NAME,
                                                       @Query("USUS_CERT_NO") String USUS_CERT_NO);

    /**
     * APPL_AMT is a string, so the amount format is whatever the caller supplies. CHECK_TYPE
     * selects the check the server performs.
     */
    @GET("Report/ReportConfigCheck.ashx")
    Observable<ResultResponse> reportConfigCheck(@Query("COMP_ID") String COMP_ID,
                                                 @Query("USUS_ID") String USUS_ID,
                                                 @Query("CHECK_TYPE") String CHECK_TYPE,
                                                 @Query("APPL_AMT") String APPL_AMT,
                                                 @Query("MEME_NAME") String MEME_NAME,
                                                 @Query("TOKEN") String TOKEN);

    /**
     * This is separate from userLogout: this one is keyed by SYSV_KY and token only.
     */
    @GET("User/UserLogOut.ashx")
    Observable<CommonResponse<TUserInfo>> logout(@Query("SYSV_KY") String SYSV_KY,
                                                 @Query("TOKEN") String TOKEN);

    /**
     * This uses queryXF with p and m and decodes a list of configuration entries.
     */
    @GET("queryAPI/queryXF.ashx")
    Observable<CommonResponse<List<AntiMoneyLaunderingConfig>>> getAntiMoneyLaunderingConfig(
            @Query("p") String pStr,
            @Query("m") String mStr);

    /**
     * This absolute address on its own host reports the questionnaire state for the user keys.
     */
    @GET("http://survey-gateway.example:8088/DataCollect/questionnaire/judge")
    Observable<CommonResponse<Questionnaire>> getQuestionnaireState(
            @Query("USUS_KY") String USUS_KY,
            @Query("USUS_ID") String USUS_ID);

    /**
     * This has the same endpoint and p/m shape as getAntiMoneyLaunderingConfig, but decodes the
     * saved results type instead.
     */
    @GET("queryAPI/queryXF.ashx")
    Observable<CommonResponse<List<AntiMoneyLaunderingResult>>> getSavedAntiMoneyLaunderingConfig(
            @Query("p") String pStr,
            @Query("m") String mStr);

    /**
     * The signature image record for a report is fetched by REPT_KY.
     */
    @GET("Report/GetSignatureImage.ashx")
    Observable<CommonResponse<TReportImageInfo>> getFundSignature(@Query("REPT_KY") String REPT_KY,
                                                                  @Query("TOKEN") String token);

}
