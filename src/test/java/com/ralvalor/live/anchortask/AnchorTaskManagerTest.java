/*
 * Runs AnchorTaskManager's task dialogs the way the live room opens them, with TaskRoom supplying
 * the activity, chat access and the server's task state. Tests publish tasks through the manager's
 * API, open dialogs on the activity's FragmentManager, find them by tag with room.shown and click
 * views inside them. A chat event is caught by a TestObserver made with TaskRoom.expect before the
 * action that causes it, then handed to the manager's postTaskListEvent or showStartPerformDialog.
 * Those methods update the count view and any open list. The "n/5" count follows how many tasks
 * are published on the server.
 */
package com.ralvalor.live.anchortask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.R;
import com.teltaria.framework.h.PreferencesFactory;

import io.reactivex.observers.TestObserver;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stub.api.TaskHandlers;
import stub.chat.ChatServer;

/** The anchor's task jobs, opened from AnchorTaskManager as the live room does. */
@RunWith(ObjectBoxTestRunner.class)
public class AnchorTaskManagerTest {

    /**
     * Set by each test through TaskRoom.open; it stays null if a test fails before that point,
     * which tearDown checks.
     */
    private TaskRoom room;

    @After
    public void tearDown() {
        // Closed in @After so the room is shut down even when an assertion fails.
        if (room != null) {
            room.close();
        }
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or this throws
     * ClassCastException; TaskInviteTest reuses this helper.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Saves and publishes a task with count Rockets (500 coins each), as the add dialog does. */
    static void publish(AnchorTaskManager manager, String name, int count) {
        // giftId 2 is the Rocket at 500 coins, so a count of 1 is worth 500 coins and a count of 2
        // is worth 1000.
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", TaskRoom.ROOM);
        body.put("name", name);
        body.put("giftId", 2);
        body.put("count", count);
        // blockingFirst waits for the server's answer, so the task exists before the test moves
        // on.
        manager.getApi().publishTask(body).blockingFirst();
    }

    private FragmentManager fm() {
        // Every dialog in these tests is shown on this FragmentManager.
        return room.activity.getSupportFragmentManager();
    }

    private View settings(AnchorTaskManager manager) {
        // Expects the settings dialog at once, so callers open the room with true. With false, the
        // first call shows the guide instead, shown returns null and getView throws.
        manager.showSettingsOrGuide(fm());
        return room.<DialogFragment>shown("TaskSettings").getView();
    }

    @Test
    public void guideShowsOnceThenSettingsOpenDirectly() throws Exception {
        room = TaskRoom.open(false);
        // On a room opened with false, the first call shows the guide and already stores
        // isAnchorGuided as true.
        new AnchorTaskManager(TaskRoom.ROOM).showSettingsOrGuide(fm());
        DialogFragment guide = room.shown("TaskGuide");
        assertTrue(PreferencesFactory.getDefault().getBoolean("isAnchorGuided", false));

        // Skipping the guide closes it and opens the settings dialog in its place.
        TaskRoom.click(guide.getView(), R.id.ib_jump);
        assertNull(room.shown("TaskGuide"));
        room.<DialogFragment>shown("TaskSettings").dismiss();

        // A fresh manager reads the stored flag, so the guide does not show again.
        new AnchorTaskManager(TaskRoom.ROOM).showSettingsOrGuide(fm());
        assertNull(room.shown("TaskGuide"));
        assertNotNull(room.shown("TaskSettings"));
    }

    @Test
    public void settingsListTheTasksAndPublishTheCheckedOneWhichTheCountFollows() throws Exception {
        room = TaskRoom.open(true);
        AnchorTaskManager manager = new AnchorTaskManager(TaskRoom.ROOM);
        publish(manager, "sing", 1);
        publish(manager, "dance", 1);
        TextView count = new TextView(room.activity);
        // setCountView is called before parseTasks, which then writes the count into this view;
        // two published tasks give 2/5.
        manager.setCountView(count);
        manager.parseTasks(manager.fetchTaskData().blockingFirst());
        assertEquals("2/5", count.getText().toString());

        View view = settings(manager);
        // Both tasks are listed, and the invite notice shows 0 because no viewer has sent an
        // invite.
        assertEquals(2, TaskRoom.rows(view, R.id.task_list));
        assertEquals("任务邀请(0)", text(view, R.id.tv_task_invite_notice));
        // The rule prompt starts a new activity and passes the help page in the url extra.
        TaskRoom.click(view, R.id.tv_rule_prompt);
        assertEquals("https://m.tasks.example/help/androidtools/kbzy/102.html",
                shadowOf(room.activity).getNextStartedActivity().getStringExtra("url"));
        TaskRoom.click(view, R.id.ib_add_task);
        assertNotNull(room.shown("AnchorTaskAdd"));

        // The observer is registered before the publish click so the chat event it waits for
        // cannot be missed.
        TaskRoom.joinChat();
        TestObserver<JsonObject> published = TaskRoom.expect("AnchorTask2.publish");
        // Row 1 is "dance", the second saved task; checking it and publishing makes it the third
        // published task.
        TaskRoom.row(view, R.id.task_list, 1).findViewById(R.id.cb_status).performClick();
        TaskRoom.click(view, R.id.ib_publish_task);
        // The received event drives the count update from 2/5 to 3/5.
        manager.postTaskListEvent(TaskRoom.received(published));
        assertEquals("3/5", count.getText().toString());
        assertEquals("dance", TaskRoom.room().published.get(2).name);
    }

    @Test
    public void addDialogValidatesInTurnThenPublishesThePickedGift() throws Exception {
        room = TaskRoom.open(true);
        // init() caches the gift list that the add dialog's gift picker reads.
        LiveRepository.getInstance().init();
        TaskRoom.click(settings(new AnchorTaskManager(TaskRoom.ROOM)), R.id.ib_add_task);
        View add = room.<DialogFragment>shown("AnchorTaskAdd").getView();
        // With no threshold set, the minimum shown is 100 coins.
        assertEquals("礼物价值需大于100金币", text(add, R.id.task_add_edit_min_price));
        ViewGroup tags = add.findViewById(R.id.task_add_chose_name);
        // Four preset name tags are offered.
        assertEquals(4, tags.getChildCount());

        // Validation runs in order: name, then gift, then count. Each press of send stops at the
        // first missing field and shows its toast.
        TaskRoom.click(add, R.id.task_add_send);
        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());
        // Clicking a tag fills the name field, which is read back for the final check.
        tags.getChildAt(0).performClick();
        String name = text(add, R.id.task_add_edit_name);
        TaskRoom.click(add, R.id.task_add_send);
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        TaskRoom.click(add, R.id.task_add_edit_gift);
        // Only the coinType 2 gift (Rocket) is offered, padded to a row of three.
        assertEquals(3, TaskRoom.rows(add, R.id.task_add_gift_recylerview));
        TaskRoom.row(add, R.id.task_add_gift_recylerview, 0).performClick();
        assertEquals("Rocket", text(add, R.id.task_add_gift_name));
        TaskRoom.click(add, R.id.task_add_send);
        assertEquals("请输入礼物数量", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.task_add_edit_gift_num)).setText("2");
        // With the name, Rocket and a count of 2 all set, the task is saved and published.
        TaskRoom.click(add, R.id.task_add_send);

