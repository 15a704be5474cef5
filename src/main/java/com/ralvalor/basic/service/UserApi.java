/*
 * Declares the account, login, identity-certification and anchor HTTP endpoints as a Retrofit
 * interface. Callers obtain an implementation through ApiFactory.create and subscribe to the
 * Observable a method returns. Form-encoded POSTs send @Field or @FieldMap entries in the request
 * body. GETs put their @Query values and @Path segments into the URL.
 */
package com.ralvalor.basic.service;

import com.teltaria.framework.net.ApiResponse;
import com.teltaria.framework.net.RetrofitClient;
import com.ralvalor.basic.bean.GameCategoryInfo;
import com.ralvalor.basic.bean.VerifyCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service; paths carry no leading slash, so they resolve relative to the client's base
 * URL. Each call yields an Observable of the converted response body.
 */
public interface UserApi {

    /**
     * Builds the implementation by passing this interface to the shared client's createService.
     */
    final class ApiFactory {
        public static UserApi create() {
            return RetrofitClient.createService(UserApi.class);
        }
    }

    @GET("auth/user.logout")
    Observable<JSONObject> logout();

    @FormUrlEncoded
    @POST("user/tobe_anchor")
    Observable<JSONObject> becomeAnchor(@Field("gameId") int gameId);

    /**
     * Both ints are substituted into the path as text, so type 3 and publisher 12 request
     * static/v2.2/game/3/12/publisher.json.
     */
    @GET("static/v2.2/game/{type}/{publisher}/publisher.json")
    Observable<GameCategoryInfo> getPublisherInfo(@Path("type") int type, @Path("publisher") int publisher);

    /**
     * The areaCode argument goes out under the query name countryCode, for example
     * ?mobile=123&countryCode=86.
     */
    @GET("user/mobile/bind/exists")
    Observable<JSONObject> checkMobileBound(@Query("mobile") String mobile, @Query("countryCode") String areaCode);

    @FormUrlEncoded
    @POST("user/cert_url")
    Observable<JSONObject> getCertUrl(@Field("idCardName") String idCardName, @Field("idCardNo") String idCardNo, @Field("returnUrl") String returnUrl);

    @FormUrlEncoded
    @POST("public/user.verify_code")
    Observable<JSONObject> getVerifyCode(@FieldMap Map<String, Object> parameters);

    @GET("auth/user.captcha")
    Observable<VerifyCodeBean> getCaptcha();

    @FormUrlEncoded
    @POST("user/user.change_bind_mobile?sid=")
    Observable<ApiResponse> changeBindMobileSession(@Field("mobile") String mobile, @Field("countryCode") String areaCode);

    @FormUrlEncoded
    @POST("auth/openid.wb_login_by_token")
    Observable<JSONObject> wbLoginByToken(@FieldMap Map<String, Object> parameters);

    @GET("anchor/anchor.applyStatus")
    Observable<JSONObject> getApplyStatus();

    @FormUrlEncoded
    @POST("user/cert_data")
    Observable<JSONObject> getCertData(@FieldMap Map<String, Object> parameters);

    @GET("user/cert_query")
    Observable<JSONObject> getCertQuery();

    @FormUrlEncoded
    @POST("auth/user.mobile_register")
    Observable<JSONObject> mobileRegister(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("auth/user.login")
    Observable<JSONObject> login(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @Headers("Ralvalor-Mobile:Livestream.example")
    @POST("auth/user.login")
    Observable<JSONObject> loginWithHeader(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("auth/openid.wx_login_by_token")
    Observable<JSONObject> wxLoginByToken(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("public/user.findpwd")
    Observable<JSONObject> findPassword(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("auth/user.send_code")
    Observable<ApiResponse> sendCode(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("public/user.resetpwd")
    Observable<JSONObject> resetPassword(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("user/user.change_bind_mobile")
    Observable<JSONObject> changeBindMobileSubmit(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("auth/openid.qq_login_by_token")
    Observable<JSONObject> qqLoginByToken(@FieldMap Map<String, Object> parameters);
}
