/*
 * Tests the anchor's moderation tools against the stub chat and API servers that RoomSession
 * opens. The first test puts four chat lines into a ChatBarrageAdapter and taps each line's text.
 * The popup that opens blocks a viewer or makes them an admin, and the replies to each sent
 * command come back through ChatClient. The second test seeds blocks over chat and pages them in
 * BlockManagePopupWindow. Both tests end by undoing every block and admin they caused and waiting
 * for the replies, so the shared servers keep no leftovers when the session closes.
 */
package com.ralvalor.live.room;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.util2.ChatClient;
import com.ralvalor.live.widgets.BlockManagePopupWindow;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor moderates room 5001: from a chat line's popup, and in the block list. */
@RunWith(ObjectBoxTestRunner.class)
public class ModerationTest {

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Builds a plain chat line. Only the viewer's uid gets a real name, which the popup then shows
     * as its target.
     */
    private static ChatInfo line(int fromuid, int guard) {
        ChatInfo info = new ChatInfo();
        info.cmdid = "chatmessage";
        info.fromuid = fromuid;
        info.fromname = fromuid == RoomSession.VIEWER_UID ? "User One" : "Someone";
        info.guard = guard;
        info.content = "spam";
        return info;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Scrolling first ensures a holder exists at position after the fixed 320x470 layout.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static PopupWindow popupAfterTap(RecyclerView list, int position) {
        Application app = RuntimeEnvironment.getApplication();
        row(list, position, R.id.tv_chat_content).performClick();
        // Returns the most recent popup of the whole application, which may be an earlier one if
        // this tap opened none.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void chatLinePopupBlocksAndSetsAdminWithinTheRules() throws Exception {
        try (RoomSession session = new RoomSession()) {
            // Subscribed before any tap, so no reply to the block or admin commands is missed.
            TestObserver<JsonObject> replies = ChatClient.getInstance().filterByCmd("blockuser", "setadminrespbyuid").test();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            ChatBarrageAdapter adapter = new ChatBarrageAdapter(activity, session.room);
            list.setAdapter(adapter);
            activity.setContentView(list);
            // The rows are, in order: a line from 10001, a guest with uid 0, the viewer with guard
            // 2 and the viewer with no guard.
            adapter.addItem(line(10001, 0));
            ChatInfo guest = line(0, 0);
            adapter.addItem(guest);
            adapter.addItem(line(RoomSession.VIEWER_UID, 2));
            adapter.addItem(line(RoomSession.VIEWER_UID, 0));

            // No popup has opened yet in this test, so null means tapping the line from 10001
            // opened none.
            assertNull(popupAfterTap(list, 0));
            // a line without fromuid or uid opens the popup instead of failing on the uid
            PopupWindow popup = popupAfterTap(list, 1);
            assertTrue(popup.isShowing());
            popup.dismiss();

            // guard 2 is beyond the anchor's block rule: refused, nothing sent
            popup = popupAfterTap(list, 2);
            popup.getContentView().findViewById(R.id.zqm_block_today).performClick();
            assertEquals("您没有权限对此用户进行禁言操作", ShadowToast.getTextOfLatestToast());
            assertFalse(popup.isShowing());

            popup = popupAfterTap(list, 3);
            assertEquals("User One", ((TextView) popup.getContentView().findViewById(R.id.zqm_block_target_name)).getText().toString());
            popup.getContentView().findViewById(R.id.zqm_block_today).performClick();
            // Blocking the viewer makes the room send a notify carrying action 1 and the viewer's
            // name.
            JsonObject notify = session.next("blockusernotify");
            assertEquals(1, notify.get("action").getAsInt());
            assertEquals("User One", notify.get("blockname").getAsString());

            popupAfterTap(list, 3).getContentView().findViewById(R.id.zqm_set_admin).performClick();
            // The first reply answers the block just sent, and the second answers the admin
            // request with code 0.
            replies.awaitCount(2);
            assertEquals("blockuser", replies.values().get(0).get("cmdid").getAsString());
            assertEquals(0, replies.values().get(1).get("code").getAsInt());

            // Sends action 0 for the admin and the block on 10002 and waits for those two replies
            // as well, so the next test starts without either.
            ChatClient.getInstance().send(json("{\"cmdid\":\"setadminreqbyuid\",\"action\":0,\"type\":10,\"uid\":10002}"));
            ChatClient.getInstance().send(json("{\"cmdid\":\"blockuser\",\"type\":1,\"action\":0,\"uid\":10002}"));
            replies.awaitCount(4);
            replies.dispose();
        }
    }

    @Test
    public void blockListPagesFromTheApiAndReloadsAfterAnUnblock() throws Exception {
        try (RoomSession session = new RoomSession()) {
            // Subscribed before sending, so all eleven block replies are counted.
            TestObserver<JsonObject> replies = ChatClient.getInstance().getCmdId("blockuser").test();
            // One type 2 block for the viewer plus ten type 1 blocks make eleven entries, one more
            // than the list's first page holds.
            ChatClient.getInstance().send(json("{\"cmdid\":\"blockuser\",\"type\":2,\"action\":1,\"uid\":10002,\"ip\":\"\",\"name\":\"User One\",\"msg\":\"spam\"}"));
            for (int uid = 20001; uid <= 20010; uid++) {
                ChatClient.getInstance().send(json("{\"cmdid\":\"blockuser\",\"type\":1,\"action\":1,\"uid\":" + uid + ",\"name\":\"Guest\"}"));
            }
            replies.awaitCount(11);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BlockManagePopupWindow window = new BlockManagePopupWindow(activity);
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            RecyclerView list = window.getContentView().findViewById(R.id.rv_list);
            // The list fills only after the API answers, so the looper is idled until the first
            // page of 10 rows is there.
            RoomSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            assertEquals("User One", ((TextView) row(list, 0, R.id.tv_block_name)).getText().toString());
            assertEquals("spam", ((TextView) row(list, 0, R.id.tv_block_content)).getText().toString());

            // reaching the last row loads page 2
            list.scrollToPosition(9);
            // Scrolling to the last row requests the next page, which adds the one remaining
            // entry.
            RoomSession.idleUntil(() -> list.getAdapter().getItemCount() == 11);

            RecyclerView.Adapter<?> before = list.getAdapter();
            row(list, 0, R.id.tv_unblock).performClick();
            RoomSession.idleUntil(() -> list.getAdapter().getItemCount() == 10);
            // The unblock reloads data into the same adapter rather than replacing it. That leaves
            // 10 entries, with a guest first.
            assertSame(before, list.getAdapter());
            assertEquals("Guest", ((TextView) row(list, 0, R.id.tv_block_name)).getText().toString());
            window.dismiss();

            for (int uid = 20001; uid <= 20010; uid++) {
                // Removes the ten guest blocks, and with the eleven earlier replies that makes 22
                // in total.
                ChatClient.getInstance().send(json("{\"cmdid\":\"blockuser\",\"type\":1,\"action\":0,\"uid\":" + uid + "}"));
            }
            replies.awaitCount(22);
            replies.dispose();
        }
    }
}
