/*
 * Drives FloatingMenuManager's overlay window. The window is added to the WindowManager only when
 * overlay drawing is permitted, follows a drag, and slides to the side edge after release. It
 * shows the chat feed's viewer count and last line, and posts a FilterIdHolder on EventBus for
 * each menu button. The test subscribes to those posts and collects their ids in order. The
 * manager is a singleton, so tearDown hides it and unregisters the subscriber even when an
 * assertion fails.
 */
package com.ralvalor.live.room;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.filterconfig.FilterIdHolder;
import com.ralvalor.live.floatingball.FloatingMenuManager;
import com.teltaria.framework.common.AppContext;

import io.reactivex.subjects.PublishSubject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating menu over other apps while the screen is being streamed. */
@RunWith(ObjectBoxTestRunner.class)
public class FloatingBallTest {
    /**
     * Ids in the order the menu posted them.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onMenuButton(FilterIdHolder holder) {
        posted.add(holder.getFilterId());
    }

    @After
    public void tearDown() {
        // Hiding removes the window from the shared WindowManager, which would otherwise carry
        // over into later tests.
        FloatingMenuManager.getInstance().hide();
        EventBus.getDefault().unregister(this);
    }

    private static void touch(View view, int action, float x, float y) {
        // One event per call, recycled after dispatch. The looper is then drained so the touch's
        // posted work runs before the next assertion.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View menu, int id) {
        View view = menu.findViewById(id);
        // A down and an up at the same point with no move in between, which the menu takes as a
        // tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void overlayShowsWhenPermittedSnapsToTheEdgeAndPostsItsButtons() throws Exception {
        ObjectBoxTestRunner.assumeNativeLibrary();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        EventBus.getDefault().register(this);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        PublishSubject<Object> chat = PublishSubject.create();
        LiveRoomInfo room = new Gson().fromJson("{\"id\":5001}", LiveRoomInfo.class);
        FloatingMenuManager manager = FloatingMenuManager.getInstance();
        // The menu is fed from a subject the test controls instead of a live chat connection.
        manager.setChatSource(chat, new ChatBarrageAdapter(app, room));
        manager.setMicMuted(true);

        ShadowSettings.setCanDrawOverlays(false);
        manager.show(app);
        // With overlays denied, show adds no window at all.
        assertTrue(windows.getViews().isEmpty());
        ShadowSettings.setCanDrawOverlays(true);
        manager.show(app);
        assertEquals(1, windows.getViews().size());
        View menu = windows.getViews().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) menu.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        // dragged from (10, 70) by (200, 20), released right of the middle: slides to the right edge
        View ball = menu.findViewById(R.id.iv_floating_ball);
        touch(ball, MotionEvent.ACTION_DOWN, 20, 20);
        touch(ball, MotionEvent.ACTION_MOVE, 220, 40);
        // The window moves by the finger's delta: 10 + 200 = 210 and 70 + 20 = 90.
        assertEquals(210, params.x);
        assertEquals(90, params.y);
        touch(ball, MotionEvent.ACTION_UP, 220, 40);
        Point screen = new Point();
        windowManager.getDefaultDisplay().getSize(screen);
        // The right edge leaves a 15 px margin: screen width minus the menu's width minus 15.
        int edge = screen.x - menu.getWidth() - 15;
        // the next frame comes after the snap's time (600 ms at most) is up, as on a busy device
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // After that single frame, the window sits exactly on the edge and y is unchanged from the
        // drag.
        assertEquals(edge, params.x);
        assertEquals(90, params.y);

        tap(menu, R.id.iv_floating_ball);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.func_window).getVisibility());
        ChatInfo line = new ChatInfo();
        line.cmdid = "chatmessage";
        line.fromuid = 10002;
        line.fromname = "User One";
        line.content = "hello";
        // An Integer from the feed sets the viewer count, which is shown abbreviated. A ChatInfo
        // becomes the barrage line.
        chat.onNext(12345);
        chat.onNext(line);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.2万人", ((TextView) menu.findViewById(R.id.tv_viewer_count)).getText().toString());
        assertEquals("User One：hello", ((TextView) menu.findViewById(R.id.tv_barrage)).getText().toString());

        tap(menu, R.id.iv_icon);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.func_container).getVisibility());
        // the mic starts muted, so its first tap turns it on
        for (int id : new int[]{R.id.tv_back_app, R.id.tv_mic, R.id.tv_mic, R.id.tv_pause_live, R.id.tv_share}) {
            // The two mic taps post different ids, 1003 and then 1002, because the mic state
            // toggles between them.
            tap(menu, id);
        }
        assertEquals(Arrays.asList(1001, 1003, 1002, 1005, 1006), posted);

        manager.hide();
        assertTrue(windows.getViews().isEmpty());
    }
}
