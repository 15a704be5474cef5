/*
 * Tests the base screen shared by the app's activities through a minimal subclass that only sets
 * the navigation-bar layout. It covers three behaviours: the title and back button, how
 * connectivity broadcasts update the global 4G flags while screens are open, and how an exit event
 * from EventCenter finishes every open screen. Screens opened through open() are destroyed after
 * each test, so none keeps receiving events into the next.
 */
package com.ralvalor.basic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ralvalor.basic.R;
import com.ralvalor.basic.receiver.NetWorkStateReceiver;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.util.EventCenter;
import com.teltaria.framework.AppConfig;
import com.teltaria.framework.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasicBusinessActivityTest {

    /**
     * A concrete subclass is needed because the base class sets no content of its own; the
     * navigation-bar layout gives the title, back and right button views.
     */
    public static class Screen extends BasicBusinessActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.basic_navigation_bar);
        }
    }

    private Context app;
    private final List<ActivityController<Screen>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<Screen> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private Screen open() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Sets the shadow ConnectivityManager's active network, then delivers the connectivity
     * broadcast straight to a new receiver, as the system would on a change.
     */
    private void networkBecomes(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
        new NetWorkStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void navigationBarTitleAndBack() {
        Screen screen = open();

        screen.setTitleRes(R.string.zq_share_default_title);

        assertEquals(app.getString(R.string.zq_share_default_title),
                ((TextView) screen.findViewById(R.id.tv_navigation_title)).getText().toString());
        assertTrue(screen.getRightButton() != null);
        screen.findViewById(R.id.iv_navigation_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void networkChangesSetTheFourGFlagWhileAScreenIsOpen() {
        // Both flags start at -1, so a later 1 or 0 proves they were set.
        Config.fourG = AppConfig.fourG = -1;
        // The network changes before any screen exists; opening the screen afterwards still sets
        // the flags to 1 for LTE.
        networkBecomes(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // a screen opened later hears the last known network at once
        assertEquals(1, Config.fourG);
        assertEquals(1, AppConfig.fourG);

        // Switching to Wi-Fi sets both flags to 0 while the screen is open.
        networkBecomes(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(0, Config.fourG);
        assertEquals(0, AppConfig.fourG);

        controller.pause().stop().destroy();
        // After the screen is destroyed an EDGE change no longer updates AppConfig.fourG, which
        // stays 0.
        networkBecomes(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(0, AppConfig.fourG);
    }

    @Test
    public void exitAppFinishesEveryScreen() {
        Screen first = open();
        Screen second = open();

        Bundle other = new Bundle();
        other.putInt("operation", 7);
        // An update whose operation is 7 leaves the screen open, unlike the exit event below.
        first.update(EventCenter.getInstance(), other);
        assertFalse(first.isFinishing());

        // One exit event finishes both open screens, not just the last one opened.
        EventCenter.getInstance().exitApp(false);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
