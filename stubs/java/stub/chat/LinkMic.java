/*
 * Stand-in for the live chat server's link-mic (co-host) part, which can't be had: anchors keep a
 * receive setting and a share code, ask each other by code, and the accepted pair gets the engine
 * room to meet in (elminit). Runs under ChatServer's lock.
 */
package stub.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.chat.ChatServer.num;

class LinkMic {
    static final int PENDING = 1;
    static final int CONNECTED = 3;
    /** A request not answered within this time lapses. */
    static final int REQUEST_SECONDS = 30;

    static class Setting {
        int receive;
        int sharecode;
    }

    static class Link {
        final int lmid;
        final int from;
        final int to;
        final int roomid;
        final long at = System.currentTimeMillis();
        int state = PENDING;
        final boolean[] sdkReady = new boolean[2];

        Link(int lmid, int from, int to, int roomid) {
            this.lmid = lmid;
            this.from = from;
            this.to = to;
            this.roomid = roomid;
        }

        int other(int uid) {
            return uid == from ? to : from;
        }
    }

    private final ChatServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Setting> settings = new HashMap<>();
    private final List<Link> links = new ArrayList<>();
    private final long appId;
    private final String appKey;
    private int nextLmid = 1;

    LinkMic(ChatServer server) {
        this.server = server;
        appId = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        byte[] key = new byte[32];
        random.nextBytes(key);
        appKey = Base64.getEncoder().encodeToString(key);
    }

