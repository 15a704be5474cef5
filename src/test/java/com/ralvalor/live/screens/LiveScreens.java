/*
 * Shared setup and helpers for the live screen tests. signIn prepares the servers, the store,
 * anchor01's session, the room record and preferences. It also registers a PagePresenter whose
 * callbacks append page labels to pages. Screens are built from the room's launch intents by
 * outdoorRoom, gameRoom and open, and recorded through opened, so tearDown can close them in
 * reverse order and remove the presenter; every test that signs in should call tearDown
 * afterwards. idleUntil and started poll the main looper while server replies arrive on other
 * threads, and Client gives a test a separate raw chat connection.
 */
package com.ralvalor.live.screens;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.GameLiveActivity;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.service.ScreenRecordService;
import com.ralvalor.live.util2.ObjectBoxHolder;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.service.ServiceProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stub.api.ApiServer;
import stub.api.LiveHandlers;
import stub.chat.ChatServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * anchor01 (uid 10001, room 5001 with the seed's room data) signed in on the stand-in servers, a
 * presenter in the locator that records which page each call asks for, and the stored live type.
 */
public final class LiveScreens {
    /**
     * Holds one label per presenter call, in call order; cleared on each signIn.
     */
    static final List<String> pages = new ArrayList<>();
    /** Screens opened here; closed after each test, so their chat subscriptions end with them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private LiveScreens() {
    }

    public static void signIn(int liveStyle) throws Exception {
        ObjectBoxTestRunner.assumeNativeLibrary();
        ApiServer.startShared();
        ChatServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ObjectBoxTestRunner.restartBasicStore();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
        // The server's room record persists across tests, so signIn resets the fields tests
        // change: title, game id, live flag and cover status.
        LiveHandlers.Room room = room();
        room.title = "Evening stream";
        room.gameId = 0;
        room.live = false;
        room.cover.status = 1;
        Config.fourG = 0;
        // Each test picks the live style; CoHostingTest uses 2 and GameLiveRoomTest 1.
        PreferencesFactory.getDefault().putInt("live_style_Integer", liveStyle);
        // RECORD_AUDIO is granted up front, so permission checks for it pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pages.clear();
        // Each callback maps to a page label, so tests can assert which page a call asked for;
        // onCreate records its bundle's keys and onRestore the title it is given.
        ServiceProvider.register(PagePresenter.class, new PagePresenter() {
            public void initialize() { }
            public void onCreate(Context c, Bundle b) { pages.add("profile " + new ArrayList<>(b.keySet())); }
            public void onAttach(Context c) { }
            public void onRestore(Context c, String fansTitle) { pages.add("rank " + fansTitle); }
            public void bindLifecycle(LifecycleTransformer<JSONObject> t, Context c) { pages.add("update check"); }
            public void onStart(Context c) { pages.add("help"); }
            public void onResume(Context c) { pages.add("settings"); }
            public void onDetach(Context c) { pages.add("letters"); }
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the router starts from (the login or launch screen). */
    public static Activity router() {
        // A bare activity, set up to the resumed state, whose started intents tests can inspect.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the same controller so calls can be chained; tearDown closes the screen later.
     */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    public static void tearDown() {
        // Closing in reverse order shuts the most recently opened screen first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        // Registering null removes the presenter set by signIn.
        ServiceProvider.register(PagePresenter.class, null);
    }

    public static LiveHandlers.Room room() {
        // outdoorRoom and gameRoom set live on this record before fetching the room info.
        return ApiServer.startShared().store().live().room(5001);
    }

    /** The next intent the source starts for this screen (others started before it are skipped). */
    public static Intent started(Activity source, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array carries the match out of the lambda.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // idleUntil checks the condition once more after its loop, so once a match is found it
            // must keep returning true without draining further intents.
            if (found[0] != null) {
                return true;
            }
            // Drains the started-intent queue; intents for other screens are consumed and dropped,
            // so a later call cannot find them.
            for (Intent i = shadowOf(source).getNextStartedActivity(); i != null; i = shadowOf(source).getNextStartedActivity()) {
                // An intent with no component, such as an implicit one, is skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** That screen, created and resumed. */
    public static <T extends Activity> ActivityController<T> open(Activity source, Class<T> type) throws InterruptedException {
        // Builds the screen from the intent the source started, so it gets the same extras.
        return opened(Robolectric.buildActivity(type, started(source, type)).setup());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work posted by the click has run before the caller checks.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds with 10 ms sleeps; the final idle and check decide the
        // assertion.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The outdoor room as the settings screen opens it (portrait, front camera mirrored, co-hosting allowed). */
    public static ActivityController<OutdoorLiveActivity> outdoorRoom() {
        // Marks the room live before fetching its info, so the intent carries a live room.
        room().live = true;
        // The rtmp extra is the push target that CoHostingTest later expects as the mix output.
        Intent start = new Intent(app(), OutdoorLiveActivity.class)
                .putExtra("liveRoomInfo", LiveRepository.getInstance().fetchRoomInfo().blockingFirst())
                .putExtra("rtmp", "rtmp://127.0.0.1:1935/live/5001_a").putExtra("resolution", "hd").putExtra("isLM", "1")
                .putExtra("isPortrait", true).putExtra("isFront", true).putExtra("isMirror", true);
        return opened(Robolectric.buildActivity(OutdoorLiveActivity.class, start).setup());
    }

    /** The service the game room binds to, as the system would hand it over. */
    static ServiceController<ScreenRecordService> recordService() {
        ServiceController<ScreenRecordService> controller = Robolectric.buildService(ScreenRecordService.class).create();
        // Registers the service's binder, so bindService from the app is answered with this
        // already-created service.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ScreenRecordService.class),
                controller.get().new LocalBinder());
        return controller;
    }

    /** The game room as the settings screen opens it (portrait, hd); the push starts once it is bound. */
    static ActivityController<GameLiveActivity> gameRoom(ScreenRecordService service) throws InterruptedException {
        room().live = true;
        Intent start = new Intent(app(), GameLiveActivity.class)
                .putExtra("liveRoomInfo", LiveRepository.getInstance().fetchRoomInfo().blockingFirst())
                .putExtra("rtmp", "rtmp://127.0.0.1:1935/live/5001_a").putExtra("resolution", "hd").putExtra("isLM", "1")
                .putExtra("isPortrait", true);
        ActivityController<GameLiveActivity> controller = opened(Robolectric.buildActivity(GameLiveActivity.class, start).setup());
        TextView online = controller.get().findViewById(R.id.tv_online_count);
        // Waits for the room to load and the gifts to be stored before binding, so the push starts
        // only on a loaded room.
        idleUntil(() -> online.length() > 0 && ObjectBoxHolder.getStore().boxFor(GiftInfo.class).count() > 0);
        // onBind is called directly with the launch intent, so the service gets the same rtmp and
        // resolution extras.
        service.onBind(start);
        return controller;
    }

    /** A second chat client in the room (another app: a viewer or another anchor) on a plain socket. */
    public static final class Client implements AutoCloseable {
        private final Socket socket;
        private final BufferedReader in;
        private final Writer out;

        public Client(int roomId, int uid, String nickname) throws Exception {
            String servers = ChatServer.startShared().servers();
            // Connects to loopback on the port after the colon of the servers string; the
            // five-second read timeout makes next fail instead of hang.
            socket = new Socket("127.0.0.1", Integer.parseInt(servers.split(":")[1]));
            socket.setSoTimeout(5000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            // Logs into the given room and waits for the login response, so the client is in the
            // room before the constructor returns.
            send("{\"cmdid\":\"loginreq\",\"roomid\":" + roomId + ",\"uid\":" + uid + ",\"nickname\":\"" + nickname + "\"}");
            next("loginresp");
        }

        public void send(String json) throws Exception {
            out.write(json + "\n");
            out.flush();
        }

        /** The next message with this cmdid. */
        public JsonObject next(String cmdid) throws Exception {
            while (true) {
                // Messages with any other cmdid are read and dropped.
                JsonObject message = JsonParser.parseString(in.readLine()).getAsJsonObject();
                if (message.get("cmdid").getAsString().equals(cmdid)) {
                    return message;
                }
            }
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The list laid out at a phone's size, and the row at that position. */
    public static View row(RecyclerView list, int position) {
        // An exact measure and layout at 600 × 2000 make the list create and bind its visible
        // rows; a position outside them has no view holder and the call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
