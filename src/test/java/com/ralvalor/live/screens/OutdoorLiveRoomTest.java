/*
 * Runs the outdoor live room against the local API and chat servers, covering the mobile-data
 * warning, the camera push, chat, gifts, the floating menu, anchor tasks and closing. engine
 * reaches the KSY streamer through two private fields, livePusher on the activity and then
 * streamer on KsyLiveStreamer, so the push state and URL can be read directly. Config.fourG is a
 * static switch that the first test sets to force the mobile-data path, and tearDown puts it back
 * to 0 along with the shared fixtures.
 */
package com.ralvalor.live.screens;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.KsyLiveStreamer;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.LiveStatisticsActivity;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.util2.ChatClient;
import com.ralvalor.live.util2.ObjectBoxHolder;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.chat.ChatServer;

import static com.ralvalor.live.screens.LiveScreens.click;
import static com.ralvalor.live.screens.LiveScreens.idleUntil;
import static com.ralvalor.live.screens.LiveScreens.pages;
import static com.ralvalor.live.screens.LiveScreens.room;
import static com.ralvalor.live.screens.LiveScreens.row;
import static com.ralvalor.live.screens.LiveScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outdoor live room: camera push, the room's chat, its menu and the anchor tasks. */
@RunWith(ObjectBoxTestRunner.class)
public class OutdoorLiveRoomTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
        Config.fourG = 0;
    }

    /** The KSY engine behind the room's camera push. */
    private static KSYStreamer engine(OutdoorLiveActivity activity) throws Exception {
        // Both field names are looked up by string, so renaming either field makes this throw
        // NoSuchFieldException rather than fail to compile.
        Field pusher = OutdoorLiveActivity.class.getDeclaredField("livePusher");
        pusher.setAccessible(true);
        Field engine = KsyLiveStreamer.class.getDeclaredField("streamer");
        engine.setAccessible(true);
        return (KSYStreamer) engine.get(pusher.get(activity));
    }

    @Test
    public void onMobileDataTheRoomAsksFirstThenClosesOrPushes() throws Exception {
        LiveScreens.signIn(2);
        // With fourG set to 1, the room shows a warning before it pushes; the first room answers
        // negative and the second answers positive.
        Config.fourG = 1;
        OutdoorLiveActivity cancelled = LiveScreens.outdoorRoom().get();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(android.R.id.message)).getText().toString().contains("4G"));
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LiveScreens.idle();
        // Cancelling the warning finishes the room before any push starts.
        assertTrue(cancelled.isFinishing());

        OutdoorLiveActivity activity = LiveScreens.outdoorRoom().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveScreens.idle();
        KSYStreamer engine = engine(activity);
        // The push starts asynchronously after the confirmation, so the wait polls the engine; the
        // connected URL ends in the room's videoId 5001_a.
        idleUntil(engine::isStreaming);
        assertEquals("rtmp://127.0.0.1:1935/live/5001_a", engine.getRtmpPublisher().getConnectedUrl());
    }

    @Test
    public void pushesChatsShowsGiftsRunsTheMenuAndTasksAndEndsWithTheSummary() throws Exception {
        LiveScreens.signIn(2);
        // Removing room 5001 from the server's task store leaves the pendant with the empty state
        // that the wait reads as 0/5.
        ApiServer.startShared().store().tasks().rooms.remove(5001);
        OutdoorLiveActivity activity = LiveScreens.outdoorRoom().get();
        Application app = LiveScreens.app();
        TextView online = activity.findViewById(R.id.tv_online_count);
        TextView pendant = activity.findViewById(R.id.zq_anchor_task_button);
        // The wait also covers the gift catalogue stored in ObjectBox, because a gift is named
        // from that catalogue when it is shown.
        idleUntil(() -> online.length() > 0 && "0/5".contentEquals(pendant.getText())
                && ObjectBoxHolder.getStore().boxFor(GiftInfo.class).count() > 0);
        assertEquals("Anchor One", ((TextView) activity.findViewById(R.id.tv_anchor_name)).getText().toString());

        // the chat server moves the push to a new line: the streamer reports the switch (2), then the restart (1)
        ChatServer chat = ChatServer.startShared();
        chat.push(5001, JsonParser.parseString("{\"cmdid\":\"newlivelines\",\"data\":{\"rtmpUrl\":\"rtmp://127.0.0.1:1936/live\",\"videoId\":\"5001_b\"}}").getAsJsonObject());
        // Waiting for 2 first proves the switch was reported before the restart state 1 that
        // follows.
        idleUntil(() -> chat.pushState(5001) == 2);
        idleUntil(() -> chat.pushState(5001) == 1);

        RecyclerView chatList = activity.findViewById(R.id.rv_chat);
        RecyclerView viewers = activity.findViewById(R.id.rv_viewer);
        try (LiveScreens.Client viewer = new LiveScreens.Client(5001, 10006, "Guest Six")) {
            // The online count includes the anchor, so one guest makes 2, while the viewer list
            // holds only the guest.
            idleUntil(() -> "人数：2".contentEquals(online.getText()) && viewers.getAdapter().getItemCount() == 1);
            viewer.send("{\"cmdid\":\"chatmessage\",\"content\":\"hello\"}");
            viewer.send("{\"cmdid\":\"sendgift\",\"pid\":2,\"count\":3}");
            View gift = activity.findViewById(R.id.gift_up);
            idleUntil(() -> shown(gift));
            // pid 2 is shown as Rocket, the name taken from the stored gift catalogue.
            assertEquals("送出 Rocket", ((TextView) gift.findViewById(R.id.tv_gift_name)).getText().toString());
            // lines is the chat row count before the private message, which is used to show that
            // this message adds no row.
            int lines = chatList.getAdapter().getItemCount();

            // a line to the anchor alone comes up as a notice
            viewer.send("{\"cmdid\":\"chatmessage\",\"toid\":" + ChatClient.getInstance().getCurrentUser().getGid() + ",\"content\":\"look here\"}");
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("look here", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(lines, chatList.getAdapter().getItemCount());

            // the viewer's line blocks them for today
            row(chatList, lines - 2).findViewById(R.id.tv_chat_content).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.zqm_block_today).performClick();
            // next waits for the chat server to relay the block notice to this viewer, and the
            // notice's blockname must match the guest.
            JsonObject notify = viewer.next("blockusernotify");
            assertEquals("Guest Six", notify.get("blockname").getAsString());
            idleUntil(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        }

        // the menu: guard list of the fans title, and the microphone
        click(activity, R.id.iv_settings);
        RecyclerView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.func_listView);
        // Menu rows are picked by position, 4 for the guard list and 2 for the microphone, so
        // reordering the menu changes what these clicks hit.
        row(menu, 4).performClick();
        assertEquals("rank Ones", pages.get(pages.size() - 1));
        click(activity, R.id.iv_settings);
        // Each click on settings shows a new popup, so the list is looked up again before the
        // second row click.
        menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.func_listView);
        row(menu, 2).performClick();
        assertEquals(activity.getString(R.string.floating_menu_toast_audio_off), ShadowToast.getTextOfLatestToast());

        // anchor tasks: the pendant opens the published tasks, a start from the server its dialog
        click(activity, R.id.zq_anchor_task_button);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TaskPublished") != null);
        // The server's task start arrives over chat and raises the start dialog as a fragment
        // tagged TaskStartPerform.
        chat.pushTask(5001, "start", JsonParser.parseString("{\"nickname\":\"User One\",\"taskName\":\"Sing\"}"));
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TaskStartPerform") != null);

        click(activity, R.id.iv_close);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the close stops the push and starts the summary screen.
        LiveScreens.started(activity, LiveStatisticsActivity.class);
        assertFalse(room().live);
        assertTrue(activity.isFinishing());
    }
}
