/*
 * Stand-in for the app's backend, anchor tasks (com.ralvalor.live.anchortask.AnchorTaskApi,
 * actives/anchortask2/*): the anchor's saved tasks, the published ones (at most 5 at once) with
 * their gift progress, viewers' invites and the room's gift-value threshold. What changes is pushed
 * to the room through the chat stand-in as AnchorTask2.publish / .invite / .start. The data is
 * kept in code, per room, in Store.tasks().
 */
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Request;
import stub.api.Store.User;
import stub.chat.ChatServer;

public final class TaskHandlers {

    public static final int NO_SUCH_TASK = 1080;
    public static final int TOO_MANY_TASKS = 1081;
    public static final int TOO_CHEAP = 1082;
    public static final int INVITE_CLOSED = 1083;
    public static final int UNKNOWN_GIFT = 1084;
    public static final int MAX_PUBLISHED = 5;
    /** The lowest threshold an anchor may set, and every room's until it sets one. */
    public static final int MIN_PRICE = 100;
    public static final int INVITE_SECONDS = 600;
    static final List<String> TAGS = Arrays.asList("唱首歌", "跳支舞", "讲个笑话", "学猫叫", "做十个俯卧撑", "比个心", "模仿秀", "绕口令");

    /** status 1 saved, 2 published, 3 done, 4 withdrawn; the keys are TaskBean's. */
    public static class Task {
        public int id;
        public int anchorId;
        public int roomId;
        public String name = "";
        public int giftId;
        public String giftName = "";
        public String giftIcon = "";
        public int finish;
        public int progress;
        public int inviteId;
        public String nickname = "";
        public int status;
        public String addTime = "";
        public String publishTime = "";
        public String finishTime = "";
        public String deleteTime = "";
        /** Whose gifts count: the inviting viewer's for a task from an invite, anyone's (0) else. */
        transient int uid;
    }

    /** status 1 waiting, 0 expired, 2 accepted, 3 refused; the keys are TaskInviteBean's. */
    public static class Invite {
        public int id;
        public int uid;
        public int roomId;
        public int anchorId;
        public int giftId;
        public int gold;
        public int finish;
        public int progress;
        public int status = 1;
        public String addTime = "";
        public String expireTime = "";
        public int duration = INVITE_SECONDS;
        public String nickname = "";
        public String giftName = "";
        public String name = "";
        public String giftIcon = "";
        public transient long expiresAt;
    }

    public static class RoomTasks {
        public final List<Task> list = new ArrayList<>();
        public final List<Task> published = new ArrayList<>();
        public final List<Invite> invites = new ArrayList<>();
        public int price = MIN_PRICE;
    }

    public static class State {
        public final Map<Integer, RoomTasks> rooms = new HashMap<>();
        /** Tasks and invites share one id sequence, so an id names one of them. */
        int nextId = 1;

        public RoomTasks room(int roomId) {
            return rooms.computeIfAbsent(roomId, id -> new RoomTasks());
        }
    }

    private TaskHandlers() {
    }

    public static void register(ApiServer s) {
        s.route("actives/anchortask2/get", r -> state(own(r)));
        s.route("actives/anchortask2/tag", TaskHandlers::tags);
        s.route("actives/anchortask2/publish", TaskHandlers::publish);
        s.route("actives/anchortask2/refuse", TaskHandlers::refuse);
        s.route("actives/anchortask2/finish", TaskHandlers::finish);
        s.route("actives/anchortask2/del", TaskHandlers::delete);
        s.route("actives/anchortask2/add", TaskHandlers::invite);
        s.route("actives/anchortask2/accept", TaskHandlers::accept);
        s.route("actives/anchortask2/clear", TaskHandlers::clear);
        s.route("actives/anchortask2/price", TaskHandlers::price);
        ChatServer.startShared().setGiftListener((roomId, uid, giftId, count) -> gift(s, roomId, uid, giftId, count));
    }

    /** random = how many names, picked at random. */
    static Object tags(Request r) {
        RoomTasks room = own(r);
        List<String> names = new ArrayList<>(TAGS);
        Collections.shuffle(names);
        int n = Math.max(1, Math.min(names.size(), r.intParam("random", 4)));
        JsonObject o = new JsonObject();
        o.add("tag", ApiServer.GSON.toJsonTree(names.subList(0, n)));
        o.addProperty("price", room.price);
        return o;
    }

