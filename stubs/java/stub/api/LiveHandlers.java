/*
 * Stand-in for the app's backend, live area: the endpoints of com.ralvalor.live.service.LiveApi
 * (medals, fans medals, emoticon versions and packages with their zip files, gifts, room info,
 * cover info/upload, start/stop live, block list, room viewer/chat server info) and the HttpDNS
 * lookup that the publish address names. Static *.json files are served bare, the rest in the
 * envelope. Data: /stub/live-seed.json, kept in Store.live().
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Raw;
import stub.api.ApiServer.Request;
import stub.api.Store.User;
import stub.chat.ChatServer;

/**
 * Binds each path to a handler in register, and the handlers share the live State from
 * r.store().live(). The medal, fans medal and gift handlers copy each seed object with deepCopy
 * before adding image URLs, so the seed arrays keep their original form between requests. A cover
 * goes through two calls in order: upload stores the bytes under a random name, and changeCover
 * then accepts only a static/upload/ URL whose name is stored, setting its status to 0. roomInfo,
 * blockList and roomViewer all call ChatServer.startShared(), and roomInfo also records the room's
 * owner there.
 */
public final class LiveHandlers {

    public static final int NO_SUCH_ROOM = 1070;
    public static final int NOT_AN_ANCHOR = 1071;
    public static final int BAD_UPLOAD = 1072;
    public static final int UNKNOWN_COVER = 1073;
    public static final int NOT_LIVE = 1074;
    public static final int TITLE_INVALID = 1075;
    static final int MAX_UPLOAD = 2 * 1024 * 1024;

    /** The live area's data: the seed plus what the endpoints change. */
    public static class State {
        JsonArray medals = new JsonArray();
        JsonArray medalTags = new JsonArray();
        JsonArray fansMedals = new JsonArray();
        JsonArray gifts = new JsonArray();
        public List<EmotPackage> emotPackages = new ArrayList<>();
        public Map<Integer, Room> rooms = new HashMap<>();
        final transient Map<String, byte[]> uploads = new HashMap<>();

        static State fromSeed() {
            try (InputStream in = State.class.getResourceAsStream("/stub/live-seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("/stub/live-seed.json not on the class path");
                }
                return ApiServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The room's live data; a room without seed data starts empty. */
        public Room room(int roomId) {
            return rooms.computeIfAbsent(roomId, id -> new Room());
        }
    }

    public static class EmotPackage {
        public int id;
        public String name = "";
        public int packageVersion;
        public int layoutType;
        public int mbwidth;
        public int mbheight;
        public int isIm;
        public int type;
        public List<Integer> gameId = new ArrayList<>();
        public List<Integer> roomId = new ArrayList<>();
        public List<Emot> emots = new ArrayList<>();
    }

    public static class Emot {
        public int id;
        public String name;
        public int unlockLevel;
    }

    public static class Room {
        public String title = "";
        public String fansTitle = "";
        public int follows;
        public int level;
        public long fight;
        public long nowLevelStart;
        public long nextLevelFight;
        /** 0 = the anchor's category from the account. */
        public int gameId;
        public int liveStyle;
        public Cover cover = new Cover();
        public boolean live;
        public int verscr;
        public String videoId = "";
    }

    public static class Cover {
        /** -1 none, 0 under review, 1 passed, 2 refused. */
        public int status = -1;
        public String coverimg = "";
        public String failureReason = "";
    }

    private LiveHandlers() {
    }

    public static void register(ApiServer s) {
        s.route("static/v2.1/active/am.json", LiveHandlers::anchorMedals);
        s.route("static/v2.1/anchor/afm.json", LiveHandlers::fansMedals);
        s.route("static/v2.2/gifts/{file}", LiveHandlers::gifts);
        s.route("static/v2.1/expression/version.json", LiveHandlers::emotVersions);
        s.route("static/v2.1/expression/lists/{file}", LiveHandlers::emotPackage);
        s.route("static/v2.1/expression/zip/{file}", LiveHandlers::emotZip);
        s.route("static/v2.1/room/{file}", LiveHandlers::roomInfo);
        s.route("static/upload/{name}", LiveHandlers::uploaded);
        s.route("anchor/cover.info", r -> coverJson(r, anchorRoom(r)));
        s.route("anchor/anchor.upload", LiveHandlers::upload);
        s.route("anchor/cover.change", LiveHandlers::changeCover);
        s.route("anchor/live_user.editinfo", LiveHandlers::editInfo);
        s.route("anchor/live_user.startlive", LiveHandlers::startLive);
        s.route("anchor/live_user.stoplive", LiveHandlers::stopLive);
        s.route("user/block.list/{roomId}/{page}", LiveHandlers::blockList);
        s.route("public/room.viewer", LiveHandlers::roomViewer);
        s.route("public/httpdns", LiveHandlers::httpDns);
    }

    static Object anchorMedals(Request r) {
        State live = r.store().live();
        JsonArray medals = new JsonArray();
        for (JsonElement e : live.medals) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String pic = r.url("static/img/medal-" + m.get("medalId").getAsInt() + ".png");
            m.addProperty("pcPic", pic);
            m.addProperty("mobilePic", pic);
            m.addProperty("mobilePicSize", "32x32");
            if (!m.has("topicUrl")) {
                m.addProperty("topicUrl", "");
            }
            medals.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("medalList", medals);
        o.add("tagList", live.medalTags);
        return Raw.json(o);
    }

    static Object fansMedals(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store().live().fansMedals) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String icon = r.url("static/img/fans-medal-" + m.get("id").getAsInt() + ".png");
            m.addProperty("pcIcon", icon);
            m.addProperty("appIcon", icon);
            list.add(m);
        }
        return Raw.json(list);
    }

