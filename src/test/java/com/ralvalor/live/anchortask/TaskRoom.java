/*
 * Sets up a fixture for anchor-task tests. It signs in a test anchor, makes RxJava run IO and
 * main-thread work inline, empties the stub API server's task store and hosts fragments in a bare
 * FragmentActivity. Tests call open, drive the UI through shown, click, row and rows, and must
 * call close so the Rx hooks are reset before later tests. Each of the UI helpers drains the main
 * looper. The chat helpers connect the singleton ChatClient to the stub chat server, and asViewer
 * posts HTTP forms to the stub API as a second account.
 */
package com.ralvalor.live.anchortask;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.util2.ChatClient;
import com.teltaria.framework.h.PreferencesFactory;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiServer;
import stub.api.TaskHandlers;
import stub.chat.ChatServer;

/**
 * The anchor anchor01 of room 5001 in a plain host activity, as the live room drives
 * AnchorTaskManager; requests and their answers run inline, the task data starts empty.
 */
final class TaskRoom {
    static final int ROOM = 5001;

    final ActivityController<FragmentActivity> controller;
    final FragmentActivity activity;

    private TaskRoom(boolean guided) throws Exception {
        ObjectBoxTestRunner.startBasicSession();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
        // Fresco is a process-wide singleton, so only the first fixture in a process initializes
        // it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Trampoline runs each scheduled task on the calling thread, so API requests and their
        // callbacks finish before the call that triggered them returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The shared store outlives a single test, and clearing it here is what makes every room's
        // task data start empty.
        tasks().rooms.clear();
        // This is set before the activity is built, so anything that reads the flag at startup
        // sees the requested value.
        PreferencesFactory.getDefault().putBoolean("isAnchorGuided", guided);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    static TaskRoom open(boolean guided) throws Exception {
        return new TaskRoom(guided);
    }

    void close() {
        // The activity is destroyed before the hooks are reset, so its teardown work still runs on
        // the trampoline.
        controller.pause().stop().destroy();
        // Without this reset, the trampoline handlers would stay installed for every later test in
        // the process.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static TaskHandlers.State tasks() {
        return ApiServer.startShared().store().tasks();
    }

    static TaskHandlers.RoomTasks room() {
        return tasks().room(ROOM);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(String tag) {
        // Draining the looper first commits pending fragment transactions. The cast is unchecked,
        // so a wrong T only fails where the caller assigns the result.
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** Lays the list out and returns its row at position. */
    static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // An unattached RecyclerView lays out no rows. Forcing a 1000x3000 pass binds the rows
        // that fit, and findViewByPosition returns null for a position that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int rows(View parent, int listId) {
        return ((RecyclerView) parent.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The anchor's chat connection to the room, as the live room opens it. */
    static void joinChat() {
        ChatClient client = ChatClient.getInstance();
        // The subscription comes before connect, so the login response cannot arrive before the
        // observer exists.
        TestObserver<JsonObject> login = client.getCmdId("loginresp").test();
        client.connect(ChatServer.startShared().servers(), ROOM);
        // Blocks until the server has answered the login. The observer is then dropped, because
        // only the wait mattered.
        login.awaitCount(1);
        login.dispose();
    }

    /** Starts listening for the next chat message with this cmdid (e.g. "AnchorTask2.invite"). */
    static TestObserver<JsonObject> expect(String cmdid) {
        // Call this before the action that causes the message, because a message that arrives
        // first is missed.
        return ChatClient.getInstance().getCmdId(cmdid).test();
    }

    /** The message as the live room hands it to the manager. */
    static JSONObject received(TestObserver<JsonObject> expected) throws Exception {
        expected.awaitCount(1);
        expected.dispose();
        // Re-parses the Gson object through its JSON text to get the org.json type that the
        // manager takes.
        return new JSONObject(expected.values().get(0).toString());
    }

    /** A request of the viewer user01 (another app), in the form "name=value&...". */
    static JsonObject asViewer(String path, String form) throws Exception {
        String login = post("auth/user.login", "account=user01&password=user123");
        // The login reply carries the session token at data.token. It is URL-encoded because the
        // form body is sent as written.
        String sid = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        return JsonParser.parseString(post(path, form + "&sid=" + URLEncoder.encode(sid, "UTF-8"))).getAsJsonObject();
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.startShared().baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body throws NoSuchElementException, and an HTTP error
            // status throws from getInputStream.
            return s.useDelimiter("\\A").next();
        }
    }
}
