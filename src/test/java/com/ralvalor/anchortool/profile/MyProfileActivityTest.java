/*
 * Tests the profile screen, started with a LiveRoomInfo parsed from JSON that supplies the
 * anchor's level numbers. The weekly counts come from records seeded in the stub profile store.
 * The first test reads the header and stats and walks the five shortcut buttons. The second goes
 * through the avatar menu, the album pick and the upload result, then checks the stored image, the
 * session's avatar URL and the event posted on the default EventBus. To collect that event, the
 * test instance subscribes to the bus itself while the result is handled.
 */
package com.ralvalor.anchortool.profile;

import static com.ralvalor.anchortool.profile.ProfileSupport.idle;
import static com.ralvalor.anchortool.profile.ProfileSupport.nextStarted;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.HelpCenterActivity;
import com.ralvalor.anchortool.activity.LetterActivity;
import com.ralvalor.anchortool.activity.MyIncomeActivity;
import com.ralvalor.anchortool.activity.MyProfileActivity;
import com.ralvalor.anchortool.activity.setting.NetworkConsoleActivity;
import com.ralvalor.anchortool.activity.setting.SettingActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.event.BaseEvent;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.teltaria.framework.net.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.ProfileHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class MyProfileActivityTest {
    private static final long DAY = 86400_000L;
    private Store.User user;
    private final List<BaseEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ProfileSupport.setUp();
        user = ProfileSupport.signIn(ProfileSupport.newUser(true));
        long now = System.currentTimeMillis();
        ProfileHandlers.State p = ProfileSupport.profile();
        synchronized (ProfileSupport.store()) {
            // Eight days back, outside the current week, so it is left out of the bean count.
            p.addBeanLog(user.uid, 1, 50, "礼物兑换", now - 8 * DAY);
            p.addBeanLog(user.uid, 1, 300, "礼物兑换", now);
            // A type 2 row; the expected bean count of 300 shows that only this week's type 1 row
            // is counted.
            p.addBeanLog(user.uid, 2, 100, "兑换礼物", now);
            p.addFan(user.roomId, 1, "old fan", 1, 0, 10, now - 30 * DAY);
            p.addFan(user.roomId, 2, "new fan", 1, 10, 10, now);
            p.addGuard(user.roomId, 3, "guard", 3, now);
        }
    }

    private MyProfileActivity start() {
        // fight 150 lies between nowLevelStart 100 and nextLevelFight 200. The progress bar
        // therefore expects (150 − 100) / (200 − 100) = 50 percent, and the next level shows 3 + 1
        // = 4.
        LiveRoomInfo room = GsonUtils.getGson().fromJson(
                "{\"anchorAttr\":{\"hots\":{\"level\":3,\"fight\":150,\"nowLevelStart\":100,\"nextLevelFight\":200}}}", LiveRoomInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class).putExtra("liveRoomInfo", room);
        return Robolectric.buildActivity(MyProfileActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        events.add(event);
    }

    @Test
    public void showsLevelProgressAndThisWeeksStatsAndOpensItsPages() throws Exception {
        MyProfileActivity activity = start();
        assertEquals(user.nickname, text(activity, R.id.tv_name));
        assertEquals("3", text(activity, R.id.tv_current_level));
        assertEquals("4", text(activity, R.id.tv_next_level));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.pb_level)).getProgress());
        await(() -> "300".equals(text(activity, R.id.tv_bean_count)));
        assertEquals("1", text(activity, R.id.tv_fans_count));
        assertEquals("1", text(activity, R.id.tv_guard_count));
        assertEquals("2", text(activity, R.id.tv_total_fans_count));

        // The two arrays are paired by index: each button must start the page at the same
        // position, and nextStarted consumes one intent per click.
        int[] buttons = {R.id.iv_income, R.id.iv_message, R.id.iv_network_check, R.id.iv_help, R.id.iv_settings};
        Class<?>[] pages = {MyIncomeActivity.class, LetterActivity.class, NetworkConsoleActivity.class,
                HelpCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedKeptInTheSessionAndAnnounced() throws Exception {
        MyProfileActivity activity = start();
        activity.findViewById(R.id.fi_avatar).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = await(() -> {
            RecyclerView rv = dialog.findViewById(R.id.rcv_func);
            return rv != null && rv.getChildCount() == 2 ? rv : null;
        });
        assertEquals("拍照", ((TextView) rows.getChildAt(0)).getText().toString());
        // Row 1 is the album choice after the camera row checked above; picking it closes the
        // dialog and starts a pick for a result.
        rows.getChildAt(1).performClick();
        idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File source = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 300×200 PNG, so the later 200×200 check shows the upload is cut to a square the
            // size of the short side.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered just before delivering the result, so only this upload's events are caught.
        // The finally block unregisters even if the await fails, keeping this instance off the
        // default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
            await(() -> !events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The avatar is stored under static/avatar/, and avatars maps the name after that prefix
        // to the uploaded bytes.
        assertTrue(user.avatar.startsWith("static/avatar/"));
        String big = UserSession.getInstance().getUserInfo().getAvatar();
        // The session holds the full URL on the shared stub server with -big appended, and the
        // request below checks that the URL is served.
        assertEquals(ApiServer.startShared().baseUrl() + "/" + user.avatar + "-big", big);
        assertEquals(200, ((HttpURLConnection) new URL(big).openConnection()).getResponseCode());
        byte[] uploaded = ProfileSupport.profile().avatars.get(user.avatar.substring("static/avatar/".length()));
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
    }
}
