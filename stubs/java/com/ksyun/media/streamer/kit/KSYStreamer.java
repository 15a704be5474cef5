// Stand-in for the unavailable KSYun streaming SDK: a camera/RTMP push engine that keeps its settings and reports camera ready (1000), facing changed (1002), stream started (0) or publish failed (-1010) on the main looper; no real camera, encoder or network.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexMixer;
import com.ksyun.media.streamer.publisher.RtmpPublisher;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    private static final int INFO_STREAM_STARTED = 0;
    private static final int INFO_CAMERA_INIT_DONE = 1000;
    private static final int INFO_CAMERA_FACING_CHANGED = 1002;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final CameraCapture cameraCapture = new CameraCapture();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private final ImgTexMixer previewMixer = new ImgTexMixer();
    private final RtmpPublisher publisher = new RtmpPublisher();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    private String url;
    private int encodeMethod, videoEncodeProfile, videoCodecId, targetWidth, targetHeight, videoBitrate;
    private int audioSampleRate, audioBitrate, audioChannels, autoRestartInterval;
    private int cameraFacing, previewResolution, captureResolution, rotateDegrees;
    private float iFrameInterval, targetFps, previewFps;
    private boolean autoRestart, muteAudio, repeatLastFrame, dummyAudioCapture, imgBufBeauty, frontCameraMirror;
    private boolean torchOn, paused, previewing, streaming, released;
    private GLSurfaceView displayPreview;
    private Bitmap waterMarkLogo;
    private RectF waterMarkRect;
    private float waterMarkAlpha;
    // Bumped on stop/release so a pending camera or stream report is dropped.
    private int cameraToken, streamToken;

    /**
     * The context is ignored in this stub and no camera, microphone, encoder or GL pipeline is
     * created, unlike the real KSYStreamer, which builds its capture and encoding pipeline with
     * the context it is given.
     */
    public KSYStreamer(Context context) {
    }

    public RtmpPublisher getRtmpPublisher() { return publisher; }
    public ImgTexFilterMgt getImgTexFilterMgt() { return filterMgt; }
    public GLRender getGLRender() { return glRender; }
    public CameraCapture getCameraCapture() { return cameraCapture; }
    public ImgTexMixer getImgTexPreviewMixer() { return previewMixer; }

    public void setEncodeMethod(int method) { encodeMethod = method; }
    public int getEncodeMethod() { return encodeMethod; }
    public void setVideoEncodeProfile(int profile) { videoEncodeProfile = profile; }
    public void setVideoCodecId(int codecId) { videoCodecId = codecId; }
    public void setIFrameInterval(float seconds) { iFrameInterval = seconds; }
    public void setTargetFps(float fps) { targetFps = fps; }
    public void setTargetResolution(int width, int height) { targetWidth = width; targetHeight = height; }
    public int getTargetWidth() { return targetWidth; }
    public int getTargetHeight() { return targetHeight; }
    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setAudioSampleRate(int rate) { audioSampleRate = rate; }
    public void setAudioBitrate(int bitrate) { audioBitrate = bitrate; }
    public void setAudioChannels(int channels) { audioChannels = channels; }
    public void setEnableAutoRestart(boolean enable, int intervalMs) { autoRestart = enable; autoRestartInterval = intervalMs; }
    public void setMuteAudio(boolean mute) { muteAudio = mute; }
    public boolean isAudioMuted() { return muteAudio; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }
    public void setOnInfoListener(OnInfoListener listener) { onInfoListener = listener; }
    public void setOnErrorListener(OnErrorListener listener) { onErrorListener = listener; }
    public void setEnableRepeatLastFrame(boolean enable) { repeatLastFrame = enable; }
    public void setUseDummyAudioCapture(boolean enable) { dummyAudioCapture = enable; }
    public void setEnableImgBufBeauty(boolean enable) { imgBufBeauty = enable; }
    public void setCameraFacing(int facing) { cameraFacing = facing; }
    public int getCameraFacing() { return cameraFacing; }
    public void setFrontCameraMirror(boolean mirror) { frontCameraMirror = mirror; }
    public boolean isFrontCameraMirrorEnabled() { return frontCameraMirror; }
    public void setDisplayPreview(GLSurfaceView view) { displayPreview = view; }
    public void setPreviewResolution(int resolution) { previewResolution = resolution; }
    public void setCameraCaptureResolution(int resolution) { captureResolution = resolution; }
    public void setPreviewFps(float fps) { previewFps = fps; }
    public void setRotateDegrees(int degrees) { rotateDegrees = degrees; }
    public int getRotateDegrees() { return rotateDegrees; }
    public void onPause() { paused = true; }
    public void onResume() { paused = false; }
    public boolean isStreaming() { return streaming; }
    public boolean isTorchOn() { return torchOn; }
    public Bitmap getWaterMarkLogo() { return waterMarkLogo; }
    /** Position and size of the logo as fractions of the video frame. */
    public RectF getWaterMarkRect() { return waterMarkRect; }

    /** Opens the camera; once open, info 1000 arrives on the main looper. */
    public void startCameraPreview() {
        if (released || previewing) {
            return;
        }
        previewing = true;
        final int token = ++cameraToken;
        handler.post(() -> {
            if (token != cameraToken) {
                return;
            }
            cameraCapture.start(cameraFacing);
            info(INFO_CAMERA_INIT_DONE, 0, 0);
        });
    }

    public void stopCameraPreview() {
        previewing = false;
        torchOn = false;
        cameraToken++;
        cameraCapture.stop();
    }

    /** Flips the facing; with the preview on, the camera reopens and info 1002 (msg1 = facing) follows. */
    public void switchCamera() {
        cameraFacing = cameraFacing == 0 ? 1 : 0;
        torchOn = false;
        if (!previewing) {
            return;
        }
        final int token = ++cameraToken;
        handler.post(() -> {
            if (token != cameraToken) {
                return;
            }
            cameraCapture.stop();
            cameraCapture.start(cameraFacing);
            info(INFO_CAMERA_FACING_CHANGED, cameraFacing, 0);
        });
    }

    /** Only the back camera has a torch, and only while it is open. */
    public boolean toggleTorch(boolean on) {
        if (on && (!cameraCapture.isOpened() || cameraCapture.getCameraFacing() != 0)) {
            return false;
        }
        torchOn = on;
        return true;
    }

    /** Pushes to the url set: info 0 when the publisher accepts it, else error -1010; false if already streaming. */
    public boolean startStream() {
        if (released || streaming) {
            return false;
        }
        streaming = true;
        final int token = ++streamToken;
        final int result = publisher.connect(url);
        handler.post(() -> {
            if (token != streamToken) {
                return;
            }
            if (result == 0) {
                info(INFO_STREAM_STARTED, 0, 0);
            } else {
                streaming = false;
                publisher.disconnect();
                if (onErrorListener != null) {
                    onErrorListener.onError(result, 0, 0);
                }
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

    public void showWaterMarkLogo(Bitmap bitmap, float x, float y, float w, float h, float alpha) {
        waterMarkLogo = bitmap;
        waterMarkRect = new RectF(x, y, x + w, y + h);
        waterMarkAlpha = alpha;
    }

    public void release() {
        stopStream();
        stopCameraPreview();
        handler.removeCallbacksAndMessages(null);
        onInfoListener = null;
        onErrorListener = null;
        released = true;
    }

    private void info(int what, int msg1, int msg2) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(what, msg1, msg2);
        }
    }
}
