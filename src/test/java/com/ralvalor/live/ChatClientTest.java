/*
 * Runs the anchor's chat client against shared stub API and chat servers, with a viewer on a raw
 * socket in the same room. The test subscribes to the client's per-cmdid streams before
 * connecting, then checks four things. Login gives anchor permission; a viewer's chat reaches only
 * chat subscribers while a combined filter also gets pushed tips; a block and unblock update the
 * server's block list; and after disconnect the client receives nothing more.
 */
package com.ralvalor.live;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.bean.BlockUser;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.util2.ChatClient;

import io.reactivex.observers.TestObserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.api.ApiServer;
import stub.chat.ChatServer;

/** The anchor's chat connection, with a viewer (user01) on a plain socket in the same room. */
@RunWith(ObjectBoxTestRunner.class)
public class ChatClientTest {

    @BeforeClass
    public static void startServers() {
        // The API base URL is set as a system property before any repository call can read it;
        // both servers are shared for the whole class.
        System.setProperty("api.base.url", ApiServer.startShared().baseUrl());
        ChatServer.startShared();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Reads the viewer's socket up to the next message with this cmdid. */
    private static JsonObject next(BufferedReader in, String cmdid) throws Exception {
        while (true) {
            JsonObject message = json(in.readLine());
            if (message.get("cmdid").getAsString().equals(cmdid)) {
                return message;
            }
        }
    }

    @Test
    public void messagesReachTheSubscribersOfTheirCmdidUntilDisconnect() throws Exception {
        ObjectBoxTestRunner.startBasicSession();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
        LiveRoomInfo room = LiveRepository.getInstance().fetchRoomInfo().blockingFirst();

        ChatClient client = ChatClient.getInstance();
        // Subscribing before connect makes sure the login response and early messages are not
        // missed.
        TestObserver<JsonObject> login = client.getCmdId("loginresp").test();
        TestObserver<JsonObject> chats = client.getCmdId("chatmessage").test();
        TestObserver<JsonObject> chatsAndTips = client.filterByCmd("chatmessage", "notetips").test();
        TestObserver<JsonObject> blocks = client.getCmdId("blockuser").test();
        client.connect(room.getFlashVars().getServers(), room.getRoomID());

        login.awaitCount(1);
        JsonObject answer = login.values().get(0);
        assertEquals(ChatServer.ANCHOR, answer.getAsJsonArray("data").get(0).getAsJsonObject().get("permission").getAsInt());
        assertEquals(answer.get("gid").getAsInt(), client.getCurrentUser().getGid());

        try (Socket viewer = new Socket("127.0.0.1", Integer.parseInt(room.getFlashVars().getServers().split(":")[1]))) {
            viewer.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(viewer.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(viewer.getOutputStream(), StandardCharsets.UTF_8);
            // Messages are newline-delimited JSON; the viewer logs into room 5001, then sends one
            // chat.
            out.write("{\"cmdid\":\"loginreq\",\"roomid\":5001,\"uid\":10002,\"nickname\":\"User One\"}\n"
                    + "{\"cmdid\":\"chatmessage\",\"toid\":0,\"content\":\"hi [smile]\"}\n");
            out.flush();

            chats.awaitCount(1);
            assertEquals(10002, chats.values().get(0).get("fromuid").getAsInt());
            ChatServer.startShared().push(5001, json("{\"cmdid\":\"notetips\",\"tips\":\"welcome\"}"));
            chatsAndTips.awaitCount(2);
            assertEquals("welcome", chatsAndTips.values().get(1).get("tips").getAsString());
            // The tip went to the combined filter but not to the chatmessage-only stream, which
            // still holds one value.
            assertEquals(1, chats.valueCount());

            // action 1 blocks user 10002 and the later action 0 unblocks them; result 0 and the
            // block-list counts 1 and then 0 confirm each step on the server.
            client.send(json("{\"cmdid\":\"blockuser\",\"type\":1,\"action\":1,\"uid\":10002,\"ip\":\"\",\"name\":\"User One\",\"msg\":\"spam\"}"));
            blocks.awaitCount(1);
            assertEquals(0, blocks.values().get(0).get("result").getAsInt());
            BlockUser.BlockUserInfo page = LiveRepository.getInstance().fetchBlockUsers(5001, 1, 10).blockingFirst();
            assertEquals(1, page.getCnt());
            assertEquals(10002, page.getBlockUserList().get(0).getBlockUid());
            client.send(json("{\"cmdid\":\"blockuser\",\"type\":1,\"action\":0,\"uid\":10002}"));
            blocks.awaitCount(2);
            assertEquals(0, LiveRepository.getInstance().fetchBlockUsers(5001, 1, 10).blockingFirst().getCnt());

            client.disconnect();
            // The room's user count keeps the anchor until the disconnect is processed, so the
            // viewer reads getuc updates until the count drops to 1.
            while (next(in, "getuc").get("count").getAsInt() != 1) {
                // the room counts the anchor until it has left
            }
            ChatServer.startShared().push(5001, json("{\"cmdid\":\"notetips\",\"tips\":\"bye\"}"));
            assertEquals("bye", next(in, "notetips").get("tips").getAsString());
            // "bye" reached the viewer but not the disconnected client, whose combined stream
            // still has two values.
            assertEquals(2, chatsAndTips.valueCount());
        } finally {
            // Disposing in finally drops the subscriptions even when an assertion or socket read
            // fails.
            login.dispose();
            chats.dispose();
            chatsAndTips.dispose();
            blocks.dispose();
        }
    }
}
