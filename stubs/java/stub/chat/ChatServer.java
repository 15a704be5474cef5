/*
 * Stand-in for the live chat server, which can't be had. It speaks the protocol of
 * com.ralvalor.live.util2.ChatClient: one JSON object per line over TCP, each with a "cmdid".
 * It keeps rooms and their members, relays chat, and answers the app's commands.
 */
package stub.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Login is {"cmdid":"loginreq", roomid, uid, nickname, token[, ava, guard]}; the answer is
 * "loginresp" with the session id "gid". Other commands are taken only after login. The room
 * owner (see setRoomOwner; else the first member to enter) gets ANCHOR permission, the uids made
 * admin ADMIN, everyone else VIEWER. Tests inject server messages with push, or act as a viewer
 * through a second connection ("chatmessage", "sendgift").
 */
public class ChatServer {
    public static final int VIEWER = 1;
    public static final int ADMIN = 10;
    public static final int ANCHOR = 30;
    /** Seconds within which the same gift from the same member raises the combo. */
    static final int COMBO_SECONDS = 5;

    interface Command {
        void run(Member from, JsonObject message);
    }

    static class Member {
        final Socket socket;
        final Writer out;
        final int gid;
        Room room;
        int uid;
        int guard;
        int permission = VIEWER;
        String nickname;
        String ava;
        int lastGift;
        long lastGiftAt;
        int combo;

        Member(Socket socket, int gid) throws IOException {
            this.socket = socket;
            this.gid = gid;
            this.out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        String ip() {
            return socket.getInetAddress().getHostAddress();
        }

        void send(JsonObject message) {
            try {
                out.write(message.toString());
                out.write('\n');
                out.flush();
            } catch (IOException ignored) {
                // the reading thread sees the closed socket and removes the member
            }
        }
    }

    static class Room {
        final int id;
        int owner;
        final List<Member> members = new ArrayList<>();
        final Set<Integer> admins = new HashSet<>();
        final Map<Integer, JsonObject> blocks = new LinkedHashMap<>();
        int pushState;

        Room(int id) {
            this.id = id;
        }

        void send(JsonObject message) {
            for (Member m : members) {
                m.send(message);
            }
        }
    }

    private static ChatServer shared;

    private final ServerSocket serverSocket;
    private final Thread acceptor;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final List<Member> connections = new ArrayList<>();
    private int nextGid = 1001;

    public ChatServer(int port) throws IOException {
        // The one place where commands are added (co-hosting: elm*; anchor tasks: AnchorTask2.*).
        commands.put("loginreq", this::login);
        commands.put("getuc", (m, msg) -> m.send(userCount(m.room)));
        commands.put("chatmessage", this::chat);
        commands.put("thirdchatmsg", this::chat);
        commands.put("blockuser", this::block);
        commands.put("setadminreqbyuid", this::setAdmin);
        commands.put("authorReq", this::pushState);
        commands.put("sendgift", this::gift);
        LinkMic linkMic = new LinkMic(this);
        commands.put("elmsetting", linkMic::setting);
        commands.put("elmgetsetting", linkMic::getSetting);
        commands.put("elmreq", linkMic::request);
        commands.put("elmresp", linkMic::respond);
        commands.put("elmexit", linkMic::exit);
        commands.put("elmsdk", linkMic::sdk);

        // A gift also counts toward the room's anchor tasks (GiftListener), called outside this
        // server's lock.
        Command showGift = commands.get("sendgift");
        commands.put("sendgift", (m, msg) -> {
            showGift.run(m, msg);
            GiftListener listener = giftListener;
            if (listener != null) {
                int roomId = m.room.id;
                int uid = m.uid;
                int pid = num(msg, "pid", 0);
                int count = Math.max(1, num(msg, "count", 1));
                taskEvents.execute(() -> listener.onGift(roomId, uid, pid, count));
            }
        });

        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(this::accept, "chat-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static synchronized ChatServer startShared() {
        if (shared == null) {
            try {
                shared = new ChatServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("chat.servers", shared.servers());
        }
        return shared;
    }

    /** The value for the room info's flashvars "Servers": "127.0.0.1:port". */
    public String servers() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        synchronized (ChatServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Member m : connections) {
                close(m.socket);
            }
        }
    }

