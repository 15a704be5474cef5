/*
 * Runs an outdoor live broadcast screen. The camera is first pushed through a KsyLiveStreamer.
 * Once a co-streaming (lm) login into the anchor's own room succeeds, camera and publishing move
 * to LiveStreamManager. Chat-server commands arrive as ChatClient streams: lm commands drive the
 * request, init and exit flow, and anchor-task commands drive the task dialogs. Two maps are
 * shared state: lmStreamInfos holds screen and mixed-frame rectangles per played stream, and
 * streamLmIds maps a guest stream id to its lm id. The liveStarted flag decides whether camera,
 * mirror, torch and mic calls go to livePusher or to liveStreamManager.
 */
package com.ralvalor.live.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.common.ScreenUtils;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.GsonUtils;
import com.teltaria.framework.service.ServiceProvider;
import com.google.gson.JsonObject;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.ralvalor.basic.bean.PublishInfoBean;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.util.TrackUtils;
import com.ralvalor.live.KsyLiveStreamer;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.LiveStreamManager;
import com.ralvalor.live.LiveStreamerBase;
import com.ralvalor.live.R;
import com.ralvalor.live.StreamConfig;
import com.ralvalor.live.adapter.FuncAdapter;
import com.ralvalor.live.anchortask.AnchorTaskManager;
import com.ralvalor.live.filterconfig.FilterSettings;
import com.ralvalor.live.lm.bean.LmInfo;
import com.ralvalor.live.lm.bean.LmUserBean;
import com.ralvalor.live.lm.ui.ConfirmDialog;
import com.ralvalor.live.lm.ui.LmInfoFragment;
import com.ralvalor.live.lm.ui.ViewLive;
import com.ralvalor.live.util2.ChatClient;
import com.ralvalor.live.util2.JsonUtils;
import com.ralvalor.live.widgets.BlockManagePopupWindow;
import com.ralvalor.live.widgets.CameraHintView;
import com.ralvalor.live.widgets.FilterBeautyDialogFragment;
import com.ralvalor.live.widgets.FuncPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets stream, mix and login callbacks from LiveStreamManager. It becomes the login listener in
 * the elminit handler, and the event and mix listener only after a login into its own room.
 */