    /**
     * id[0], id[1], ... publish those saved tasks; otherwise name, giftId, count (and the id of a
     * saved task to change) save the task and publish it.
     */
    static Object publish(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        List<Task> picked = new ArrayList<>();
        for (int i = 0; r.param("id[" + i + "]") != null; i++) {
            picked.add(find(room.list, r.intParam("id[" + i + "]", 0)));
        }
        Task saved = null;
        if (picked.isEmpty()) {
            String name = r.require("name");
            int count = count(r);
            JsonObject gift = gift(r.store(), r.intParam("giftId", 0));
            checkValue(room, gift, count);
            saved = r.param("id") == null ? null : find(room.list, r.intParam("id", 0));
            if (saved == null) {
                saved = new Task();
                saved.id = r.store().tasks().nextId++;
                saved.anchorId = u.uid;
                saved.roomId = u.roomId;
                saved.status = 1;
                saved.addTime = now();
            }
            saved.name = name;
            saved.giftId = gift.get("id").getAsInt();
            saved.giftName = gift.get("name").getAsString();
            saved.giftIcon = r.url("static/img/gift-" + saved.giftId + ".png");
            saved.finish = count;
            picked.add(saved);
        }
        if (room.published.size() + picked.size() > MAX_PUBLISHED) {
            throw new ApiError(TOO_MANY_TASKS, "最多同时发布" + MAX_PUBLISHED + "个任务");
        }
        if (saved != null && !room.list.contains(saved)) {
            room.list.add(saved);
        }
        for (Task t : picked) {
            Task p = copy(t, r.store().tasks().nextId++);
            p.status = 2;
            p.publishTime = now();
            room.published.add(p);
        }
        push(u.roomId, "publish", room.published);
        return state(room);
    }

    /** Refuses a waiting invite, or withdraws a published task. */
    static Object refuse(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        int id = r.intParam("id", 0);
        Invite invite = findInvite(room, id);
        if (invite != null) {
            waiting(invite).status = 3;
            push(u.roomId, "invite", room.invites);
        } else {
            Task t = find(room.published, id);
            room.published.remove(t);
            t.status = 4;
            t.deleteTime = now();
            push(u.roomId, "publish", room.published);
        }
        return state(room);
    }

    static Object finish(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        Task t = find(room.published, r.intParam("id", 0));
        room.published.remove(t);
        t.status = 3;
        t.finishTime = now();
        push(u.roomId, "publish", room.published);
        return state(room);
    }

    /** Deletes a saved task or an invite. */
    static Object delete(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        int id = r.intParam("id", 0);
        Invite invite = findInvite(room, id);
        if (invite != null) {
            room.invites.remove(invite);
            push(u.roomId, "invite", room.invites);
        } else {
            room.list.remove(find(room.list, id));
        }
        return state(room);
    }

    /** A viewer's invite to the anchor of roomId: name, giftId, count; answered with the invite. */
    static Object invite(Request r) {
        User viewer = r.user();
        int roomId = r.intParam("roomId", 0);
        User owner = roomId == 0 ? null : r.store().userByRoom(roomId);
        if (owner == null) {
            throw new ApiError(LiveHandlers.NO_SUCH_ROOM, "no such room");
        }
        RoomTasks room = r.store().tasks().room(roomId);
        String name = r.require("name");
        int count = count(r);
        JsonObject gift = gift(r.store(), r.intParam("giftId", 0));
        checkValue(room, gift, count);
        Invite i = new Invite();
        i.id = r.store().tasks().nextId++;
        i.uid = viewer.uid;
        i.roomId = roomId;
        i.anchorId = owner.uid;
        i.giftId = gift.get("id").getAsInt();
        i.gold = gift.get("price").getAsInt() * count;
        i.finish = count;
        i.nickname = viewer.nickname;
        i.giftName = gift.get("name").getAsString();
        i.name = name;
        i.giftIcon = r.url("static/img/gift-" + i.giftId + ".png");
        i.addTime = now();
        i.expiresAt = System.currentTimeMillis() + INVITE_SECONDS * 1000L;
        i.expireTime = time(i.expiresAt);
        room.invites.add(i);
        push(roomId, "invite", room.invites);
        return i;
    }

    /** The invite becomes a published task that only the inviting viewer's gifts fill. */
    static Object accept(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        int id = r.intParam("id", 0);
        Invite invite = findInvite(room, id);
        if (invite == null) {
            throw new ApiError(NO_SUCH_TASK, "no such invite");
        }
        waiting(invite);
        if (room.published.size() >= MAX_PUBLISHED) {
            throw new ApiError(TOO_MANY_TASKS, "最多同时发布" + MAX_PUBLISHED + "个任务");
        }
        invite.status = 2;
        Task t = new Task();
        t.id = r.store().tasks().nextId++;
        t.anchorId = u.uid;
        t.roomId = u.roomId;
        t.name = invite.name;
        t.giftId = invite.giftId;
        t.giftName = invite.giftName;
        t.giftIcon = invite.giftIcon;
        t.finish = invite.finish;
        t.inviteId = invite.id;
        t.nickname = invite.nickname;
        t.uid = invite.uid;
        t.status = 2;
        t.addTime = invite.addTime;
        t.publishTime = now();
        room.published.add(t);
        push(u.roomId, "invite", room.invites);
        push(u.roomId, "publish", room.published);
        return state(room);
    }

