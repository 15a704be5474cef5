/*
 * Keeps at most one line-based JSON connection to a chat server and passes its incoming messages
 * to RxJava subscribers, filtered by cmdid. Socket setup, writing and closing all run on one
 * worker thread, while each connection gets its own reader thread that feeds the shared subject.
 * The socket field marks the live connection: a reader whose socket is no longer current stops,
 * and currentUser holds only the live connection's login answer.
 */
package com.ralvalor.live.util2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.live.bean.ChatServerInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The room's chat connection: one JSON object per line over TCP, each with a "cmdid".
 * connect, send and disconnect run in call order on one background thread, so commands sent
 * right after connect follow the login. Each message read is passed, on the reader thread, to
 * every subscriber of its cmdid; subscriptions outlive connections.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    /**
     * Serialized because the readers of an old and a new connection may emit at the same time. A
     * PublishSubject hands a message only to those subscribed at that moment, so late subscribers
     * miss earlier messages.
     */
    private final Subject<JsonObject> messages = PublishSubject.<JsonObject>create().toSerialized();
    /**
     * One daemon thread keeps the calls in order and doesn't keep the process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ChatClient");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();

    private volatile Socket socket;
    /**
     * Touched only on the worker thread, so it needs no volatile.
     */
    private Writer writer;
    private volatile ChatServerInfo currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * @param servers "host:port" entries separated by commas, tried in order until one connects
     */
    public void connect(final String servers, final int roomId) {
        worker.execute(() -> open(servers, roomId));
    }

    public void disconnect() {
        worker.execute(this::close);
    }

    /**
     * Dropped when there is no connection.
     */
    public void send(final JsonObject message) {
        worker.execute(() -> write(message));
    }

    public Observable<JsonObject> getCmdId(String cmdid) {
        return filterByCmd(cmdid);
    }

    public Observable<JsonObject> filterByCmd(String... cmdids) {
        final List<String> wanted = Arrays.asList(cmdids);
        // A message with no string cmdid gives null here, so it matches only if null was among the
        // wanted values.
        return messages.filter(message -> wanted.contains(cmdid(message)));
    }

    /**
     * The login answer (uid, gid) of the current connection, or null before it.
     */
    public ChatServerInfo getCurrentUser() {
        return currentUser;
    }

    private void open(String servers, int roomId) {
        // Any earlier connection is dropped first, so calling connect again switches servers.
        close();
        if (servers == null) {
            return;
        }
        for (String server : servers.split(",")) {
            // lastIndexOf lets the host part contain colons; an entry with no colon, or one that
            // starts with a colon, is skipped. Example: "host:8000" gives host "host" and port
            // 8000.
            int colon = server.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(server.substring(0, colon).trim(),
                        Integer.parseInt(server.substring(colon + 1).trim())), 5000);
                writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            } catch (IOException | IllegalArgumentException e) {
                closeQuietly(s);
                continue;
            }
            // Set only after the writer is ready; each reader compares its own socket against this
            // value.
            socket = s;
            Thread reader = new Thread(() -> read(s), "ChatClient-reader");
            reader.setDaemon(true);
            reader.start();

            UserInfo user = UserSession.getInstance().getUserInfo();
            JsonObject login = new JsonObject();
            login.addProperty("cmdid", "loginreq");
            login.addProperty("roomid", roomId);
            login.addProperty("uid", user.getUid());
            login.addProperty("nickname", user.getNickname());
            login.addProperty("token", user.getToken());
            // The login is written after the reader starts, so its answer can't arrive before
            // something is reading.
            write(login);
            // Stops after the first server that connects; if none connects, the client stays
            // disconnected.
            return;
        }
    }

    private void read(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Stops at end of stream or once this socket is no longer the current one, so an old
            // reader doesn't emit after a reconnect.
            while ((line = in.readLine()) != null && socket == s) {
                JsonElement element;
                try {
                    element = JsonParser.parseString(line);
                } catch (JsonParseException e) {
                    // Lines that aren't JSON, or aren't a JSON object, are skipped without closing
                    // the connection.
                    continue;
                }
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject message = element.getAsJsonObject();
                if ("loginresp".equals(cmdid(message))) {
                    // Stored before the message is emitted, so a subscriber to loginresp already
                    // sees it through getCurrentUser.
                    currentUser = gson.fromJson(message, ChatServerInfo.class);
                }
                messages.onNext(message);
            }
        } catch (IOException ignored) {
        }
    }

    private void write(JsonObject message) {
        // With no writer there is no connection, so the message is dropped; a write that fails is
        // dropped without notice too.
        if (writer == null) {
            return;
        }
        try {
            writer.write(message.toString());
            // The newline ends the message, matching the reader's readLine on the other side.
            writer.write('\n');
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    private void close() {
        // Cleared before the socket closes; closing the socket also ends the reader's blocking
        // readLine with an IOException.
        currentUser = null;
        writer = null;
        Socket s = socket;
        socket = null;
        if (s != null) {
            closeQuietly(s);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String cmdid(JsonObject message) {
        JsonElement cmdid = message.get("cmdid");
        return cmdid != null && cmdid.isJsonPrimitive() ? cmdid.getAsString() : null;
    }
}
