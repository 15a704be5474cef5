/*
 * Covers the game room, whose screen is pushed by ScreenRecordService bound through LiveScreens;
 * leaving the app shows FloatingMenuView in the window manager. The test finds the menu among the
 * window manager's views and checks that it mirrors the room's viewer count and chat. It then taps
 * the menu's buttons to mute, pause, share and return, and finally closes the live to check that
 * the service connection is let go. FloatingMenuManager is a singleton, so its state is reset at
 * the start and the menu is hidden after each test.
 */
package com.ralvalor.live.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.share.ShareDialog;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.GameLiveActivity;
import com.ralvalor.live.floatingball.FloatingMenuManager;
import com.ralvalor.live.floatingball.FloatingMenuView;
import com.ralvalor.live.service.ScreenRecordService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static com.ralvalor.live.screens.LiveScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game room: the screen pushed by the bound service and the floating menu over the game. */
@RunWith(ObjectBoxTestRunner.class)
public class GameLiveRoomTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
        // The menu lives in the window manager rather than in a screen, so closing the screens
        // alone would leave it there.
        FloatingMenuManager.getInstance().hide();
    }

    /**
     * Taps through the view's touch handling with a down and an up event at (5, 5), idling after
     * each so that handlers posted by either event run.
     */
    private static void tap(View menu, int id) {
        View view = menu.findViewById(id);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 5, 5, 0);
            view.dispatchTouchEvent(event);
            // Returns the event to the pool once dispatched.
            event.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first FloatingMenuView in the window manager, or null when none is shown.
     */
    private static View menu(ShadowWindowManagerImpl windows) {
        for (View view : windows.getViews()) {
            if (view instanceof FloatingMenuView) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void leavingForTheGameShowsTheFloatingMenuWhoseButtonsDriveThePush() throws Exception {
        LiveScreens.signIn(1);
        // Overlay drawing is allowed so the menu can be added.
        ShadowSettings.setCanDrawOverlays(true);
        // the menu's process-wide state as at the app's start
        FloatingMenuManager.getInstance().setMicMuted(false);
        FloatingMenuManager.getInstance().setLivePaused(false);
        // The service is created first because gameRoom binds to it once the room has loaded.
        ServiceController<ScreenRecordService> service = LiveScreens.recordService();
        ActivityController<GameLiveActivity> controller = LiveScreens.gameRoom(service.get());
        GameLiveActivity activity = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));

        // to the game: the menu comes up over it with the room's chat and viewer count
        activity.findViewById(R.id.iv_floating_ball_switch).performClick();
        // The menu is looked up only after pause and stop, as happens when the user leaves for the
        // game.
        controller.pause().stop();
        View menu = menu(windows);
        try (LiveScreens.Client viewer = new LiveScreens.Client(5001, 10005, "Guest Five")) {
            TextView count = menu.findViewById(R.id.tv_viewer_count);
            // A second chat client in room 5001 raises the viewer count the menu shows.
            idleUntil(() -> "2人".contentEquals(count.getText()));
            viewer.send("{\"cmdid\":\"chatmessage\",\"content\":\"gg\"}");
            TextView barrage = menu.findViewById(R.id.tv_barrage);
            // The barrage line joins the sender's nickname and the message with a full-width
            // colon.
            idleUntil(() -> "Guest Five：gg".contentEquals(barrage.getText()));
        }

        tap(menu, R.id.iv_floating_ball);
        tap(menu, R.id.iv_icon);
        tap(menu, R.id.tv_mic);
        assertEquals(activity.getString(R.string.floating_menu_toast_audio_off), ShadowToast.getTextOfLatestToast());
        tap(menu, R.id.tv_pause_live);
        assertEquals(activity.getString(R.string.floating_menu_toast_record_on), ShadowToast.getTextOfLatestToast());
        tap(menu, R.id.tv_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // By now an intent back to GameLiveActivity has been started, carrying REORDER_TO_FRONT so
        // the existing screen is brought forward rather than started anew.
        Intent back = LiveScreens.started(activity, GameLiveActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        tap(menu, R.id.tv_back_app);
        // The back-to-app button must start another such intent.
        LiveScreens.started(activity, GameLiveActivity.class);

        // back in the app the menu goes away; closing the live lets go of the service
        controller.start().resume();
        // Resuming the screen removes the menu from the window manager.
        assertNull(menu(windows));
        activity.findViewById(R.id.iv_close).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the close dialog finishes the screen, after which exactly one service
        // connection must be unbound.
        idleUntil(activity::isFinishing);
        assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
        // The service's controller was created outside the screen, so the test destroys it itself.
        service.destroy();
    }
}
