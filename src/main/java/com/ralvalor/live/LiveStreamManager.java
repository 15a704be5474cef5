/*
 * Wraps one ZegoLiveRoom to run an anchor's live session. startLive sets the SDK user, starts SDK
 * initialisation, applies a default video config and logs into the room named in the link-mic
 * info. startPublish and startPublishToCdn then open the camera preview and push the stream named
 * by the static publishStreamId. Streams queued with addMixStreamInfo are combined by
 * startStreamMixing into one output sent to LiveRepository.liveService. SDK room, publisher and
 * player events reach this object only after setEventListener, and mix events only after
 * setMixListener; both forward to optional listeners, and release2 detaches the room callbacks,
 * logs out and uninitialises the SDK.
 */
package com.ralvalor.live;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.teltaria.framework.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamExCallback;
import com.zego.zegoavkit2.mixstream.IZegoSoundLevelInMixStreamCallback;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamResultEx;
import com.zego.zegoavkit2.mixstream.ZegoSoundLevelInMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.util.BeautyUtil;
import com.ralvalor.live.lm.bean.LmInfoBean;
import com.ralvalor.live.util2.ChatClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveStreamManager extends LiveStreamerBase
        implements IZegoLivePublisherCallback, IZegoLivePlayerCallback, IZegoRoomCallback, IZegoMixStreamExCallback, IZegoSoundLevelInMixStreamCallback {
    /**
     * Camera side and torch state that both publish methods reapply to liveRoom before starting
     * the preview.
     */
    private boolean frontCam = true;
    private boolean torchOn = false;
    // 房间号
    public int roomId;

    // 视频信息设置
    private ZegoAvConfig avConfig;
    // 视频直播流id
    public static String publishStreamId;
    /**
     * Each listener stays null until its setter runs; every forwarding callback checks for null,
     * so events that arrive earlier are dropped without error.
     */
    private LiveEventListener eventListener = null;
    private LoginListener loginListener = null;
    private MixConfigListener mixListener = null;

    private ZegoStreamMixer mixer = null;
    /**
     * Pending inputs for the next mix, filled by addMixStreamInfo and emptied by startStreamMixing
     * once the request has been handed to the mixer.
     */
    private List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList<>();
    /**
     * Rebuilt from scratch on every startStreamMixing call, so no setting carries over between
     * mixes.
     */
    private ZegoMixStreamConfig mixConfig = null;

    // 是否已经登陆房间
    boolean loggedIn;
    // 即构直播房间实例
    private ZegoLiveRoom liveRoom;
    private LmInfoBean lmInfo;


    /**
     * Passed to initSDK together with the app id; static, so every instance uses the same key.
     */
    public static final byte[] signKey = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Static, so it is shared by all instances: it is set only in the init callback, and once it
     * is true every later startLive call returns without doing anything.
     */
    public static boolean sdkInitialized = false;


    /**
     * Creates the room object and installs an SDK context that supplies the application context
     * and a log file size of 5 * 1024 * 1024 = 5242880 bytes.
     */
    public LiveStreamManager(StreamConfig config, final Context context, View previewHolder, Handler messageHandler) {
        super(config, context, previewHolder, messageHandler);
        liveRoom = new ZegoLiveRoom();
        ZegoLiveRoom.SDKContextEx sdkContextEx = new ZegoLiveRoom.SDKContextEx() {
            @Override
            public Application getAppContext() {
                return (Application) context.getApplicationContext();
            }

            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public String getSubLogFolder() {
                return null;
            }

            @Override
            public long getLogFileSize() {
                return 5 * 1024 * 1024;
            }
        };
        ZegoLiveRoom.setSDKContext(sdkContextEx);
    }



    /**
     * roomId must be a decimal integer string; Integer.parseInt throws NumberFormatException
     * before loginRoom is reached, while "1024" is stored as 1024. loggedIn mirrors the latest
     * result, and the listener receives isPlay=false.
     */
    public void loginPublishRoom(String roomId) {
        this.roomId = Integer.parseInt(roomId);
        // 以主播身份登录
        liveRoom.loginRoom(roomId, 1, new IZegoLoginCompletionCallback() {

            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                if (errorCode == 0) {
                    loggedIn = true;
                } else loggedIn = false;
                if (loginListener != null) loginListener.onLoginResult(errorCode, zegoStreamInfos, false);
            }
        });
    }

    /**
     * Copies the queued inputs into an array, builds a single-output config and submits it under
     * streamId. If setMixListener was never called, the mixer created here has no callbacks
     * attached, so onMixStreamExConfigUpdate will not fire.
     */
    public void startStreamMixing(String streamId) {
        if (mixer == null)
            mixer = new ZegoStreamMixer();
        int streamCount = mixStreamInfos.size();
        ZegoMixStreamInfo[] mixedStreamInfo = new ZegoMixStreamInfo[streamCount];
        for (int i = 0; i < streamCount; i++) {
            mixedStreamInfo[i] = mixStreamInfos.get(i);
            Log.v("chenjianguang", "混流列表mMixStreamInfos.get(i)" + mixStreamInfos.get(i).streamID);
        }
        mixConfig = new ZegoMixStreamConfig();
        mixConfig.channels = 1;
        mixConfig.outputBitrate = 800 * 1000;
        mixConfig.outputFps = 15;
        mixConfig.outputAudioBitrate = 48000;
        // The output size follows the capture resolution once setDefaultAvConfig has run;
        // otherwise it falls back to a 720 x 1280 portrait frame.
        if (avConfig != null) {
            mixConfig.outputHeight=avConfig.getVideoCaptureResolutionHeight();
            mixConfig.outputWidth=avConfig.getVideoCaptureResolutionWidth();

        } else {
            mixConfig.outputHeight = 1280;
            mixConfig.outputWidth = 720;

        }
        mixConfig.inputStreamList = mixedStreamInfo;
        ZegoMixStreamOutput mixedOutput = new ZegoMixStreamOutput();
        mixedOutput.isUrl = true;
        mixedOutput.target = LiveRepository.liveService;
        Log.v("chenjianguang","混流地址"+LiveRepository.liveService);
        mixConfig.outputList = new ZegoMixStreamOutput[]{mixedOutput};
        mixConfig.outputBackgroundImage = "preset-id://zegobg.png";
        mixConfig.withSoundLevel = false;
        mixConfig.outputBackgroundColor = 0x87cefa00;
        if (mixer != null)
            mixer.mixStreamEx(mixConfig, streamId);
        // Because the queue is cleared after each request, the inputs must be added again before
        // the next call.
        mixStreamInfos.clear();


    }
    /**
     * Empties the input queue before delegating to startStreamMixing with the same stream id.
     */
    public void restartStreamMixing(String streamId) {

        mixStreamInfos.clear();
        startStreamMixing(streamId);
    }
    public int getRoomId() {
        return roomId;
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * Starts from preset level 3, then overrides the bitrate to 800 * 1000 = 800000 bps, the same
     * value the mix output uses.
     */
    public void setDefaultAvConfig() {
        avConfig = new ZegoAvConfig(3);
        avConfig.setVideoBitrate(800 * 1000);
    }

    /**
     * Removes the three room callbacks and the event listener before logging out and
     * uninitialising. The mixer callbacks, the login and mix listeners, and the static
     * sdkInitialized flag are all left unchanged.
     */
    public void release2() {
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.setZegoLivePublisherCallback(null);
        eventListener = null;
        liveRoom.logoutRoom();
        liveRoom.unInitSDK();
    }

    @Override
    public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
        Log.v("chenjianguang", "流加入" + fromUserName);
        if (eventListener != null) eventListener.onJoinRequest(seq, fromUserId, roomId);
    }

    /**
     * Only the error code and mix stream id are forwarded; the result object is discarded.
     */
    @Override
    public void onMixStreamExConfigUpdate(int errorCode, String mixStramId, ZegoMixStreamResultEx steamInfo) {
        if (mixListener != null) mixListener.onMixConfigUpdate(errorCode, mixStramId);
    }

    /**
     * Empty overrides like this one exist only to satisfy the SDK callback interfaces; those
     * events are not acted on.
     */
    @Override
    public void onVideoSizeChangedTo(String s, int i, int i1) {
    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamId) {
        if (eventListener != null) eventListener.onPlayStateUpdate(stateCode, streamId);
    }

    @Override
    public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality zegoPlayStreamQuality) {
    }

    /**
     * The streamInfo map from the SDK is not passed on, only the state code and stream id.
     */
    @Override
    public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
        Log.v("chenjianguang", "主播自己的流？流名=" + streamId
        );

        if (eventListener != null)
            eventListener.onPublishStateUpdated(stateCode, streamId);
    }

    @Override
    public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality zegoPublishStreamQuality) {
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int i, int i1) {
    }

    @Override
    public void onCaptureVideoFirstFrame() {
    }

    @Override
    public void onCaptureAudioFirstFrame() {
    }

    @Override
    public void onKickOut(int i, String s, String s1) {
    }

    @Override
    public void onDisconnect(int i, String s) {
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomId) {

        Log.v("chenjianguang", "流更新" + type);
        if (eventListener != null)
            eventListener.onStreamUpdated(type, zegoStreamInfos, roomId);
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomId) {
        if (eventListener != null)
            eventListener.onStreamExtraInfoUpdated(zegoStreamInfos, roomId);
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
    }

    @Override
    public void onTempBroken(int i, String s) {
    }

    @Override
    public void onReconnect(int i, String s) {
    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
    }

    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
    }

    @Override
    public void onSoundLevelInMixStream(ArrayList<ZegoSoundLevelInMixStreamInfo> arrayList) {
    }

    /**
     * Does nothing when the SDK is already marked initialised or when lminfo is null. Otherwise
     * the anchor's stream id becomes userId, and initialisation, default video config and room
     * login are started in that order.
     */
    public void startLive(final String userId, final String userName, final int roomId,
                          JSONObject lminfo, final int lmId) {
        if (!sdkInitialized) {
            if (lminfo != null) {
                publishStreamId = userId;
                Log.v("chenjianguang", "房间号？" + roomId);
                Gson gson = new Gson();
                // lminfo is round-tripped through its JSON text into LmInfoBean, which supplies
                // the room id for the login below.
                lmInfo = gson.fromJson(lminfo.toString(), LmInfoBean.class);
                ZegoLiveRoom.setUser(userId, userName);
                ZegoLiveRoom.setTestEnv(AppConfig.isTestEnv());
                ZegoLiveRoom.setVerbose(true);
                // 即构 app id
                liveRoom.initSDK(0L, signKey, new IZegoInitSDKCompletionCallback() {
                    @Override
                    public void onInitSDK(int errno) {
                        Log.v("chenjianguang", "初始化成功？" + errno + sdkInitialized);
                        if (errno == 0) {
                            sdkInitialized = true;
                            reportLiveEvent(lmId, 1, roomId, Integer.parseInt(userId), userName);
                        } else {
                            sdkInitialized = false;
                            reportLiveEvent(lmId, 0, roomId, Integer.parseInt(userId), userName);
                        }
                    }
                });
                // Runs without waiting for the init callback, so avConfig is already set by the
                // time the login below is issued.
                setDefaultAvConfig();

                // The login uses the room id from lmInfo, not the roomId parameter; that parameter
                // only appears in the report.
                loginPlayRoom(lmInfo.getRoomid());
            }
        }
    }

    /**
     * Performs the same preview setup as startPublish, but also sets a publish config that routes
     * the stream to the CDN target given in title, and uses publish flag 4 instead of 2.
     * publishStreamId is null until startLive has set it.
     */
    public void startPublishToCdn(final TextureView pre, String title) {
        liveRoom.enableBeautifying(BeautyUtil.getBeautyFeature(4));
        ZegoLiveRoom.requireHardwareEncoder(false);
        liveRoom.setFrontCam(frontCam);
        liveRoom.enableTorch(torchOn);
        liveRoom.setPreviewView(pre);
        liveRoom.setPreviewViewMode(1);
        liveRoom.enableCamera(true);
        liveRoom.startPreview();
        Map<String, Object> publish_cdn_config = new HashMap<>();
        publish_cdn_config.put("publish_cdn_target", title);
        liveRoom.setPublishConfig(publish_cdn_config);
        liveRoom.startPublishing(publishStreamId, "", 4);
        Log.v("chenjianguang", "mPublishStreamID流id" + publishStreamId);
    }

    @Override
    public void toggleCamera() {
        super.toggleCamera();
        // super runs first, so the camera side is read after the base class has handled the toggle.
        frontCam = isFrontCamera();
        liveRoom.setFrontCam(frontCam);

    }

    public void loginPlayRoom(String roomId) {
        this.roomId = Integer.parseInt(roomId);
        // 以主播身份登录
        liveRoom.loginRoom(roomId, 1, new IZegoLoginCompletionCallback() {

            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                if (errorCode == 0) {
                    loggedIn = true;
                } else loggedIn = false;
                if (loginListener != null) loginListener.onLoginResult(errorCode, zegoStreamInfos, true);
            }
        });
    }

    /**
     * Sends a small JSON command through ChatClient with platform fixed at 4. Any exception,
     * including one from ChatClient, is swallowed, so the report is best effort and never reaches
     * the caller.
     */
    public void reportLiveEvent(int lmId, int op, int roomId, int from, String name) {
        try {
            JsonObject data = new JsonObject();
            data.addProperty("cmdid", "elmsdk");
            data.addProperty("lmid", lmId);
            data.addProperty("op", op);
            data.addProperty("roomid", roomId);
            data.addProperty("from", from);
            data.addProperty("name", name);
            data.addProperty("platform", 4);
            ChatClient.getInstance().send(data);
        } catch (Exception ex) {
        }
    }


    /**
     * The preview mirror follows the argument, but the video mirror mode is always set to (1, 0)
     * whatever the argument is.
     */
    public void setPreviewMirror(boolean mirror) {
        liveRoom.enablePreviewMirror(mirror);
        liveRoom.setVideoMirrorMode(1, 0);
    }

    /**
     * The title argument is not used here. The stream is published under publishStreamId with flag
     * 2 and no CDN config.
     */
    public void startPublish(final TextureView pre, String title) {
        liveRoom.enableBeautifying(BeautyUtil.getBeautyFeature(4));
        ZegoLiveRoom.requireHardwareEncoder(false);
        liveRoom.setFrontCam(frontCam);
        liveRoom.enableTorch(torchOn);
        liveRoom.setPreviewView(pre);
        liveRoom.setPreviewViewMode(1);
        liveRoom.enableCamera(true);
        liveRoom.startPreview();
        liveRoom.startPublishing(publishStreamId, "", 2);
        Log.v("chenjianguang", "mPublishStreamID流id" + publishStreamId);


    }

    /**
     * Stops preview and publishing and unbinds the preview view before deferring to the base class
     * for the result. context must be an OutdoorLiveActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public boolean canStart() {
        ((OutdoorLiveActivity) context).sendPushState(2);//发送停止推流
        liveRoom.stopPreview();
        liveRoom.setPreviewView(null);
        liveRoom.stopPublishing();
        boolean ret = super.canStart();
        return ret;
    }


    /**
     * Registers this object as the room, publisher and player callback, which is what lets the
     * forwarding methods above receive any SDK events at all.
     */
    public void setEventListener(LiveEventListener listener) {
        liveRoom.setZegoRoomCallback(this);
        liveRoom.setZegoLivePublisherCallback(this);
        liveRoom.setZegoLivePlayerCallback(this);
        eventListener = listener;
    }

    public void setMicEnabled(boolean mic) {
        liveRoom.enableMic(mic);
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    /**
     * Each call replaces the mixer with a fresh one wired to this object, so a mixer created
     * earlier by startStreamMixing without callbacks is superseded.
     */
    public void setMixListener(MixConfigListener listener) {
        mixer = new ZegoStreamMixer();
        mixer.setMixStreamExCallback(this);
        mixer.setSoundLevelInMixStreamCallback(this);
        mixListener = listener;
    }

    /**
     * No deduplication is done: adding the same stream twice places it twice in the next mix's
     * input list.
     */
    public void addMixStreamInfo(ZegoMixStreamInfo info) {
        mixStreamInfos.add(info);
    }

    @Override
    public void setTorchOn(boolean torchOn) {
        super.setTorchOn(torchOn);
        this.torchOn = !this.torchOn;
        liveRoom.enableTorch(torchOn);
    }

    public interface LiveEventListener {
        void onPublishStateUpdated(int state, String streamId);

        void onJoinRequest(int seq, String fromUserId, String roomId);

        void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomId);

        void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomId);

        void onPlayStateUpdate(int state, String streamId);
    }

    ;

    /**
     * isPlay is true when the result comes from loginPlayRoom and false when it comes from
     * loginPublishRoom.
     */
    public interface LoginListener {
        void onLoginResult(int code, ZegoStreamInfo[] streamInfos, boolean isPlay);
    }

    /**
     * Receives the SDK's mix error code and the mix stream id for each mix config update.
     */
    public interface MixConfigListener {
        void onMixConfigUpdate(int errorCode, String streamId);
    }

}