    /** Removes the expired invites. */
    static Object clear(Request r) {
        User u = anchor(r);
        RoomTasks room = r.store().tasks().room(u.roomId);
        expire(room);
        room.invites.removeIf(i -> i.status == 0);
        push(u.roomId, "invite", room.invites);
        return state(room);
    }

    static Object price(Request r) {
        User u = anchor(r);
        int price = r.intParam("price", 0);
        if (price < MIN_PRICE) {
            throw new ApiError(TOO_CHEAP, "礼物价值不能低于" + MIN_PRICE + "金币");
        }
        r.store().tasks().room(u.roomId).price = price;
        JsonObject o = new JsonObject();
        o.addProperty("price", price);
        return o;
    }

    /**
     * A gift in the room fills the first published task still short of it (of the giver's own, for
     * an invite); the gift that completes it starts the performance (AnchorTask2.start).
     */
    static void gift(ApiServer s, int roomId, int uid, int giftId, int count) {
        Store store = s.store();
        synchronized (store) {
            RoomTasks room = store.tasks().rooms.get(roomId);
            User giver = store.user(uid);
            if (room == null || giver == null) {
                return;
            }
            for (Task t : room.published) {
                if (t.giftId != giftId || t.progress >= t.finish || (t.uid != 0 && t.uid != uid)) {
                    continue;
                }
                t.progress = Math.min(t.finish, t.progress + count);
                if (t.progress >= t.finish) {
                    JsonObject data = new JsonObject();
                    data.addProperty("id", t.id);
                    data.addProperty("name", t.name);
                    data.addProperty("nickname", giver.nickname);
                    data.addProperty("avatar", s.baseUrl() + "/" + giver.avatar);
                    data.addProperty("giftName", t.giftName);
                    data.addProperty("count", count);
                    ChatServer.startShared().pushTask(roomId, "start", data);
                }
                push(roomId, "publish", room.published);
                return;
            }
        }
    }

    /** The logged-in anchor; a roomId sent along must be this anchor's. */
    private static User anchor(Request r) {
        User u = r.user();
        if (!AccountHandlers.isAnchor(u) || u.roomId == 0 || r.intParam("roomId", u.roomId) != u.roomId) {
            throw new ApiError(LiveHandlers.NOT_AN_ANCHOR, "not the anchor of this room");
        }
        return u;
    }

    private static RoomTasks own(Request r) {
        return r.store().tasks().room(anchor(r).roomId);
    }

    private static JsonObject state(RoomTasks room) {
        expire(room);
        JsonObject o = new JsonObject();
        o.addProperty("isOpen", 1);
        o.add("list", ApiServer.GSON.toJsonTree(room.list));
        o.add("publish", ApiServer.GSON.toJsonTree(room.published));
        o.add("invite", ApiServer.GSON.toJsonTree(room.invites));
        return o;
    }

    private static void push(int roomId, String event, List<?> list) {
        ChatServer.startShared().pushTask(roomId, event, ApiServer.GSON.toJsonTree(list));
    }

    private static void expire(RoomTasks room) {
        long now = System.currentTimeMillis();
        for (Invite i : room.invites) {
            if (i.status == 1 && i.expiresAt <= now) {
                i.status = 0;
            }
        }
    }

    private static Invite findInvite(RoomTasks room, int id) {
        for (Invite i : room.invites) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    private static Invite waiting(Invite invite) {
        if (invite.status != 1 || invite.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(INVITE_CLOSED, "邀请已失效");
        }
        return invite;
    }

    private static Task find(List<Task> tasks, int id) {
        for (Task t : tasks) {
            if (t.id == id) {
                return t;
            }
        }
        throw new ApiError(NO_SUCH_TASK, "no such task");
    }

    private static Task copy(Task t, int id) {
        Task c = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(t), Task.class);
        c.id = id;
        c.uid = t.uid;
        return c;
    }

    private static int count(Request r) {
        int count = r.intParam("count", 0);
        if (count < 1) {
            throw new ApiError(AccountHandlers.MISSING_PARAM, "count must be at least 1");
        }
        return count;
    }

    private static JsonObject gift(Store store, int giftId) {
        for (JsonElement e : store.live().gifts) {
            if (e.getAsJsonObject().get("id").getAsInt() == giftId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(UNKNOWN_GIFT, "no such gift");
    }

    /** The gifts' value must reach the room's threshold. */
    private static void checkValue(RoomTasks room, JsonObject gift, int count) {
        if ((long) gift.get("price").getAsInt() * count < room.price) {
            throw new ApiError(TOO_CHEAP, "礼物价值不能低于" + room.price + "金币");
        }
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
