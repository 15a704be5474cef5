/*
 * Sets up a live room for tests that need both sides of the chat: anchor01 signs in, loads the
 * room info through LiveRepository and connects ChatClient, whose login response supplies the
 * permission levels copied into UserSession. A second, raw socket then logs in as VIEWER_UID, so a
 * test can send JSON lines as the viewer with send and read what the viewer receives with next.
 * idleUntil drives the main looper while server replies arrive on other threads. close must run
 * after each use to drop both connections.
 */
package com.ralvalor.live.room;

import android.content.Context;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.UserSession;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.util2.ChatClient;
import com.teltaria.framework.common.AppContext;

import io.reactivex.observers.TestObserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.chat.ChatServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * anchor01 signed in with room 5001's chat connected (the session takes the chat permission, as
 * the live screen does), and user01 (uid 10002) in the room on a plain socket.
 */
class RoomSession implements AutoCloseable {
    static final int VIEWER_UID = 10002;

    final LiveRoomInfo room;
    private final Socket viewer;
    private final BufferedReader in;
    private final Writer out;

    /**
     * Order matters: the servers and the store must be up before signIn, and sign-in must come
     * before fetchRoomInfo. Fresco is initialized only once per process, guarded by
     * hasBeenInitialized.
     */
    RoomSession() throws Exception {
        ObjectBoxTestRunner.assumeNativeLibrary();
        ApiServer.startShared();
        ChatServer.startShared();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        ObjectBoxTestRunner.restartBasicStore();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
        room = LiveRepository.getInstance().fetchRoomInfo().blockingFirst();

        // The loginresp subscription is taken before connect, so the response cannot arrive
        // unobserved.
        TestObserver<JsonObject> login = ChatClient.getInstance().getCmdId("loginresp").test();
        ChatClient.getInstance().connect(room.getFlashVars().getServers(), room.getRoomID());
        login.awaitCount(1);
        // Takes permission and slevelpower from the first element of the response's data array; a
        // response without them fails here.
        JsonObject rights = login.values().get(0).getAsJsonArray("data").get(0).getAsJsonObject();
        UserSession.getInstance().updatePermission(rights.get("permission").getAsInt(), rights.get("slevelpower").getAsInt());
        login.dispose();

        viewer = new Socket("127.0.0.1", Integer.parseInt(room.getFlashVars().getServers().split(":")[1]));
        // With a five-second read timeout, next throws SocketTimeoutException instead of blocking
        // forever when the expected message never comes.
        viewer.setSoTimeout(5000);
        in = new BufferedReader(new InputStreamReader(viewer.getInputStream(), StandardCharsets.UTF_8));
        out = new OutputStreamWriter(viewer.getOutputStream(), StandardCharsets.UTF_8);
        send("{\"cmdid\":\"loginreq\",\"roomid\":" + room.getRoomID() + ",\"uid\":" + VIEWER_UID + ",\"nickname\":\"User One\"}");
        next("loginresp");
    }

    void send(String json) throws Exception {
        out.write(json + "\n");
        out.flush();
    }

    /** The viewer's next message with this cmdid. */
    JsonObject next(String cmdid) throws Exception {
        // Messages with any other cmdid are read and dropped, so a later call cannot see them.
        while (true) {
            JsonObject message = JsonParser.parseString(in.readLine()).getAsJsonObject();
            if (message.get("cmdid").getAsString().equals(cmdid)) {
                return message;
            }
        }
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds, idling the looper and sleeping 10 ms between checks; a final
        // idle and check decide the assertion.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Override
    public void close() throws Exception {
        viewer.close();
        ChatClient.getInstance().disconnect();
    }
}
