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

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

import okhttp3.c0;
import okhttp3.w;

import org.json.JSONObject;

import retrofit2.p.b;
import retrofit2.p.d;
import retrofit2.p.e_2;
import retrofit2.p.j;
import retrofit2.p.m;
import retrofit2.p.o;
import retrofit2.p.q;
import retrofit2.p.r;
import retrofit2.p.v;

public interface LiveApi {

    /**
     * Get LiveApi instances through RetrofitClient.createService here rather than implementing the
     * interface.
     */
    final class Factory {
        public static LiveApi instance() {
            return RetrofitClient.createService(LiveApi.class);
        }
    }

    @e_2("anchor/cover.info")
    g_2<CoverInfo> getCoverInfo();

    @j
    @m("anchor/anchor.upload")
    g_2<JSONObject> uploadAnchorFile(@o w.b multipartBody, @o w.b file);

    /**
     * The caller supplies the whole url, so no base path is applied.
     */
    @e_2
    g_2<c0> fetchRawUrl(@v String url);


    /**
     * {roomId} in the path is filled from roomId, so each room has its own gifts file.
     */
    @e_2("static/v2.2/gifts/{roomId}.json")
    g_2<List<GiftInfo>> getRoomGifts(@q("roomId") int roomId);

    /**
     * The caller's version value is sent under the name "_v". getAnchorMedal does the same.
     */
    @e_2("static/v2.1/anchor/afm.json")
    g_2<List<FansMedal>> getFansMedals(@r("_v") long version);

    @e_2("static/v2.1/active/am.json")
    g_2<MedalInfo> getAnchorMedal(@r("_v") long version);

    @e_2("static/v2.1/room/{roomId}.json")
    g_2<LiveRoomInfo> getLiveRoom(@q("roomId") int roomId);

    /**
     * The path puts {pageNum} before {page}, but the method takes page before pageNum. The quoted
     * names decide placement, not argument order: roomId 12, page 2, pageNum 20 gives
     * "user/block.list/12/20-2.json".
     */
    @e_2("user/block.list/{roomID}/{pageNum}-{page}.json?_rand=")
    g_2<BlockUser.BlockUserInfo> getBlockUsers(@q("roomID") int roomId, @q("page") int page, @q("pageNum") int pageNum);

    @e_2("static/v2.1/expression/version.json")
    g_2<List<EmotVersion>> getEmotionVersions();

    @e_2("static/v2.1/expression/lists/{id}.json")
    g_2<List<EmotPackage>> getEmotionPackage(@q("id") int id);

    @e_2("anchor/live_user.stoplive")
    g_2<ApiResponse> stopLive(@r("source") String source);

    @d
    @m("anchor/live_user.startlive")
    g_2<PublishInfoBean> startLive(@retrofit2.p.c Map<String, Object> params);

    @d
    @m("anchor/live_user.editinfo")
    g_2<JSONObject> editLiveInfo(@b("title") String roomTitle, @b("gameId") int gameId, @b("liveStyle") int videoScale);

    @d
    @m("anchor/cover.change")
    g_2<CoverInfo> changeCover(@b("coverimg") String coverImg);

    @d
    @m("public/room.viewer")
    g_2<ChatServerInfo> getViewerChatServer(@b("uid") int uid);
}
