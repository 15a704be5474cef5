/*
 * Stand-in for the app's backend data: in-memory accounts, third-party bindings, categories and
 * the codes/keys the server issued, loaded from the class-path seed /stub/api-seed.json.
 * ApiServer runs each handler holding this object's lock.
 */
package stub.api;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class User {
        public int uid;
        public String account = "";
        public String password = "";
        public String nickname = "";
        public String email = "";
        public String avatar = "";
        public int applyLevel = 1;
        public int status;
        public int certStatus = -1;
        public int certSource = 1;
        public String certRemark = "";
        public String bindMobile = "";
        public String countryCode = "+86";
        public int roomId;
        public String roomUrl = "";
        public int gameId;
    }

    public static class ThirdParty {
        /** "qq", "wx" or "wb", as in the endpoint names. */
        public String platform;
        public String openId;
        public String accessToken;
        public int uid;
    }

    public static class Category {
        public int fid;
        public int id;
        public String name = "";
        public String appIcon = "";
    }

    private static class Seed {
        List<User> users = new ArrayList<>();
        List<ThirdParty> thirdParty = new ArrayList<>();
        Map<String, List<Category>> categories = new HashMap<>();
    }

    private static class Code {
        final String code;
        final String purpose;
        final long expires;

        Code(String code, String purpose, long expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<ThirdParty> thirdParty;
    private final Map<String, List<Category>> categories;
    private final Map<String, Code> codes = new HashMap<>();
    /** Issued one-off keys by kind ("captcha", "geetest", "findpwd", "identity", "cert"). */
    private final Map<String, Map<String, Object>> keys = new HashMap<>();
    private LiveHandlers.State live;
    private TaskHandlers.State tasks;
    private AppHandlers.State app;
    private ProfileHandlers.State profile;

    private Store(Seed seed) {
        for (User u : seed.users) {
            users.put(u.uid, u);
        }
        thirdParty = seed.thirdParty;
        categories = seed.categories;
    }

    public static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stub/api-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stub/api-seed.json not on the class path");
            }
            return new Store(ApiServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User user(int uid) {
        return users.get(uid);
    }

    /** By account name, else by bound mobile. */
    public synchronized User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return userByMobile(account);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!u.bindMobile.isEmpty() && u.bindMobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User addUser(User u) {
        int uid = 10001;
        for (int id : users.keySet()) {
            uid = Math.max(uid, id + 1);
        }
        u.uid = uid;
        users.put(uid, u);
        return u;
    }

    public synchronized User userByNickname(String nickname) {
        for (User u : users.values()) {
            if (u.nickname.equals(nickname)) {
                return u;
            }
        }
        return null;
    }

    /** The anchor whose room this is, or null. */
    public synchronized User userByRoom(int roomId) {
        for (User u : users.values()) {
            if (u.roomId == roomId) {
                return u;
            }
        }
        return null;
    }

    /** The live area's data (LiveHandlers), read from /stub/live-seed.json on first use. */
    public synchronized LiveHandlers.State live() {
        if (live == null) {
            live = LiveHandlers.State.fromSeed();
        }
        return live;
    }

    /** The settings and help area's data (AppHandlers). */
    public synchronized AppHandlers.State app() {
        if (app == null) {
            app = new AppHandlers.State();
        }
        return app;
    }

    /** The profile area's data (ProfileHandlers): income logs, guards, fans, letters. */
    public synchronized ProfileHandlers.State profile() {
        if (profile == null) {
            profile = new ProfileHandlers.State();
        }
        return profile;
    }

    /** The anchor tasks' data (TaskHandlers), kept in code. */
    public synchronized TaskHandlers.State tasks() {
        if (tasks == null) {
            tasks = new TaskHandlers.State();
        }
        return tasks;
    }

    public synchronized ThirdParty thirdParty(String platform, String openId) {
        for (ThirdParty t : thirdParty) {
            if (t.platform.equals(platform) && t.openId.equals(openId)) {
                return t;
            }
        }
        return null;
    }

    public synchronized List<Category> categories(String type) {
        List<Category> list = categories.get(type);
        return list == null ? new ArrayList<Category>() : list;
    }

    public synchronized Category category(int id) {
        for (List<Category> list : categories.values()) {
            for (Category c : list) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    public synchronized int nextRoomId() {
        int room = 5001;
        for (User u : users.values()) {
            room = Math.max(room, u.roomId + 1);
        }
        return room;
    }

    /** Issues a 6-digit code for a mobile number or e-mail address; it replaces any earlier one. */
    public synchronized String issueCode(String target, String purpose) {
        String code = ApiServer.randomDigits(6);
        codes.put(target, new Code(code, purpose, System.currentTimeMillis() + CODE_LIFETIME_MS));
        return code;
    }

    /** True when code is the live one issued to target for purpose; a match uses it up. */
    public synchronized boolean useCode(String target, String purpose, String code) {
        Code c = codes.get(target);
        if (c == null || !c.purpose.equals(purpose) || !c.code.equals(code) || c.expires < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(target);
        return true;
    }

    /** The code last issued to a mobile number (or e-mail address) and not yet used; null if none. */
    public synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    public synchronized String issueKey(String kind, Object value) {
        String key = ApiServer.randomToken(12);
        keys.computeIfAbsent(kind, k -> new HashMap<>()).put(key, value);
        return key;
    }

    public synchronized Object peekKey(String kind, String key) {
        Map<String, Object> m = keys.get(kind);
        return m == null || key == null ? null : m.get(key);
    }

    /** Removes and returns the value of an issued key; null when it was never issued or already used. */
    public synchronized Object takeKey(String kind, String key) {
        Map<String, Object> m = keys.get(kind);
        return m == null || key == null ? null : m.remove(key);
    }

    /** The digits shown on the image captcha issued under this key; null when unknown or used. */
    public synchronized String captchaAnswer(String key) {
        return (String) peekKey("captcha", key);
    }

    /** Ends a manual certification review (certSource 2): passed 0 = passed, 2 = refused. */
    public synchronized void reviewCert(int uid, int passed, String remark) {
        User u = users.get(uid);
        u.certStatus = passed;
        u.certRemark = remark == null ? "" : remark;
    }
}
