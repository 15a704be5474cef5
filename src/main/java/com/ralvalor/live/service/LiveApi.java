/*
 * Declares the live module's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable of the decoded response body. Factory.instance hands construction to
 * RetrofitClient.createService, and callers subscribe to the returned Observables to run the
 * requests. Paths are relative and resolve against the client's base URL; fetchRawUrl takes its
 * address from the argument instead.
 */
package com.ralvalor.live.service;

import com.teltaria.framework.net.ApiResponse;
import com.teltaria.framework.net.RetrofitClient;
import com.ralvalor.basic.bean.CoverInfo;
import com.ralvalor.basic.bean.PublishInfoBean;
import com.ralvalor.live.bean.BlockUser;
import com.ralvalor.live.bean.ChatServerInfo;
import com.ralvalor.live.bean.EmotPackage;
import com.ralvalor.live.bean.EmotVersion;
import com.ralvalor.live.bean.FansMedal;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.bean.MedalInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveApi {

    final class Factory {
        public static LiveApi instance() {
            return RetrofitClient.createService(LiveApi.class);
        }
    }

    @GET("anchor/cover.info")
    Observable<CoverInfo> getCoverInfo();

    @Multipart
    @POST("anchor/anchor.upload")
    Observable<JSONObject> uploadAnchorFile(@Part MultipartBody.Part multipartBody, @Part MultipartBody.Part file);

    @GET
    Observable<ResponseBody> fetchRawUrl(@Url String url);


    /**
     * roomId fills the path; for example, 42 gives static/v2.2/gifts/42.json.
     */
    @GET("static/v2.2/gifts/{roomId}.json")
    Observable<List<GiftInfo>> getRoomGifts(@Path("roomId") int roomId);

    /**
     * version becomes the _v query parameter; for example, 7 gives afm.json?_v=7. getAnchorMedal
     * uses the same parameter.
     */
    @GET("static/v2.1/anchor/afm.json")
    Observable<List<FansMedal>> getFansMedals(@Query("_v") long version);

    @GET("static/v2.1/active/am.json")
    Observable<MedalInfo> getAnchorMedal(@Query("_v") long version);

    @GET("static/v2.1/room/{roomId}.json")
    Observable<LiveRoomInfo> getLiveRoom(@Path("roomId") int roomId);

    /**
     * The arguments arrive as roomId, page, pageNum, but the path puts pageNum before page:
     * getBlockUsers(5, 2, 20) requests user/block.list/5/20-2.json.
     */
    @GET("user/block.list/{roomID}/{pageNum}-{page}.json?_rand=")
    Observable<BlockUser.BlockUserInfo> getBlockUsers(@Path("roomID") int roomId, @Path("page") int page, @Path("pageNum") int pageNum);

    @GET("static/v2.1/expression/version.json")
    Observable<List<EmotVersion>> getEmotionVersions();

    @GET("static/v2.1/expression/lists/{id}.json")
    Observable<List<EmotPackage>> getEmotionPackage(@Path("id") int id);

    @GET("anchor/live_user.stoplive")
    Observable<ApiResponse> stopLive(@Query("source") String source);

    @FormUrlEncoded
    @POST("anchor/live_user.startlive")
    Observable<PublishInfoBean> startLive(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("anchor/live_user.editinfo")
    Observable<JSONObject> editLiveInfo(@Field("title") String roomTitle, @Field("gameId") int gameId, @Field("liveStyle") int videoScale);

    @FormUrlEncoded
    @POST("anchor/cover.change")
    Observable<CoverInfo> changeCover(@Field("coverimg") String coverImg);

    @FormUrlEncoded
    @POST("public/room.viewer")
    Observable<ChatServerInfo> getViewerChatServer(@Field("uid") int uid);
}
