/*
 * Stand-in for the app's backend, settings and help area: the update check (version.json) with the
 * update package download, the location setting (user.edit showLoc, user/profile loc), feedback
 * (image upload, suggest.save) and the public IP page of the network diagnosis. Data: Store.app().
 */
package stub.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Raw;
import stub.api.ApiServer.Request;
import stub.api.Store.User;

/**
 * Maps each path to a static handler in register, and most handlers read or change the one State
 * that r.store().app() returns. The two flows share that state in a set order. A feedback image
 * must first go through uploadSuggestFile, which stores it under a random name. saveSuggestion
 * later accepts only attachment URLs that point at a stored name. editUser writes the showLoc flag
 * that profile reads to decide whether loc is filled in.
 */
public final class AppHandlers {

    public static final int LATEST_VERSION = 1080;
    public static final int SUGGESTION_INVALID = 1081;
    public static final int UPLOAD_INVALID = 1082;
    public static final int NO_SUCH_USER = 1083;
    static final int MAX_UPLOAD = 2 * 1024 * 1024;

    /** The newest published build of the anchor tool. */
    public static class Release {
        public int versionCode = 2;
        public String version = "1.1.0";
        public String desc = "1. 优化直播稳定性\n2. 修复已知问题";
        /** 1 = the app must update before it may be used. */
        public int force;
        /** The package size in bytes; the package is generated from the version. */
        public int size = 48 * 1024;

        byte[] packageBytes() {
            byte[] bytes = new byte[size];
            new Random(version.hashCode()).nextBytes(bytes);
            return bytes;
        }

        String fileName() {
            return "anchortool-" + version + ".apk";
        }
    }

    public static class Suggestion {
        public Integer uid;
        public int type;
        public String content;
        public JsonObject env;
        public List<String> attachments = new ArrayList<>();
        public String contact;
    }

    public static class State {
        public Release release = new Release();
        /** uid -> 1 when the user shows the location on the profile. */
        public final Map<Integer, Integer> showLoc = new HashMap<>();
        public final List<Suggestion> suggestions = new ArrayList<>();
        /** Uploaded feedback images by file name. */
        public final Map<String, byte[]> uploads = new HashMap<>();
    }

    private AppHandlers() {
    }

    public static void register(ApiServer s) {
        s.route("static/v2.1/apps/tools/android/version.json", AppHandlers::versionInfo);
        s.route("static/apps/{file}", AppHandlers::updatePackage);
        s.route("user/user.edit", AppHandlers::editUser);
        s.route("user/profile", AppHandlers::profile);
        s.route("user/suggest.upload_file", AppHandlers::uploadSuggestFile);
        s.route("public/suggest.save", AppHandlers::saveSuggestion);
        s.route("public/ip", r -> Raw.html("IP", "<p>当前 IP：<code>" + clientIp(r) + "</code></p>"));
    }

    /** The release when it is newer than the caller's version code, else LATEST_VERSION. */
    static Object versionInfo(Request r) {
        int version = r.intParam("version", 0);
        Release release = r.store().app().release;
        if (version >= release.versionCode) {
            throw new ApiError(LATEST_VERSION, "已是最新版本");
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", release.version);
        o.addProperty("desc", release.desc);
        o.addProperty("force", release.force);
        o.addProperty("size", release.size);
        o.addProperty("download", r.url("static/apps/" + release.fileName()));
        return o;
    }

    static Object updatePackage(Request r) {
        Release release = r.store().app().release;
        if (!release.fileName().equals(r.param("file"))) {
            return new Raw(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "application/vnd.android.package-archive", release.packageBytes());
    }

    static Object editUser(Request r) {
        User u = r.user();
        int showLoc = r.intParam("showLoc", -1);
        if (showLoc != 0 && showLoc != 1) {
            throw new ApiError(AccountHandlers.MISSING_PARAM, "showLoc must be 0 or 1");
        }
        r.store().app().showLoc.put(u.uid, showLoc);
        return null;
    }

    /** A user's public profile; loc is where the request comes from, and only when shown. */
    static Object profile(Request r) {
        User u = r.store().user(r.intParam("uid", 0));
        if (u == null) {
            throw new ApiError(NO_SUCH_USER, "no such user");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        Integer show = r.store().app().showLoc.get(u.uid);
        o.addProperty("loc", show != null && show == 1 ? location(r) : "");
        return o;
    }

    static Object uploadSuggestFile(Request r) {
        r.user();
        byte[] file = r.multipart(UPLOAD_INVALID).get("file");
        if (file == null || file.length == 0 || file.length > MAX_UPLOAD) {
            throw new ApiError(UPLOAD_INVALID, "the file must be an image of at most 2 MB");
        }
        String name = ApiServer.randomToken(8) + ".jpg";
        r.store().app().uploads.put(name, file);
        JsonObject o = new JsonObject();
        o.addProperty("file", r.url("static/suggest/" + name));
        return o;
    }

    /** content is required, type 7..11, env a JSON object, attachments files uploaded here. */
    static Object saveSuggestion(Request r) {
        State state = r.store().app();
        Suggestion s = new Suggestion();
        s.uid = r.uid();
        s.content = r.require("content");
        s.type = r.intParam("type", 0);
        if (s.type < 7 || s.type > 11) {
            throw new ApiError(SUGGESTION_INVALID, "unknown feedback type");
        }
        try {
            s.env = JsonParser.parseString(r.require("env")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(SUGGESTION_INVALID, "env must be a JSON object");
        }
        String attachment = r.param("attachment");
        String prefix = r.url("static/suggest/");
        for (String url : attachment == null ? new String[0] : attachment.split(",")) {
            if (!url.startsWith(prefix) || !state.uploads.containsKey(url.substring(prefix.length()))) {
                throw new ApiError(SUGGESTION_INVALID, "unknown attachment: " + url);
            }
            s.attachments.add(url);
        }
        s.contact = r.param("contact");
        state.suggestions.add(s);
        JsonObject o = new JsonObject();
        o.addProperty("id", state.suggestions.size());
        return o;
    }

    private static String clientIp(Request r) {
        return r.exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    private static String location(Request r) {
        InetAddress address = r.exchange.getRemoteAddress().getAddress();
        return address.isLoopbackAddress() ? "本机" : address.isSiteLocalAddress() ? "局域网" : "未知地区";
    }

}