    static Object gifts(Request r) {
        owner(r, jsonId(r));
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store().live().gifts) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("mobileDefaultImg", r.url("static/img/gift-" + g.get("id").getAsInt() + ".png"));
            list.add(g);
        }
        return Raw.json(list);
    }

    static Object emotVersions(Request r) {
        JsonArray list = new JsonArray();
        for (EmotPackage p : r.store().live().emotPackages) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("packageVersion", p.packageVersion);
            // This file has isIm as a boolean, the package file as 0/1 (each as the app reads it).
            o.addProperty("isIm", p.isIm != 0);
            list.add(o);
        }
        return Raw.json(list);
    }

    static Object emotPackage(Request r) {
        EmotPackage p = emotPackage(r.store().live(), jsonId(r));
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("icon", r.url("static/img/emot-package-" + p.id + ".png"));
        o.addProperty("packageVersion", p.packageVersion);
        o.addProperty("mbZip", r.url("static/v2.1/expression/zip/" + p.id + "-" + p.packageVersion + ".zip"));
        o.addProperty("mbJumpUrl", "");
        o.addProperty("layoutType", p.layoutType);
        o.addProperty("mbwidth", p.mbwidth);
        o.addProperty("mbheight", p.mbheight);
        o.addProperty("isIm", p.isIm);
        o.addProperty("type", p.type);
        o.add("gameId", ApiServer.GSON.toJsonTree(p.gameId));
        o.add("roomId", ApiServer.GSON.toJsonTree(p.roomId));
        o.add("expresslist", ApiServer.GSON.toJsonTree(p.emots));
        JsonArray list = new JsonArray();
        list.add(o);
        return Raw.json(list);
    }

    /** "<id>-<version>.zip": one image per emot, named md5("[<id>#<name>]").png. */
    static Object emotZip(Request r) throws IOException {
        String file = r.param("file");
        String[] parts = file.replace(".zip", "").split("-");
        EmotPackage p = parts.length == 2 ? findEmotPackage(r.store().live(), parts[0]) : null;
        if (p == null || !parts[1].equals(String.valueOf(p.packageVersion))) {
            return new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Emot e : p.emots) {
                zip.putNextEntry(new ZipEntry(md5("[" + p.id + "#" + e.name + "]") + ".png"));
                zip.write(AccountHandlers.solidPng(p.id + "#" + e.name));
                zip.closeEntry();
            }
        }
        return new Raw(200, "application/zip", bytes.toByteArray());
    }

    static Object roomInfo(Request r) {
        int roomId = jsonId(r);
        User u = owner(r, roomId);
        Room room = r.store().live().room(roomId);
        int gameId = room.gameId != 0 ? room.gameId : u.gameId;
        Store.Category category = r.store().category(gameId);
        ChatServer chat = ChatServer.startShared();
        chat.setRoomOwner(roomId, u.uid);

        JsonObject hots = new JsonObject();
        hots.addProperty("level", room.level);
        hots.addProperty("fight", room.fight);
        hots.addProperty("nowLevelStart", room.nowLevelStart);
        hots.addProperty("nextLevelFight", room.nextLevelFight);
        JsonObject anchorAttr = new JsonObject();
        anchorAttr.add("hots", hots);
        anchorAttr.addProperty("anchorCard", "");
        JsonObject permission = new JsonObject();
        permission.addProperty("yf", false);
        permission.addProperty("flycan", false);
        JsonObject flashvars = new JsonObject();
        flashvars.addProperty("Servers", chat.servers());
        flashvars.addProperty("LogoPos", 0);

        JsonObject o = new JsonObject();
        o.addProperty("id", roomId);
        o.addProperty("uid", u.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", r.url(u.avatar));
        o.addProperty("gameId", gameId);
        o.addProperty("fid", category == null ? 0 : category.fid);
        o.addProperty("gameName", category == null ? "" : category.name);
        o.addProperty("title", room.title);
        o.add("anchorAttr", anchorAttr);
        o.addProperty("fansTitle", room.fansTitle);
        o.addProperty("roomPic", room.cover.status == 1 ? r.url(room.cover.coverimg) : "");
        o.addProperty("url", u.roomUrl);
        o.add("permission", permission);
        o.add("flashvars", flashvars);
        o.addProperty("follows", room.follows);
        return Raw.json(o);
    }

    static Object uploaded(Request r) {
        byte[] body = r.store().live().uploads.get(r.param("name"));
        return body == null ? new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                : new Raw(200, "image/jpeg", body);
    }

    static Object coverJson(Request r, User u) {
        Cover c = r.store().live().room(u.roomId).cover;
        JsonObject o = new JsonObject();
        o.addProperty("isUsed", c.status == 1 ? 1 : 0);
        o.addProperty("failureReason", c.failureReason);
        o.addProperty("status", c.status);
        o.addProperty("roomId", u.roomId);
        o.addProperty("coverimg", r.url(c.coverimg));
        return o;
    }

    /** multipart: type=anchor_cover and a non-empty image file of at most 2 MB. */
    static Object upload(Request r) {
        anchorRoom(r);
        Map<String, byte[]> parts = r.multipart(BAD_UPLOAD);
        byte[] type = parts.get("type");
        byte[] file = parts.get("file");
        if (type == null || !new String(type, StandardCharsets.UTF_8).equals("anchor_cover")) {
            throw new ApiError(BAD_UPLOAD, "unknown upload type");
        }
        if (file == null || file.length == 0 || file.length > MAX_UPLOAD) {
            throw new ApiError(BAD_UPLOAD, "the file must be an image of at most 2 MB");
        }
        String name = ApiServer.randomToken(8) + ".jpg";
        r.store().live().uploads.put(name, file);
        JsonObject o = new JsonObject();
        o.addProperty("file", r.url("static/upload/" + name));
        return o;
    }

    /** A cover uploaded here goes under review. */
    static Object changeCover(Request r) {
        User u = anchorRoom(r);
        String url = r.require("coverimg");
        String prefix = r.url("static/upload/");
        if (!url.startsWith(prefix) || !r.store().live().uploads.containsKey(url.substring(prefix.length()))) {
            throw new ApiError(UNKNOWN_COVER, "upload the cover first");
        }
        Cover c = r.store().live().room(u.roomId).cover;
        c.status = 0;
        c.coverimg = url;
        c.failureReason = "";
        return coverJson(r, u);
    }

    static Object editInfo(Request r) {
        User u = anchorRoom(r);
        String title = r.require("title");
        int gameId = r.intParam("gameId", 0);
        if (title.length() > 30) {
            throw new ApiError(TITLE_INVALID, "the title has more than 30 characters");
        }
        if (r.store().category(gameId) == null) {
            throw new ApiError(AccountHandlers.UNKNOWN_CATEGORY, "unknown category");
        }
        Room room = r.store().live().room(u.roomId);
        room.title = title;
        room.gameId = gameId;
        room.liveStyle = r.intParam("liveStyle", 0);
        return null;
    }

    /** Publishes through the "yfrtmp" CDN, whose address is looked up by HttpDNS. */
    static Object startLive(Request r) {
        User u = anchorRoom(r);
        Room room = r.store().live().room(u.roomId);
        room.live = true;
        room.verscr = r.intParam("verscr", 0);
        room.videoId = u.roomId + "_" + ApiServer.randomToken(6);
        JsonObject o = new JsonObject();
        o.addProperty("cdn", 1);
        o.addProperty("publishUrl", "yfrtmp");
        o.addProperty("videoId", room.videoId);
        o.addProperty("rtmpUrl", "rtmp://127.0.0.1:1935/live");
        o.addProperty("HttpDNSUrl", r.url("public/httpdns?host=127.0.0.1"));
        o.addProperty("UpDNSUrl", "");
        o.addProperty("isLM", 1);
        return o;
    }

    static Object stopLive(Request r) {
        Room room = r.store().live().room(anchorRoom(r).roomId);
        if (!room.live) {
            throw new ApiError(NOT_LIVE, "the room is not live");
        }
        room.live = false;
        room.videoId = "";
        return null;
    }

    /** page = "<pageSize>-<page>.json", page from 1. */
    static Object blockList(Request r) {
        r.user();
        int roomId = r.intParam("roomId", 0);
        owner(r, roomId);
        String[] spec = r.require("page").replace(".json", "").split("-");
        int size;
        int page;
        try {
            size = Integer.parseInt(spec[0]);
            page = Integer.parseInt(spec[1]);
        } catch (RuntimeException e) {
            throw new ApiError(AccountHandlers.MISSING_PARAM, "page must be <pageSize>-<page>");
        }
        List<JsonObject> blocks = ChatServer.startShared().blocks(roomId);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(blocks.size(), page * size); i++) {
            list.add(blocks.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("blocks", list);
        o.addProperty("cnt", blocks.size());
        return o;
    }

    /** The chat servers of the user's own room. */
    static Object roomViewer(Request r) {
        int uid = r.intParam("uid", 0);
        User u = r.store().user(uid);
        if (u == null || u.roomId == 0) {
            throw new ApiError(NO_SUCH_ROOM, "no such room");
        }
        JsonArray list = new JsonArray();
        for (String server : ChatServer.startShared().servers().split(",")) {
            int colon = server.lastIndexOf(':');
            JsonObject s = new JsonObject();
            s.addProperty("ip", server.substring(0, colon));
            s.addProperty("port", Integer.parseInt(server.substring(colon + 1)));
            s.addProperty("chatroom_id", u.roomId);
            list.add(s);
        }
        JsonObject roomData = new JsonObject();
        roomData.addProperty("id", u.roomId);
        roomData.addProperty("title", r.store().live().room(u.roomId).title);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("sid", r.sid() == null ? "" : r.sid());
        o.addProperty("uid", uid);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.addProperty("roomdata", roomData.toString());
        return o;
    }

    /** Bare {host, ips}: only this machine's names resolve. */
    static Object httpDns(Request r) {
        String host = r.require("host");
        JsonArray ips = new JsonArray();
        if (host.equals("127.0.0.1") || host.equals("localhost")) {
            ips.add("127.0.0.1");
        }
        JsonObject o = new JsonObject();
        o.addProperty("host", host);
        o.add("ips", ips);
        o.addProperty("ttl", 60);
        return Raw.json(o);
    }

    /** The logged-in anchor, who has a room. */
    private static User anchorRoom(Request r) {
        User u = r.user();
        if (!AccountHandlers.isAnchor(u) || u.roomId == 0) {
            throw new ApiError(NOT_AN_ANCHOR, "not an anchor");
        }
        return u;
    }

    private static User owner(Request r, int roomId) {
        User u = roomId == 0 ? null : r.store().userByRoom(roomId);
        if (u == null) {
            throw new ApiError(NO_SUCH_ROOM, "no such room");
        }
        return u;
    }

    /** The number of a "<n>.json" path segment; 0 for anything else. */
    private static int jsonId(Request r) {
        String file = r.param("file");
        return file != null && file.matches("\\d{1,9}\\.json") ? Integer.parseInt(file.substring(0, file.length() - 5)) : 0;
    }

    private static EmotPackage emotPackage(State live, int id) {
        EmotPackage p = findEmotPackage(live, String.valueOf(id));
        if (p == null) {
            throw new ApiError(404, "no such package");
        }
        return p;
    }

    private static EmotPackage findEmotPackage(State live, String id) {
        for (EmotPackage p : live.emotPackages) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }


    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