    /** elmsetting {receive}: turning receiving off drops the requests waiting for this anchor. */
    void setting(ChatServer.Member m, JsonObject msg) {
        Setting s = setting(m.uid);
        s.receive = num(msg, "receive", 0) == 0 ? 0 : 1;
        if (s.receive == 0 && links.removeIf(l -> l.to == m.uid && l.state == PENDING)) {
            m.send(list("elmreqlist", m.uid, PENDING));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sharecode", s.sharecode);
        m.send(answer("elmsetting", null, data));
    }

    void getSetting(ChatServer.Member m, JsonObject msg) {
        Setting s = setting(m.uid);
        JsonObject data = new JsonObject();
        data.addProperty("receive", s.receive);
        data.addProperty("sharecode", s.sharecode);
        m.send(answer("elmgetsetting", null, data));
    }

    /** elmreq {sharecode}: the request goes to the anchor holding that code. */
    void request(ChatServer.Member m, JsonObject msg) {
        int code = num(msg, "sharecode", 0);
        Integer target = null;
        for (Map.Entry<Integer, Setting> e : settings.entrySet()) {
            if (e.getValue().sharecode == code) {
                target = e.getKey();
            }
        }
        ChatServer.Member to = target == null ? null : server.online(target);
        String error = null;
        if (target == null) {
            error = "连麦口令不存在";
        } else if (target == m.uid) {
            error = "不能向自己申请连麦";
        } else if (settings.get(target).receive == 0 || to == null) {
            error = "对方未开启连麦";
        } else if (find(m.uid, target) != null) {
            error = "已申请或正在连麦";
        }
        m.send(answer("elmreq", error, null));
        if (error == null) {
            links.add(new Link(nextLmid++, m.uid, target, to.room.id));
            to.send(list("elmreqlist", target, PENDING));
        }
    }

    /** elmresp {lmid, op}: the anchor asked accepts (1) or rejects (0); the asker learns either way. */
    void respond(ChatServer.Member m, JsonObject msg) {
        int lmid = num(msg, "lmid", 0);
        Link link = null;
        for (Link l : pending(m.uid)) {
            if (l.lmid == lmid) {
                link = l;
            }
        }
        ChatServer.Member asker = link == null ? null : server.online(link.from);
        m.send(answer("elmresp", asker == null ? "连麦申请已失效" : null, null));
        if (asker != null && num(msg, "op", 0) == 1) {
            link.state = CONNECTED;
            init(m, link);
            init(asker, link);
            m.send(list("elmlist", m.uid, CONNECTED));
            asker.send(list("elmlist", asker.uid, CONNECTED));
        } else if (link != null) {
            links.remove(link);
            if (asker != null) {
                asker.send(answer("elmreq", "对方拒绝了连麦申请", null));
            }
        }
        m.send(list("elmreqlist", m.uid, PENDING));
    }

    /** elmexit {lmid}: ends that link, or with lmid 0 every link of the sender, for both sides. */
    void exit(ChatServer.Member m, JsonObject msg) {
        int lmid = num(msg, "lmid", 0);
        for (Link l : new ArrayList<>(links)) {
            if (l.state == CONNECTED && (l.from == m.uid || l.to == m.uid) && (lmid == 0 || l.lmid == lmid)) {
                end(l, "elmexit", "连麦已结束");
            }
        }
    }

    /** elmsdk {lmid, op}: the engine of one side is ready (1) or failed (0); both ready = elmsucc. */
    void sdk(ChatServer.Member m, JsonObject msg) {
        Link l = connected(m.uid, num(msg, "lmid", 0));
        if (l == null) {
            return;
        }
        if (num(msg, "op", 0) != 1) {
            end(l, "elmerr", "连麦初始化失败");
            return;
        }
        l.sdkReady[m.uid == l.from ? 0 : 1] = true;
        if (l.sdkReady[0] && l.sdkReady[1]) {
            JsonObject succ = new JsonObject();
            succ.addProperty("cmdid", "elmsucc");
            succ.addProperty("lmid", l.lmid);
            sendTo(l.from, succ);
            sendTo(l.to, succ);
        }
    }

    private void init(ChatServer.Member m, Link l) {
        JsonObject zg = new JsonObject();
        zg.addProperty("otherstreamid", String.valueOf(l.other(m.uid)));
        zg.addProperty("roomid", l.roomid);
        zg.addProperty("appid", String.valueOf(appId));
        zg.addProperty("appkey", appKey);
        zg.addProperty("nickname", m.nickname);
        zg.addProperty("idname", String.valueOf(m.uid));
        JsonObject init = new JsonObject();
        init.addProperty("cmdid", "elminit");
        init.addProperty("lmid", l.lmid);
        init.add("zg", zg);
        m.send(init);
    }

    private void end(Link l, String cmdid, String message) {
        links.remove(l);
        JsonObject data = new JsonObject();
        data.addProperty("lmid", l.lmid);
        JsonObject out = new JsonObject();
        out.addProperty("cmdid", cmdid);
        out.addProperty("message", message);
        out.add("data", data);
        for (int uid : new int[]{l.from, l.to}) {
            sendTo(uid, out);
            sendTo(uid, list("elmlist", uid, CONNECTED));
        }
    }

    private void sendTo(int uid, JsonObject message) {
        ChatServer.Member m = server.online(uid);
        if (m != null) {
            m.send(message);
        }
    }

    private Setting setting(int uid) {
        Setting s = settings.get(uid);
        if (s == null) {
            s = new Setting();
            do {
                s.sharecode = 100000 + random.nextInt(900000);
            } while (taken(s.sharecode));
            settings.put(uid, s);
        }
        return s;
    }

    private boolean taken(int code) {
        for (Setting s : settings.values()) {
            if (s.sharecode == code) {
                return true;
            }
        }
        return false;
    }

    /** Requests waiting for uid; lapsed ones are dropped here. */
    private List<Link> pending(int uid) {
        long now = System.currentTimeMillis();
        links.removeIf(l -> l.state == PENDING && now - l.at > REQUEST_SECONDS * 1000L);
        List<Link> list = new ArrayList<>();
        for (Link l : links) {
            if (l.state == PENDING && l.to == uid) {
                list.add(l);
            }
        }
        return list;
    }

    private Link find(int a, int b) {
        pending(b);
        for (Link l : links) {
            if ((l.from == a && l.to == b) || (l.from == b && l.to == a)) {
                return l;
            }
        }
        return null;
    }

    private Link connected(int uid, int lmid) {
        for (Link l : links) {
            if (l.lmid == lmid && l.state == CONNECTED && (l.from == uid || l.to == uid)) {
                return l;
            }
        }
        return null;
    }

    /** elmreqlist (the requests waiting for uid) or elmlist (uid's connected partners). */
    private JsonObject list(String cmdid, int uid, int state) {
        JsonArray data = new JsonArray();
        for (Link l : state == PENDING ? pending(uid) : links) {
            if (l.state == state && (l.from == uid || l.to == uid)) {
                int other = l.other(uid);
                ChatServer.Member o = server.online(other);
                JsonObject user = new JsonObject();
                user.addProperty("pos", o != null && o.permission == ChatServer.ANCHOR ? 2 : 1);
                user.addProperty("name", o != null ? o.nickname : String.valueOf(other));
                user.addProperty("state", l.state);
                user.addProperty("lmid", l.lmid);
                user.addProperty("uid", other);
                data.add(user);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("cmdid", cmdid);
        out.add("data", data);
        return out;
    }

    private static JsonObject answer(String cmdid, String error, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("cmdid", cmdid);
        out.addProperty("code", error == null ? 0 : 1);
        out.addProperty("message", error == null ? "" : error);
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }
}
