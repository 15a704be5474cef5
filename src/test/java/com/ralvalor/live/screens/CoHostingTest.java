/*
 * Runs the co-hosting flow end to end from the outdoor room. The anchor's side is driven through
 * the room screen, its popup panel and its dialogs. The other anchor sends and reads chat commands
 * over a LiveScreens.Client in room 5002. First our request is refused; then the other anchor asks
 * with our share code and we accept. The test then follows the streaming engine through
 * publishing, playing the guest in a tile and mixing both streams into the push address, and back
 * to publishing alone when the guest leaves. Leaving the room must end the engine session.
 */
package com.ralvalor.live.screens;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.LiveStreamManager;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.lm.ui.ViewLive;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.chat.ChatServer;

import static com.ralvalor.live.screens.LiveScreens.click;
import static com.ralvalor.live.screens.LiveScreens.idleUntil;
import static com.ralvalor.live.screens.LiveScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Co-hosting from the outdoor room of anchor01 (room 5001) with a second anchor (uid 10003, room
 * 5002) whose app is a plain chat socket and an engine of the Zego stand-in.
 */
@RunWith(ObjectBoxTestRunner.class)
public class CoHostingTest {

    @After
    public void tearDown() {
        // Closes the screens this test opened and removes the presenter; a call after the test's
        // own tearDown finds nothing left to close.
        LiveScreens.tearDown();
    }

    @Test
    public void codesRequestsAcceptPlayMixAndExitAcrossTwoRooms() throws Exception {
        LiveScreens.signIn(2);
        OutdoorLiveActivity activity = LiveScreens.outdoorRoom().get();
        TextView online = activity.findViewById(R.id.tv_online_count);
        // A non-empty online count means the room has loaded from the servers.
        idleUntil(() -> online.length() > 0);

        // the panel: receiving on shows the share code
        click(activity, R.id.iv_lm);
        View panel = shadowOf(LiveScreens.app()).getLatestPopupWindow().getContentView();
        ((CheckBox) panel.findViewById(R.id.cb_lm)).performClick();
        TextView code = panel.findViewById(R.id.share_code);
        idleUntil(() -> shown(code));
        // The code text carries a label prefix; stripping it leaves the number that is later sent
        // in elmreq.
        String shareCode = code.getText().toString().replace("主播连麦口令:", "");

        try (LiveScreens.Client other = new LiveScreens.Client(5002, 10003, "Anchor Three")) {
            // asking the other anchor by their code, who refuses
            other.send("{\"cmdid\":\"elmsetting\",\"receive\":1}");
            int otherCode = other.next("elmsetting").getAsJsonObject("data").get("sharecode").getAsInt();
            click(activity, R.id.lm_req);
            EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.edit);
            input.setText(String.valueOf(otherCode));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            // The server forwards our request to the other anchor as a list whose first entry
            // carries our name.
            JsonObject asked = other.next("elmreqlist").getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals("Anchor One", asked.get("name").getAsString());
            // op 0 refuses the request identified by lmid; the screen must then show the refusal
            // toast.
            other.send("{\"cmdid\":\"elmresp\",\"op\":0,\"lmid\":" + asked.get("lmid") + "}");
            idleUntil(() -> "对方拒绝了连麦申请".equals(ShadowToast.getTextOfLatestToast()));

            // the other anchor asks with our code: badge and list, and we accept
            other.send("{\"cmdid\":\"elmreq\",\"sharecode\":" + shareCode + "}");
            // The request badge appearing shows that the incoming request reached our screen.
            idleUntil(() -> shown(activity.findViewById(R.id.iv_lm_tip)));
            ListView requests = panel.findViewById(R.id.lv_lm_info);
            assertEquals(1, requests.getAdapter().getCount());
            View row = requests.getAdapter().getView(0, null, requests);
            assertEquals("Anchor Three", ((TextView) row.findViewById(R.id.tv_nickName)).getText().toString());
            row.findViewById(R.id.tv_accept).performClick();
            // Accepting sends elminit to the other anchor, naming our stream id, 10001.
            JsonObject init = other.next("elminit");
            assertEquals("10001", init.getAsJsonObject("zg").get("otherstreamid").getAsString());

            // our engine joins room 5001 and publishes instead of the camera push; the guest's stream
            // is played in a tile and mixed with ours into the push address
            idleUntil(() -> ZegoLiveRoom.hasStream("10001"));
            // Our engine must publish and the server's push state must change before the guest
            // joins.
            idleUntil(() -> ChatServer.startShared().pushState(5001) == 2);
            // A separate engine acts as the guest's app, logging into our room and publishing
            // stream 10003.
            ZegoLiveRoom guest = new ZegoLiveRoom();
            guest.initSDK(1L, new byte[32], null);
            guest.loginRoom("5001", 1, null);
            guest.startPublishing("10003", "", 2);
            FrameLayout tiles = activity.findViewById(R.id.all_view);
            // Three children mean the guest's tile has been added after the existing views; index
            // 2 is that tile.
            idleUntil(() -> tiles.getChildCount() == 3 && ZegoStreamMixer.getMixConfig("10001") != null);
            ViewLive tile = (ViewLive) tiles.getChildAt(2);
            assertNotNull(tile.getTextureView());
            ZegoMixStreamConfig mix = ZegoStreamMixer.getMixConfig("10001");
            assertEquals(2, mix.inputStreamList.length);
            // The mix output goes to the same push address that outdoorRoom passes in.
            assertEquals("rtmp://127.0.0.1:1935/live/5001_a", mix.outputList[0].target);

            // the guest leaves: tile and mix go, and we publish alone to the push address
            other.send("{\"cmdid\":\"elmexit\",\"lmid\":" + init.get("lmid") + "}");
            idleUntil(() -> tile.getVisibility() == View.GONE && ZegoStreamMixer.getMixConfig("10001") == null);
            // Idling one more second of looper time lets delayed work run before checking that our
            // own stream is still published.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ZegoLiveRoom.hasStream("10001"));
            guest.logoutRoom();
        }
        // leaving the room ends the engine session
        LiveScreens.tearDown();
        assertFalse(LiveStreamManager.sdkInitialized);
    }
}
