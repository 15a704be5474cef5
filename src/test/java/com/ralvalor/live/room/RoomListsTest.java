/*
 * Binds a ChatBarrageAdapter and a ViewerListAdapter into RecyclerViews forced to a fixed layout,
 * then checks what their rows show. The chat line must read exactly as the adapter's own span
 * builder formats it and sit on the barrage background. The viewer row gets four viewers with
 * different guard values, and each row's badge resource is compared, with no badge for guard 0.
 */
package com.ralvalor.live.room;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.google.gson.Gson;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.adapter.ViewerListAdapter;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.bean.ViewerInfo;
import com.teltaria.framework.common.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The room's chat barrage and viewer row. */
@RunWith(ObjectBoxTestRunner.class)
public class RoomListsTest {

    /**
     * Measures and lays out at a fixed 320x470, so rows are created without attaching the list to
     * a window. Both lists here are short enough for all their rows to fit.
     */
    private static RecyclerView laidOut(Activity activity, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    @Test
    public void barrageShowsFormattedLinesAndViewersShowTheirGuardBadges() {
        ObjectBoxTestRunner.assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is given a room with only an id and a fans title.
        LiveRoomInfo room = new Gson().fromJson("{\"id\":5001,\"fansTitle\":\"Ones\"}", LiveRoomInfo.class);

        ChatBarrageAdapter chat = new ChatBarrageAdapter(activity, room);
        ChatInfo line = new ChatInfo();
        line.cmdid = "chatmessage";
        line.fromuid = 10002;
        line.fromname = "User One";
        line.content = "hello";
        chat.addItem(line);
        RecyclerView chatList = laidOut(activity, chat, RecyclerView.VERTICAL);
        SimpleDraweeSpanTextView text = chatList.getChildAt(0).findViewById(R.id.tv_chat_content);
        // Comparing against the adapter's formatter and against a literal checks two things: that
        // binding uses the formatter, and what it produces (name, full-width colon, content).
        assertEquals(chat.getSpanBuilder().format(line).toString(), text.getText().toString());
        assertEquals("User One：hello", text.getText().toString());
        assertEquals(R.drawable.bg_chat_barrage, shadowOf(text.getBackground()).getCreatedFromResId());

        // in the order the live screen sorts them: highest guard rank first, no guard last
        int[] guards = {7, 2, 8, 0};
        List<ViewerInfo> viewers = new ArrayList<>();
        for (int guard : guards) {
            ViewerInfo viewer = new ViewerInfo();
            viewer.setGuard(guard);
            // The viewers differ only in guard and avatar URL, so any difference between badges
            // comes from the guard.
            viewer.setAvatar("http://127.0.0.1/avatar-" + guard + ".png");
            viewers.add(viewer);
        }
        ViewerListAdapter viewerAdapter = new ViewerListAdapter(activity);
        viewerAdapter.setData(viewers);
        RecyclerView viewerList = laidOut(activity, viewerAdapter, RecyclerView.HORIZONTAL);
        // All four viewers fit in the 320 px width, so each one has a child view.
        assertEquals(4, viewerList.getChildCount());
        int[] badges = {R.drawable.ic_guard_king, R.drawable.ic_guard_knight, R.drawable.ic_guard_swordman};
        // Guards 7, 2 and 8 give the king, knight and swordman badges, in that order.
        for (int i = 0; i < badges.length; i++) {
            ImageView badge = viewerList.getChildAt(i).findViewById(R.id.iv_viewer_guard);
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // The viewer with guard 0 gets no badge drawable at all.
        assertNull(((ImageView) viewerList.getChildAt(3).findViewById(R.id.iv_viewer_guard)).getDrawable());
    }
}
