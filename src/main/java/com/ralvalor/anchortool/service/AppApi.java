package com.ralvalor.anchortool.service;

import io.reactivex.g_2;

import java.util.Map;

import okhttp3.w;

import org.json.JSONObject;

import retrofit2.p.d;
import retrofit2.p.e_2;
import retrofit2.p.j;
import retrofit2.p.m;
import retrofit2.p.o;
import retrofit2.p.v;

import com.teltaria.framework.net.RetrofitClient;

public interface AppApi {
    @e_2 g_2<String>fetchUrl(@v String url);

     /*获取版本信息*/
    @d  @m("static/v2.1/apps/tools/android/version.json")
    g_2<JSONObject> getVersionInfo(@retrofit2.p.c Map<String, Object> params);


    @m("user/upload.avatar_file") @j
    g_2<JSONObject> uploadAvatar(@o w.b filePart, @o w.b params);

    final class AppApiFactory {
        public static AppApi create() {
            return RetrofitClient.createService(AppApi.class);
        }
    }
}
