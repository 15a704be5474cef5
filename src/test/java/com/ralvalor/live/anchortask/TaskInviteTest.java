/*
 * Checks the anchor's invite list. Viewers' invites are sent to the INVITE path through
 * TaskRoom.asViewer, and the anchor's chat events are handed to the manager. openInvites goes from
 * settings to the invite notice and returns both dialog views, because the notice count in
 * settings changes as invites arrive and are handled. An invite reaches the manager either while
 * the list is open, which refreshes the list, or before it opens, in which case the manager keeps
 * it until then. The server's invite and published lists are read to confirm each action.
 */
package com.ralvalor.live.anchortask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.R;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stub.api.TaskHandlers;

/** Viewers' invites reach the anchor's room and are handled in the invite list. */
@RunWith(ObjectBoxTestRunner.class)
public class TaskInviteTest {

    /**
     * Path of the viewer's invite request; the query strings below name room 5001, a task name,
     * gift 2 and a count.
     */
    private static final String INVITE = "actives/anchortask2/add";

    private TaskRoom room;
    /**
     * Created in each test and kept as a field so that openInvites can use it.
     */
    private AnchorTaskManager manager;

    @After
    public void tearDown() {
        if (room != null) {
            room.close();
        }
    }

    /** Settings, then its invite notice, as the anchor opens the invite list. */
    private View[] openInvites() {
        manager.showSettingsOrGuide(room.activity.getSupportFragmentManager());
        View settings = room.<DialogFragment>shown("TaskSettings").getView();
        TaskRoom.click(settings, R.id.tv_task_invite_notice);
        // Index 0 holds the settings view and index 1 the invite list.
        return new View[]{settings, room.<DialogFragment>shown("TaskInvite").getView()};
    }

    @Test
    public void newInviteEventRefreshesTheOpenListAndAnAcceptedInviteIsPublished() throws Exception {
        room = TaskRoom.open(true);
        manager = new AnchorTaskManager(TaskRoom.ROOM);
        TaskRoom.joinChat();
        View[] views = openInvites();
        View invites = views[1];

        // Registered before the viewer posts so that the resulting invite event is caught.
        TestObserver<JsonObject> invited = TaskRoom.expect("AnchorTask2.invite");
        // The response's data object holds the invite id, which is later matched against the
        // published task.
        JsonObject sent = TaskRoom.asViewer(INVITE, "roomId=5001&name=sing&giftId=2&count=1").getAsJsonObject("data");
        manager.postInviteEvent(TaskRoom.received(invited));
        View row = TaskRoom.row(invites, R.id.rv_invite_task, 0);
        assertEquals("User One", AnchorTaskManagerTest.text(row, R.id.tv_nickname));
        // One Rocket at 500 coins gives the 500 coins shown.
        assertEquals("500金币", AnchorTaskManagerTest.text(row, R.id.tv_gold));
        // The countdown starts from ten minutes, so a few seconds in it reads 10:00 or 09:5x.
        assertTrue(AnchorTaskManagerTest.text(row, R.id.tv_countdown).matches("09:5\\d|10:00"));
        // The settings dialog's notice counts one open invite.
        assertEquals("任务邀请(1)", AnchorTaskManagerTest.text(views[0], R.id.tv_task_invite_notice));

        // Accepting publishes the task with the invite's id and the inviter's nickname, shows the
        // accept prompt and drops the notice back to 0.
        TaskRoom.click(row, R.id.ib_accept);
        assertEquals("已接受任务邀请", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, invites.findViewById(R.id.rl_accept_prompt).getVisibility());
        assertEquals("已接受", AnchorTaskManagerTest.text(TaskRoom.row(invites, R.id.rv_invite_task, 0), R.id.tv_task_status));
        assertEquals("任务邀请(0)", AnchorTaskManagerTest.text(views[0], R.id.tv_task_invite_notice));
        TaskHandlers.Task published = TaskRoom.room().published.get(0);
        assertEquals(sent.get("id").getAsInt(), published.inviteId);
        assertEquals("User One", published.nickname);
    }

    @Test
    public void invitesAreRefusedDeletedAndTheExpiredClearedAway() throws Exception {
        room = TaskRoom.open(true);
        manager = new AnchorTaskManager(TaskRoom.ROOM);
        TaskRoom.joinChat();
        // The first invite is sent before the observer is registered, yet the list still shows
        // both invites once it is opened.
        TaskRoom.asViewer(INVITE, "roomId=5001&name=sing&giftId=2&count=1");
        TestObserver<JsonObject> invited = TaskRoom.expect("AnchorTask2.invite");
        TaskRoom.asViewer(INVITE, "roomId=5001&name=dance&giftId=2&count=2");
        // arrives before the list is open: the manager keeps it for the list
        manager.postInviteEvent(TaskRoom.received(invited));
        // Setting expiresAt to 0 on the server makes the first invite show as expired when the
        // list opens.
        TaskRoom.room().invites.get(0).expiresAt = 0;
        View invites = openInvites()[1];
        assertEquals(2, TaskRoom.rows(invites, R.id.rv_invite_task));

        // Refusing row 1 marks it as refused, while row 0 keeps its expired status.
        TaskRoom.click(TaskRoom.row(invites, R.id.rv_invite_task, 1), R.id.ib_refuse);
        assertEquals("已拒绝任务邀请", ShadowToast.getTextOfLatestToast());
        assertEquals("已过期", AnchorTaskManagerTest.text(TaskRoom.row(invites, R.id.rv_invite_task, 0), R.id.tv_task_status));
        assertEquals("已拒绝", AnchorTaskManagerTest.text(TaskRoom.row(invites, R.id.rv_invite_task, 1), R.id.tv_task_status));

        // Deleting the refused invite removes it from the server, leaving only the expired one.
        TaskRoom.click(TaskRoom.row(invites, R.id.rv_invite_task, 1), R.id.ib_delete);
        assertEquals(1, TaskRoom.room().invites.size());
        TaskRoom.click(invites, R.id.iv_task_threshold_settings);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 1 of the threshold popup clears expired invites, which empties both the server's
        // list and the manager's.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        assertTrue(TaskRoom.room().invites.isEmpty());
        assertTrue(manager.getInvites().isEmpty());
    }
}
