/*
 * Implements the PagePresenter and Router callbacks as navigation, where each callback except
 * bindLifecycle and initialize opens one fixed activity. bindLifecycle starts the daily update
 * check and initialize does nothing. The screen a callback opens is set by its body, not its name;
 * for example onResume opens settings and onDetach opens letters.
 */
package com.ralvalor.anchortool.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.teltaria.framework.router.Router;
import com.ralvalor.anchortool.activity.HelpCenterActivity;
import com.ralvalor.anchortool.activity.LetterActivity;
import com.ralvalor.anchortool.activity.MyProfileActivity;
import com.ralvalor.anchortool.activity.RankActivity;
import com.ralvalor.anchortool.activity.SelectLiveStyleActivity;
import com.ralvalor.anchortool.activity.setting.SettingActivity;
import com.ralvalor.anchortool.update.ApiRequest;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.live.activity.GameLiveSettingsActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;

import org.json.JSONObject;

public class AppRouter implements PagePresenter, Router {
    @Override
    public void initialize() {

    }

    @Override
    public void onAttach(Context context) {
        // Records a login event, then routes by the saved live style. With no saved value the user
        // picks one first; value 1 opens game live settings, and any other value opens outdoor
        // settings. AnalyticsHelper.liveType is set to 1 or 2 to match.
        SharedPrefs prefs = PreferencesFactory.getDefault();
        AnalyticsHelper.onEvent("app_livetool_user_count_login", null);
        if (!prefs.contains("live_style_Integer")) {
            Intent it = new Intent();
            it.setClass(context, SelectLiveStyleActivity.class);
            context.startActivity(it);
        } else {
            int livestyle = prefs.getInt("live_style_Integer", 1);
            if (livestyle == 1) {
                AnalyticsHelper.liveType = 1;
                GameLiveSettingsActivity.start(context);
            } else {
                AnalyticsHelper.liveType = 2;
                OutdoorLiveSettingsActivity.start(context);
            }
        }
    }

    @Override
    public void onStart(Context context) {
        Intent it = new Intent();
        it.setClass(context, HelpCenterActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onDetach(Context context) {
        Intent it = new Intent();
        it.setClass(context, LetterActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onResume(Context context) {
        Intent it = new Intent();
        it.setClass(context, SettingActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Context context, Bundle extras) {
        Intent it = new Intent();
        it.setClass(context, MyProfileActivity.class);
        // The incoming extras are copied onto the intent whole, so MyProfileActivity receives
        // whatever keys the caller put in.
        it.putExtras(extras);
        context.startActivity(it);
    }

    @Override
    public void bindLifecycle(com.trello.rxlifecycle2.LifecycleTransformer<JSONObject> lifecycleProvider, Context context) {
        // Delegates to ApiRequest.checkUpdate, which asks the server at most once a day and binds
        // the request to the given lifecycle.
        ApiRequest.checkUpdate(lifecycleProvider, context);
    }

    @Override
    public void onRestore(Context context, String param) {
        Intent it = new Intent();
        it.setClass(context, RankActivity.class);
        Bundle extras = new Bundle();
        // RankActivity receives param under the key fansTitle.
        extras.putString("fansTitle", param);
        it.putExtras(extras);
        context.startActivity(it);
    }
}
