/*
 * Wraps a KSYStreamer for live RTMP pushing, with camera preview, beauty and effect filters, a
 * watermark, torch, exposure and mirroring controls. Both constructors build the streamer and its
 * preview settings, and the four-argument one also applies encoder, audio, URL and listener
 * settings. Streaming is driven by the info callback: when the camera reports ready, startStream
 * is called, and when the stream reports success the watermark is drawn and the StreamListener is
 * told. setStreamName restarts the push on a new URL and flags a pending publish, which the next
 * success event reports as event 1. A push failure first retries with the host removed from the
 * URL, then falls back to onPublishFailed.
 */
package com.ralvalor.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySpecialEffectsFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyToneCurveFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.publisher.RtmpPublisher;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.widgets.CameraHintView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.util.Logger;

public class KsyLiveStreamer extends LiveStreamerBase {
	private KSYStreamer streamer;
	private RtmpPublisher publisher;
    /**
     * 0 places the watermark at the left, and any other value aligns it from the right. It is read
     * only when the watermark is drawn, so a change takes effect at the next stream start.
     */
    private int watermarkPosition;

    /**
     * Created in setupBeautyFilter. setRuddyLevel adjusts it only while it is non-null.
     */
    ImgFilterBase beautyFilter = null;

	/**
	 * Set by setStreamName so that the next stream-started event also reports event 1 to the
	 * listener.
	 */
	private boolean pendingPublish = false;

	/**
	 * Fetches the streamer's RTMP publisher and attaches two metadata entries, one of them
	 * carrying the app version name.
	 */
	private void configurePublisher() {
		publisher = streamer.getRtmpPublisher();
		publisher.addMetaOption("anchorTool", "SampleCaster for Android v " + Config.getVersionName(context));
		publisher.addMetaOption("emlogo", String.valueOf(1));
	}
	/**
	 * Unlike the four-argument constructor, this one skips configureStreamer and passes a null
	 * handler. No URL, encoder settings or info and error listeners are applied.
	 */
	public KsyLiveStreamer(StreamConfig config, Context context, View previewView) {
		super(config, context, previewView,null);
		initStreamer(config, context, previewView);
	}

