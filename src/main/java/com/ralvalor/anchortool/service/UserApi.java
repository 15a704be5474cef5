/*
 * Retrofit declarations for user endpoints: profile, income and gift or bean logs, suggestions,
 * and the letter inbox, outbox, detail, write, reply, delete and receive settings. Most calls are
 * form-encoded POSTs, and each returns an RxJava Observable of JSONObject. UserApiFactory builds
 * the implementation through RetrofitClient.
 */
package com.ralvalor.anchortool.service;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.teltaria.framework.net.RetrofitClient;

public interface UserApi {

    /**
     * The uid is sent as a query parameter on a GET, not as a form field.
     */
    @GET("user/profile/weeklyinc")
    Observable<JSONObject> getWeeklyInc(@Query("uid") int uid);

    @FormUrlEncoded  @POST("user/letter.delete")
    Observable<JSONObject> deleteLetter(@Field("rf") int rf, @Field("id") String letterId);

    @FormUrlEncoded @POST("user/letter.user_check")
    Observable<JSONObject> checkLetterUser(@Field("nickname") String nickname);

    @FormUrlEncoded @POST("user/letter.set")
    Observable<JSONObject> setLetterType(@Field("uid") String uid, @Field("type") int dtype);

    @FormUrlEncoded
    @POST("public/suggest.save")
    Observable<JSONObject> saveSuggestion(@FieldMap Map<String, Object> params);

    /**
     * The relative path already carries an empty _rand query parameter.
     */
    @POST("user/user.edit?_rand=")
    @FormUrlEncoded
    Observable<JSONObject> editShowLoc(@Field("showLoc") int showLoc);

    @FormUrlEncoded
    @POST("user/letter.write")
    Observable<JSONObject> writeLetter(@FieldMap Map<String, Object> params);

    /**
     * Inbox and outbox both page with a single integer page field.
     */
    @FormUrlEncoded
    @POST("user/letter.inbox")
    Observable<JSONObject> getInbox(@Field("page") int page);

    @FormUrlEncoded
    @POST("user/letter.reply")
    Observable<JSONObject> replyLetter(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/profile")
    Observable<JSONObject> getProfile(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("user/log.bean")
    Observable<JSONObject> getBeanLog(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/letter.detail")
    Observable<JSONObject> getLetterDetail(@Field("id") int letterId);

    @FormUrlEncoded
    @POST("user/log.giftget")
    Observable<JSONObject> getGiftLog(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/letter.outbox")
    Observable<JSONObject> getOutbox(@Field("page") int page);

    final class UserApiFactory {
        public static UserApi create() {
            return RetrofitClient.createService(UserApi.class);
        }
    }
}
