// Stand-in for the unavailable Zego LiveRoom SDK: a media engine with no capture, codec or network; a process-wide registry of rooms and published streams lets engines in one process see each other, and init, login, publish, play and stream updates are reported on the main looper.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    public static final int STREAM_ADDED = 2001;
    public static final int STREAM_DELETED = 2002;
    /** Error code of every failure the stand-in reports. */
    public static final int ERROR = -1;

    public interface SDKContextEx {
        Application getAppContext();

        String getSoFullPath();

        String getLogPath();

        String getSubLogFolder();

        long getLogFileSize();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // Registry shared by all engines: published streams by id, and every engine logged into a room.
    private static final Map<String, Published> STREAMS = new LinkedHashMap<>();
    /**
     * Engines find each other's rooms and streams only through these lists, so engines in other
     * processes or on other devices never appear. The SDK learns of streams through its servers.
     */
    private static final List<ZegoLiveRoom> LOGGED_IN = new ArrayList<>();

    private static SDKContextEx sdkContext;
    private static String userID;
    private static String userName;
    private static boolean testEnv;
    private static boolean verbose;
    private static boolean hardwareEncoder;

    private static final class Published {
        final ZegoLiveRoom owner;
        final String roomID;
        final ZegoStreamInfo info;

        Published(ZegoLiveRoom owner, String roomID, ZegoStreamInfo info) {
            this.owner = owner;
            this.roomID = roomID;
            this.info = info;
        }
    }

    private boolean initialized;
    private String roomID;
    private int role;
    private String publishingStreamID;
    private final Map<String, TextureView> playViews = new HashMap<>();
    private final Map<String, Integer> viewModes = new HashMap<>();
    private Map<String, Object> publishConfig = new HashMap<>();
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;

    private int beautifyFeature, previewViewMode, videoMirrorMode;
    private boolean frontCam = true, torchOn, cameraOn = true, previewing, previewMirror = true, micOn = true;
    private TextureView previewView;

    public static void setSDKContext(SDKContextEx context) { sdkContext = context; }
    public static void setUser(String id, String name) { userID = id; userName = name; }
    public static void setTestEnv(boolean enable) { testEnv = enable; }
    public static void setVerbose(boolean enable) { verbose = enable; }
    public static boolean requireHardwareEncoder(boolean require) { hardwareEncoder = require; return true; }

    /** True while some engine in this process publishes the stream. */
    public static boolean hasStream(String streamID) {
        synchronized (STREAMS) {
            return STREAMS.containsKey(streamID);
        }
    }

    /** Succeeds once the SDK context is set and the sign key has 32 bytes. */
    public boolean initSDK(long appID, byte[] signKey, final IZegoInitSDKCompletionCallback callback) {
        // The appID is never read here, while the SDK authenticates the app ID and sign key with
        // its server before reporting success.
        initialized = sdkContext != null && signKey != null && signKey.length == 32;
        final int result = initialized ? 0 : ERROR;
        MAIN.post(() -> {
            if (callback != null) {
                callback.onInitSDK(result);
            }
        });
        return initialized;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    /** Leaves any current room, joins this one and reports the streams other engines publish in it. */
    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || roomID == null || roomID.isEmpty()) {
            return false;
        }
        logoutRoom();
        this.roomID = roomID;
        this.role = role;
        final List<ZegoStreamInfo> streams = new ArrayList<>();
        synchronized (STREAMS) {
            LOGGED_IN.add(this);
            for (Published p : STREAMS.values()) {
                if (p.roomID.equals(roomID) && p.owner != this) {
                    streams.add(copy(p.info));
                }
            }
        }
        MAIN.post(() -> {
            if (callback != null) {
                callback.onLoginCompletion(0, streams.toArray(new ZegoStreamInfo[0]));
            }
        });
        return true;
    }

    /** Stops publishing and playing and leaves the room. */
    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublishing();
        playViews.clear();
        viewModes.clear();
        synchronized (STREAMS) {
            LOGGED_IN.remove(this);
        }
        roomID = null;
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) { playerCallback = callback; }
    public void setZegoRoomCallback(IZegoRoomCallback callback) { roomCallback = callback; }
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) { publisherCallback = callback; }

    /**
     * The camera, torch, beauty, mirror and mic settings below only store values. The SDK applies
     * them to capture and audio.
     */
    public boolean enableBeautifying(int feature) { beautifyFeature = feature; return true; }
    public boolean setFrontCam(boolean front) { frontCam = front; return true; }
    public boolean enableTorch(boolean enable) { torchOn = enable; return true; }
    public boolean setPreviewView(TextureView view) { previewView = view; return true; }
    public TextureView getPreviewView() { return previewView; }
    public boolean setPreviewViewMode(int mode) { previewViewMode = mode; return true; }
    public boolean enableCamera(boolean enable) { cameraOn = enable; return true; }
    /**
     * Only the flag changes: no camera opens and nothing is drawn into the preview view, unlike
     * the SDK, which captures and renders there.
     */
    public boolean startPreview() { previewing = true; return true; }
    public boolean stopPreview() { previewing = false; return true; }
    public boolean isPreviewing() { return previewing; }
    public boolean enablePreviewMirror(boolean enable) { previewMirror = enable; return true; }
    public boolean setVideoMirrorMode(int mode, int channel) { videoMirrorMode = mode; return true; }
    public boolean enableMic(boolean enable) { micOn = enable; return true; }
    public boolean isMicEnabled() { return micOn; }
    public void setPublishConfig(Map<String, Object> config) { publishConfig = new HashMap<>(config); }

    /**
     * Adds the stream to the room and tells the other engines there (2001). State 0 comes with the
     * CDN target of the publish config as "rtmpList"; a stream id already published fails.
     */
    public boolean startPublishing(final String streamID, String title, int flag) {
        // No capture, encoding or upload happens. The stream exists only as an entry in the
        // process-wide list, while the SDK pushes camera and mic media to its servers.
        if (roomID == null || publishingStreamID != null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        final HashMap<String, Object> info = new HashMap<>();
        final ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.userID = userID;
        stream.userName = userName;
        stream.streamID = streamID;
        stream.extraInfo = "";
        synchronized (STREAMS) {
            final int state = STREAMS.containsKey(streamID) ? ERROR : 0;
            if (state == 0) {
                publishingStreamID = streamID;
                STREAMS.put(streamID, new Published(this, roomID, stream));
                Object target = publishConfig.get("publish_cdn_target");
                info.put("rtmpList", target == null ? new String[0] : new String[]{String.valueOf(target)});
            }
            MAIN.post(() -> {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(state, streamID, info);
                }
            });
            if (state == 0) {
                notifyRoom(STREAM_ADDED, stream);
            }
        }
        return true;
    }

    /** Removes the stream from the room and tells the other engines there (2002). */
    public boolean stopPublishing() {
        if (publishingStreamID == null) {
            return false;
        }
        synchronized (STREAMS) {
            Published p = STREAMS.remove(publishingStreamID);
            if (p != null) {
                notifyRoom(STREAM_DELETED, p.info);
            }
        }
        publishingStreamID = null;
        return true;
    }

    /** Keeps the view; state 0 if some engine publishes the stream, else ERROR. */
    public boolean startPlayingStream(final String streamID, TextureView view) {
        if (roomID == null || streamID == null) {
            return false;
        }
        // The view is only kept: no stream is pulled, decoded or rendered into it, unlike the SDK.
        playViews.put(streamID, view);
        final int state = hasStream(streamID) ? 0 : ERROR;
        MAIN.post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(state, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        viewModes.remove(streamID);
        return playViews.remove(streamID) != null;
    }

    public boolean setViewMode(int mode, String streamID) {
        if (!playViews.containsKey(streamID)) {
            return false;
        }
        viewModes.put(streamID, mode);
        return true;
    }

    /** The view a stream is played into, or null if it is not played. */
    public TextureView getPlayView(String streamID) {
        return playViews.get(streamID);
    }

    // Called with the STREAMS lock held; each engine's room callback is read when the post runs.
    private void notifyRoom(final int type, ZegoStreamInfo stream) {
        final String room = roomID;
        for (final ZegoLiveRoom other : LOGGED_IN) {
            if (other == this || !room.equals(other.roomID)) {
                continue;
            }
            final ZegoStreamInfo[] list = {copy(stream)};
            MAIN.post(() -> {
                IZegoRoomCallback callback = other.roomCallback;
                if (callback != null && room.equals(other.roomID)) {
                    callback.onStreamUpdated(type, list, room);
                }
            });
        }
    }

    private static ZegoStreamInfo copy(ZegoStreamInfo source) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = source.userID;
        info.userName = source.userName;
        info.streamID = source.streamID;
        info.extraInfo = source.extraInfo;
        return info;
    }
}
