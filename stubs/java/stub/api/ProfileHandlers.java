/*
 * Stand-in for the app's backend, profile area: the anchor's weekly stats, the avatar upload, gift
 * and bean income logs by date range with paging, the room's guard list and fans rank (static
 * .json files, served bare) and the letters (inbox, outbox, detail, write, reply, delete, refuse or
 * receive a sender, nickname check). Data: Store.profile(), seeded in code around the current date.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Raw;
import stub.api.ApiServer.Request;
import stub.api.Store.User;

public final class ProfileHandlers {

    public static final int NO_SUCH_USER = 1100;
    public static final int NO_SUCH_LETTER = 1101;
    public static final int LETTER_INVALID = 1102;
    public static final int LETTER_REFUSED = 1103;
    public static final int UPLOAD_INVALID = 1104;
    public static final int DATE_INVALID = 1105;
    /** Letters on one page of the inbox or outbox. */
    public static final int LETTERS_PER_PAGE = 10;
    /** letter.set types. */
    public static final int REFUSE = 1;
    public static final int RECEIVE = 2;
    /** readtype values. */
    public static final int READ = 1;
    public static final int UNREAD = 2;
    static final int MAX_UPLOAD = 2 * 1024 * 1024;

    public static class GiftLog {
        public int id;
        public int uid;
        /** The sender. */
        public String nickname;
        public int type = 1;
        public String name;
        public int count;
        public String orderid;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String dateline;
    }

    public static class BeanLog {
        public int id;
        public int uid;
        /** 1 income, 2 spending. */
        public int action;
        public int count;
        /** The balance after this entry. */
        public int after;
        public String channelDesc;
        public String orderid;
        public String dateline;
    }

    public static class Guard {
        public int id;
        public int uid;
        public int roomid;
        public String nickname;
        public String avatar;
        public int level;
        /** Seconds. */
        public long createtime;
        public long endtime;
        public double guardCost;
    }

    public static class Fan {
        public int uid;
        public String nickname;
        public String avatar;
        public int level;
        public int weekScore;
        public int totalScore;
        /** When the fan followed, in milliseconds. */
        public long since;
    }

    public static class Letter {
        public int id;
        public int fromUid;
        public int toUid;
        /** The letter answered, 0 for none. */
        public int pid;
        public String title;
        public String content;
        public long time;
        public boolean read;
        public boolean deletedBySender;
        public boolean deletedByReceiver;
    }

    public static class State {
        public final List<GiftLog> giftLogs = new ArrayList<>();
        public final List<BeanLog> beanLogs = new ArrayList<>();
        /** roomId -> guards. */
        public final Map<Integer, List<Guard>> guards = new HashMap<>();
        /** roomId -> fans. */
        public final Map<Integer, List<Fan>> fans = new HashMap<>();
        public final List<Letter> letters = new ArrayList<>();
        /** uid -> the senders whose letters that user refuses. */
        public final Map<Integer, Set<Integer>> refused = new HashMap<>();
        public final Map<String, byte[]> avatars = new HashMap<>();
        int nextId = 1;

        State() {
            long now = System.currentTimeMillis();
            long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long lastMonth = LocalDate.now().withDayOfMonth(1).minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            String[] gifts = {"鲜花", "掌声", "火箭"};
            for (int i = 0; i < 3; i++) {
                addGiftLog(10001, "User One", gifts[i], i + 1, lastMonth + (i + 1) * 3600_000L);
            }
            // 25 gifts this month, spread up to now: more than one page of 20.
            for (int i = 0; i < 25; i++) {
                addGiftLog(10001, i % 2 == 0 ? "User One" : "粉丝" + i, gifts[i % 3], i % 5 + 1, monthStart + (now - monthStart) * i / 25);
            }
            addBeanLog(10001, 1, 500, "礼物兑换", lastMonth + 3600_000L);
            addBeanLog(10001, 2, 100, "兑换礼物", lastMonth + 7200_000L);
            for (int i = 0; i < 4; i++) {
                addBeanLog(10001, i == 2 ? 2 : 1, 50 * (i + 1), i == 2 ? "兑换礼物" : "礼物兑换", monthStart + (now - monthStart) * i / 4);
            }
            int[] levels = {7, 3, 1, 8, 2, 5};
            for (int i = 0; i < levels.length; i++) {
                addGuard(5001, 20001 + i, "守护" + (i + 1), levels[i], i < 2 ? now - 3600_000L : now - 30L * 86400_000L);
            }
            for (int i = 0; i < 12; i++) {
                addFan(5001, 30001 + i, "粉丝" + (i + 1), 12 - i, (12 - i) * 100, (12 - i) * 1000 + i, i < 3 ? now - 3600_000L : now - 40L * 86400_000L);
            }
            addLetter(10001, 10002, 0, "你好", "欢迎来到直播间。", now - 2L * 86400_000L).read = true;
            addLetter(10002, 10001, 0, "主播好", "今晚几点开播？", now - 3600_000L);
        }

        int nextId() {
            return nextId++;
        }

        public GiftLog addGiftLog(int uid, String sender, String gift, int count, long time) {
            GiftLog g = new GiftLog();
            g.id = nextId();
            g.uid = uid;
            g.nickname = sender;
            g.name = gift;
            g.count = count;
            g.orderid = "G" + g.id;
            g.dateline = format("yyyy-MM-dd HH:mm:ss", time);
            giftLogs.add(g);
            return g;
        }

        /** after = the uid's last balance plus (action 1) or minus the count. */
        public BeanLog addBeanLog(int uid, int action, int count, String channel, long time) {
            int balance = 0;
            for (BeanLog b : beanLogs) {
                if (b.uid == uid) {
                    balance = b.after;
                }
            }
            BeanLog b = new BeanLog();
            b.id = nextId();
            b.uid = uid;
            b.action = action;
            b.count = count;
            b.after = balance + (action == 1 ? count : -count);
            b.channelDesc = channel;
            b.orderid = "B" + b.id;
            b.dateline = format("yyyy-MM-dd HH:mm:ss", time);
            beanLogs.add(b);
            return b;
        }

        public Guard addGuard(int roomId, int uid, String nickname, int level, long time) {
            Guard g = new Guard();
            g.id = nextId();
            g.uid = uid;
            g.roomid = roomId;
            g.nickname = nickname;
            g.avatar = "static/img/avatar-" + uid + ".png";
            g.level = level;
            g.createtime = time / 1000;
            g.endtime = g.createtime + 30L * 86400;
            g.guardCost = level * 100.0;
            guards.computeIfAbsent(roomId, k -> new ArrayList<>()).add(g);
            return g;
        }

        public Fan addFan(int roomId, int uid, String nickname, int level, int weekScore, int totalScore, long since) {
            Fan f = new Fan();
            f.uid = uid;
            f.nickname = nickname;
            f.avatar = "static/img/avatar-" + uid + ".png";
            f.level = level;
            f.weekScore = weekScore;
            f.totalScore = totalScore;
            f.since = since;
            fans.computeIfAbsent(roomId, k -> new ArrayList<>()).add(f);
            return f;
        }

        public Letter addLetter(int from, int to, int pid, String title, String content, long time) {
            Letter l = new Letter();
            l.id = nextId();
            l.fromUid = from;
            l.toUid = to;
            l.pid = pid;
            l.title = title;
            l.content = content;
            l.time = time;
            letters.add(l);
            return l;
        }

        public Letter letter(int id) {
            for (Letter l : letters) {
                if (l.id == id) {
                    return l;
                }
            }
            return null;
        }

        public boolean refuses(int uid, int sender) {
            Set<Integer> set = refused.get(uid);
            return set != null && set.contains(sender);
        }
    }

    private ProfileHandlers() {
    }

    public static void register(ApiServer s) {
        s.route("user/profile/weeklyinc", ProfileHandlers::weeklyStats);
        s.route("user/upload.avatar_file", ProfileHandlers::uploadAvatar);
        s.route("static/avatar/{name}", ProfileHandlers::avatar);
        s.route("user/log.giftget", r -> logs(r, r.store().profile().giftLogs, g -> g.uid, g -> g.dateline));
        s.route("user/log.bean", r -> logs(r, r.store().profile().beanLogs, b -> b.uid, b -> b.dateline));
        s.route("static/v2.1/room/guardlist/{roomId}/{file}", ProfileHandlers::guardList);
        s.route("static/v2.1/room/fansweekrank/{roomId}/{file}", ProfileHandlers::fansRank);
        s.route("user/letter.inbox", r -> letterPage(r, true));
        s.route("user/letter.outbox", r -> letterPage(r, false));
        s.route("user/letter.detail", ProfileHandlers::letterDetail);
        s.route("user/letter.write", r -> sendLetter(r, false));
        s.route("user/letter.reply", r -> sendLetter(r, true));
        s.route("user/letter.delete", ProfileHandlers::deleteLetter);
        s.route("user/letter.set", ProfileHandlers::setSender);
        s.route("user/letter.user_check", ProfileHandlers::checkUser);
    }

    /** This week (from Monday 00:00): beans earned, new fans and new guards; and all fans. */
    static Object weeklyStats(Request r) {
        r.user();
        User u = r.store().user(r.intParam("uid", 0));
        if (u == null) {
            throw new ApiError(NO_SUCH_USER, "no such user");
        }
        State state = r.store().profile();
        long weekStart = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String weekFrom = format("yyyy-MM-dd HH:mm:ss", weekStart);
        int beans = 0;
        for (BeanLog b : state.beanLogs) {
            if (b.uid == u.uid && b.action == 1 && b.dateline.compareTo(weekFrom) >= 0) {
                beans += b.count;
            }
        }
        List<Fan> fans = u.roomId == 0 ? new ArrayList<>() : state.fans.getOrDefault(u.roomId, new ArrayList<>());
        int newFans = 0;
        for (Fan f : fans) {
            if (f.since >= weekStart) {
                newFans++;
            }
        }
        int newGuards = 0;
        for (Guard g : u.roomId == 0 ? new ArrayList<Guard>() : state.guards.getOrDefault(u.roomId, new ArrayList<>())) {
            if (g.createtime * 1000 >= weekStart) {
                newGuards++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("incrbean", beans);
        o.addProperty("incrfans", newFans);
        o.addProperty("incrguard", newGuards);
        o.addProperty("totalfans", fans.size());
        return o;
    }

    /** multipart: type=anchor_cover and a non-empty image of at most 2 MB; it becomes the avatar, served also as <name>-big. */
    static Object uploadAvatar(Request r) {
        User u = r.user();
        Map<String, byte[]> parts = r.multipart(UPLOAD_INVALID);
        byte[] type = parts.get("type");
        byte[] file = parts.get("file");
        if (type == null || !new String(type, StandardCharsets.UTF_8).equals("anchor_cover")) {
            throw new ApiError(UPLOAD_INVALID, "unknown upload type");
        }
        if (file == null || file.length == 0 || file.length > MAX_UPLOAD) {
            throw new ApiError(UPLOAD_INVALID, "the file must be an image of at most 2 MB");
        }
        String name = u.uid + "-" + ApiServer.randomToken(6) + ".jpg";
        r.store().profile().avatars.put(name, file);
        r.store().profile().avatars.put(name + "-big", file);
        u.avatar = "static/avatar/" + name;
        JsonObject o = new JsonObject();
        o.addProperty("show", r.url(u.avatar));
        return o;
    }

    static Object avatar(Request r) {
        byte[] body = r.store().profile().avatars.get(r.param("name"));
        return body == null ? new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                : new Raw(200, "image/jpeg", body);
    }

    interface Field<T, V> {
        V get(T item);
    }

    /**
     * The signed-in user's entries dated stime..etime (yyyy-MM-dd, both days included), newest
     * first: {cnt, logs} with nums entries from start.
     */
    static <T> Object logs(Request r, List<T> all, Field<T, Integer> uid, Field<T, String> dateline) {
        User u = r.user();
        String from = day(r, "stime");
        String to = day(r, "etime");
        int start = Math.max(0, r.intParam("start", 0));
        int nums = Math.max(0, r.intParam("nums", 20));
        List<T> matched = new ArrayList<>();
        for (T item : all) {
            String date = dateline.get(item).substring(0, 10);
            if (uid.get(item) == u.uid && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                matched.add(item);
            }
        }
        matched.sort(Comparator.comparing((T item) -> dateline.get(item)).reversed());
        JsonObject o = new JsonObject();
        o.addProperty("cnt", matched.size());
        o.add("logs", ApiServer.GSON.toJsonTree(matched.subList(Math.min(start, matched.size()), Math.min(start + nums, matched.size()))));
        return o;
    }

    /** Bare {guard: [...]}, highest level first (levels rank 1, 8, 2, 3, ... 7), at most <n> of "<n>.json". */
    static Object guardList(Request r) {
        int roomId = room(r);
        List<Guard> list = new ArrayList<>(r.store().profile().guards.getOrDefault(roomId, new ArrayList<>()));
        list.sort(Comparator.comparingInt((Guard g) -> g.level == 8 ? 1 : g.level == 1 ? 0 : g.level).reversed());
        JsonObject o = new JsonObject();
        o.add("guard", ApiServer.GSON.toJsonTree(list.subList(0, Math.min(limit(r), list.size()))));
        return Raw.json(o);
    }

    /** Bare {week, total}: the fans with a score, highest first, at most <n> of "<n>.json" each. */
    static Object fansRank(Request r) {
        int roomId = room(r);
        List<Fan> fans = r.store().profile().fans.getOrDefault(roomId, new ArrayList<>());
        JsonObject o = new JsonObject();
        o.add("week", rank(r, fans, f -> f.weekScore));
        o.add("total", rank(r, fans, f -> f.totalScore));
        return Raw.json(o);
    }

    private static JsonArray rank(Request r, List<Fan> fans, Field<Fan, Integer> score) {
        List<Fan> list = new ArrayList<>();
        for (Fan f : fans) {
            if (score.get(f) > 0) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparing((Fan f) -> score.get(f)).reversed());
        JsonArray array = new JsonArray();
        for (Fan f : list.subList(0, Math.min(limit(r), list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", f.uid);
            o.addProperty("score", score.get(f));
            o.addProperty("nickname", f.nickname);
            o.addProperty("avatar", r.url(f.avatar));
            o.addProperty("level", String.valueOf(f.level));
            array.add(o);
        }
        return array;
    }

    /**
     * {total, per, list: {date: [letters]}}: page (from 1) of the signed-in user's letters, newest
     * first, grouped under "今天", "昨天" or "yyyy/MM/dd". Each names the other party (uid,
     * nickname, avatar), with readtype (1 read, 2 unread) and refuse (the user refuses that sender).
     */
    static Object letterPage(Request r, boolean inbox) {
        User u = r.user();
        State state = r.store().profile();
        int page = Math.max(1, r.intParam("page", 1));
        List<Letter> mine = new ArrayList<>();
        for (Letter l : state.letters) {
            if (inbox ? l.toUid == u.uid && !l.deletedByReceiver : l.fromUid == u.uid && !l.deletedBySender) {
                mine.add(l);
            }
        }
        mine.sort(Comparator.comparingLong((Letter l) -> l.time).thenComparingInt(l -> l.id).reversed());
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Letter l : mine.subList(Math.min((page - 1) * LETTERS_PER_PAGE, mine.size()), Math.min(page * LETTERS_PER_PAGE, mine.size()))) {
            int other = inbox ? l.fromUid : l.toUid;
            JsonObject o = party(r, other);
            o.addProperty("id", l.id);
            o.addProperty("title", l.title);
            o.addProperty("readtype", l.read ? READ : UNREAD);
            o.addProperty("refuse", inbox && state.refuses(u.uid, other));
            groups.computeIfAbsent(dayKey(l.time), k -> new JsonArray()).add(o);
        }
        JsonObject list = new JsonObject();
        groups.forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.addProperty("per", LETTERS_PER_PAGE);
        o.add("list", list);
        return o;
    }

    /**
     * One of the user's letters: the other party (touid, whom a reply goes to, nickname, avatar),
     * title, content and dateline. The receiver opening it marks it read.
     */
    static Object letterDetail(Request r) {
        User u = r.user();
        Letter l = r.store().profile().letter(r.intParam("id", 0));
        boolean received = l != null && l.toUid == u.uid && !l.deletedByReceiver;
        if (!received && (l == null || l.fromUid != u.uid || l.deletedBySender)) {
            throw new ApiError(NO_SUCH_LETTER, "no such letter");
        }
        if (received) {
            l.read = true;
        }
        JsonObject o = party(r, received ? l.fromUid : l.toUid);
        o.addProperty("touid", received ? l.fromUid : l.toUid);
        o.addProperty("id", l.id);
        o.addProperty("pid", l.pid);
        o.addProperty("title", l.title);
        o.addProperty("content", l.content);
        o.addProperty("dateline", format("yyyy-MM-dd HH:mm", l.time));
        o.addProperty("readtype", l.read ? READ : UNREAD);
        return o;
    }

    /** {touid, title, content, pid}; a reply's pid is a letter that touid sent to the user. */
    static Object sendLetter(Request r, boolean reply) {
        User u = r.user();
        State state = r.store().profile();
        User to = r.store().user(r.intParam("touid", 0));
        if (to == null) {
            throw new ApiError(NO_SUCH_USER, "no such user");
        }
        if (to.uid == u.uid) {
            throw new ApiError(LETTER_INVALID, "a letter cannot go to its sender");
        }
        String title = r.require("title");
        String content = r.require("content");
        if (title.length() > 50 || content.length() > 1000) {
            throw new ApiError(LETTER_INVALID, "the title has more than 50 or the content more than 1000 characters");
        }
        int pid = 0;
        if (reply) {
            Letter original = state.letter(r.intParam("pid", 0));
            if (original == null || original.toUid != u.uid || original.fromUid != to.uid) {
                throw new ApiError(NO_SUCH_LETTER, "no such letter to reply to");
            }
            pid = original.id;
        }
        if (state.refuses(to.uid, u.uid)) {
            throw new ApiError(LETTER_REFUSED, "the receiver refuses your letters");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", state.addLetter(u.uid, to.uid, pid, title, content, System.currentTimeMillis()).id);
        return o;
    }

    /** rf 1 deletes from the inbox, 2 from the outbox; the other party keeps the letter. */
    static Object deleteLetter(Request r) {
        User u = r.user();
        Letter l = r.store().profile().letter(r.intParam("id", 0));
        int rf = r.intParam("rf", 0);
        if (l != null && rf == 1 && l.toUid == u.uid && !l.deletedByReceiver) {
            l.deletedByReceiver = true;
        } else if (l != null && rf == 2 && l.fromUid == u.uid && !l.deletedBySender) {
            l.deletedBySender = true;
        } else {
            throw new ApiError(NO_SUCH_LETTER, "no such letter");
        }
        return null;
    }

    /** type 1 refuses the letters of uid from now on, 2 receives them again. */
    static Object setSender(Request r) {
        User u = r.user();
        User sender = r.store().user(r.intParam("uid", 0));
        int type = r.intParam("type", 0);
        if (sender == null) {
            throw new ApiError(NO_SUCH_USER, "no such user");
        }
        Set<Integer> refused = r.store().profile().refused.computeIfAbsent(u.uid, k -> new HashSet<>());
        if (type == REFUSE) {
            refused.add(sender.uid);
        } else if (type == RECEIVE) {
            refused.remove(sender.uid);
        } else {
            throw new ApiError(LETTER_INVALID, "type must be 1 or 2");
        }
        return null;
    }

    /** The user with this nickname: {uid, nickname, avatar}. */
    static Object checkUser(Request r) {
        r.user();
        User found = r.store().userByNickname(r.require("nickname"));
        if (found == null) {
            throw new ApiError(NO_SUCH_USER, "no user has this nickname");
        }
        return party(r, found.uid);
    }

    private static JsonObject party(Request r, int uid) {
        User p = r.store().user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("nickname", p == null ? "" : p.nickname);
        o.addProperty("avatar", p == null ? "" : r.url(p.avatar));
        return o;
    }

    private static String day(Request r, String name) {
        String day = r.require(name);
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiError(DATE_INVALID, name + " must be yyyy-MM-dd");
        }
        return day;
    }

    private static int room(Request r) {
        int roomId = r.intParam("roomId", 0);
        if (roomId == 0 || r.store().userByRoom(roomId) == null) {
            throw new ApiError(LiveHandlers.NO_SUCH_ROOM, "no such room");
        }
        return roomId;
    }

    /** n of a "<n>.json" path segment. */
    private static int limit(Request r) {
        String file = r.param("file");
        if (file == null || !file.matches("\\d{1,5}\\.json")) {
            throw new ApiError(404, "no such file");
        }
        return Integer.parseInt(file.substring(0, file.length() - 5));
    }

    private static String dayKey(long time) {
        LocalDate day = new Date(time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate today = LocalDate.now();
        return day.equals(today) ? "今天" : day.equals(today.minusDays(1)) ? "昨天" : format("yyyy/MM/dd", time);
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

}