	private void setupBeautyFilter() {
		// On any filter error, the filter manager is set back to filter type 0 on the GL render.
		streamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
			@Override
			public void onError(ImgTexFilterBase imgTexFilterBase, int errno) {
				streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
			}
		});
		beautyFilter = new ImgBeautyProFilter(streamer.getGLRender(), context, 3);
		beautyFilter.getRuddyRatio();
		streamer.getImgTexFilterMgt().setFilter(beautyFilter);
		// Reapplies the static currentFilter, so an effect chosen earlier, even on another
		// instance, carries over to this streamer.
		setFilter2(currentFilter);
	}

	private void configureStreamer() {
		DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
		// Devices whose info reports encode_h264 == 1 get encode method 2 and profile 1. Missing
		// device info or any other value gets method 3 and profile 2, matching the hard and soft
		// encode log lines.
		if (deviceInfo != null && deviceInfo.encode_h264 == 1) {
			Logger.debug("use hard encode");
			streamer.setEncodeMethod(2);
			streamer.setVideoEncodeProfile(1);
		} else {
			Logger.debug("use soft encode");
			streamer.setEncodeMethod(3);
			streamer.setVideoEncodeProfile(2);
		}
		streamer.setVideoCodecId(1);
		streamer.setIFrameInterval(3);
		streamer.setTargetFps(35.0f);
		streamer.setTargetResolution(config.getHeight(), config.getWidth());
		streamer.setVideoBitrate(config.getBitrate());
		streamer.setAudioSampleRate(44100);
		streamer.setAudioBitrate(96 * 1024);
		streamer.setEnableAutoRestart(true, 3000);
		streamer.setMuteAudio(false);
		streamer.setAudioChannels(2);
		streamer.setEnableAutoRestart(true, 3000);
		// config.preset holds the push URL, and onStreamError may rewrite it after a push failure.
		streamer.setUrl(config.preset);
		// Both listeners forward to private handlers, which start the stream, retry and report
		// failures.
		streamer.setOnInfoListener(new KSYStreamer.OnInfoListener() {
			@Override
			public void onInfo(int what, int msg1, int msg2) {
				onStreamInfo(what, msg1, msg2);
			}
		});
		streamer.setOnErrorListener(new KSYStreamer.OnErrorListener() {
			@Override
			public void onError(int what, int msg1, int msg2) {
				onStreamError(what, msg1, msg2);
			}
		});
		streamer.setEnableRepeatLastFrame(false);
	}

	public void setMuted(boolean newState) {
		streamer.setMuteAudio(newState);
	}

	/**
	 * super flips config.mirrored first, so isFrontCamera matches the camera being switched to.
	 */
	@Override
	public void toggleCamera() {
		super.toggleCamera();
		streamer.switchCamera();
	}

	/**
	 * Returns two elements: the maximum exposure compensation at index 0 and the minimum at index
	 * 1, or two zeros when camera parameters are unavailable.
	 */
	public int[] getExposureRange() {
		Camera.Parameters parameters = streamer.getCameraCapture().getCameraParameters();
		int[] range = new int[2];
		if (parameters != null) {
			range[1] = parameters.getMinExposureCompensation();
			range[0] = parameters.getMaxExposureCompensation();
		}
		return range;
	}

	/**
	 * Stops the streamer and the camera preview and switches to dummy audio capture. resume
	 * reverses each of these steps.
	 */
	public void pause() {
		streamer.onPause();
		streamer.stopCameraPreview();
		streamer.setUseDummyAudioCapture(true);
	}

	public void resume() {
		Log.v("devuser", "开始直播2");
		streamer.onResume();
		streamer.startCameraPreview();
		streamer.setUseDummyAudioCapture(false);
	}

	public void stop() {
		streamer.stopStream();
	}

	/**
	 * Runs on info code 1002 and sets exposure compensation back to 0. Does nothing when there are
	 * no camera parameters.
	 */
	protected void resetExposure() {
		Camera.Parameters parameters = streamer.getCameraCapture().getCameraParameters();
		if (parameters != null ) {
			parameters.setExposureCompensation(0);
			streamer.getCameraCapture().setCameraParameters(parameters);
		}
	}

	/**
	 * Only reconfigures the publisher and its metadata. setStreamName calls this before it
	 * restarts the stream.
	 */
	public void startPublish() {
		Log.v("devuser", "开始直播5");
        configurePublisher();
	}

    public void setWatermarkPosition(int direction) {
        watermarkPosition  = direction;
    }

	/**
	 * Maps a 0–100 level onto -1..1: 0 gives -1, 50 gives 0 and 100 gives 1.
	 */
	public void setRuddyLevel(int level) {
		if (beautyFilter != null) {
			beautyFilter.setRuddyRatio(level / 50.0f - 1.0f);
		}
	}

	/**
	 * previewContainer must be a GLSurfaceView, because it is cast when set as the display
	 * preview.
	 */
	private void initStreamer(StreamConfig config, Context context, View previewContainer) {
		streamer = new KSYStreamer(context);
		this.previewView = previewContainer;
		streamer.setEnableImgBufBeauty(true);
		setupBeautyFilter();
		// A mirrored config selects facing 1, the same flag isFrontCamera reports. hardwareEncode
		// then decides the front-camera mirror and the mirror of the preview mixer's input 0.
		streamer.setCameraFacing(config.mirrored ? 1 : 0);
		if (config.mirrored) {
			streamer.setFrontCameraMirror(config.hardwareEncode);
			streamer.getImgTexPreviewMixer().setMirror(0, config.hardwareEncode);
		}
		streamer.setDisplayPreview((GLSurfaceView) previewContainer);
		streamer.setPreviewResolution(3);
		streamer.setCameraCaptureResolution(3);
		streamer.setPreviewFps(35.0f);
		// Landscape uses no rotation, and portrait rotates by 90 degrees.
		if (config.landscape) {
			streamer.setRotateDegrees(0);
		} else {
			streamer.setRotateDegrees(90);
		}
	}

	/**
	 * Receives the start, event and failure callbacks. While it is null, those callbacks are
	 * skipped and the events are only logged.
	 */
	StreamListener listener;

	private void onStreamInfo(int what, int msg1, int msg2) {
		Logger.debug("OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
		Log.v("devuser", "金山上报事件类型" + what);
		// Only the codes below cause any action. All other codes are logged and ignored.
		switch (what) {
			// Code 0 is treated as stream started: the watermark is drawn, onStreamStarted is
			// called, and event 1 follows if a publish is pending.
			case 0:
				Log.v("devuser", "金山推流成功");
				drawWatermark(context);
				if (listener != null) {
					listener.onStreamStarted();
					if (pendingPublish) {
						listener.onStreamEvent(1, streamName);
					}
				}
				break;
			case 3001:
				Logger.debug("KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
				break;
			case 1000:
				Log.v("devuser", "摄像头初始化完成");
				Logger.debug("KSY_STREAMER_CAMERA_INIT_DONE");
				// The stream starts only after the camera reports ready, so a push cannot begin
				// before camera init succeeds.
				streamer.startStream();
				break;
			case 3002:
				Logger.debug("BW raise to " + msg1 / 1000 + "kbps");
				break;
			case 3003:
				Logger.debug("BW drop to " + msg1 / 1000 + "kpbs");
				break;
			case 1002:
				resetExposure();
				break;
			default:
				break;
		}
	}

	/**
	 * Scales the watermark against a 1280×720 reference (720×1280 in landscape) using the smaller
	 * ratio, then passes position and size as fractions of the target video. Example: with
	 * landscape false and a 640×360 target, scale is 0.5, so the 10 px margin becomes 5 px, about
	 * 0.0078 of the width.
	 */
	private void drawWatermark(Context ctx) {
		int videoWidth = streamer.getTargetWidth();
		int videoHeight = streamer.getTargetHeight();
		float scaleX, scaleY;
		if (!config.landscape) {
			scaleX = videoWidth / 1280f;
			scaleY = videoHeight / 720f;
		} else {
			scaleX = videoWidth / 720f;
			scaleY = videoHeight / 1280f;
		}
		float scale = Math.min(scaleX, scaleY);
		Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.watermark);
		// Position 0 puts the logo at the left margin. Otherwise x is measured back from the right
		// edge by the margin plus the bitmap width. Both branches use opacity 0.8.
		if (watermarkPosition == 0) {
			streamer.showWaterMarkLogo(bitmap,
					10 * scale / videoWidth, 10 * scaleY / videoHeight,
					bitmap.getWidth() * scale / videoWidth, bitmap.getHeight() * scale / videoHeight, 0.8f);
		} else {
			streamer.showWaterMarkLogo(bitmap,
					1f - (10 * scale + bitmap.getWidth()) / videoWidth, 10 * scaleY / videoHeight,
					bitmap.getWidth() * scale / videoWidth, bitmap.getHeight() * scale / videoHeight, 0.8f);
		}
	}

	/**
	 * The preview mixer mirrors only when the camera side and the requested state differ. On the
	 * front camera, enabling mirroring turns preview mirroring off, and disabling it turns preview
	 * mirroring on.
	 */
	public void setFrontCameraMirror(boolean newState) {
		streamer.setFrontCameraMirror(newState);
		streamer.getImgTexPreviewMixer().setMirror(0, isFrontCamera() != newState);
	}

	/**
	 * Full setup: builds the streamer, then applies encoding, audio, URL and both listeners.
	 */
	public KsyLiveStreamer(StreamConfig config, Context context, View previewContainer, Handler handler) {
		super(config, context, previewContainer, handler);
		initStreamer(config, context, previewContainer);
		configureStreamer();
	}

	/**
	 * onStreamEvent receives 1 for a publish that starts after setStreamName, and 2 when a new
	 * stream name is set.
	 */
	public interface StreamListener {
		void onStreamStarted();
		void onStreamEvent(int event, String streamName);

		void onPublishFailed();
	}


	@Override
	public void release() {
		super.release();
		streamer.release();
		previewView.setVisibility(View.GONE);
	}

	private void onStreamError(int what, int msg1, int msg2) {
		Logger.error("streaming error: what=" + what + " msg1=" + msg1 + " msg2="
				+ msg2);
		switch (what) {
			// These codes stop only the camera preview. The stream and the listener are left
			// untouched.
			case -2001:
			case -2002:
			case -2006:
			case -2007:
				streamer.stopCameraPreview();
				break;
			case -1010:
				Log.v("devuser", "金山上报推流失败");
				streamer.stopStream();
				// Group 1 captures the host between the scheme and the first slash or colon. The
				// port and path groups are not used.
				Pattern p = Pattern.compile("^rtmp://([^/:]+)(:(\\d+))*/([^/]+)(/(.*))*$");
				Matcher m = p.matcher(config.preset);
				String host = "";
				if(m.matches()){
					host = m.group(1);
				}
				// replace removes every occurrence of the host followed by a slash. If the URL
				// carries a port, host plus slash never appears, the URL stays the same and the
				// failure goes to the listener.
				String retryUrl = config.preset.replace(host+"/","");
				// A retry happens only when a host was found and the URL changed. Each later
				// failure strips the next segment while the pattern still matches. Once it stops
				// matching, host stays empty and onPublishFailed is called.
				if(!TextUtils.isEmpty(host) && !retryUrl.equals(config.preset)){
					// drop the host part of the push URL and retry
					config.preset = retryUrl;
					streamer.setUrl(config.preset);
					Log.v("devuser", "金山上报推流失败qq");
					streamer.startStream();
				} else if (null != listener) {
					listener.onPublishFailed();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Routes touches on the preview to a CameraTouchHelper bound to the camera capture and makes
	 * the hint view visible. previewView may be null, but hintView2 must not be.
	 */
	public void bindCameraHint(CameraHintView hintView2) {
		CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
		cameraTouchHelper.setCameraCapture(streamer.getCameraCapture());
		if (previewView != null) {
			previewView.setOnTouchListener(cameraTouchHelper);
		}
		hintView2.setVisibility(View.VISIBLE);
		cameraTouchHelper.setCameraHintView(hintView2);
	}

    /**
     * Records the type in the static currentFilter, then installs the matching effect as the extra
     * filter. Each effect case builds a new filter with its own numeric id, and ANTIQUE loads a
     * tone curve from a raw resource. Types without a case leave filter null, and setExtraFilter
     * receives that null.
     */
    @Override
    public void setFilter2(FilterType type) {
        super.setFilter2(type);
		ImgTexFilter filter = null;
		switch (type) {
			case HEALTHY:
				filter = new ImgBeautySpecialEffectsFilter(streamer.getGLRender(), context, 11);
				break;
			case SUNSET:
				filter = new ImgBeautySpecialEffectsFilter(streamer.getGLRender(), context, 12);
				break;
			case NOSTALGIA:
				filter = new ImgBeautySpecialEffectsFilter(streamer.getGLRender(), context, 4);
				break;
			case WHITECAT:
				filter = new ImgBeautySpecialEffectsFilter(streamer.getGLRender(), context, 5);
				break;
			case SAKURA:
				filter = new ImgBeautySpecialEffectsFilter(streamer.getGLRender(), context, 7);
				break;
			case ANTIQUE:
				filter = new ImgBeautyToneCurveFilter(streamer.getGLRender());
				((ImgBeautyToneCurveFilter)filter).setFromCurveFileInputStream(
						context.getResources().openRawResource(R.raw.fugu));
				break;
		}
		streamer.getImgTexFilterMgt().setExtraFilter(filter);
    }

	@Override
	public void setTorchOn(boolean newState) {
		super.setTorchOn(newState);
		streamer.toggleTorch(newState);
	}

	/**
	 * newValue is an offset from the minimum compensation: with a range of -12..12, newValue 12
	 * gives 0. No clamp is applied, so callers must keep newValue within max minus min. The log
	 * converts the value to EV by multiplying it by the step.
	 */
	public void setExposure(int newValue) {
		Camera.Parameters parameters = streamer.getCameraCapture().getCameraParameters();
		if (parameters != null) {
			int minEv = parameters.getMinExposureCompensation();
			float step = parameters.getExposureCompensationStep();
			int value = minEv + newValue;
			parameters.setExposureCompensation(value);
			streamer.getCameraCapture().setCameraParameters(parameters);
			Logger.debug("set exposure compensation to " + value * step + "ev");
		}
	}

	/**
	 * Sends event 2 first and flags pendingPublish, then stops, retargets and restarts the stream.
	 * Success arrives later through onStreamInfo code 0.
	 */
	@Override
	public void setStreamName(String streamUrl, String streamName) {
		super.setStreamName(streamUrl, streamName);
		if (null != listener) {
			listener.onStreamEvent(2, streamName);
		}
		pendingPublish = true;
        streamer.stopStream();
		streamer.setUrl(streamUrl);
		this.startPublish();
		streamer.startStream();
	}

	public void setListener(StreamListener listener) {
		this.listener = listener;
	}
}