        assertEquals("任务已发布", ShadowToast.getTextOfLatestToast());
        TaskHandlers.Task saved = TaskRoom.room().list.get(0);
        assertEquals(name, saved.name);
        assertEquals(2, saved.giftId);
        // finish holds the entered count, 2 here.
        assertEquals(2, saved.finish);
        assertEquals(1, TaskRoom.room().published.size());
    }

    @Test
    public void editedTaskKeepsItsGift() throws Exception {
        room = TaskRoom.open(true);
        AnchorTaskManager manager = new AnchorTaskManager(TaskRoom.ROOM);
        publish(manager, "sing", 1);
        View view = settings(manager);
        // The settings icon on a row opens the same add dialog, prefilled with that task's gift.
        TaskRoom.row(view, R.id.task_list, 0).findViewById(R.id.iv_task_settings).performClick();
        View edit = room.<DialogFragment>shown("AnchorTaskAdd").getView();
        assertEquals("Rocket", text(edit, R.id.task_add_gift_name));
        ((EditText) edit.findViewById(R.id.task_add_edit_gift_num)).setText("3");
        TaskRoom.click(edit, R.id.task_add_send);

        assertEquals("任务已发布", ShadowToast.getTextOfLatestToast());
        // There is still one row after sending, so editing updates the task, with finish raised to
        // 3, instead of adding a new one.
        assertEquals(1, TaskRoom.room().list.size());
        assertEquals(3, TaskRoom.room().list.get(0).finish);
    }

    @Test
    public void publishedTasksAreWithdrawnAfterConfirmingAndCompletedOnesMarkedDone() throws Exception {
        room = TaskRoom.open(true);
        AnchorTaskManager manager = new AnchorTaskManager(TaskRoom.ROOM);
        publish(manager, "sing", 1);
        publish(manager, "dance", 1);
        // Progress 1 against count 1 marks "dance" done on the server, so the published list shows
        // one waiting row and one completed row.
        TaskRoom.room().published.get(1).progress = 1;
        TextView count = new TextView(room.activity);
        manager.setCountView(count);
        // Both tasks count as published, so the count reads 2/5 before anything is withdrawn.
        manager.parseTasks(manager.fetchTaskData().blockingFirst());
        manager.showPublishedDialog(fm());
        View view = room.<DialogFragment>shown("TaskPublished").getView();
        View waiting = TaskRoom.row(view, R.id.task_list, 0);
        assertEquals("待完成", text(waiting, R.id.tv_status));
        assertEquals("已完成", text(TaskRoom.row(view, R.id.task_list, 1), R.id.tv_status));

        TaskRoom.joinChat();
        TestObserver<JsonObject> withdrawn = TaskRoom.expect("AnchorTask2.publish");
        // Withdrawing a waiting task asks for confirmation first; in this dialog the negative
        // button is the one that confirms.
        TaskRoom.click(waiting, R.id.ib_operate);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the main looper run the work the click posted before the event is awaited.
        TaskRoom.idle();
        manager.postTaskListEvent(TaskRoom.received(withdrawn));
        // The count drops from 2/5 to 1/5, and only "dance" is left in the list.
        assertEquals("1/5", count.getText().toString());
        assertEquals(1, TaskRoom.rows(view, R.id.task_list));
        assertEquals("dance", text(TaskRoom.row(view, R.id.task_list, 0), R.id.tv_task_name));

        TestObserver<JsonObject> done = TaskRoom.expect("AnchorTask2.publish");
        // The operate button on a completed row acts without a confirm dialog and removes the
        // task, leaving 0/5 and no published tasks on the server.
        TaskRoom.click(TaskRoom.row(view, R.id.task_list, 0), R.id.ib_operate);
        manager.postTaskListEvent(TaskRoom.received(done));
        assertEquals("0/5", count.getText().toString());
        assertTrue(TaskRoom.room().published.isEmpty());
    }

    @Test
    public void thresholdIsSavedOnTheServerAndRaisesTheValueNewTasksNeed() throws Exception {
        room = TaskRoom.open(true);
        // Gifts are cached so that the add dialog below can offer Rocket.
        LiveRepository.getInstance().init();
        View view = settings(new AnchorTaskManager(TaskRoom.ROOM));
        TaskRoom.click(view, R.id.tv_task_invite_notice);
        TaskRoom.click(room.<DialogFragment>shown("TaskInvite").getView(), R.id.iv_task_threshold_settings);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 0 of the invite list's popup opens the threshold dialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        View threshold = room.<DialogFragment>shown("Threshold").getView();
        EditText price = threshold.findViewById(R.id.et_gift_price);
        // 99 is below the 100-coin floor and is refused with a toast; 600 is accepted, closes the
        // dialog and is saved on the server.
        price.setText("99");
        TaskRoom.click(threshold, R.id.tv_sure);
        assertEquals("礼物价值不能低于100金币", ShadowToast.getTextOfLatestToast());
        price.setText("600");
        TaskRoom.click(threshold, R.id.tv_sure);
        assertNull(room.shown("Threshold"));
        assertEquals(600, TaskRoom.room().price);

        TaskRoom.click(view, R.id.ib_add_task);
        View add = room.<DialogFragment>shown("AnchorTaskAdd").getView();
        // The new threshold replaces the 100 shown earlier as the add dialog's minimum.
        assertEquals("礼物价值需大于600金币", text(add, R.id.task_add_edit_min_price));
        ((EditText) add.findViewById(R.id.task_add_edit_name)).setText("sing");
        TaskRoom.click(add, R.id.task_add_edit_gift);
        TaskRoom.row(add, R.id.task_add_gift_recylerview, 0).performClick();
        ((EditText) add.findViewById(R.id.task_add_edit_gift_num)).setText("1");
        // One Rocket is worth 500 coins, which is below 600, so sending is refused and nothing is
        // saved.
        TaskRoom.click(add, R.id.task_add_send);
        assertEquals("礼物价值不能低于600金币", ShadowToast.getTextOfLatestToast());
        assertTrue(TaskRoom.room().list.isEmpty());
    }

    @Test
    public void giftCompletingATaskStartsThePerformancePopupWhichComesBackDoneWhenClosedEarly() throws Exception {
        room = TaskRoom.open(true);
        AnchorTaskManager manager = new AnchorTaskManager(TaskRoom.ROOM);
        // A count of 2 means the viewer's gift of 2 Rockets below completes the task.
        publish(manager, "sing", 2);
        TaskRoom.joinChat();
        // Registered before the viewer connects so the start event that the gift triggers is
        // captured.
        TestObserver<JsonObject> start = TaskRoom.expect("AnchorTask2.start");
        String servers = ChatServer.startShared().servers();
        // The port is the part of servers() after ':'; the viewer connects straight to the chat
        // server.
        try (Socket viewer = new Socket("127.0.0.1", Integer.parseInt(servers.substring(servers.indexOf(':') + 1)))) {
            Writer out = new OutputStreamWriter(viewer.getOutputStream(), StandardCharsets.UTF_8);
            // Two newline-ended JSON lines: a login to room 5001 as uid 10002, then a gift of pid
            // 2 with count 2.
            out.write("{\"cmdid\":\"loginreq\",\"roomid\":5001,\"uid\":10002,\"nickname\":\"User One\"}\n"
                    + "{\"cmdid\":\"sendgift\",\"pid\":2,\"count\":2}\n");
            out.flush();
            // Called while the socket is still open, so the viewer stays connected until the start
            // event has been received.
            manager.showStartPerformDialog(TaskRoom.received(start), fm());
        }
        View popup = room.<DialogFragment>shown("TaskStartPerform").getView();
        assertEquals("User One送出 Rocket * 2", text(popup, R.id.anchor_task_start_perform_nickname));
        assertEquals("sing", text(popup, R.id.anchor_task_start_perform_taskname));
        // The gift also raised the server's progress to 2, equal to the task count.
        assertEquals(2, TaskRoom.room().published.get(0).progress);

        // After 3 seconds of main-looper time the countdown reads 6s or 7s, and either value is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(popup, R.id.anchor_task_start_perform_status).matches("[67]s"));
        // Closing early only dismisses the popup; a done dialog still appears later.
        TaskRoom.click(popup, R.id.anchor_task_start_perform_close);
        assertNull(room.shown("TaskStartPerform"));
        // At 3 + 7 = 10 seconds, a dialog tagged startPerformDialog comes back showing the done
        // status, and clicking that status dismisses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        View back = room.<DialogFragment>shown("startPerformDialog").getView();
        assertEquals("完成", text(back, R.id.anchor_task_start_perform_status));
        TaskRoom.click(back, R.id.anchor_task_start_perform_status);
        assertNull(room.shown("startPerformDialog"));
    }
}
