/*
 * Drives one anchor's whole session under Robolectric against the shared API and chat servers. It
 * covers consent and permissions, login, the live type and settings screens, the room with a
 * connected viewer, the closing summary, and a second launch that must skip consent and login.
 * Each step builds the next activity from the intent the previous one started, through
 * LiveScreens, and acts only through the app's own views and dialogs. LiveScreens.room() exposes
 * the room as the servers see it, so the test can check the title, category and live state that
 * reached the server.
 */
package com.ralvalor.anchortool.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.anchortool.activity.LaunchActivity;
import com.ralvalor.anchortool.activity.SelectLiveStyleActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.SelectGameCategoryActivity;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.LiveStatisticsActivity;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;
import com.ralvalor.live.screens.LiveScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.chat.ChatServer;

/** The whole path from the launcher, screen by screen as the app starts them, with the app's own buttons. */
@RunWith(ObjectBoxTestRunner.class)
public class LauncherToLiveTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
    }

    @Test
    public void firstRunSignsInGoesLiveAndSumsUpThenTheNextStartSignsInSilently() throws Exception {
        ObjectBoxTestRunner.assumeNativeLibrary();
        ApiServer.startShared();
        ChatServer.startShared();
        ObjectBoxTestRunner.restartBasicStore();
        // The room starts not live, so the later checks show that going live and closing drove
        // that flag.
        LiveScreens.room().live = false;

        // first run: consent, then the permissions the launcher asks for; no account yet, so login
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // On a first run the launcher shows its consent dialog; accepting it leads to the
        // permission request answered next.
        button(DialogInterface.BUTTON_POSITIVE);
        grant(launch);
        LoginActivity login = LiveScreens.open(launch, LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.account_input)).setText("anchor01");
        ((EditText) login.findViewById(R.id.password_input)).setText("anchor123");
        LiveScreens.click(login, R.id.check_view);
        LiveScreens.click(login, R.id.btn_login);
        // The dialog appears only after the login round trip completes, so the test polls for it
        // instead of checking once.
        LiveScreens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // an anchor: the main page, which asks for the live type first
        SelectLiveStyleActivity chooser = LiveScreens.open(login, SelectLiveStyleActivity.class).get();
        LiveScreens.click(chooser, R.id.rb_outdoor);
        LiveScreens.click(chooser, R.id.bt_sure);
        OutdoorLiveSettingsActivity settings = LiveScreens.open(chooser, OutdoorLiveSettingsActivity.class).get();
        EditText title = settings.findViewById(R.id.et_live_title);
        // The title field is filled once the screen has loaded, so the test waits for it before
        // typing its own title over it.
        LiveScreens.idleUntil(() -> title.length() > 0);
        title.setText("First walk");
        LiveScreens.click(settings, R.id.tv_live_category);
        // The category picker is started for a result. The test builds it from that intent, taps
        // row 1 and feeds the picker's result code and intent back to settings, as the system
        // would.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        SelectGameCategoryActivity picker = Robolectric.buildActivity(SelectGameCategoryActivity.class, pick.intent).setup().get();
        RecyclerView categories = picker.findViewById(R.id.rv_category);
        LiveScreens.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 1);
        LiveScreens.row(categories, 1).performClick();
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row 1 is expected to be the Music category, whose id 102 the room later carries.
        assertEquals("Music", ((TextView) settings.findViewById(R.id.tv_live_category)).getText().toString());
        LiveScreens.click(settings, R.id.btn_start_live);
        // Starting live asks for permissions of its own, answered the same way as the launcher's.
        grant(settings);

        // the room: a viewer's line and gift come in over the chat stand-in
        OutdoorLiveActivity room = LiveScreens.open(settings, OutdoorLiveActivity.class).get();
        assertEquals("First walk", LiveScreens.room().title);
        assertEquals(102, LiveScreens.room().gameId);
        TextView online = room.findViewById(R.id.tv_online_count);
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        // try-with-resources closes the viewer's connection before the room is closed.
        try (LiveScreens.Client viewer = new LiveScreens.Client(5001, 10006, "Guest Six")) {
            // Waits for the online count to reach 2, that is, the anchor and this viewer.
            LiveScreens.idleUntil(() -> "人数：2".contentEquals(online.getText()));
            // The chat line count before sending, so the new line is found at that index.
            int lines = chat.getAdapter().getItemCount();
            viewer.send("{\"cmdid\":\"chatmessage\",\"content\":\"hello\"}");
            viewer.send("{\"cmdid\":\"sendgift\",\"pid\":2,\"count\":3}");
            // The gift animation view and the new chat line may arrive in either order, so both
            // are awaited together.
            LiveScreens.idleUntil(() -> LiveScreens.shown(room.findViewById(R.id.gift_up)) && chat.getAdapter().getItemCount() > lines);
            assertTrue(((TextView) LiveScreens.row(chat, lines).findViewById(R.id.tv_chat_content)).getText().toString().contains("hello"));
        }

        // close, confirm: the summary
        LiveScreens.click(room, R.id.iv_close);
        button(DialogInterface.BUTTON_POSITIVE);
        LiveStatisticsActivity summary = LiveScreens.open(room, LiveStatisticsActivity.class).get();
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_online_count)).getText().toString());
        // The summary must repeat the online count of 2 and the income the server recorded for the
        // three gifts.
        assertEquals("750", ((TextView) summary.findViewById(R.id.tv_income)).getText().toString());
        assertTrue(!LiveScreens.room().live && room.isFinishing());

        // the next start (the session read again from the store): no consent, no login, the outdoor settings
        ObjectBoxTestRunner.restartBasicStore();
        // Remembered so the final check can show that the second launch opened no dialog.
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        // forgets the screens started so far, so the next one is the launcher's
        while (shadowOf(summary).getNextStartedActivity() != null) {
            continue;
        }
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // peek leaves the intent queued, and the one-element array lets the lambda hand the found
        // intent out.
        LiveScreens.idleUntil(() -> (next[0] = shadowOf(again).peekNextStartedActivity()) != null);
        assertEquals(OutdoorLiveSettingsActivity.class.getName(), next[0].getComponent().getClassName());
        // The launcher finishes, and the latest dialog is still the earlier one, so neither
        // consent nor login was shown.
        assertTrue(again.isFinishing() && ShadowDialog.getLatestDialog() == lastDialog);
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        LiveScreens.idle();
    }

    /** Answers the screen's last permission request as the system does when the user allows it. */
    private static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting in the shadow first makes later permission checks agree with the answer.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        LiveScreens.idle();
    }
}
