/*
 * Tests the screens that the application's own router opens once anchor01 is signed in. It covers
 * the once-a-day update dialog on the live settings screen, and the profile, help, letters,
 * settings and fan rank pages reached from that screen and from the outdoor room.
 * signInWithTheAppRouter reads the registered router before LiveScreens.signIn and registers it
 * again afterwards. mainPage attaches the router to a screen, opens the settings screen it starts
 * and waits until the title is filled.
 */
package com.ralvalor.anchortool.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.anchortool.activity.HelpCenterActivity;
import com.ralvalor.anchortool.activity.LetterActivity;
import com.ralvalor.anchortool.activity.MyProfileActivity;
import com.ralvalor.anchortool.activity.RankActivity;
import com.ralvalor.anchortool.activity.setting.SettingActivity;
import com.ralvalor.anchortool.navigation.AppRouter;
import com.ralvalor.anchortool.widgets.UpdateDialog;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.screens.LiveScreens;
import com.teltaria.framework.common.DateHelper;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.service.ServiceProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;

/** The pages the app's router opens from the live settings screen and the room (anchor01, outdoor). */
@RunWith(ObjectBoxTestRunner.class)
public class MainPageNavigationTest {

    @After
    public void tearDown() {
        LiveScreens.tearDown();
    }

    /** anchor01 signed in, with the router the Application registered as the PagePresenter. */
    private static PagePresenter signInWithTheAppRouter() throws Exception {
        PagePresenter router = ServiceProvider.get(PagePresenter.class);
        assertTrue(router instanceof AppRouter);
        LiveScreens.signIn(2);
        // The router read before signIn is registered again, so whatever PagePresenter signIn left
        // in place does not replace it.
        ServiceProvider.register(PagePresenter.class, router);
        return router;
    }

    private static OutdoorLiveSettingsActivity mainPage(PagePresenter router, Activity from) throws Exception {
        // Attaching the router to the given activity is what makes it start the settings screen
        // opened next.
        router.onAttach(from);
        OutdoorLiveSettingsActivity settings = LiveScreens.open(from, OutdoorLiveSettingsActivity.class).get();
        EditText title = settings.findViewById(R.id.et_live_title);
        // A filled title shows the screen has finished loading.
        LiveScreens.idleUntil(() -> title.length() > 0);
        return settings;
    }

    private static long updateDialogs() {
        // Counts every UpdateDialog shown so far, dismissed or not, so a second showing would
        // raise the count to 2.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count();
    }

    @Test
    public void theSettingsScreenChecksForAnUpdateOnceADay() throws Exception {
        PagePresenter router = signInWithTheAppRouter();
        OutdoorLiveSettingsActivity settings = mainPage(router, LiveScreens.router());
        LiveScreens.idleUntil(() -> updateDialogs() == 1);
        Dialog update = ShadowDialog.getLatestDialog();
        // The shown version must match the release version the API server's store reports.
        assertEquals("发现新版本 v" + ApiServer.startShared().store().app().release.version,
                ((TextView) update.findViewById(com.example.anchortooldemo.R.id.tv_check_update_version)).getText().toString());
        // The check stores its time under updateTime, and that time must fall on today.
        assertEquals(DateHelper.today(), DateHelper.dayOf(PreferencesFactory.getDefault().getLong("updateTime")));
        update.dismiss();

        // the screen opened again the same day does not ask again
        mainPage(router, settings);
        // The sleep and idle give a second update check the chance to run. A count still at 1
        // shows the stored day kept it from showing again.
        Thread.sleep(200);
        LiveScreens.idle();
        assertEquals(1, updateDialogs());
    }

    @Test
    public void settingsScreenAndRoomOpenProfileHelpLettersSettingsAndTheFanRank() throws Exception {
        OutdoorLiveSettingsActivity settings = mainPage(signInWithTheAppRouter(), LiveScreens.router());
        LiveScreens.click(settings, R.id.fl_avatar);
        Intent profile = LiveScreens.started(settings, MyProfileActivity.class);
        // The profile intent carries the room as a LiveRoomInfo parcel, whose room id must be
        // 5001.
        assertEquals(5001, ((LiveRoomInfo) profile.getParcelableExtra("liveRoomInfo")).getRoomID());
        LiveScreens.click(settings, R.id.tv_help);
        LiveScreens.started(settings, HelpCenterActivity.class);
        LiveScreens.click(settings, R.id.tv_message);
        LiveScreens.open(settings, LetterActivity.class);
        LiveScreens.click(settings, R.id.tv_settings);
        LiveScreens.started(settings, SettingActivity.class);

        // the room's menu: the guard list is the rank of the room's fans
        OutdoorLiveActivity room = LiveScreens.outdoorRoom().get();
        TextView online = room.findViewById(R.id.tv_online_count);
        // The online count filling in shows the room has loaded before its menu is used.
        LiveScreens.idleUntil(() -> online.length() > 0);
        LiveScreens.click(room, R.id.iv_settings);
        // The menu lives in a popup window, so its list is found through the application shadow's
        // latest popup.
        RecyclerView menu = shadowOf(LiveScreens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.func_listView);
        LiveScreens.row(menu, 4).performClick();
        // Row 4 of the menu must start RankActivity with the fansTitle extra set to Ones.
        assertEquals("Ones", LiveScreens.started(room, RankActivity.class).getStringExtra("fansTitle"));
    }
}
