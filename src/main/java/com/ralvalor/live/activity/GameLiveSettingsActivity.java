/*
 * Live settings screen for a game live; it adds only a layout and the step that opens
 * GameLiveActivity with the prepared bundle.
 */
package com.ralvalor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvalor.live.R;

/**
 * Live settings before a game (screen-recording) live; the start bundle goes to GameLiveActivity.
 */
public class GameLiveSettingsActivity extends BaseLiveSettingsActivity {

    /**
     * Callers need no extras; the settings are gathered on this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GameLiveSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_live_settings;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void openLiveRoom(Bundle bundle) {
        // GameLiveActivity.initData reads isPortrait, rtmp, resolution and liveRoomInfo from these
        // extras.
        Intent intent = new Intent(this, GameLiveActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
