/*
 * Runs a game live room on top of a screen-record service, lets a viewer join and send a gift,
 * then closes the live and checks the figures on the summary screen. The room activity is built
 * from the service controller, and the viewer is a LiveScreens.Client that leaves the room when
 * its try block ends. The summary is opened from the intent the room started, and the service is
 * destroyed last, after both screens have finished.
 */
package com.ralvalor.live.screens;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.GameLiveActivity;
import com.ralvalor.live.activity.LiveStatisticsActivity;
import com.ralvalor.live.service.ScreenRecordService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static com.ralvalor.live.screens.LiveScreens.click;
import static com.ralvalor.live.screens.LiveScreens.idleUntil;
import static com.ralvalor.live.screens.LiveScreens.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The summary shown when a live ends, with what the room counted. */
@RunWith(ObjectBoxTestRunner.class)
public class LiveStatisticsTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
    }

    @Test
    public void closingTheLiveStopsItAndSumsUpDurationPeakViewersIncomeAndFans() throws Exception {
        LiveScreens.signIn(1);
        ServiceController<ScreenRecordService> controller = LiveScreens.recordService();
        GameLiveActivity activity = LiveScreens.gameRoom(controller.get()).get();
        TextView online = activity.findViewById(R.id.tv_online_count);
        Chronometer time = activity.findViewById(R.id.ch_live_time);
        // Robolectric leaves the room's window visibility unreported, which a chronometer needs to tick
        time.dispatchWindowVisibilityChanged(View.VISIBLE);
        idleUntil(() -> {
            // Each pass advances the main looper by one second of fake time until the chronometer
            // leaves zero, so the duration read later is not zero.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !"00:00:00".contentEquals(time.getText());
        });

        // Closing the client at the end of this block makes the viewer leave, which the wait after
        // the block confirms through the online count.
        try (LiveScreens.Client viewer = new LiveScreens.Client(5001, 10002, "User One")) {
            idleUntil(() -> "人数：2".contentEquals(online.getText()));
            viewer.send("{\"cmdid\":\"sendgift\",\"pid\":2,\"count\":3}");
            idleUntil(() -> LiveScreens.shown(activity.findViewById(R.id.gift_up)));
        }
        idleUntil(() -> "人数：1".contentEquals(online.getText()));
        // The duration is read after the viewer leaves and before closing, and the summary must
        // show exactly this text.
        String duration = time.getText().toString();

        click(activity, R.id.iv_close);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveStatisticsActivity summary = LiveScreens.open(activity, LiveStatisticsActivity.class).get();
        // Confirming the close dialog ends the live on the server and finishes the room.
        assertFalse(room().live);
        assertTrue(activity.isFinishing());
        assertEquals(duration, ((TextView) summary.findViewById(R.id.tv_duration)).getText().toString());
        // The summary shows the peak of 2 viewers, not the count of 1 at closing.
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_online_count)).getText().toString());
        // half of 3 rockets at 500
        assertEquals("750", ((TextView) summary.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("12", ((TextView) summary.findViewById(R.id.tv_fans_count)).getText().toString());
        click(summary, R.id.iv_close);
        assertTrue(summary.isFinishing());
        // The record service is not ended by the activities finishing, so it is destroyed here.
        controller.destroy();
    }
}
