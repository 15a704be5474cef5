/*
 * Retrofit declarations for app-level endpoints, each returning an RxJava Observable;
 * AppApiFactory builds an implementation through RetrofitClient.
 */
package com.ralvalor.anchortool.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.teltaria.framework.net.RetrofitClient;

public interface AppApi {
    @GET Observable<String>fetchUrl(@Url String url);

     /*获取版本信息*/
    @FormUrlEncoded  @POST("static/v2.1/apps/tools/android/version.json")
    Observable<JSONObject> getVersionInfo(@FieldMap Map<String, Object> params);


    /**
     * Sends a multipart request made of two parts, the avatar file and a second part carrying the
     * parameters.
     */
    @POST("user/upload.avatar_file") @Multipart
    Observable<JSONObject> uploadAvatar(@Part MultipartBody.Part filePart, @Part MultipartBody.Part params);

    final class AppApiFactory {
        public static AppApi create() {
            return RetrofitClient.createService(AppApi.class);
        }
    }
}
