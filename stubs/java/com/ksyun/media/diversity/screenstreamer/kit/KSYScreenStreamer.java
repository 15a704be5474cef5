// Stand-in for the unavailable KSYun screen streaming SDK: keeps its settings and metadata, "pushes" the screen (or a still image) to a well-formed rtmp url, reporting stream started (0) or publish failed (-1010) on the main looper; no screen capture, encoder or network.
package com.ksyun.media.diversity.screenstreamer.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.publisher.RtmpPublisher;

import java.util.Map;

public class KSYScreenStreamer {
    private static final int INFO_STREAM_STARTED = 0;
    private static final int ERROR_SCREEN_RECORD_UNSUPPORTED = -2007;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RtmpPublisher publisher = new RtmpPublisher();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private StatsLogReport.OnLogEventListener onLogEventListener;

    private String url;
    private float targetFps, iFrameInterval;
    private int encodeMethod, videoBitrate, targetResolution, videoEncodeProfile, audioKBitrate;
    private int videoCodecId, videoEncodeScene, audioChannels, autoRestartInterval;
    private boolean landscape, autoRestart, muteAudio, streaming, released;
    private Bitmap captureImage;
    private int streamToken;

    public KSYScreenStreamer(Context context) {
    }

    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }
    public void setTargetFps(float fps) { targetFps = fps; }
    public void setIFrameInterval(float seconds) { iFrameInterval = seconds; }
    public void setEncodeMethod(int method) { encodeMethod = method; }
    public int getEncodeMethod() { return encodeMethod; }
    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setTargetResolution(int resolution) { targetResolution = resolution; }
    public int getTargetResolution() { return targetResolution; }
    public void setVideoEncodeProfile(int profile) { videoEncodeProfile = profile; }
    public void setAudioKBitrate(int kbps) { audioKBitrate = kbps; }
    public void setVideoCodecId(int codecId) { videoCodecId = codecId; }
    public void setVideoEncodeScene(int scene) { videoEncodeScene = scene; }
    public void setAudioChannels(int channels) { audioChannels = channels; }
    public void setIsLandspace(boolean isLandscape) { landscape = isLandscape; }
    public void setEnableAutoRestart(boolean enable, int intervalMs) { autoRestart = enable; autoRestartInterval = intervalMs; }
    public void setMuteAudio(boolean mute) { muteAudio = mute; }
    public boolean isAudioMuted() { return muteAudio; }
    public void setOnInfoListener(OnInfoListener listener) { onInfoListener = listener; }
    public void setOnErrorListener(OnErrorListener listener) { onErrorListener = listener; }
    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) { onLogEventListener = listener; }
    public boolean isStreaming() { return streaming; }
    /** The still image streamed in place of the screen, or null while the screen itself is streamed. */
    public Bitmap getCaptureImage() { return captureImage; }

    public void setMetaData(Map<String, String> metaData) {
        for (Map.Entry<String, String> entry : metaData.entrySet()) {
            publisher.addMetaOption(entry.getKey(), entry.getValue());
        }
    }

    public Map<String, String> getMetaData() {
        return publisher.getMetaOptions();
    }

    /** Info 0 plus one stats log line when the url is accepted; error -1010 if not, -2007 below Android 5. */
    public boolean startStream() {
        if (released || streaming) {
            return false;
        }
        streaming = true;
        final int token = ++streamToken;
        final int result = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                ? ERROR_SCREEN_RECORD_UNSUPPORTED : publisher.connect(url);
        handler.post(() -> {
            if (token != streamToken) {
                return;
            }
            if (result != 0) {
                streaming = false;
                publisher.disconnect();
                if (onErrorListener != null) {
                    onErrorListener.onError(result, 0, 0);
                }
                return;
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(INFO_STREAM_STARTED, 0, 0);
            }
            if (onLogEventListener != null) {
                onLogEventListener.onLogEvent(new StringBuilder("url=").append(url)
                        .append(" resolution=").append(targetResolution)
                        .append(" bitrate=").append(videoBitrate)
                        .append(" fps=").append(targetFps)
                        .append(" landscape=").append(landscape));
            }
        });
        return true;
    }

    public boolean stopStream() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        streamToken++;
        publisher.disconnect();
        return true;
    }

    public void startImageCapture(Bitmap bitmap, boolean repeat) {
        captureImage = bitmap;
    }

    public void stopImageCapture() {
        captureImage = null;
    }

    public void release() {
        stopStream();
        handler.removeCallbacksAndMessages(null);
        onInfoListener = null;
        onErrorListener = null;
        onLogEventListener = null;
        released = true;
    }
}
