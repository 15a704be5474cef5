/*
 * Robolectric tests that drive the outdoor and game live settings screens from a router activity
 * through to the live room intent, using the shared LiveScreens fixtures. Each test signs in a
 * user, starts a settings screen from the router and opens it with open, then waits with idleUntil
 * for the room data to load before it clicks anything. The assertions read back the room record
 * through room(), the recorded page list pages, the default preferences and the extras of the
 * started intent. Static state, meaning the LiveScreens fixtures and the streamer's current
 * filter, is reset after every test so no test sees another's leftovers.
 */
package com.ralvalor.live.screens;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.bean.GameCategory;
import com.ralvalor.basic.bean.GameCategory_;
import com.ralvalor.basic.share.ShareDialog;
import com.ralvalor.basic.util.BoxStoreProvider;
import com.ralvalor.live.LiveStreamerBase;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.GameLiveActivity;
import com.ralvalor.live.activity.GameLiveSettingsActivity;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.filterconfig.FilterSettings;
import com.teltaria.framework.h.PreferencesFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static com.ralvalor.live.screens.LiveScreens.click;
import static com.ralvalor.live.screens.LiveScreens.idleUntil;
import static com.ralvalor.live.screens.LiveScreens.open;
import static com.ralvalor.live.screens.LiveScreens.pages;
import static com.ralvalor.live.screens.LiveScreens.room;
import static com.ralvalor.live.screens.LiveScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live settings screens as the router opens them, up to the start of the live room. */
@RunWith(ObjectBoxTestRunner.class)
public class LiveSettingsTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
        // currentFilter is a static field, and the beauty steps set it to SAKURA; resetting it
        // here keeps later tests starting from NONE.
        LiveStreamerBase.currentFilter = FilterType.NONE;
    }

    @Test
    public void outdoorSettingsShowTheRoomTakeACoverAndBeautyAndStartTheOutdoorRoom() throws Exception {
        LiveScreens.signIn(2);
        // The cover status is set before the screen opens, so the first load already shows the
        // status-2 text that the wait below looks for.
        room().cover.status = 2;
        Activity router = LiveScreens.router();
        OutdoorLiveSettingsActivity.start(router);
        OutdoorLiveSettingsActivity activity = open(router, OutdoorLiveSettingsActivity.class).get();
        EditText title = activity.findViewById(R.id.et_live_title);
        TextView coverStatus = activity.findViewById(R.id.tv_upload_review_status);
        // The wait covers both the cover text and the title because they fill in asynchronously;
        // asserting before both arrive would race the load.
        idleUntil(() -> "审核失败重新上传".contentEquals(coverStatus.getText()) && title.length() > 0);
        assertEquals("Evening stream", title.getText().toString());
        assertEquals("Strategy", ((TextView) activity.findViewById(R.id.tv_live_category)).getText().toString());
        // At this point only the update check has been recorded as a page, so opening settings
        // launched no other page.
        assertEquals(Arrays.asList("update check"), pages);

        // a cover from the album goes under review
        click(activity, R.id.fi_cover);
        // The cover click opens a picker dialog, and choosing the album starts an activity for
        // result, which the next line captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 320x180 PNG is written so the upload has decodable image data behind the
            // returned file URI.
            Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> activity.getString(R.string.cover_verify_prompt).contentEquals(coverStatus.getText()));
        // After a new upload the room's cover status drops to 0, the state whose prompt text the
        // wait above matched.
        assertEquals(0, room().cover.status);

        // beauty: the ruddy level is kept, the filter goes to the camera
        click(activity, R.id.ib_beauty_settings);
        assertTrue(activity.getSupportFragmentManager().getFragments().size() > 0);
        FilterSettings ruddy = new FilterSettings();
        // Mode 3 carries the ruddy level, which is stored under key_white_progress; the default of
        // 50 in the check below makes a missed write fail.
        ruddy.setMode(3);
        ruddy.setValue(70);
        EventBus.getDefault().post(ruddy);
        FilterSettings filter = new FilterSettings();
        // Mode 1 carries a filter type, which ends up in the static LiveStreamerBase.currentFilter
        // rather than in preferences.
        filter.setMode(1);
        filter.setFilterType(FilterType.SAKURA);
        EventBus.getDefault().post(filter);
        assertEquals(70, PreferencesFactory.getDefault().getInt("key_white_progress", 50));
        assertEquals(FilterType.SAKURA, LiveStreamerBase.currentFilter);

        click(activity, R.id.rb_landscape);
        click(activity, R.id.rb_shd);
        // Each getter's default is the opposite of the expected value, so an unwritten key fails
        // the check instead of passing by accident.
        assertFalse(PreferencesFactory.getDefault().getBoolean("live_orientation", true));
        assertEquals("shd", PreferencesFactory.getDefault().getString("live_resolution", "hd"));

        click(activity, R.id.btn_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // The start must send the edited title, not the one loaded from the room.
        title.setText("Night walk");
        click(activity, R.id.btn_start_live);
        Intent live = started(activity, OutdoorLiveActivity.class);
        assertTrue(room().live);
        assertEquals("Night walk", room().title);
        assertEquals(1, room().gameId);
        // The push URL must begin with the local media endpoint followed by the room's videoId, so
        // it follows whatever id the room holds.
        assertTrue(live.getStringExtra("rtmp").startsWith("rtmp://127.0.0.1:1935/live/" + room().videoId));
        assertEquals("1", live.getStringExtra("isLM"));
        assertEquals("shd", live.getStringExtra("resolution"));
        // resolution shd and isPortrait false come from the two radio choices made earlier in this
        // test.
        assertFalse(live.getBooleanExtra("isPortrait", true));
        assertTrue(live.getBooleanExtra("isFront", false) && live.getBooleanExtra("isMirror", false));
        assertEquals(5001, ((LiveRoomInfo) live.getParcelableExtra("liveRoomInfo")).getRoomID());
        // Starting the live also stamps the chosen category, id 1, in the local ObjectBox store; a
        // zero timestamp means it was never written.
        GameCategory last = BoxStoreProvider.getBoxStore().boxFor(GameCategory.class).query()
                .equal(GameCategory_.id, 1).build().findFirst();
        assertTrue(last.getTimstamp() > 0);
    }

    @Test
    public void gameSettingsStartTheGameRoomOpenTheirPagesSwitchKindAndExitOnBack() throws Exception {
        LiveScreens.signIn(1);
        Activity router = LiveScreens.router();
        GameLiveSettingsActivity.start(router);
        ActivityController<GameLiveSettingsActivity> controller = open(router, GameLiveSettingsActivity.class);
        GameLiveSettingsActivity activity = controller.get();
        idleUntil(() -> ((EditText) activity.findViewById(R.id.et_live_title)).length() > 0);
        // Portrait and hd are the checked defaults on a fresh game screen, and the start extras
        // below reflect them.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_portrait)).isChecked());
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_hd)).isChecked());
        // Each of these views opens a page through the router; pages keeps them in click order,
        // and the profile entry carries the liveRoomInfo extra.
        for (int id : new int[]{R.id.fl_avatar, R.id.tv_help, R.id.tv_message, R.id.tv_settings}) {
            click(activity, id);
        }
        assertEquals(Arrays.asList("update check", "profile [liveRoomInfo]", "help", "letters", "settings"), pages);

        click(activity, R.id.btn_start_live);
        Intent live = started(activity, GameLiveActivity.class);
        assertEquals("hd", live.getStringExtra("resolution"));
        assertTrue(live.getBooleanExtra("isPortrait", false));
        // liveStyle 1 is the value the room record holds after a start from the game screen.
        assertEquals(1, room().liveStyle);

        // the stored live type changed elsewhere: the screen gives way to the outdoor one
        PreferencesFactory.getDefault().putInt("live_style_Integer", 2);
        // Pausing and resuming makes the screen check the stored live style again; when it finds
        // 2, it finishes and opens the outdoor settings screen.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        OutdoorLiveSettingsActivity outdoor = open(activity, OutdoorLiveSettingsActivity.class).get();

        // Back asks for confirmation; the positive answer finishes the screen and kills the app's
        // own process, which Robolectric records instead of exiting.
        outdoor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted finish and kill run before the checks.
        LiveScreens.idle();
        assertTrue(outdoor.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theTitleIsRequiredAndKeptTo30TheCategoryComesFromThePickerAndRefusalsAreShown() throws Exception {
        LiveScreens.signIn(1);
        Activity router = LiveScreens.router();
        GameLiveSettingsActivity.start(router);
        GameLiveSettingsActivity activity = open(router, GameLiveSettingsActivity.class).get();
        EditText title = activity.findViewById(R.id.et_live_title);
        idleUntil(() -> title.length() > 0);

        // An empty title is refused with a toast, and no live is started.
        title.setText("");
        click(activity, R.id.btn_start_live);
        assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
        title.setText("123456789012345678901234567890");
        title.setSelection(30);
        // The title holds at most 30 characters: inserting a 31st at the end leaves the text
        // unchanged and shows the too-long toast.
        title.getText().insert(30, "x");
        assertEquals("123456789012345678901234567890", title.getText().toString());
        assertEquals(activity.getString(R.string.title_too_long), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_live_category);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started with request code 1004, list type 0, and the current category id 1
        // as lastGameCategoryId.
        assertEquals(1004, pick.requestCode);
        assertEquals(0, pick.intent.getIntExtra("type", -1));
        assertEquals(1, pick.intent.getIntExtra("lastGameCategoryId", -1));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectGameCategory", new GameCategory(9, 99, "Nowhere", "")));
        assertEquals("Nowhere", ((TextView) activity.findViewById(R.id.tv_live_category)).getText().toString());
        click(activity, R.id.btn_start_live);
        idleUntil(() -> "unknown category".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the room record stays off, so the rejected start changed nothing on
        // the server side.
        assertFalse(room().live);

        // without the microphone: asked for, and on refusal sent to the system's app settings
        shadowOf(LiveScreens.app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.btn_start_live);
        // The start requests the microphone with code 1001, and the denial is fed back by hand
        // because no system prompt runs here.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.record_audio_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button of the rationale dialog leads away from the app, to the system's
        // application settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveScreens.idle();
        // The settings screen is identified by its component class name, not by an intent action.
        assertEquals("com.android.settings.ManageApplications",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
