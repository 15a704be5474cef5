/*
 * Drives SettingActivity for a signed-in user. The tests check the defaults shown for live style,
 * quality and encoding, and that each choice is shown and saved to preferences. They check that
 * the location switch is saved on the server and shows the location. They also check that rows
 * open their pages, that logging out returns to login without killing the process, and that the
 * debug switch turns debug mode on and kills the process.
 */
package com.ralvalor.anchortool.setting;

import static com.ralvalor.anchortool.setting.SettingSupport.click;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.AboutActivity;
import com.ralvalor.anchortool.activity.setting.NetworkConsoleActivity;
import com.ralvalor.anchortool.activity.setting.SettingActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.util.ApiUrls;
import com.teltaria.framework.AppConfig;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.widgets.ItemSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class SettingActivityTest {
    private Store.User user;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        SettingSupport.setUp();
        user = SettingSupport.signInNewUser();
        // The activity is built after signing in, so it reads the new user's session on creation.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Reads the info text that each settings row shows on its right side.
     */
    private String info(int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.home_item_info)).getText().toString();
    }

    /** Clicks row `index` of the bottom chooser that is showing. */
    private void choose(int index) throws Exception {
        // Waits until the chooser's list has laid out more than `index` rows, because the rows
        // appear asynchronously. After the click, the chooser must have closed itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = await(() -> {
            RecyclerView rv = dialog.findViewById(R.id.rcv_func);
            return rv != null && rv.getChildCount() > index ? rv : null;
        });
        click(rows.getChildAt(index));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choicesAreStoredAndShown() throws Exception {
        assertEquals("游戏直播", info(R.id.setting_live_style));
        assertEquals("高清", info(R.id.setting_item_quality));
        assertEquals("硬编", info(R.id.settings_encode_way));
        // The debug row starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_debug_mode).getVisibility());

        click(activity.findViewById(R.id.setting_live_style));
        choose(1);
        click(activity.findViewById(R.id.setting_item_quality));
        // Quality is chosen with a button in its own dialog, not with the list chooser.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shd_select));
        click(activity.findViewById(R.id.settings_encode_way));
        choose(1);

        assertEquals("娱乐直播", info(R.id.setting_live_style));
        assertEquals("超清", info(R.id.setting_item_quality));
        assertEquals("软编", info(R.id.settings_encode_way));
        // Picking the second row of a chooser is stored as 2, while quality is stored as the
        // string "shd".
        assertEquals(2, PreferencesFactory.getDefault().getInt("live_style_Integer"));
        assertEquals("shd", PreferencesFactory.getDefault().getString("live_resolution"));
        assertEquals(2, PreferencesFactory.getDefault().getInt("live_encode_way"));
    }

    @Test
    public void locationSwitchIsSavedOnTheServerAndShowsTheLocation() throws Exception {
        ItemSwitch location = activity.findViewById(R.id.setting_item_loc);
        TextView place = location.findViewById(R.id.item_location_text);
        assertEquals(View.GONE, place.getVisibility());

        // The switch is set before the click, and the click makes the activity act on that state.
        location.setItemChecked(true);
        click(location);
        // The server keeps the location setting per uid, and checking the switch stores 1 there.
        await(() -> Integer.valueOf(1).equals(SettingSupport.app().showLoc.get(user.uid)));
        // The location text is filled in asynchronously once location is turned on.
        await(() -> "本机".contentEquals(place.getText()));
        assertEquals(View.VISIBLE, place.getVisibility());

        location.setItemChecked(false);
        click(location);
        await(() -> Integer.valueOf(0).equals(SettingSupport.app().showLoc.get(user.uid)));
        assertEquals(View.GONE, place.getVisibility());
        // Turning the switch off also saves 0 in the local preferences.
        assertEquals(0, PreferencesFactory.getDefault().getInt("setting_location_show"));
    }

    @Test
    public void rowsOpenTheirPagesAndLogoutReturnsToLogin() throws Exception {
        click(activity.findViewById(R.id.setting_item_about));
        // Each row click starts exactly one activity, which next() takes off the queue in order.
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        click(activity.findViewById(R.id.setting_item_network));
        assertEquals(NetworkConsoleActivity.class.getName(), next().getComponent().getClassName());
        click(activity.findViewById(R.id.setting_item_privacy));
        Intent privacy = next();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ApiUrls.getPrivacyUrl(), privacy.getStringExtra("url"));
        click(activity.findViewById(R.id.setting_item_protocol));
        // The privacy and agreement rows both open a WebViewActivity, with the page address passed
        // in the "url" extra.
        assertEquals(ApiUrls.getAgreementUrl(), next().getStringExtra("url"));

        click(activity.findViewById(R.id.setting_logout));
        // The login screen is started asynchronously after logout, so the test waits for the
        // intent.
        Intent login = await(this::next);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Logout keeps the process alive, unlike the debug switch below.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void debugSwitchLogsOutAndRestartsInTheOtherMode() throws Exception {
        ItemSwitch debug = activity.findViewById(R.id.setting_debug_mode);
        debug.setItemChecked(true);
        click(debug);
        // Turning the debug switch on finishes the activity, sets debug mode, and kills the
        // current process.
        await(activity::isFinishing);
        assertTrue(AppConfig.isDebugMode());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
