package com.ralvalor.live.anchortask;

import com.teltaria.framework.net.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.p.b;
import retrofit2.p.c;
import retrofit2.p.d;
import retrofit2.p.e_2;
import retrofit2.p.m;
import retrofit2.p.r;

/**
 * Task endpoints under actives/anchortask2. Every call yields the raw JSONObject, and callers read
 * fields such as "data" themselves, as AnchorTaskManager does.
 */
public interface AnchorTaskApi {

    @e_2("actives/anchortask2/get")
    g_2<JSONObject> getTaskInfo(@r("roomId") int roomId);

    @m("actives/anchortask2/tag")
    @d
    g_2<JSONObject> requestTag(@b("roomId") int roomId, @b("random") int random);

    @m("actives/anchortask2/finish")
    g_2<JSONObject> finishTask(@b("id") int id);

    @m("actives/anchortask2/accept")
    g_2<JSONObject> acceptTask(@b("id") int id);

    @m("actives/anchortask2/refuse")
    g_2<JSONObject> refuseTask(@b("id") int id);

    @m("actives/anchortask2/clear")
    g_2<JSONObject> clearTasks();

    @m("actives/anchortask2/userAdd")
    @d
    g_2<JSONObject> addUser(@c Map<String, Object> map);

    @m("actives/anchortask2/publish")
    @d
    g_2<JSONObject> publishTask(@c Map<String, Object> map);

    @m("actives/anchortask2/add")
    @d
    g_2<JSONObject> addTask(@c Map<String, Object> map);

    @m("actives/anchortask2/del")
    @d
    g_2<JSONObject> deleteTask(@b("id") int id);

    /**
     * AnchorTaskManager calls create once, in its constructor, and keeps the result.
     */
    final class ApiCreator {
        public static AnchorTaskApi create() {
            return RetrofitClient.createService(AnchorTaskApi.class);
        }
    }
}
