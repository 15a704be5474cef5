package com.ralvalor.anchortool.service;

import io.reactivex.g_2;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.p.b;
import retrofit2.p.c;
import retrofit2.p.d;
import retrofit2.p.e_2;
import retrofit2.p.m;
import retrofit2.p.r;

import com.teltaria.framework.net.RetrofitClient;

public interface UserApi {

    @e_2("user/profile/weeklyinc")
    g_2<JSONObject> getWeeklyInc(@r("uid") int uid);

    @d  @m("user/letter.delete")
    g_2<JSONObject> deleteLetter(@b("rf") int rf, @b("id") String letterId);

    @d @m("user/letter.user_check")
    g_2<JSONObject> checkLetterUser(@b("nickname") String nickname);

    @d @m("user/letter.set")
    g_2<JSONObject> setLetterType(@b("uid") String uid, @b("type") int dtype);

    @d
    @m("public/suggest.save")
    g_2<JSONObject> saveSuggestion(@c Map<String, Object> params);

    @m("user/user.edit?_rand=")
    @d
    g_2<JSONObject> editShowLoc(@b("showLoc") int showLoc);

    @d
    @m("user/letter.write")
    g_2<JSONObject> writeLetter(@c Map<String, Object> params);

    @d
    @m("user/letter.inbox")
    g_2<JSONObject> getInbox(@b("page") int page);

    @d
    @m("user/letter.reply")
    g_2<JSONObject> replyLetter(@c Map<String, Object> params);

    @d
    @m("user/profile")
    g_2<JSONObject> getProfile(@b("uid") int uid);

    @d
    @m("user/log.bean")
    g_2<JSONObject> getBeanLog(@c Map<String, Object> params);

    @d
    @m("user/letter.detail")
    g_2<JSONObject> getLetterDetail(@b("id") int letterId);

    @d
    @m("user/log.giftget")
    g_2<JSONObject> getGiftLog(@c Map<String, Object> params);

    @d
    @m("user/letter.outbox")
    g_2<JSONObject> getOutbox(@b("page") int page);

    final class UserApiFactory {
        public static UserApi create() {
            return RetrofitClient.createService(UserApi.class);
        }
    }
}
