/*
 * Runs a screen-recording live: startLive binds ScreenRecordService with the stream settings, the
 * connection starts the live timer once the stream is up, and leaving the activity while bound
 * shows the floating menu. Menu buttons arrive as FilterIdHolder events on the main thread and are
 * sent to the bound service. onLiveEnd unbinds; onDestroy calls it as well, so ending the live and
 * destroying the activity both free the service.
 */
package com.ralvalor.live.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;

import com.ralvalor.basic.share.ShareDialog;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.filterconfig.FilterIdHolder;
import com.ralvalor.live.floatingball.FloatPermissionHelper;
import com.ralvalor.live.floatingball.FloatingMenuManager;
import com.ralvalor.live.service.ScreenRecordService;

import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game live screen: the screen is pushed by ScreenRecordService, and while the anchor is in the
 * game the floating menu shows the chat and viewer count and posts its buttons as FilterIdHolder
 * events (1001 back to the app, 1002/1003 mic off/on, 1004/1005 privacy off/on, 1006 share).
 */
public class GameLiveActivity extends BaseLiveActivity {
    private ScreenRecordService recordService;
    /**
     * True only while a bindService call has succeeded and has not yet been undone.
     */
    private boolean bound;
    private String rtmp;
    private String resolution;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is the service's local binder, so the service object is reached directly
            // in this process.
            recordService = ((ScreenRecordService.LocalBinder) binder).getService();
            recordService.setStreamListener(new ScreenRecordService.StreamListener() {
                @Override
                public void onStreamStarted() {
                    // The timer view must be touched on the UI thread, so the start is posted
                    // there from the stream callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLiveTimeView.start();
                        }
                    });
                }

                @Override
                public void onStreamError() {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, menu actions that need the service are ignored until it connects again.
            recordService = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_live;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to portrait.
        portrait = getIntent().getBooleanExtra("isPortrait", true);
        rtmp = getIntent().getStringExtra("rtmp");
        resolution = getIntent().getStringExtra("resolution");
        roomInfo = getIntent().getParcelableExtra("liveRoomInfo");
        messageSubject = PublishSubject.create();
        messageListener = new ChatBarrageAdapter(this, roomInfo);
        // The floating menu gets the same chat subject and adapter, so it shows the same messages
        // outside the app.
        FloatingMenuManager.getInstance().setChatSource(messageSubject, messageListener);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = inflateGameView();
        gameView.findViewById(R.id.iv_game_message_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatListView.setVisibility(mChatListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        gameView.findViewById(R.id.iv_floating_ball_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the task to the background without finishing, so onStop shows the floating
                // menu.
                moveTaskToBack(true);
            }
        });
    }

    @Override
    protected void startLive() {
        // Opens the overlay settings screen but goes on to bind without waiting; the menu needs
        // this permission.
        if (!FloatPermissionHelper.getInstance().hasPermission()) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
        Intent intent = new Intent(this, ScreenRecordService.class);
        intent.putExtra("rtmp", rtmp);
        intent.putExtra("resolution", resolution);
        // BIND_AUTO_CREATE creates the service if needed; bound stays false when binding fails.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onLoginResponse() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the activity hides the floating menu.
        FloatingMenuManager.getInstance().detach();
    }

    /**
     * Leaving the app while live (for the game) shows the floating menu over it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // A finishing activity, or one that never bound, does not show the menu.
        if (bound && !isFinishing()) {
            FloatingMenuManager.getInstance().show(getApplicationContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatingMenuClick(FilterIdHolder holder) {
        int id = holder.getFilterId();
        // REORDER_TO_FRONT brings the existing instance forward instead of making a new one; 1006
        // also comes here, so sharing happens inside the app.
        if (id == 1001 || id == 1006) {
            Intent intent = new Intent(this, GameLiveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        if (id == 1006 && roomInfo != null) {
            String title = String.format(getString(R.string.default_share_title), roomInfo.getNickname());
            String content = String.format(getString(R.string.default_share_content), roomInfo.getTitle());
            // The share link joins the official site URL and the room's path.
            new ShareDialog(this).show(title, content, ApiUrls.getOfficialSiteUrl() + roomInfo.getRoomUrl());
        }
        // Back and share work without the service; the other buttons need it to be connected.
        if (recordService == null) {
            return;
        }
        if (id == 1002 || id == 1003) {
            // 1002 mutes and 1003 unmutes.
            recordService.setAudioMuted(id == 1002);
        } else if (id == 1005) {
            recordService.startScreenCapture();
        } else if (id == 1004) {
            recordService.stopScreenCapture();
        }
    }

    @Override
    protected void onLiveEnd() {
        // Clearing bound first makes a second call, such as the one from onDestroy, do nothing.
        if (bound) {
            bound = false;
            unbindService(connection);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        onLiveEnd();
    }
}
