/*
 * Checks for an app update at most once per day. isCheckedToday gates the request, and
 * fetchUpdateInfo sends the app version, channel, OS version and device model to the version
 * endpoint. checkUpdate runs that request off the main thread and shows an UpdateDialog with the
 * reply.
 */
package com.ralvalor.anchortool.update;

import android.content.Context;
import android.os.Build;

import com.teltaria.framework.common.DateHelper;
import com.teltaria.framework.net.ApiSubscriber;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.ralvalor.anchortool.service.AppApi;
import com.ralvalor.anchortool.widgets.UpdateDialog;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.util.DefaultChannel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {
    public static boolean isCheckedToday() {
        SharedPrefs sharedPrefs = PreferencesFactory.getDefault();
        // Compares the day of the last saved check with today; when they differ it records the
        // current time, so later calls that day return true even if the request that follows
        // fails.
        int day1 = DateHelper.dayOf(sharedPrefs.getLong("updateTime"));
        if (day1 == DateHelper.today()) {
            return true;
        } else {
            sharedPrefs.putLong("updateTime", System.currentTimeMillis());
            return false;
        }
    }

    public static Observable<JSONObject> fetchUpdateInfo(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", Config.getAppVersion(context));
        map.put("market", DefaultChannel.defaultChannel);
        String osVersion = Build.VERSION.RELEASE;
        // Null build values are left out of the map rather than sent.
        if (osVersion != null) {
            map.put("os_ver", osVersion);
        }
        String deviceModel = Build.MODEL;
        if (deviceModel != null) {
            map.put("model", deviceModel);
        }
        return AppApi.AppApiFactory.create().getVersionInfo(map);
    }

    public static void checkUpdate(com.trello.rxlifecycle2.LifecycleTransformer<JSONObject> lifecycleProvider, final Context context) {
        if (isCheckedToday()) {
            return;
        }
        // The request runs on the IO scheduler and the dialog is built on the main thread; the
        // lifecycle transformer ends the stream when the bound lifecycle ends.
        fetchUpdateInfo(context).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        new UpdateDialog(context, jsonObject).show();
                    }
                });
    }
}