    /** Makes uid the anchor of the room; members already inside get their new permission. */
    public synchronized void setRoomOwner(int roomId, int uid) {
        Room room = room(roomId);
        room.owner = uid;
        for (Member m : room.members) {
            m.permission = permissionOf(room, m.uid);
        }
    }

    /** Sends a server message to every member of the room. */
    public synchronized void push(int roomId, JsonObject message) {
        room(roomId).send(message);
    }

    /** Told of every gift sent in a room (the API stand-in's anchor tasks). */
    public interface GiftListener {
        void onGift(int roomId, int uid, int giftId, int count);
    }

    private volatile GiftListener giftListener;
    private final ExecutorService taskEvents = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "chat-task-events");
        t.setDaemon(true);
        return t;
    });

    public void setGiftListener(GiftListener listener) {
        giftListener = listener;
    }

    /** Sends {"cmdid": "AnchorTask2." + event, "data": data} to every member of the room. */
    public void pushTask(int roomId, String event, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("cmdid", "AnchorTask2." + event);
        message.add("data", data);
        push(roomId, message);
    }

    /** Current blocks of the room, with the keys of the block list (type, msg, blockName, blockUid, ip, blockTime). */
    public synchronized List<JsonObject> blocks(int roomId) {
        Room room = room(roomId);
        List<JsonObject> list = new ArrayList<>();
        for (Integer uid : new ArrayList<>(room.blocks.keySet())) {
            if (isBlocked(room, uid)) {
                JsonObject entry = room.blocks.get(uid).deepCopy();
                entry.remove("until");
                list.add(entry);
            }
        }
        return list;
    }

    /** The last push state the anchor reported with authorReq. */
    public synchronized int pushState(int roomId) {
        return room(roomId).pushState;
    }

    /** The latest logged-in connection of uid, or null. */
    Member online(int uid) {
        for (int i = connections.size() - 1; i >= 0; i--) {
            Member m = connections.get(i);
            if (m.room != null && m.uid == uid) {
                return m;
            }
        }
        return null;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                final Member member;
                synchronized (this) {
                    member = new Member(socket, nextGid++);
                    connections.add(member);
                }
                Thread reader = new Thread(() -> serve(member), "chat-" + member.gid);
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed by stop, or one failed accept
            }
        }
    }

    private void serve(Member m) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(m.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                JsonElement element;
                try {
                    element = JsonParser.parseString(line);
                } catch (JsonParseException e) {
                    continue;
                }
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject message = element.getAsJsonObject();
                String cmdid = str(message, "cmdid", "");
                synchronized (this) {
                    Command command = commands.get(cmdid);
                    if (command != null && (m.room != null || cmdid.equals("loginreq"))) {
                        command.run(m, message);
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (this) {
                connections.remove(m);
                leave(m);
            }
            close(m.socket);
        }
    }

    private void login(Member m, JsonObject msg) {
        leave(m);
        Room room = room(num(msg, "roomid", 0));
        m.uid = num(msg, "uid", 0);
        m.nickname = str(msg, "nickname", "游客" + m.gid);
        m.ava = str(msg, "ava", "middle");
        m.guard = num(msg, "guard", 0);
        if (room.owner == 0) {
            room.owner = m.uid;
        }
        m.permission = permissionOf(room, m.uid);

        JsonObject resp = new JsonObject();
        resp.addProperty("cmdid", "loginresp");
        resp.addProperty("uid", m.uid);
        resp.addProperty("gid", m.gid);
        resp.addProperty("roomid", room.id);
        resp.addProperty("nickname", m.nickname);
        JsonObject rights = new JsonObject();
        rights.addProperty("permission", m.permission);
        rights.addProperty("slevelpower", 0);
        JsonArray data = new JsonArray();
        data.add(rights);
        resp.add("data", data);
        m.send(resp);

        // noteava: the audience already in the room, to the newcomer; newava: the newcomer, to them
        JsonArray audience = new JsonArray();
        for (Member other : room.members) {
            if (other.uid != room.owner) {
                audience.add(avatar(other));
            }
        }
        m.send(withData("noteava", audience));
        if (m.uid != room.owner) {
            JsonArray newcomer = new JsonArray();
            newcomer.add(avatar(m));
            room.send(withData("newava", newcomer));
        }
        room.members.add(m);
        m.room = room;
        room.send(userCount(room));
    }

    private void leave(Member m) {
        Room room = m.room;
        if (room != null) {
            room.members.remove(m);
            m.room = null;
            room.send(userCount(room));
        }
    }

    private void chat(Member m, JsonObject msg) {
        Room room = m.room;
        if (isBlocked(room, m.uid)) {
            JsonObject tips = new JsonObject();
            tips.addProperty("cmdid", "notetips");
            tips.addProperty("tips", "你已被禁言");
            m.send(tips);
            return;
        }
        JsonObject out = msg.deepCopy();
        int toid = num(msg, "toid", 0);
        out.addProperty("toid", toid);
        out.addProperty("fromid", m.gid);
        out.addProperty("fromuid", m.uid);
        out.addProperty("fromname", m.nickname);
        out.addProperty("permission", m.permission);
        out.addProperty("slevelpower", 0);
        out.addProperty("guard", m.guard);
        out.addProperty("level", 0);
        out.addProperty("pos", 0);
        out.addProperty("slevel", 0);
        out.addProperty("vlevel", 0);
        out.addProperty("ip", m.ip());
        out.addProperty("content", str(msg, "content", ""));
        if (toid == 0) {
            room.send(out);
        } else {
            for (Member target : room.members) {
                if (target.gid == toid) {
                    target.send(out);
                }
            }
        }
    }

    private void block(Member m, JsonObject msg) {
        Room room = m.room;
        int uid = num(msg, "uid", 0);
        int action = num(msg, "action", 1);
        String name = str(msg, "name", "");
        for (Member target : room.members) {
            if (target.uid == uid && name.isEmpty()) {
                name = target.nickname;
            }
        }
        String error = null;
        if (m.permission < ADMIN) {
            error = "没有禁言权限";
        } else if (action == 1 && permissionOf(room, uid) >= m.permission) {
            error = "不能禁言该用户";
        } else if (action == 0 && !isBlocked(room, uid)) {
            error = "该用户未被禁言";
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("cmdid", "blockuser");
        resp.addProperty("result", error == null ? 0 : 1);
        resp.addProperty("action", action);
        resp.addProperty("uid", uid);
        resp.addProperty("msg", error == null ? "" : error);
        if (error != null) {
            m.send(resp);
            return;
        }
        int type = num(msg, "type", 1);
        if (action == 1) {
            Calendar until = Calendar.getInstance();
            if (type == 1) {
                // blocked for the rest of today
                until.add(Calendar.DAY_OF_MONTH, 1);
                until.set(Calendar.HOUR_OF_DAY, 0);
                until.set(Calendar.MINUTE, 0);
                until.set(Calendar.SECOND, 0);
                until.set(Calendar.MILLISECOND, 0);
            } else {
                until.set(Calendar.YEAR, 9999);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("type", type);
            entry.addProperty("msg", str(msg, "msg", ""));
            entry.addProperty("blockName", name);
            entry.addProperty("blockUid", uid);
            entry.addProperty("ip", str(msg, "ip", ""));
            entry.addProperty("blockTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(until.getTime()));
            entry.addProperty("until", until.getTimeInMillis());
            room.blocks.put(uid, entry);
        } else {
            room.blocks.remove(uid);
        }
        m.send(resp);

        JsonObject notify = new JsonObject();
        notify.addProperty("cmdid", "blockusernotify");
        notify.addProperty("action", action);
        notify.addProperty("msg", action == 1 ? "[blockname]被[operatename]禁言" : "[operatename]解除了[blockname]的禁言");
        notify.addProperty("blockname", name);
        notify.addProperty("operatename", m.nickname);
        room.send(notify);
    }

    private void setAdmin(Member m, JsonObject msg) {
        Room room = m.room;
        int uid = num(msg, "uid", 0);
        int action = num(msg, "action", 1);
        String error = null;
        if (m.permission < ANCHOR) {
            error = "没有设置房管的权限";
        } else if (uid == room.owner) {
            error = "不能设置主播为房管";
        } else if (action == 1) {
            room.admins.add(uid);
        } else {
            room.admins.remove(uid);
        }
        if (error == null) {
            for (Member target : room.members) {
                if (target.uid == uid) {
                    target.permission = permissionOf(room, uid);
                }
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("cmdid", "setadminrespbyuid");
        resp.addProperty("code", error == null ? 0 : 1);
        resp.addProperty("action", action);
        resp.addProperty("uid", uid);
        resp.addProperty("msg", error == null ? "" : error);
        m.send(resp);
    }

    /** authorReq: records the anchor's push state and passes it on as "PublisherPushState" to toGid (0 = the room). */
    private void pushState(Member m, JsonObject msg) {
        Room room = m.room;
        if (m.uid != room.owner) {
            return;
        }
        JsonElement data = msg.get("data");
        JsonObject state = data != null && data.isJsonObject() ? data.getAsJsonObject().deepCopy() : msg.deepCopy();
        state.remove("toGid");
        state.addProperty("cmdid", "PublisherPushState");
        room.pushState = num(state, "state", 0);
        int toGid = num(msg, "toGid", 0);
        for (Member target : room.members) {
            if (target != m && (toGid == 0 || target.gid == toGid)) {
                target.send(state);
            }
        }
    }

    /** sendgift {pid, count[, type]}: shown to the room as "Gift.Display". */
    private void gift(Member m, JsonObject msg) {
        int pid = num(msg, "pid", 0);
        int count = Math.max(1, num(msg, "count", 1));
        long now = System.currentTimeMillis();
        m.combo = m.lastGift == pid && now - m.lastGiftAt <= COMBO_SECONDS * 1000L ? m.combo + count : count;
        m.lastGift = pid;
        m.lastGiftAt = now;

        JsonObject data = new JsonObject();
        data.addProperty("guard", m.guard);
        data.addProperty("ams", "");
        data.addProperty("fms", "");
        data.addProperty("level", 0);
        data.addProperty("vlevel", 0);
        data.addProperty("pos", 0);
        data.addProperty("slevel", 0);
        data.addProperty("perm", m.permission);
        data.addProperty("slevelpower", 0);
        data.addProperty("ava", m.ava);
        data.addProperty("gid", m.gid);
        data.addProperty("uid", m.uid);
        data.addProperty("nickname", m.nickname);
        data.addProperty("ip", m.ip());
        data.addProperty("type", num(msg, "type", 0));
        data.addProperty("combo", m.combo);
        data.addProperty("combotime", COMBO_SECONDS);
        data.addProperty("pid", pid);
        data.addProperty("count", count);
        JsonObject display = new JsonObject();
        display.addProperty("cmdid", "Gift.Display");
        display.add("data", data);
        m.room.send(display);
    }

    private Room room(int roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    private static int permissionOf(Room room, int uid) {
        return uid == room.owner ? ANCHOR : room.admins.contains(uid) ? ADMIN : VIEWER;
    }

    /** A block whose time has run out is dropped here. */
    private static boolean isBlocked(Room room, int uid) {
        JsonObject entry = room.blocks.get(uid);
        if (entry != null && entry.get("until").getAsLong() <= System.currentTimeMillis()) {
            room.blocks.remove(uid);
            entry = null;
        }
        return entry != null;
    }

    private static JsonObject userCount(Room room) {
        JsonObject uc = new JsonObject();
        uc.addProperty("cmdid", "getuc");
        uc.addProperty("count", room.members.size());
        return uc;
    }

    private static JsonObject avatar(Member m) {
        JsonObject ava = new JsonObject();
        ava.addProperty("uid", m.uid);
        ava.addProperty("ava", m.ava);
        ava.addProperty("gu", m.guard);
        return ava;
    }

    private static JsonObject withData(String cmdid, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("cmdid", cmdid);
        message.add("data", data);
        return message;
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : def;
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("chat stand-in on " + server.servers());
        server.acceptor.join();
    }
}
