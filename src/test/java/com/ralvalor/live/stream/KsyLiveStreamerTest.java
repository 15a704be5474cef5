/*
 * Exercises KsyLiveStreamer end to end. start builds an sd config with the push URL and wires a
 * listener that logs events as strings. It then starts publishing and resumes, and drains the main
 * looper so the engine's reports land before any assertion. field reads private fields by
 * reflection to inspect the KSYStreamer engine and the camera hint view. One test follows a single
 * stream through beauty, filters, camera controls, tap-to-focus and a URL switch; the other covers
 * a host that is retried without it and a URL that fails outright.
 */
package com.ralvalor.live.stream;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.filter.imgtex.ImgBeautySpecialEffectsFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyToneCurveFilter;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ralvalor.live.KsyLiveStreamer;
import com.ralvalor.live.LiveStreamerBase;
import com.ralvalor.live.StreamConfig;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.widgets.CameraHintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera streamer over the KSY stand-in; its reports arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class KsyLiveStreamerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener log is compared as a list string, so both the order and the count of starts,
     * numbered events and failures are checked.
     */
    private final List<String> events = new ArrayList<>();

    private KsyLiveStreamer start(String url, GLSurfaceView preview) {
        StreamConfig config = new StreamConfig.Builder("sd").setPreset(url).build();
        KsyLiveStreamer streamer = new KsyLiveStreamer(config, app, preview, null);
        streamer.setListener(new KsyLiveStreamer.StreamListener() {
            @Override
            public void onStreamStarted() {
                events.add("started");
            }

            @Override
            public void onStreamEvent(int event, String streamName) {
                events.add(event + ":" + streamName);
            }

            @Override
            public void onPublishFailed() {
                events.add("failed");
            }
        });
        // Publishing is requested before resume, and idle then runs the queued camera and push
        // callbacks, so the returned streamer is already pushing.
        streamer.startPublish();
        streamer.resume();
        idle();
        return streamer;
    }

    private static void idle() {
        // The streamer's callbacks are posted to the main looper, so nothing they do is visible
        // until this runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        T value = (T) f.get(owner);
        return value;
    }

    private static void tap(View view, float x, float y) {
        // Down and up at the same point 50 ms apart make a single tap on the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void previewPushControlsAndUrlSwitch() throws Exception {
        GLSurfaceView preview = new GLSurfaceView(app);
        // The preview is laid out at 360x640 so the watermark can be checked as a fraction of that
        // 360 px width.
        preview.layout(0, 0, 360, 640);
        KsyLiveStreamer streamer = start("rtmp://push.example.com/live/abc", preview);
        KSYStreamer engine = field(streamer, "streamer");

        // camera ready -> push starts -> watermark at 0.5 of its size on the 360x640 frame
        assertEquals(1, engine.getCameraFacing());
        assertTrue(engine.isStreaming());
        assertEquals("rtmp://push.example.com/live/abc", engine.getRtmpPublisher().getConnectedUrl());
        assertEquals("1", engine.getRtmpPublisher().getMetaOptions().get("emlogo"));
        assertEquals("[started]", events.toString());
        RectF logo = engine.getWaterMarkRect();
        // The watermark's normalized width is the logo width times 0.5, divided by 360; its left
        // edge is 10 px scaled the same way, so 10 * 0.5 / 360 ≈ 0.0139.
        assertEquals(engine.getWaterMarkLogo().getWidth() * 0.5f / 360, logo.width(), 1e-6);
        assertEquals(10 * 0.5f / 360, logo.left, 1e-6);

        streamer.setRuddyLevel(75);
        // A ruddy level of 75 is set on the first image filter as a ruddy ratio of 0.5.
        assertEquals(0.5f, engine.getImgTexFilterMgt().getFilter().get(0).getRuddyRatio(), 1e-6);

        assertArrayEquals(new int[]{4, -4}, streamer.getExposureRange());
        streamer.setExposure(5);
        // The range comes back as {4, -4}, and an exposure of 5 appears as compensation 1 in the
        // camera parameters.
        assertEquals(1, engine.getCameraCapture().getCameraParameters().getExposureCompensation());

        streamer.setFilter2(FilterType.SAKURA);
        // SAKURA maps to the special-effects filter with effect type 7, ANTIQUE to a tone-curve
        // filter, and NONE clears the extra filter and resets the static currentFilter.
        assertEquals(7, ((ImgBeautySpecialEffectsFilter) engine.getImgTexFilterMgt().getExtraFilter()).getEffectType());
        streamer.setFilter2(FilterType.ANTIQUE);
        assertTrue(engine.getImgTexFilterMgt().getExtraFilter() instanceof ImgBeautyToneCurveFilter);
        streamer.setFilter2(FilterType.NONE);
        assertNull(engine.getImgTexFilterMgt().getExtraFilter());
        assertEquals(FilterType.NONE, LiveStreamerBase.currentFilter);

        streamer.setMuted(true);
        assertTrue(engine.isAudioMuted());

        // the front camera has no torch; after the switch the back one has, and exposure resets
        streamer.setTorchOn(true);
        assertFalse(engine.isTorchOn());
        streamer.toggleCamera();
        idle();
        assertFalse(streamer.isFrontCamera());
        assertEquals(0, engine.getCameraCapture().getCameraParameters().getExposureCompensation());
        streamer.setTorchOn(true);
        assertTrue(engine.isTorchOn());
        streamer.setFrontCameraMirror(true);
        assertTrue(engine.isFrontCameraMirrorEnabled());
        // Turning mirroring on changes both the engine flag and the preview mixer's first input.
        assertTrue(engine.getImgTexPreviewMixer().getMirror(0));

        CameraHintView hint = new CameraHintView(app);
        hint.setVisibility(View.GONE);
        // Binding the hint makes taps on the preview show a focus rectangle in the hint view.
        streamer.bindCameraHint(hint);
        tap(preview, 100, 200);
        idle();
        assertEquals(View.VISIBLE, hint.getVisibility());
        Rect focus = field(hint, "focusRect");
        // The focus rectangle is a 90 px square centred on the tap: 100 - 45 = 55 and 200 - 45 =
        // 155 for left and top, and 145 and 245 for right and bottom.
        assertEquals(new Rect(55, 155, 145, 245), focus);
        // The stroke colour is compared as a raw ARGB int.
        assertEquals(0xee00ff00, ((android.graphics.Paint) field(hint, "strokePaint")).getColor());

        // a new line: event 2 at once, then the push moves and event 1 follows its start
        streamer.setStreamName("rtmp://push2.example.com/live/v2", "v2");
        idle();
        assertEquals("rtmp://push2.example.com/live/v2", engine.getRtmpPublisher().getConnectedUrl());
        // The log keeps the first start, so the switch adds exactly three entries after it, in
        // this order.
        assertEquals("[started, 2:v2, started, 1:v2]", events.toString());

        streamer.stop();
        assertFalse(engine.isStreaming());
        streamer.release();
        // Release also hides the preview surface.
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void failedPublishRetriesWithoutTheHostThenGivesUp() throws Exception {
        KsyLiveStreamer streamer = start("rtmp://bad_host/live/abc", new GLSurfaceView(app));
        KSYStreamer engine = field(streamer, "streamer");
        // After the first attempt to this host fails, the retry drops the host segment from the
        // URL and connects, and only one start is logged.
        assertEquals("rtmp://live/abc", engine.getRtmpPublisher().getConnectedUrl());
        assertEquals("[started]", events.toString());
        streamer.release();

        events.clear();
        start("rtmp:/live", new GLSurfaceView(app));
        // A URL with nothing after the scheme leaves no retry, so the listener gets only
        // onPublishFailed and never a start.
        assertEquals("[failed]", events.toString());
    }
}
