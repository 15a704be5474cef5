/*
 * Runs a full co-host link over the shared stub chat server with two parties. The host talks
 * through the ChatClient singleton, and its filtered replies collect in one TestObserver. The
 * guest writes newline-separated JSON straight onto a socket and reads the replies line by line.
 * The host turns on receiving and learns its share code, the guest asks with that code, the host
 * accepts, both sides get engine parameters, and then the guest leaves. Host messages are checked
 * by their position in the observer, so the order of sends cannot change.
 */
package com.ralvalor.live.stream;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.lm.bean.LmInfoBean;
import com.ralvalor.live.lm.bean.LmUserBean;
import com.ralvalor.live.util2.ChatClient;

import io.reactivex.observers.TestObserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

import stub.chat.ChatServer;

import static org.junit.Assert.assertEquals;

/**
 * Co-hosting between anchor01 (room 5001, the app's chat connection) and a second anchor
 * (uid 10003, room 5002, a plain socket) that asks with anchor01's share code.
 */
@RunWith(ObjectBoxTestRunner.class)
public class LinkMicChatTest {

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Reads lines until one carries the wanted cmdid and drops the others. The five-second timeout
     * set on the guest socket turns a missing reply into an exception instead of a hang.
     */
    private static JsonObject next(BufferedReader in, String cmdid) throws Exception {
        while (true) {
            JsonObject message = json(in.readLine());
            if (message.get("cmdid").getAsString().equals(cmdid)) {
                return message;
            }
        }
    }

    /**
     * The count is 1-based across every filtered command. It waits, with awaitCount's default
     * timeout, until that many have arrived and checks that the count-th is the expected command,
     * so an extra or reordered host message shifts every later count.
     */
    private static JsonObject last(TestObserver<JsonObject> messages, String cmdid, int count) {
        messages.awaitCount(count);
        JsonObject message = messages.values().get(count - 1);
        assertEquals(cmdid, message.get("cmdid").getAsString());
        return message;
    }

    @Test
    public void requestByShareCodeAcceptInitAndExit() throws Exception {
        ObjectBoxTestRunner.startBasicSession();
        ChatServer.startShared();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
        LiveRoomInfo room = LiveRepository.getInstance().fetchRoomInfo().blockingFirst();

        ChatClient client = ChatClient.getInstance();
        // Subscribing before connect means the first reply after connecting is already captured as
        // message 1.
        TestObserver<JsonObject> lm = client.filterByCmd("elmsetting", "elmgetsetting", "elmreqlist",
                "elmresp", "elminit", "elmlist", "elmexit").test();
        client.connect(room.getFlashVars().getServers(), room.getRoomID());
        client.send(json("{\"cmdid\":\"elmsetting\",\"receive\":1,\"roomid\":5001,\"from\":10001,\"platform\":4}"));
        int code = last(lm, "elmsetting", 1).getAsJsonObject("data").get("sharecode").getAsInt();
        client.send(json("{\"cmdid\":\"elmgetsetting\",\"uid\":10001}"));
        JsonObject setting = last(lm, "elmgetsetting", 2).getAsJsonObject("data");
        assertEquals(1, setting.get("receive").getAsInt());
        assertEquals(code, setting.get("sharecode").getAsInt());

        // The guest uses the port part of the servers string the host connected to, so both
        // parties share one server.
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(room.getFlashVars().getServers().split(":")[1]))) {
            other.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(other.getOutputStream(), StandardCharsets.UTF_8);
            // code + 1 differs from the issued code, so the first request is refused with code 1
            // before the real code is accepted with 0.
            out.write("{\"cmdid\":\"loginreq\",\"roomid\":5002,\"uid\":10003,\"nickname\":\"Anchor Three\"}\n"
                    + "{\"cmdid\":\"elmreq\",\"sharecode\":" + (code + 1) + "}\n");
            out.flush();
            assertEquals(1, next(in, "elmreq").get("code").getAsInt());
            out.write("{\"cmdid\":\"elmreq\",\"sharecode\":" + code + "}\n");
            out.flush();
            assertEquals(0, next(in, "elmreq").get("code").getAsInt());

            JsonObject request = last(lm, "elmreqlist", 3).getAsJsonArray("data").get(0).getAsJsonObject();
            LmUserBean asker = new Gson().fromJson(request, LmUserBean.class);
            // Joining the four fields into one string lets a single assertion report all of them
            // when any one differs.
            assertEquals("2 Anchor Three 1 10003", asker.getPos() + " " + asker.getName() + " " + asker.getState() + " " + asker.getUid());

            client.send(json("{\"cmdid\":\"elmresp\",\"op\":1,\"lmid\":" + asker.getLmid() + ",\"agreeto\":10003}"));
            assertEquals(0, last(lm, "elmresp", 4).get("code").getAsInt());
            JsonObject init = last(lm, "elminit", 5);
            assertEquals(asker.getLmid(), init.get("lmid").getAsInt());
            JsonObject zg = init.getAsJsonObject("zg");
            assertEquals("10003", zg.get("otherstreamid").getAsString());
            LmInfoBean engine = new Gson().fromJson(zg, LmInfoBean.class);
            assertEquals("5001", engine.getRoomid());
            assertEquals(32, engine.getKey().length);
            // The guest's parameters mirror the host's: its other stream is the host uid 10001,
            // with the same appid and the host room 5001, so both join one room.
            JsonObject otherInit = next(in, "elminit").getAsJsonObject("zg");
            assertEquals("10001", otherInit.get("otherstreamid").getAsString());
            assertEquals(engine.getAppId(), otherInit.get("appid").getAsLong());
            assertEquals(5001, otherInit.get("roomid").getAsInt());
            // Once accepted, the asker appears in the link list with state 3 instead of the 1 it
            // had in the request list.
            assertEquals(3, new Gson().fromJson(last(lm, "elmlist", 6).getAsJsonArray("data").get(0), LmUserBean.class).getState());

            // the guest leaves: the link ends on both sides
            out.write("{\"cmdid\":\"elmexit\",\"lmid\":" + asker.getLmid() + "}\n");
            out.flush();
            assertEquals(asker.getLmid(), next(in, "elmexit").getAsJsonObject("data").get("lmid").getAsInt());
            // After the exit the host sees, as messages 7 to 9, an empty request list, then the
            // exit notice, then an empty link list.
            assertEquals(0, last(lm, "elmreqlist", 7).getAsJsonArray("data").size());
            assertEquals(asker.getLmid(), last(lm, "elmexit", 8).getAsJsonObject("data").get("lmid").getAsInt());
            assertEquals(0, last(lm, "elmlist", 9).getAsJsonArray("data").size());
        } finally {
            // The ChatClient is a singleton, so the observer is disposed and the connection closed
            // even when an assertion fails. The guest socket closes through try-with-resources.
            lm.dispose();
            client.disconnect();
        }
    }
}