public class OutdoorLiveActivity extends BaseLiveActivity implements LiveStreamManager.LiveEventListener,
        LiveStreamManager.MixConfigListener, LiveStreamManager.LoginListener {


    /**
     * Set by the task data fetch. It is passed to the settings popup so that the task entry can be
     * offered.
     */
    boolean anchorTaskEnabled;
    @BindView(R.id.gl_preview)
    GLSurfaceView glPreview;
    @BindView(R.id.cL_top_bar)
    View topBar;
    @BindView(R.id.ksy_hint_view)
    CameraHintView ksyHintView;
    @BindView(R.id.cL_bottom_bar)
    View bottomBar;
    @BindView(R.id.zq_anchor_task_button)
    TextView tvTaskPendant;
    /**
     * The pre-lm push streamer. It is created in subscribeEvents and set to null once a login into
     * the own room succeeds.
     */
    KsyLiveStreamer livePusher;
    AnchorTaskManager anchorTaskManager;
    View lmButtonView;
    View lmLayoutView;
    @BindView(R.id.all_view)
    FrameLayout allView;
    View beautySwitchView;
    boolean flashOn = false;
    boolean audioMuted = false;
    /**
     * Maps a stream id to its window layout. The anchor's own entry, looked up by publishStreamId,
     * has no play view, so loops that hide windows skip it.
     */
    private Map<String, LmInfo> lmStreamInfos = new HashMap<>();
    /**
     * Maps a guest stream id to its lm id. elminit fills it; exit, error, stream removal and room
     * reset empty it.
     */
    private Map<String, String> streamLmIds = new HashMap<>();
    /**
     * Whether the anchor accepts lm requests, as last confirmed by the server. It selects the lm
     * button's look.
     */
    private boolean lmReceiving;
    /**
     * The receive value last sent by setLmReceive. elmsetting replies are applied against it,
     * because they carry no receive flag.
     */
    private int lmReceiveState;
    private boolean lmMode;
    /**
     * Becomes true after a successful login into the anchor's own room, and is reset only in
     * onDestroy.
     */
    private boolean liveStarted;
    /**
     * Set when state 2 is sent, so that exactly one later state follows it.
     */
    private boolean pendingPushState;
    private ImageView lmTipView;
    private Bundle intentExtras;
    private PopupWindow lmPopupWindow;
    @BindView(R.id.vl_one)
    ViewLive OneViewLive;
    @BindView(R.id.vl_big)
    ViewLive mPreview;
    private LmInfoFragment lmInfoFragment;
    private int lmShareCode;
    /**
     * 0 after startLive, 1 after publishing inside a room, 2 after startPublishToCdn. At 2,
     * onPublishStateUpdated skips mixing and elminit switches back to room publishing.
     */
    private int mixState;
    StreamConfig streamConfig;
    LiveStreamManager liveStreamManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_live;
    }

    @Override
    protected void initData() {
        // Keeps the whole extras bundle. The values below are read straight from the intent.
        intentExtras = getIntent().getExtras();
        String resolution = getIntent().getStringExtra("resolution");
        // isLM is a string extra parsed as an int: "1" enables lm mode and any other number
        // disables it. A missing or non-numeric value makes parseInt throw.
        lmMode = Integer.parseInt(getIntent().getStringExtra("isLM")) == 1;
        StreamConfig.Builder builder = new StreamConfig.Builder(resolution);
        builder.setMirrored(getIntent().getBooleanExtra("isFront", true));
        // The isMirror extra is stored in hardwareEncode, which the rest of this class uses as the
        // front-camera mirror flag.
        builder.setHardwareEncode(getIntent().getBooleanExtra("isMirror", false));
        portrait = getIntent().getBooleanExtra("isPortrait", true);
        // KsyLiveStreamer takes the config's height as its target width and turns the picture 90
        // degrees when this flag is off, so a portrait room sets it.
        builder.setLandscape(portrait);
        builder.setPreset(getIntent().getStringExtra("rtmp"));
        roomInfo = getIntent().getParcelableExtra("liveRoomInfo");
        streamConfig = builder.build();
        // The push address is also put in a static field of LiveRepository, so code there sees
        // this room's preset.
        LiveRepository.liveService = streamConfig.preset;
        Log.v("LmDebug", "推流地址" + streamConfig.preset);
        TrackUtils.isPortrait = portrait;
        // Pairs with the unregister in onDestroy. onUpdateParams is the subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onLoginResponse() {
        setupViewerList();
    }

    @Override
    protected void startLive() {
        Log.v("LiveDebug", "直播1");
        subscribeEvents();
        // The mirror flag comes from the isMirror extra by way of hardwareEncode.
        livePusher.setFrontCameraMirror(streamConfig.hardwareEncode);
        // No publish mode is recorded until login picks room or CDN publishing.
        mixState = 0;
        livePusher.startPublish();
        // Confirmed on mobile data after onResume: the camera starts here, as onResume would.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            livePusher.resume();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding attaches the wrapper's click handlers to the inflated outdoor view. Those
        // listeners keep the wrapper reachable, so no field holds it.
        new OutdoorViewStubWrapper(inflateOutDoorView());
        // landscape carries the portrait flag (see initData), so task setup runs for portrait
        // rooms.
        if (streamConfig.landscape) {
            initAnchorTask();
        }
        lmButtonView = findViewById(R.id.iv_lm);
        lmLayoutView = findView(R.id.iv_lm_layout);
        findView(R.id.lm_req);
        // The lm entry point shows only when the intent asked for lm mode.
        if (lmMode) {
            lmLayoutView.setVisibility(View.VISIBLE);
        } else {
            lmLayoutView.setVisibility(View.GONE);
        }
        // Must run before drainGiftQueue, whose handlers call lmInfoFragment, mostly without a
        // null check.
        initLmInfoFragment();
        beautySwitchView = findViewById(R.id.iv_beauty_switch);
        lmButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (lmPopupWindow != null) {
                    // Opens the lm panel built by initLmInfoFragment at the bottom of the screen.
                    lmPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        lmTipView = (ImageView) findViewById(R.id.iv_lm_tip);

        // Subscribes to the lm commands for the whole life of the activity.
        drainGiftQueue();

        if (liveStreamManager == null) {
            // Created once here. The manager and the push streamer from startLive both exist until
            // login.
            liveStreamManager = new LiveStreamManager(streamConfig, this, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("LiveDebug", "直播4");
        EventBus.getDefault().unregister(this);
        // After login, livePusher is already released, so only the lm session is torn down. Before
        // login, the push streamer is released instead, if startLive made one.
        if (liveStarted) {
            liveStarted = false;
            // Stops lm mixing and releases the manager, if the static SDK flag is still set.
            resetMixPublish();
        } else if (livePusher != null) {
            // Reached when login never succeeded but startLive built a streamer.
            livePusher.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After login, livePusher is null and the camera belongs to liveStreamManager, so pause
        // and resume are skipped; so are they before startLive (mobile data, warning unanswered).
        if (liveStarted || livePusher == null) {
            return;
        }
        Log.v("LiveDebug", "直播3");
        livePusher.pause();
    }

    @OnClick({R.id.zq_anchor_task_button})
    public void onPendantClick() {
        // anchorTaskManager exists only when initAnchorTask ran, that is, in portrait rooms.
        anchorTaskManager.showPublishedDialog(getSupportFragmentManager());
    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamId) {
        Log.v("LmDebug", "拉流成功" + stateCode + "拉取的流名" + streamId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveStarted || livePusher == null) {
            return;
        }
        Log.v("LiveDebug", "直播2");
        livePusher.resume();
    }


    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] data, String roomId) {
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
        Log.v("LmDebug", "流更新" + type + "流名" + streamList[0].streamID + streamList[0].extraInfo);
        // Type 2001 plays the new streams and re-sends the mix layout, and 2002 stops and removes
        // them. Other types are ignored.
        if (2001 == type) {
            addStreams(streamList);
            updateMixStream();
        } else if (2002 == type) {
            removeStreams(streamList);
        }
    }

    /**
     * Sends the anchor's rectangle to the mixer first, then each guest's rectangle, and starts
     * mixing under the anchor's stream id. Nothing is sent until onPublishStateUpdated has stored
     * the anchor's entry, so guests added earlier join the mix on a later call.
     */
    private void updateMixStream() {
        Log.v("LmDebug", "进入添加混流信息" + lmStreamInfos.size() + (lmStreamInfos.get(LiveStreamManager.publishStreamId) != null));
        ZegoMixStreamInfo mixStreamInfo;
        if (lmStreamInfos.get(LiveStreamManager.publishStreamId) != null) {
            // the anchor's own stream goes into the mix first
            LmInfo lmStreamInfo = lmStreamInfos.get(LiveStreamManager.publishStreamId);
            mixStreamInfo = new ZegoMixStreamInfo();
            mixStreamInfo.streamID = lmStreamInfo.getStreamId();
            mixStreamInfo.left = lmStreamInfo.getMixLeft();
            mixStreamInfo.right = lmStreamInfo.getMixRight();
            mixStreamInfo.top = lmStreamInfo.getMixTop();
            mixStreamInfo.bottom = lmStreamInfo.getMixBottom();
            Log.v("LmDebug", "添加混流1id" + mixStreamInfo.streamID);
            liveStreamManager.addMixStreamInfo(mixStreamInfo);
            // HashMap order is unspecified, so guests are added in no fixed order. Their
            // rectangles already fix their positions in the frame.
            for (String key : lmStreamInfos.keySet()) {
                if (key.equals(LiveStreamManager.publishStreamId)) {
                    continue;
                }
                lmStreamInfo = lmStreamInfos.get(key);
                mixStreamInfo = new ZegoMixStreamInfo();
                mixStreamInfo.streamID = lmStreamInfo.getStreamId();
                mixStreamInfo.left = lmStreamInfo.getMixLeft();
                mixStreamInfo.right = lmStreamInfo.getMixRight();
                mixStreamInfo.top = lmStreamInfo.getMixTop();
                mixStreamInfo.bottom = lmStreamInfo.getMixBottom();
                Log.v("LmDebug", "添加混流1id" + mixStreamInfo.streamID);
                liveStreamManager.addMixStreamInfo(mixStreamInfo);
            }
            liveStreamManager.startStreamMixing(LiveStreamManager.publishStreamId);
        }
    }

    /**
     * Stops every guest stream, hides its window, clears both maps and restarts mixing with the
     * anchor alone. If live, publishing then resumes: to the CDN after one second when the manager
     * is still in the own room, otherwise by logging out and into the anchor's room.
     */
    private void resetLmRoom() {
        for (String lmKey : streamLmIds.keySet()) {
            liveStreamManager.getLiveRoom().stopPlayingStream(lmKey);
        }
        streamLmIds.clear();
        for (String key : lmStreamInfos.keySet()) {
            if (key.equals(LiveStreamManager.publishStreamId)) {
                continue;
            } else {
                lmStreamInfos.get(key).getPlayView().setVisibility(View.GONE);
            }
        }
        lmStreamInfos.clear();
        liveStreamManager.restartStreamMixing(LiveStreamManager.publishStreamId);
        liveStreamManager.canStart();

        if (liveStarted) {
            if (roomInfo.getRoomID() == liveStreamManager.getRoomId()) {
                // mixState becomes 2 only when this delayed task runs, one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mixState = 2;
                        liveStreamManager.startPublishToCdn(mPreview.getTextureView(), streamConfig.preset);
                    }
                }, 1000);
            } else {
                liveStreamManager.getLiveRoom().logoutRoom();
                liveStreamManager.loginPublishRoom(Integer.toString(roomInfo.getRoomID()));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateParams(FilterSettings settings) {
        switch (settings.getMode()) {
            case 3:
                livePusher.setRuddyLevel(settings.getValue());
                OutdoorLiveActivity.this.settings.putInt("key_white_progress", settings.getValue());
                break;
            case 2:
                livePusher.setExposure(settings.getLevel());
                OutdoorLiveActivity.this.settings.putInt("key_exposure_progress", settings.getLevel());
                break;
            case 1:
                livePusher.setFilter2(settings.getFilterType());
                break;
        }
    }

    /**
     * Only called when streamConfig.landscape is set, which initData takes from the portrait
     * extra. A missing "isOpen" counts as disabled. The pendant and the task command subscription
     * are set up only when it is 1.
     */
    private void initAnchorTask() {
        anchorTaskManager = new AnchorTaskManager(roomInfo.getRoomID());
        // The fetch runs on the io scheduler and delivers on the main thread, tied to the activity
        // lifecycle by bindLifecycle.
        anchorTaskManager.fetchTaskData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject o) {
                        super.onNext(o);
                        anchorTaskEnabled = o.optInt("isOpen", 0) == 1;
                        if (anchorTaskEnabled) {
                            anchorTaskManager.setCountView(tvTaskPendant);
                            anchorTaskManager.parseTasks(o);
                            // Task commands are subscribed only once tasks are enabled.
                            // showWifiWarning holds that subscription.
                            showWifiWarning();
                        }
                    }
                });
    }

    /**
     * Finds the lm fragment declared in the layout, seeds it with the current receive flag and
     * share code, and builds a focusable popup around the inflated panel view.
     */
    private void initLmInfoFragment() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_fragment, null);
        FragmentManager fm = getFragmentManager();
        lmInfoFragment = (LmInfoFragment) fm.findFragmentById(R.id.lm_fragment);
        // At this point lmReceiving is false and lmShareCode is 0, so the fragment shows "0" until
        // elmgetsetting updates it.
        lmInfoFragment.updateLmState(lmReceiving, Integer.toString(lmShareCode));
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(lmInfoFragment, "");
        lmPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lmPopupWindow.setOutsideTouchable(true);
        // A non-null background lets the outside-touch setting dismiss the popup.
        lmPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        lmPopupWindow.setFocusable(true);
        lmPopupWindow.setTouchable(true);
    }

    /**
     * streamLmIds is cleared on every call. Only a call made while the static sdkInitialized flag
     * is set tears down mixing and releases the manager. Clearing the flag also makes later
     * elminit handling skip the publish switch and the report.
     */
    private void resetMixPublish() {
        streamLmIds.clear();
        //关闭当前连麦
        if (LiveStreamManager.sdkInitialized) {
            LiveStreamManager.sdkInitialized = false;
            liveStreamManager.restartStreamMixing(LiveStreamManager.publishStreamId);
            liveStreamManager.canStart();
            liveStreamManager.release2();
        }
    }


    private void showLmSendDialog() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setMessage(R.string.send_lm);
        builder.setShowInput(true);
        builder.setConfirmTextColor(getResources().getColor(R.color.lm_send_button));
        builder.setCancelTextColor(getResources().getColor(R.color.task_add_child_title));
        builder.setConfirmButton(R.string.send_lm_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Four or more characters are parsed and sent, so "1234" sends 1234. Empty input
                // shows a toast, and one to three characters close the dialog without sending.
                // Text that is not a valid int makes parseInt throw.
                if (builder.getInputField().getText().toString().length() >= 4) {
                    sendLmRequest(Integer.parseInt(builder.getInputField().getText().toString()));
                } else if (builder.getInputField().getText().toString().length() == 0) {
                    showToast("当前连麦口令不能为空");
                }
                // The dialog closes in every branch, so a short code must be typed again.
                dialog.dismiss();
            }
        });
        builder.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    public void subscribeEvents() {
        Log.v("LmDebug", "开始直播1");
        // Creates the push streamer with the room's watermark position and the saved beauty
        // values. It also subscribes to newlivelines updates and sets the listener that reports
        // push events. Every livePusher call elsewhere depends on this having run first.
        livePusher = new KsyLiveStreamer(streamConfig, this, glPreview, null);
        livePusher.bindCameraHint(ksyHintView);
        livePusher.setWatermarkPosition(roomInfo.getFlashVars().getLogoPos());
        // The defaults 50 and 0 apply until the beauty dialog has stored values.
        livePusher.setRuddyLevel(this.settings.getInt("key_white_progress", 50));
        livePusher.setExposure(this.settings.getInt("key_exposure_progress", 0));
        ChatClient.getInstance().getCmdId("newlivelines").observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) {
                        // Messages without a data object are dropped before mapping.
                        return JsonUtils.getJsonObject(jsonObject, "data") != null;
                    }
                })
                .map(new Function<JsonObject, PublishInfoBean>() {
                    @Override
                    public PublishInfoBean apply(JsonObject jsonObject) throws Exception {
                        // The Gson tree is rebuilt as an org.json object, and its data field is
                        // mapped into a PublishInfoBean.
                        return GsonUtils.<PublishInfoBean>fromJson2(new JSONObject(jsonObject.toString()).optJSONObject("data"), PublishInfoBean.class);
                    }
                })
                .compose(bindLifecycle())
                .subscribe(new ApiObserver<PublishInfoBean>() {
                    @Override
                    public void onNext(PublishInfoBean o) {
                        super.onNext(o);
                        // Moves the push target to the server's new RTMP address and video id.
                        livePusher.setStreamName(o.getRtmpUrl(), o.getVideoId());
                    }
                });

        livePusher.setFilter2(LiveStreamerBase.currentFilter);

        livePusher.setListener(new KsyLiveStreamer.StreamListener() {
            @Override
            public void onPublishFailed() {
            }

            @Override
            public void onStreamEvent(int what, String mVideoId) {
                // Each streamer event is sent as a PublisherPushState whose state is the event
                // code, with the video id added to its data.
                JsonObject jsonObjectStream = pushStateMessage(what);
                jsonObjectStream.getAsJsonObject("data").addProperty("videoId", mVideoId);
                ChatClient.getInstance().send(jsonObjectStream);
            }

            @Override
            public void onStreamStarted() {
                // The on-screen live timer starts only when the streamer reports that the stream
                // has started.
                mLiveTimeView.start();
            }
        });
    }


    /**
     * Requests the anchor's lm settings. Exceptions while building or sending are swallowed, so a
     * failure leaves the lm button as it was.
     */
    public void setupViewerList() {
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmdid", "elmgetsetting");
            msg.addProperty("uid", roomInfo.getUid());
            ChatClient.getInstance().send(msg);
        } catch (Exception e) {

        }
    }

    /**
     * Dispatches each lm command from the chat server on the main thread, branching on cmdid
     * without regard to case. onError is empty. By Rx rules an error still ends the subscription,
     * and no later command is handled.
     */
    public void drainGiftQueue() {
        ChatClient.getInstance()
                .filterByCmd("elmsetting", "elmresp", "elmreq", "elminit", "elmsucc", "elmexit", "elmerr", "elmgetsetting", "elmreqlist", "elmlist")
                .map(new Function<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JsonObject jsonObject) throws Exception {
                        return new JSONObject(jsonObject.toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new io.reactivex.observers.DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String cmd = jsonObject.optString("cmdid");
                        // Reply to setLmReceive. On code 0 the stored lmReceiveState is applied.
                        // Turning receiving off during a live lm session exits the session and
                        // resets the room. Other codes show the server message and reset the
                        // fragment.
                        if (cmd.equalsIgnoreCase("elmsetting")) {
                            int code = jsonObject.optInt("code");
                            int shareCode = jsonObject.optJSONObject("data").optInt("sharecode");
                            if (code == 0) {
                                if (lmReceiveState == 1) {
                                    lmReceiving = true;
                                    updateLmButton(0);
                                } else {
                                    lmReceiving = false;
                                    updateLmButton(0);
                                    if (liveStarted) {
                                        exitLm(0);
                                        resetLmRoom();
                                    }
                                }
                                // The fragment takes the share code from this reply. lmShareCode
                                // itself is not updated here.
                                lmInfoFragment.updateLmState(lmReceiving, Integer.toString(shareCode));

                            } else {
                                String message = jsonObject.optString("message");
                                showToast(message);
                                lmInfoFragment.resetState();
                            }
                        } else if (cmd.equalsIgnoreCase("elmgetsetting")) {
                            // Reply to setupViewerList. Any non-zero receive counts as on, and the
                            // share code is kept for the fragment.
                            int receive = jsonObject.optJSONObject("data").optInt("receive");
                            lmShareCode = jsonObject.optJSONObject("data").optInt("sharecode");
                            if (receive == 0) {
                                lmReceiving = false;
                                updateLmButton(0);
                            } else {
                                lmReceiving = true;
                                updateLmButton(0);
                            }
                            if (lmInfoFragment != null) {
                                lmInfoFragment.updateLmState(lmReceiving, Integer.toString(lmShareCode));
                            }
                        } else if (cmd.equalsIgnoreCase("elmreqlist")) {
                            JSONArray applyUsers = jsonObject.optJSONArray("data");
                            // The number of pending requests drives the badge on the lm button.
                            updateLmButton(applyUsers.length());
                            lmInfoFragment.setApplyUsers(applyUsers);
                        } else if (cmd.equalsIgnoreCase("elmreq")) {
                            if (jsonObject.optInt("code") != 0) {
                                String message = jsonObject.optString("message");
                                showToast(message);
                            }
                        } else if (cmd.equalsIgnoreCase("elmlist")) {
                            JSONArray connectedUsers = jsonObject.optJSONArray("data");
                            lmInfoFragment.setConnectedUsers(connectedUsers);
                        } else if (cmd.equalsIgnoreCase("elmresp")) {
                            if (jsonObject.optInt("code") != 0) {
                                String message = jsonObject.optString("message");
                                showToast(message);
                            }
                        } else if (cmd.equalsIgnoreCase("elmerr")) {
                            // Finds the guest stream whose lm id matches. If several match, the
                            // last in map order wins. If none match, normally only the toast
                            // shows.
                            String streamLmId = jsonObject.optJSONObject("data").optString("lmid");
                            String removeStreamId = "";
                            for (String streamID : streamLmIds.keySet()) {
                                if (streamLmIds.get(streamID).equals(streamLmId)) {
                                    removeStreamId = streamID;
                                }
                            }
                            if (streamLmIds.get(removeStreamId) != null) {
                                streamLmIds.remove(removeStreamId);
                            }
                            String errMessage = jsonObject.optString("message");
                            showToast(errMessage);

                        } else if (cmd.equalsIgnoreCase("elminit")) {
                            // Records the guest's stream and lm id. If the SDK is already up and
                            // the anchor is publishing to the CDN, room publishing resumes:
                            // directly when the guest is in the own room, otherwise by logging
                            // into the guest's room. The manager then starts the session with the
                            // zg block.
                            String lmId = jsonObject.optString("lmid");
                            String streamId = jsonObject.optJSONObject("zg").optString("otherstreamid");
                            int roomId = jsonObject.optJSONObject("zg").optInt("roomid");
                            streamLmIds.put(streamId, lmId);
                            Log.v("LmDebug", "房间是否初始化成功" + LiveStreamManager.sdkInitialized);
                            if (LiveStreamManager.sdkInitialized) {
                                if (mixState == 2) {
                                    liveStreamManager.canStart();
                                    if (roomInfo.getRoomID() == roomId) {
                                        mixState = 1;
                                        // Room publishing lets onPublishStateUpdated add the
                                        // anchor to the mix again.
                                        liveStreamManager.startPublish(mPreview.getTextureView(), streamConfig.preset);
                                    } else {
                                        liveStreamManager.getLiveRoom().logoutRoom();
                                        liveStreamManager.loginPlayRoom(Integer.toString(roomId));
                                    }
                                }
                                liveStreamManager.reportLiveEvent(Integer.parseInt(lmId), 1, roomInfo.getRoomID(), roomInfo.getUid(), roomInfo.getNickname());

                            }
                            liveStreamManager.startLive(Integer.toString(roomInfo.getUid()), roomInfo.getNickname(), roomInfo.getRoomID(), jsonObject.optJSONObject("zg"), jsonObject.optInt("lmid"));
                            liveStreamManager.setLoginListener(OutdoorLiveActivity.this);
                        } else if (cmd.equalsIgnoreCase("elmsucc")) {
                            // nothing to do on success
                        } else if (cmd.equalsIgnoreCase("elmexit")) {
                            // Same lookup as elmerr. The matching stream is removed and the room
                            // reset if it was the last guest.
                            String streamLmId = jsonObject.optJSONObject("data").optString("lmid");
                            String removeStreamId = "";
                            for (String streamID : streamLmIds.keySet()) {
                                if (streamLmIds.get(streamID).equals(streamLmId)) {
                                    removeStreamId = streamID;
                                }
                            }
                            removeLmStream(removeStreamId);
                        }
                    }

                });
    }


    /**
     * Forwards the three anchor-task commands to anchorTaskManager. It is called only after tasks
     * are enabled, so the manager exists when a command arrives.
     */
    public void showWifiWarning() {
        ChatClient cc = ChatClient.getInstance();
        cc.filterByCmd("AnchorTask2.start", "AnchorTask2.publish", "AnchorTask2.invite")
                .map(new Function<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JsonObject jsonObject) throws Exception {
                        return new JSONObject(jsonObject.toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new io.reactivex.observers.DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String cmd = jsonObject.optString("cmdid");
                        if (cmd.equalsIgnoreCase("AnchorTask2.start")) {
                            anchorTaskManager.showStartPerformDialog(jsonObject, getSupportFragmentManager());
                        } else if (cmd.equalsIgnoreCase("AnchorTask2.publish")) {
                            anchorTaskManager.postTaskListEvent(jsonObject);
                        } else if (cmd.equalsIgnoreCase("AnchorTask2.invite")) {
                            anchorTaskManager.postInviteEvent(jsonObject);
                        }
                    }
                });

    }


    /**
     * Shows the on or off lm background. When receiving is on and count is non-zero, a drawable
     * named tip_lm_<count> is looked up at runtime, so count 3 looks for tip_lm_3. A resId of 0
     * means not found, and the previous tip background stays.
     */
    private void updateLmButton(int count) {
        if (lmReceiving) {
            lmButtonView.setBackgroundResource(R.drawable.ic_lm_on_normal);
            if (count == 0) {
                lmTipView.setVisibility(View.GONE);
            } else {
                lmTipView.setVisibility(View.VISIBLE);
                final int resId = getResources().getIdentifier("tip_lm_" + count, "drawable", "com.example.anchortooldemo");
                if (resId != 0) {
                    lmTipView.setBackgroundResource(resId);
                }
            }

        } else {
            lmButtonView.setBackgroundResource(R.drawable.ic_lm_selector);
            lmTipView.setVisibility(View.GONE);
        }

    }

    /**
     * An authorReq that hands the room (toGid 0) a PublisherPushState with this state in its
     * data.
     */
    private JsonObject pushStateMessage(int state) {
        JsonObject jsonObjectStream = new JsonObject();
        jsonObjectStream.addProperty("cmdid", "authorReq");
        jsonObjectStream.addProperty("toGid", 0);
        JsonObject jsonObjectData = new JsonObject();
        jsonObjectData.addProperty("roomId", roomInfo.getRoomID());
        jsonObjectData.addProperty("gameId", roomInfo.getGameId());
        jsonObjectData.addProperty("cmdid", "PublisherPushState");
        jsonObjectData.addProperty("state", state);
        jsonObjectStream.add("data", jsonObjectData);
        return jsonObjectStream;
    }

    /**
     * State 2 is sent at once and arms pendingPushState. The next other state is sent five seconds
     * later and disarms it. Any other state without a pending 2 is dropped. So 1 alone sends
     * nothing, while 2 then 1 sends 2 now and 1 after five seconds.
     */
    public void sendPushState(final int state) {
        if (state == 2) {
            pendingPushState = true;
            ChatClient.getInstance().send(pushStateMessage(state));
        } else {
            if (pendingPushState) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatClient.getInstance().send(pushStateMessage(state));
                    }
                }, 5000);
                // The flag clears before the delayed send runs, so a further state inside those
                // five seconds is dropped.
                pendingPushState = false;
            }
        }
    }

    @Override
    protected void onLiveEnd() {
        // Only after a successful login is there an lm session to exit and a manager to release.
        if (liveStarted) {
            exitLm(0);
            resetMixPublish();
        }
    }

    public void setLmReceive(int state) {
        // Stored before sending, so that the elmsetting reply can apply it. It stays stored even
        // if sending throws.
        lmReceiveState = state;
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmdid", "elmsetting");
            msg.addProperty("receive", state);
            msg.addProperty("roomid", roomInfo.getRoomID());
            msg.addProperty("from", roomInfo.getUid());
            msg.addProperty("name", roomInfo.getNickname());
            msg.addProperty("platform", 4);
            ChatClient.getInstance().send(msg);
        } catch (Exception e) {

        }
    }

    public void sendLmRequest(int shareCode) {
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmdid", "elmreq");
            msg.addProperty("sharecode", shareCode);
            msg.addProperty("roomid", roomInfo.getRoomID());
            msg.addProperty("from", roomInfo.getUid());
            msg.addProperty("name", roomInfo.getNickname());
            msg.addProperty("platform", 4);
            ChatClient.getInstance().send(msg);
            // This toast shows right after sending, before any reply. An elmreq reply with a
            // non-zero code shows the server's error afterwards.
            showToast("已成功发送连麦申请，30s内有效");

        } catch (Exception e) {

        }
    }

    @Override
    public void onMixConfigUpdate(int mixStreamId, String mixStreamID) {
        Log.v("LmDebug", "混流是否成功" + mixStreamId + "流Id" + mixStreamID);
    }

    @Override
    public void onPublishStateUpdated(int stateCode, String streamID) {
        // While publishing to the CDN, the update is only logged. Otherwise the anchor joins the
        // mix as a full-frame rectangle from (0,0) to the capture size, and the mix is re-sent. A
        // 720x1280 capture gives right 720 and bottom 1280. The entry's key is the callback's
        // stream id, and its stream id is publishStreamId.
        if (mixState == 2) {
            Log.v("LmDebug", "主播推流成功qq" + stateCode);
            return;
        } else

            Log.v("LmDebug", "主播推流成功" + stateCode);
        LmInfo lmStreamInfo = new LmInfo();
        lmStreamInfo.setStreamId(LiveStreamManager.publishStreamId);
        lmStreamInfo.setMixTop(0);
        lmStreamInfo.setMixLeft(0);
        lmStreamInfo.setMixRight(liveStreamManager.getAvConfig().getVideoCaptureResolutionWidth());
        lmStreamInfo.setMixBottom(liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight());
        lmStreamInfos.put(streamID, lmStreamInfo);
        updateMixStream();
    }

    /**
     * Sends elmexit with the given number as lmid. Session-wide exits pass 0, and a closed guest
     * window passes that guest's lm id.
     */
    public void exitLm(int sharecode) {
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmdid", "elmexit");
            msg.addProperty("lmid", sharecode);
            ChatClient.getInstance().send(msg);
        } catch (Exception e) {

        }
    }

    /**
     * For each removed stream that is on screen: playback stops, its window hides and its entry
     * goes. The remaining windows are restacked and the mix re-sent, or, if no entry is left at
     * all, mixing restarts alone. The lm id mapping is dropped whether or not the stream was
     * shown.
     */
    private void removeStreams(ZegoStreamInfo[] streamList) {
        for (ZegoStreamInfo streamInfo : streamList) {
            if (lmStreamInfos.get(streamInfo.streamID) != null) {
                LmInfo lmStreamInfo = lmStreamInfos.get(streamInfo.streamID);
                liveStreamManager.getLiveRoom().stopPlayingStream(streamInfo.streamID);
                lmStreamInfo.getPlayView().setVisibility(View.GONE);
                lmStreamInfos.remove(streamInfo.streamID);
                if (lmStreamInfos.size() != 0) {
                    layoutLmStreams();
                    updateMixStream();
                } else {
                    liveStreamManager.restartStreamMixing(LiveStreamManager.publishStreamId);
                }
            }
            if (streamLmIds.get(streamInfo.streamID) != null) {
                streamLmIds.remove(streamInfo.streamID);
            }
        }
    }

    /**
     * Answers a guest's request. op is passed through unchanged, and agreeto carries the guest's
     * uid.
     */
    public void respondLm(LmUserBean user, int op) {
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("cmdid", "elmresp");
            msg.addProperty("lmid", user.getLmid());
            msg.addProperty("op", op);
            msg.addProperty("agreeto", user.getUid());
            msg.addProperty("roomid", roomInfo.getRoomID());
            msg.addProperty("from", roomInfo.getUid());
            msg.addProperty("name", roomInfo.getNickname());
            msg.addProperty("platform", 4);
            ChatClient.getInstance().send(msg);
        } catch (Exception e) {

        }
    }

    /**
     * Drops one guest and stops its playback. When it was the last in streamLmIds, every guest
     * window hides and the room resets as in resetLmRoom.
     */
    private void removeLmStream(String streamId) {
        streamLmIds.remove(streamId);
        liveStreamManager.getLiveRoom().stopPlayingStream(streamId);
        if (streamLmIds.size() == 0) {
            for (String key : lmStreamInfos.keySet()) {
                if (key.equals(LiveStreamManager.publishStreamId)) {
                    continue;
                } else {
                    lmStreamInfos.get(key).getPlayView().setVisibility(View.GONE);
                }
            }
            lmStreamInfos.clear();
            liveStreamManager.restartStreamMixing(LiveStreamManager.publishStreamId);
            liveStreamManager.canStart();
            if (liveStarted) {
                if (roomInfo.getRoomID() == liveStreamManager.getRoomId()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mixState = 2;
                            liveStreamManager.startPublishToCdn(mPreview.getTextureView(), streamConfig.preset);
                        }
                    }, 1000);
                } else {
                    liveStreamManager.getLiveRoom().logoutRoom();
                    liveStreamManager.loginPublishRoom(Integer.toString(roomInfo.getRoomID()));
                }
            }
        }
    }

    @Override
    public void onJoinRequest(int requestId, String fromName, String roomId) {

    }

    @Override
    public void onLoginResult(int stateCode, ZegoStreamInfo[] streamList, boolean isMine) {
        Log.v("LmDebug", "登录成功" + stateCode + "登录的房间是否有流" + streamList.length + "流名");
        if (streamList.length != 0) {
            Log.v("LmDebug", "登录的房间里存在的流名" + streamList[0].streamID);
        }
        if (stateCode == 0) {
            if (isMine) {
                liveStreamManager.setEventListener(this);
                liveStreamManager.setMixListener(this);
                liveStarted = true;
                if (livePusher != null) {
                    sendPushState(2);
                    beautySwitchView.setVisibility(View.GONE);
                    livePusher.stop();
                    livePusher.pause();
                    livePusher.release();
                    // With the reference null, onPause, onResume and onDestroy skip the streamer,
                    // and the camera controls go to the manager.
                    livePusher = null;
                }
                // These streams get windows before the anchor's own entry exists, so their slots
                // are counted as if that entry were present.
                addStreams(streamList);
                mPreview.setVisibility(View.VISIBLE);
                mixState = 1;
                liveStreamManager.startPublish(mPreview.getTextureView(), streamConfig.preset);
            } else {
                mixState = 2;
                liveStreamManager.startPublishToCdn(mPreview.getTextureView(), streamConfig.preset);
            }
        }
    }

    /**
     * Creates a play view per stream and places it in the next slot of a right-hand column counted
     * up from the top bar offset. It computes the matching rectangle in the mixed frame, then
     * starts playback into the view.
     */
    private void addStreams(ZegoStreamInfo[] streamInfos) {
        for (int i = 0; i < streamInfos.length; i++) {
            LmInfo lmStreamInfo = new LmInfo();
            ViewLive recvLive = new ViewLive(this);
            // small window on screen, stacked upwards from the bottom bar
            int lmWindowHeight = (ScreenUtils.getScreenHeight() - topBar.getHeight() - bottomBar.getHeight() - 30) / 3;
            // A window is a third of the space between the bars less 30 px, in a 9:16 shape. With
            // a 1920 px screen and bars of 100 and 150: (1920-100-150-30)/3 = 546 high and
            // 546*9/16 = 307 wide, 10 px from the right edge.
            int lmWindowWidth = lmWindowHeight * 9 / 16;
            int setRight = ScreenUtils.getScreenWidth() - 10;
            int setLeft = ScreenUtils.getScreenWidth() - lmWindowWidth - 10;
            int setTop;
            // The slot index is the entry count, which includes the anchor's entry when present;
            // without it the index is one higher. With the anchor and one guest stored, the new
            // window gets setTop = 1920-100-2*546-20 = 708.
            if (lmStreamInfos.get(LiveStreamManager.publishStreamId) != null) {
                setTop = ScreenUtils.getScreenHeight() -
                        topBar.getHeight() - lmWindowHeight * lmStreamInfos.size() - 10 * lmStreamInfos.size();
            } else {
                setTop = ScreenUtils.getScreenHeight() -
                        topBar.getHeight() - lmWindowHeight * (lmStreamInfos.size() + 1) - 10 * lmStreamInfos.size();
            }
            int setBottom = setTop + lmWindowHeight;
            lmStreamInfo.setHeight(lmWindowHeight);
            lmStreamInfo.setWidth(lmWindowWidth);
            lmStreamInfo.setTop(setTop);
            lmStreamInfo.setBottom(setBottom);
            lmStreamInfo.setRight(setRight);
            lmStreamInfo.setLeft(setLeft);

            // the same window inside the mixed output frame
            int mixHeight = (liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight() - 40) / 3;
            // With a capture height of 1280: (1280-40)/3 = 413 high and 413*9/16 = 232 wide in the
            // mixed frame.
            int mixWidth = mixHeight * 9 / 16;
            int mixRight = liveStreamManager.getAvConfig().getVideoCaptureResolutionWidth() - 10;
            int mixLeft = liveStreamManager.getAvConfig().getVideoCaptureResolutionWidth() - mixWidth - 10;
            int mixTop;
            if (lmStreamInfos.get(LiveStreamManager.publishStreamId) != null) {
                mixTop = liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight() -
                        mixHeight * lmStreamInfos.size() - 10 * lmStreamInfos.size();
            } else {
                mixTop = liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight() -
                        mixHeight * (lmStreamInfos.size() + 1) - 10 * lmStreamInfos.size();
            }
            int mixBottom = mixTop + mixHeight;
            lmStreamInfo.setMixHeight(mixHeight);
            lmStreamInfo.setMixWidth(mixWidth);
            lmStreamInfo.setMixTop(mixTop);
            lmStreamInfo.setMixLeft(mixLeft);
            lmStreamInfo.setMixRight(mixRight);
            lmStreamInfo.setMixBottom(mixBottom);

            Log.v("LmDebug", "setMixTop" + mixTop + "setMixLeft" + mixLeft + "setMixRight" + mixRight + "setMixBotom" + mixBottom);

            lmStreamInfo.setStreamId(streamInfos[i].streamID);
            // Only guests recorded by elminit get a close button and an lm id. Other streams play
            // without one.
            if (streamLmIds.get(streamInfos[i].streamID) != null) {
                lmStreamInfo.setLmId(streamLmIds.get(streamInfos[i].streamID));
                recvLive.showCloseView();
                recvLive.setStreamId(streamInfos[i].streamID);
                recvLive.setlmId(streamLmIds.get(streamInfos[i].streamID));
            }

            FrameLayout.LayoutParams pa
                    = new FrameLayout.LayoutParams(lmStreamInfo.getWidth(), lmStreamInfo.getHeight());
            pa.setMargins(lmStreamInfo.getLeft(), lmStreamInfo.getTop(), lmStreamInfo.getRight(), lmStreamInfo.getBottom());
            recvLive.setLayoutParams(pa);
            // Each call adds a new view. Removed streams are only hidden, so their views stay in
            // allView.
            allView.addView(recvLive);
            recvLive.setVisibility(View.VISIBLE);
            recvLive.setViewCloseCallback(new ViewLive.CloseCallback() {
                @Override
                public void onClose(String lmId, String streamId) {
                    // Closing sends elmexit for this guest. The window is removed later, by the
                    // server's elmexit or a stream removal.
                    exitLm(Integer.parseInt(lmId));
                }
            });
            lmStreamInfo.setPlayView(recvLive);
            // Stored before the next loop pass, so that the next stream gets the next slot up.
            lmStreamInfos.put(streamInfos[i].streamID, lmStreamInfo);
            liveStreamManager.getLiveRoom().startPlayingStream(lmStreamInfo.getStreamId(), recvLive.getTextureView());
            liveStreamManager.getLiveRoom().setViewMode(2, lmStreamInfo.getStreamId());

        }
    }


    /**
     * Restacks the remaining guest windows into slots 1, 2 and so on from the bottom, with the
     * same sizes as addStreams, for both the screen and the mix. Slot order follows HashMap
     * iteration, so guests may change places.
     */
    private void layoutLmStreams() {
        // Slot 1 is the lowest, matching the first guest's slot in addStreams.
        int streamIndex = 1;
        for (String key : lmStreamInfos.keySet()) {
            if (key.equals(LiveStreamManager.publishStreamId)) {
                continue;
            }
            LmInfo lmStreamInfo = lmStreamInfos.get(key);
            int lmWindowHeight = (ScreenUtils.getScreenHeight() - topBar.getHeight() - bottomBar.getHeight() - 30) / 3;
            int lmWindowWidth = lmWindowHeight * 9 / 16;
            int setRight = ScreenUtils.getScreenWidth() - 10;
            int setLeft = ScreenUtils.getScreenWidth() - lmWindowWidth - 10;
            int setTop;
            setTop = ScreenUtils.getScreenHeight() -
                    topBar.getHeight() - lmWindowHeight * streamIndex - 10 * streamIndex;
            int setBottom = setTop + lmWindowHeight;
            lmStreamInfo.setHeight(lmWindowHeight);
            lmStreamInfo.setWidth(lmWindowWidth);
            lmStreamInfo.setTop(setTop);
            lmStreamInfo.setBottom(setBottom);
            lmStreamInfo.setRight(setRight);
            lmStreamInfo.setLeft(setLeft);

            int mixHeight = (liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight() - 40) / 3;
            int mixWidth = mixHeight * 9 / 16;
            int mixRight = liveStreamManager.getAvConfig().getVideoCaptureResolutionWidth() - 10;
            int mixLeft = liveStreamManager.getAvConfig().getVideoCaptureResolutionWidth() - mixWidth - 10;
            int mixTop;
            mixTop = liveStreamManager.getAvConfig().getVideoCaptureResolutionHeight() -
                    mixHeight * streamIndex - 10 * streamIndex;
            int mixBottom = mixTop + mixHeight;
            lmStreamInfo.setMixHeight(mixHeight);
            lmStreamInfo.setMixWidth(mixWidth);
            lmStreamInfo.setMixTop(mixTop);
            lmStreamInfo.setMixLeft(mixLeft);
            lmStreamInfo.setMixRight(mixRight);
            lmStreamInfo.setMixBottom(mixBottom);

            FrameLayout.LayoutParams pa
                    = new FrameLayout.LayoutParams(lmStreamInfo.getWidth(), lmStreamInfo.getHeight());
            pa.setMargins(lmStreamInfo.getLeft(), lmStreamInfo.getTop(), lmStreamInfo.getRight(), lmStreamInfo.getBottom());
            Log.v("LmDebug", "lmStreamInfo.getPlayView()" + (lmStreamInfo.getPlayView() == null));
            lmStreamInfo.getPlayView().setLayoutParams(pa);
            streamIndex++;
        }
    }


    /**
     * Holds the outdoor control bar's click handlers. As an inner class it reads and changes the
     * activity's fields directly.
     */
    class OutdoorViewStubWrapper {

        FilterBeautyDialogFragment beautyDialog;

        FuncPopupWindow funcPopupWindow;

        @BindView(R.id.iv_outdoor_message_switch)
        ImageView mMessageView;

        OutdoorViewStubWrapper(View inflatedView) {
            // Binding sets mMessageView and connects the click methods below.
            ButterKnife.bind(this, inflatedView);
        }

        @OnClick({R.id.iv_outdoor_message_switch})
        public void onChatToggleClick() {
            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_vertical_live_bulletscreen", null);
            // The drawable's level holds the toggle state: 0 means the chat is shown, so a click
            // hides the list and sets 1.
            if (mMessageView.getDrawable().getLevel() == 0) {
                mMessageView.setImageLevel(1);
                mChatListView.setVisibility(View.GONE);
            } else {
                mMessageView.setImageLevel(0);
                mChatListView.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.iv_beauty_switch})
        public void onBeautyClick() {
            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_vertical_live_skincare", null);
            beautyDialog = new FilterBeautyDialogFragment();
            // Uses livePusher. The beauty button is hidden when that streamer is released at
            // login, so this runs only before then.
            int[] exposureRange = livePusher.getExposureRange();
            beautyDialog.setBeautyValues(exposureRange[0], exposureRange[1]);
            // The dialog starts from the stored values, with the same defaults as subscribeEvents.
            beautyDialog.setFilterParams(settings.getInt("key_white_progress", 50), settings.getInt("key_exposure_progress", 0), LiveStreamerBase.currentFilter);
            beautyDialog.show(getSupportFragmentManager(), "");
        }

        @OnClick({R.id.iv_camera_switch})
        public void onCameraSwitchClick() {
            TrackUtils.trackEvent("app_livetool_click_count_entertainmentlive_vertical_live_camerareversal", null);
            // After login the manager owns the camera, and before it livePusher does. The flash
            // counts as off after a switch.
            if (liveStarted) {
                liveStreamManager.toggleCamera();
                flashOn = false;
                if (liveStreamManager.isFrontCamera()) {
                    // The front camera takes the mirror setting. The back camera is never
                    // mirrored.
                    liveStreamManager.setPreviewMirror(streamConfig.hardwareEncode);
                } else {
                    liveStreamManager.setPreviewMirror(false);
                }
            } else {
                livePusher.toggleCamera();
                flashOn = false;
                if (livePusher.isFrontCamera()) {
                    livePusher.setFrontCameraMirror(streamConfig.hardwareEncode);
                } else {
                    livePusher.setFrontCameraMirror(false);
                }
            }
        }

        @OnClick({R.id.iv_settings})
        public void onSettingsClick() {
            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more", null);
            funcPopupWindow = new FuncPopupWindow(OutdoorLiveActivity.this, streamConfig.mirrored, anchorTaskEnabled, new FuncAdapter.FuncClickListener() {
                @Override
                public void onFuncClick(FuncAdapter.FuncType type) {
                    switch (type) {
                        case MIRROR:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_mirror", null);
                            // Flips the flag used as the mirror setting and applies it on
                            // whichever side owns the camera.
                            streamConfig.hardwareEncode = !streamConfig.hardwareEncode;
                            if (liveStarted) {
                                liveStreamManager.setPreviewMirror(streamConfig.hardwareEncode);
                            } else {
                                livePusher.setFrontCameraMirror(streamConfig.hardwareEncode);
                            }
                            break;
                        case GUARD:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_guard", null);
                            PagePresenter pagePresenter = ServiceProvider.get(PagePresenter.class);
                            pagePresenter.onRestore(OutdoorLiveActivity.this, roomInfo.getFansTitle());
                            break;
                        case FORBID_MANAGE:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_banned", null);
                            BlockManagePopupWindow window = new BlockManagePopupWindow(OutdoorLiveActivity.this);
                            window.showAtLocation(mMessageView, Gravity.BOTTOM, 0, 0);
                            break;
                        case ANCHOR_TASK:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_interactive", null);
                            anchorTaskManager.showSettingsOrGuide(getSupportFragmentManager());
                            break;
                        case FLASH:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_flashlight", null);
                            if (liveStarted) {
                                // The new torch state is sent first, then flashOn flips to match
                                // it.
                                liveStreamManager.setTorchOn(!flashOn);
                            } else {
                                livePusher.setTorchOn(!flashOn);
                            }
                            flashOn = !flashOn;
                            break;
                        case CLOSE_AUDIO:
                            TrackUtils.trackClick("app_livetool_click_count_entertainmentlive_across_live_more_closemic", null);
                            if (liveStarted) {
                                // The manager takes a mic-enabled flag, so the old muted value
                                // goes in as is. When audioMuted is false, false is passed and the
                                // mic is muted.
                                liveStreamManager.setMicEnabled(audioMuted);
                                audioMuted = !audioMuted;
                                if (audioMuted) {
                                    showTip(getResources().getString(R.string.floating_menu_toast_audio_off));
                                } else {
                                    showTip(getResources().getString(R.string.floating_menu_toast_audio_on));
                                }
                            } else {
                                livePusher.setMuted(!audioMuted);
                                audioMuted = !audioMuted;
                                if (audioMuted) {
                                    showTip(getResources().getString(R.string.floating_menu_toast_audio_off));
                                } else {
                                    showTip(getResources().getString(R.string.floating_menu_toast_audio_on));
                                }
                            }
                            break;
                    }
                    // The popup closes after any choice.
                    funcPopupWindow.dismiss();
                }
            });
            // The adapter is seeded with the current flash and mic state, so its items show the
            // right toggles.
            FuncAdapter adapter = funcPopupWindow.getAdapter();
            adapter.setFlashOn(flashOn);
            adapter.setAudioClosed(audioMuted);
            funcPopupWindow.showAtLocation(mMessageView, Gravity.BOTTOM, 0, 0);

        }

        @OnClick(R.id.lm_req)
        public void sendLmShareCode() {
            showLmSendDialog();
        }
    }

}
