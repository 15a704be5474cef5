/*
 * Exercises ScreenRecordService through its local binder: bind creates the service, binds it with
 * a push address and the "sd" resolution, and records each StreamListener report in events.
 * streamerOf waits until a report arrives and then reads the service's private streamer field.
 * With that, the tests check the settings the service applied, muting, the image shown while
 * screen capture is stopped and that destroying the service ends the push. A push address that
 * cannot be used must produce a single error report instead.
 */
package com.ralvalor.live.room;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.ralvalor.live.R;
import com.ralvalor.live.service.ScreenRecordService;
import com.teltaria.framework.common.AppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound screen-record service over the KSY screen streamer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in order by the listener; both tests expect exactly one entry.
     */
    private final List<String> events = new ArrayList<>();

    private ScreenRecordService bind(ServiceController<ScreenRecordService> controller, String rtmp) {
        // create runs onCreate before onBind, so the service's foreground setup is already in
        // place when binding starts the stream.
        ScreenRecordService service = ((ScreenRecordService.LocalBinder) controller.create().get()
                .onBind(new Intent().putExtra("rtmp", rtmp).putExtra("resolution", "sd"))).getService();
        // The listener is set after onBind returns; the tests still see the report because it is
        // delivered later, when streamerOf idles the main looper.
        service.setStreamListener(new ScreenRecordService.StreamListener() {
            @Override
            public void onStreamStarted() {
                events.add("started");
            }

            @Override
            public void onStreamError() {
                events.add("error");
            }
        });
        return service;
    }

    /** Waits for the service's streamer thread, then runs its reports on the main looper. */
    private KSYScreenStreamer streamerOf(ScreenRecordService service) throws Exception {
        // Read by reflection because the streamer is private to the service.
        Field field = ScreenRecordService.class.getDeclaredField("streamer");
        field.setAccessible(true);
        // Waits at most 500 × 10 ms, about five seconds, for the first report; if none comes the
        // field is returned anyway and the events assertion fails.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (KSYScreenStreamer) field.get(service);
    }

    @Test
    public void streamsTheScreenWithMuteAndPrivacyImageInTheForeground() throws Exception {
        AppContext.setContext(app);
        ServiceController<ScreenRecordService> controller = Robolectric.buildService(ScreenRecordService.class);
        ScreenRecordService service = bind(controller, "rtmp://127.0.0.1/live/5001");
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("channel_foreground"));

        KSYScreenStreamer streamer = streamerOf(service);
        assertEquals(Arrays.asList("started"), events);
        // These are the values the streamer holds after binding with "sd".
        assertEquals(700000, streamer.getVideoBitrate());
        assertEquals(1, streamer.getTargetResolution());
        assertEquals(2, streamer.getEncodeMethod());
        assertEquals("0", streamer.getMetaData().get("emlogo"));

        service.setAudioMuted(true);
        assertTrue(streamer.isAudioMuted());
        assertEquals(app.getString(R.string.floating_menu_toast_audio_off), ShadowToast.getTextOfLatestToast());
        // Starting capture puts a 1280 × 720 image on the streamer; stopping capture clears it
        // back to null.
        service.startScreenCapture();
        Bitmap privacy = streamer.getCaptureImage();
        assertEquals(1280, privacy.getWidth());
        assertEquals(720, privacy.getHeight());
        service.stopScreenCapture();
        assertNull(streamer.getCaptureImage());

        // Destroying the service through its controller must stop the push.
        controller.destroy();
        assertFalse(streamer.isStreaming());
    }

    @Test
    public void aPushUrlThatCannotBeUsedReportsAnError() throws Exception {
        AppContext.setContext(app);
        ScreenRecordService service = bind(Robolectric.buildService(ScreenRecordService.class), "not a url");
        streamerOf(service);
        assertEquals(Arrays.asList("error"), events);
        // There is no controller destroy here, so the streamer is released directly to end the
        // test.
        service.releaseStreamer(true);
    }
}
