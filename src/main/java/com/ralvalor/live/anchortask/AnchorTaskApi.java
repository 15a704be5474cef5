/*
 * Declares the Retrofit endpoints of the anchor task feature, all under actives/anchortask2. Each
 * returns an RxJava Observable that yields the response body as a JSONObject. ApiCreator is the
 * one place an implementation is made, through RetrofitClient.createService. Some methods share a
 * path: getTaskInfo and getTaskList, publishTask and publishTasks, deleteTask and deleteInvite.
 */
package com.ralvalor.live.anchortask;

import com.teltaria.framework.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AnchorTaskApi {

    @GET("actives/anchortask2/get")
    Observable<JSONObject> getTaskInfo(@Query("roomId") int roomId);

    @GET("actives/anchortask2/get")
    Observable<JSONObject> getTaskList(@Query("roomId") int roomId);

    /**
     * Both values go in the form body, not the query string.
     */
    @POST("actives/anchortask2/tag")
    @FormUrlEncoded
    Observable<JSONObject> getTaskTags(@Field("roomId") int roomId, @Field("random") int random);

    @POST("actives/anchortask2/finish")
    @FormUrlEncoded
    Observable<JSONObject> removeTask(@Field("id") int id);

    @POST("actives/anchortask2/accept")
    @FormUrlEncoded
    Observable<JSONObject> acceptInvite(@Field("id") int id);

    @POST("actives/anchortask2/refuse")
    @FormUrlEncoded
    Observable<JSONObject> cancelTask(@Field("id") int id);

    @POST("actives/anchortask2/clear")
    Observable<JSONObject> clearExpiredInvites();

    /**
     * Each map entry is sent as one form field named by its key.
     */
    @POST("actives/anchortask2/userAdd")
    @FormUrlEncoded
    Observable<JSONObject> addUser(@FieldMap Map<String, Object> map);

    @POST("actives/anchortask2/publish")
    @FormUrlEncoded
    Observable<JSONObject> publishTask(@FieldMap Map<String, Object> map);

    /**
     * Same path as publishTask; only the map's value type differs.
     */
    @POST("actives/anchortask2/publish")
    @FormUrlEncoded
    Observable<JSONObject> publishTasks(@FieldMap Map<String, String> map);

    @POST("actives/anchortask2/add")
    @FormUrlEncoded
    Observable<JSONObject> addTask(@FieldMap Map<String, Object> map);

    @POST("actives/anchortask2/del")
    @FormUrlEncoded
    Observable<JSONObject> deleteTask(@Field("id") int id);

    @POST("actives/anchortask2/del")
    @FormUrlEncoded
    Observable<JSONObject> deleteInvite(@Field("id") int id);

    /**
     * The lowest gift value a viewer's invite must reach in this anchor's room.
     */
    @POST("actives/anchortask2/price")
    @FormUrlEncoded
    Observable<JSONObject> submitPrice(@Field("price") int price);

    final class ApiCreator {
        public static AnchorTaskApi create() {
            return RetrofitClient.createService(AnchorTaskApi.class);
        }
    }
}
