/*
 * Stand-in for the app's backend, account area: the endpoints of com.ralvalor.basic.service.UserApi
 * (login, third-party login, logout, register, codes and captchas, password reset, mobile binding,
 * anchor application, certification, game categories), the Geetest API1 answer and the web pages
 * that ApiUrls names.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Raw;
import stub.api.ApiServer.Request;
import stub.api.Store.User;

public final class AccountHandlers {

    public static final int MISSING_PARAM = 1002;
    public static final int WRONG_PASSWORD = 1001;
    public static final int GEETEST_FAILED = 1010;
    public static final int CAPTCHA_WRONG = 1011;
    public static final int CODE_WRONG = 1020;
    public static final int MOBILE_INVALID = 1021;
    public static final int MOBILE_REGISTERED = 1022;
    public static final int PASSWORD_SHORT = 1024;
    public static final int NICKNAME_INVALID = 1025;
    public static final int THIRD_TOKEN_INVALID = 1030;
    public static final int THIRD_NOT_BOUND = 1031;
    public static final int ACCOUNT_NOT_FOUND = 1040;
    public static final int FINDPWD_KEY_INVALID = 1041;
    public static final int NO_CONTACT = 1042;
    public static final int IDENTITY_KEY_INVALID = 1043;
    public static final int PASSWORDS_DIFFER = 1044;
    public static final int MOBILE_BOUND_ELSEWHERE = 505;
    public static final int NOT_APPLIED = -1005;
    public static final int ALREADY_ANCHOR = 1050;
    public static final int NO_MOBILE = 1051;
    public static final int NOT_CERTIFIED = 1052;
    public static final int UNKNOWN_CATEGORY = 1053;
    public static final int ID_CARD_INVALID = 1060;
    public static final int ALREADY_CERTIFIED = 1061;

    private AccountHandlers() {
    }

    public static void register(ApiServer s) {
        s.route("auth/user.login", AccountHandlers::login);
        s.route("auth/openid.qq_login_by_token", r -> thirdLogin(r, "qq"));
        s.route("auth/openid.wx_login_by_token", r -> thirdLogin(r, "wx"));
        s.route("auth/openid.wb_login_by_token", r -> thirdLogin(r, "wb"));
        s.route("auth/user.logout", AccountHandlers::logout);
        s.route("auth/user.send_code", AccountHandlers::sendRegisterCode);
        s.route("auth/user.mobile_register", AccountHandlers::mobileRegister);
        s.route("auth/user.captcha", AccountHandlers::captcha);
        s.route("public/captcha.png", AccountHandlers::captchaImage);
        s.route("public/geetest", AccountHandlers::geetestApi1);
        s.route("public/user.findpwd", AccountHandlers::findPassword);
        s.route("public/user.verify_code", AccountHandlers::verifyCode);
        s.route("public/user.resetpwd", AccountHandlers::resetPassword);
        s.route("user/mobile/bind/exists", AccountHandlers::checkMobileBound);
        s.route("user/user.change_bind_mobile", AccountHandlers::changeBindMobile);
        s.route("user/tobe_anchor", AccountHandlers::becomeAnchor);
        s.route("anchor/anchor.applyStatus", AccountHandlers::applyStatus);
        s.route("user/cert_url", AccountHandlers::certUrl);
        s.route("user/cert_data", AccountHandlers::certData);
        s.route("user/cert_query", AccountHandlers::certQuery);
        s.route("static/v2.2/game/{type}/{publisher}/publisher.json", AccountHandlers::publisherInfo);
        s.route("static/img/{name}", r -> new Raw(200, "image/png", solidPng(r.param("name"))));
        s.route("web/privacy.html", r -> Raw.html("Privacy policy", "<p>This stand-in service keeps account data in memory only and shares it with no one.</p>"));
        s.route("web/agreement.html", r -> Raw.html("User agreement", "<p>By using the app you accept these terms of the stand-in service.</p>"));
        s.route("web/help.html", r -> Raw.html("Help center", "<p>Log in with your account, bind a mobile number, pass real-name certification, then apply to become an anchor.</p>"));
        s.route("web/cert.html", AccountHandlers::certPage);
        s.route("web/room/{roomId}", r -> Raw.html("Room " + escape(r.param("roomId")), "<p>Live room page.</p>"));
    }

    /** The login answer: UserInfo fields plus account and the session token. */
    static JsonObject userJson(Request r, User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("account", u.account);
        o.addProperty("nickname", u.nickname);
        o.addProperty("isAnchor", isAnchor(u));
        o.addProperty("token", token);
        o.addProperty("status", u.status);
        o.addProperty("applyLevel", u.applyLevel);
        o.addProperty("bindMobile", u.bindMobile);
        o.addProperty("avatar", r.url(u.avatar));
        o.addProperty("roomId", u.roomId);
        o.addProperty("roomUrl", u.roomUrl);
        o.addProperty("certStatus", u.certStatus);
        return o;
    }

    static boolean isAnchor(User u) {
        return u.applyLevel == 0 || u.applyLevel == 2;
    }

    /** Geetest fields are checked when sent: the challenge must be one this server issued (once), validate = "validate-" + challenge. */
    static void checkGeetest(Request r) {
        String challenge = r.param("geetest_challenge");
        String validate = r.param("geetest_validate");
        String seccode = r.param("geetest_seccode");
        if (challenge == null && validate == null && seccode == null) {
            return;
        }
        // Geetest's service checks validate and seccode in a server-to-server call, but here the
        // challenge is only matched once against keys issued by geetestApi1, and validate must
        // have a fixed form.
        if (challenge == null || r.store().takeKey("geetest", challenge) == null
                || !("validate-" + challenge).equals(validate) || seccode == null) {
            throw new ApiError(GEETEST_FAILED, "captcha check failed");
        }
    }

    static String mobile(Request r) {
        String mobile = r.require("mobile");
        if (!mobile.matches("\\d{5,15}")) {
            throw new ApiError(MOBILE_INVALID, "invalid mobile number");
        }
        return mobile;
    }

    static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(PASSWORD_SHORT, "password must have at least 6 characters");
        }
    }

    static Object login(Request r) {
        checkGeetest(r);
        String account = r.require("account");
        String password = r.require("password");
        User u = r.store().userByAccount(account);
        if (u == null || !u.password.equals(password)) {
            throw new ApiError(WRONG_PASSWORD, "account or password wrong");
        }
        return userJson(r, u, r.login(u.uid));
    }

    static Object thirdLogin(Request r, String platform) {
        String openId = r.require("openId");
        String token = r.require("accessToken");
        Store.ThirdParty t = r.store().thirdParty(platform, openId);
        if (t == null) {
            throw new ApiError(THIRD_NOT_BOUND, "no account is bound to this " + platform + " id");
        }
        if (!t.accessToken.equals(token)) {
            throw new ApiError(THIRD_TOKEN_INVALID, "third-party token invalid");
        }
        User u = r.store().user(t.uid);
        return userJson(r, u, r.login(u.uid));
    }

    static Object logout(Request r) {
        r.user();
        r.logout();
        return null;
    }

    static Object sendRegisterCode(Request r) {
        checkGeetest(r);
        String mobile = mobile(r);
        if (r.store().userByAccount(mobile) != null) {
            throw new ApiError(MOBILE_REGISTERED, "this mobile number is already registered");
        }
        r.store().issueCode(mobile, "register");
        r.message = "verification code sent";
        return null;
    }

    static Object mobileRegister(Request r) {
        String mobile = mobile(r);
        String password = r.require("password");
        String nickname = r.require("nickname");
        String code = r.require("code");
        checkPassword(password);
        if (nickname.length() > 20) {
            throw new ApiError(NICKNAME_INVALID, "nickname must have at most 20 characters");
        }
        if (r.store().userByAccount(mobile) != null) {
            throw new ApiError(MOBILE_REGISTERED, "this mobile number is already registered");
        }
        if (!r.store().useCode(mobile, "register", code)) {
            throw new ApiError(CODE_WRONG, "verification code wrong or expired");
        }
        User u = new User();
        u.account = mobile;
        u.password = password;
        u.nickname = nickname;
        u.bindMobile = mobile;
        String countryCode = r.param("countryCode");
        if (countryCode != null) {
            u.countryCode = countryCode;
        }
        u.avatar = "static/img/avatar.png";
        r.store().addUser(u);
        return userJson(r, u, r.login(u.uid));
    }

    static Object captcha(Request r) {
        String key = r.store().issueKey("captcha", ApiServer.randomDigits(4));
        JsonObject o = new JsonObject();
        o.addProperty("captchaKey", key);
        o.addProperty("img", r.url("public/captcha.png?key=" + key));
        return o;
    }

    static Object captchaImage(Request r) throws IOException {
        String answer = r.store().captchaAnswer(r.param("key"));
        if (answer == null) {
            return new Raw(404, "text/plain", "unknown captcha".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "image/png", captchaPng(answer));
    }

    /** GT3 API1 answer, sent without the envelope. */
    static Object geetestApi1(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        // The challenge comes from this server's own key store, not from Geetest's register call.
        o.addProperty("challenge", r.store().issueKey("geetest", Boolean.TRUE));
        o.addProperty("gt", "stub0000000000000000000000000000");
        o.addProperty("new_captcha", true);
        return Raw.json(o);
    }

    static Object findPassword(Request r) {
        String account = r.require("account");
        String captcha = r.require("captcha");
        Object answer = r.store().takeKey("captcha", r.param("captchaKey"));
        if (answer == null || !answer.equals(captcha)) {
            throw new ApiError(CAPTCHA_WRONG, "image captcha wrong");
        }
        User u = r.store().userByAccount(account);
        if (u == null) {
            throw new ApiError(ACCOUNT_NOT_FOUND, "account not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("findpwdKey", r.store().issueKey("findpwd", u.uid));
        o.addProperty("mobile", mask(u.bindMobile, 3, 4));
        int at = u.email.indexOf('@');
        o.addProperty("email", at < 0 ? "" : mask(u.email.substring(0, at), 2, 0) + u.email.substring(at));
        return o;
    }

    /** Without code: sends a code to the account's mobile or e-mail. With code: checks it and answers identityKey. */
    static Object verifyCode(Request r) {
        String findpwdKey = r.require("findpwdKey");
        String type = r.require("type");
        Integer uid = (Integer) r.store().peekKey("findpwd", findpwdKey);
        if (uid == null) {
            throw new ApiError(FINDPWD_KEY_INVALID, "find-password session expired, start again");
        }
        User u = r.store().user(uid);
        String target;
        if ("mobile".equals(type)) {
            target = u.bindMobile;
        } else if ("email".equals(type)) {
            target = u.email;
        } else {
            throw new ApiError(MISSING_PARAM, "type must be mobile or email");
        }
        if (target.isEmpty()) {
            throw new ApiError(NO_CONTACT, "this account has no " + type);
        }
        String code = r.param("code");
        if (code == null) {
            r.store().issueCode(target, "findpwd");
            r.message = "verification code sent";
            return null;
        }
        if (!r.store().useCode(target, "findpwd", code)) {
            throw new ApiError(CODE_WRONG, "verification code wrong or expired");
        }
        r.store().takeKey("findpwd", findpwdKey);
        JsonObject o = new JsonObject();
        o.addProperty("identityKey", r.store().issueKey("identity", uid));
        return o;
    }

    static Object resetPassword(Request r) {
        String identityKey = r.require("identityKey");
        String password = r.require("password");
        if (!password.equals(r.param("confirm_password"))) {
            throw new ApiError(PASSWORDS_DIFFER, "the two passwords differ");
        }
        checkPassword(password);
        Integer uid = (Integer) r.store().takeKey("identity", identityKey);
        if (uid == null) {
            throw new ApiError(IDENTITY_KEY_INVALID, "identity check expired, start again");
        }
        r.store().user(uid).password = password;
        r.server().endSessions(uid);
        return null;
    }

    static Object checkMobileBound(Request r) {
        User me = r.user();
        String mobile = mobile(r);
        User other = r.store().userByMobile(mobile);
        if (other != null && other.uid != me.uid) {
            JsonObject d = new JsonObject();
            d.addProperty("nickname", other.nickname);
            throw new ApiError(MOBILE_BOUND_ELSEWHERE, "this mobile number is bound to another account", d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bound", other != null);
        return o;
    }

    /** Without code: sends the bind code. With code: binds the number, taking it from any other account. */
    static Object changeBindMobile(Request r) {
        User me = r.user();
        String mobile = mobile(r);
        String code = r.param("code");
        if (code == null) {
            r.store().issueCode(mobile, "bind");
            r.message = "verification code sent";
            return null;
        }
        if (!r.store().useCode(mobile, "bind", code)) {
            throw new ApiError(CODE_WRONG, "verification code wrong or expired");
        }
        User other = r.store().userByMobile(mobile);
        if (other != null) {
            other.bindMobile = "";
        }
        me.bindMobile = mobile;
        String countryCode = r.param("countryCode");
        if (countryCode != null) {
            me.countryCode = countryCode;
        }
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        return o;
    }

    static Object becomeAnchor(Request r) {
        User u = r.user();
        int gameId = r.intParam("gameId", -1);
        if (isAnchor(u)) {
            throw new ApiError(ALREADY_ANCHOR, "already an anchor");
        }
        if (u.bindMobile.isEmpty()) {
            throw new ApiError(NO_MOBILE, "bind a mobile number first");
        }
        if (u.certStatus != 0) {
            throw new ApiError(NOT_CERTIFIED, "real-name certification not passed");
        }
        if (r.store().category(gameId) == null) {
            throw new ApiError(UNKNOWN_CATEGORY, "unknown category");
        }
        u.applyLevel = 0;
        u.status = 1;
        u.gameId = gameId;
        if (u.roomId == 0) {
            u.roomId = r.store().nextRoomId();
            u.roomUrl = "/" + u.roomId;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", u.status);
        o.addProperty("roomId", u.roomId);
        return o;
    }

    static Object applyStatus(Request r) {
        User u = r.user();
        if (u.status == 0 && !isAnchor(u)) {
            throw new ApiError(NOT_APPLIED, "no anchor application yet");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", u.status);
        return o;
    }

    static void checkIdCard(Request r, User u) {
        r.require("idCardName");
        if (!r.require("idCardNo").matches("\\d{17}[\\dXx]")) {
            throw new ApiError(ID_CARD_INVALID, "invalid ID card number");
        }
        if (u.certStatus == 0) {
            throw new ApiError(ALREADY_CERTIFIED, "already certified");
        }
    }

    /** Online certification: answers the URL of the certification page; opening it passes the certification. */
    static Object certUrl(Request r) {
        User u = r.user();
        checkIdCard(r, u);
        String returnUrl = r.param("returnUrl");
        u.certSource = 1;
        u.certStatus = 1;
        u.certRemark = "";
        String key = r.store().issueKey("cert", new Object[] {u.uid, returnUrl == null ? "" : returnUrl});
        JsonObject o = new JsonObject();
        o.addProperty("certKey", key);
        o.addProperty("url", r.url("web/cert.html?certKey=" + key));
        return o;
    }

    static Object certPage(Request r) {
        Object[] v = (Object[]) r.store().takeKey("cert", r.param("certKey"));
        if (v == null) {
            return Raw.html("Certification", "<p>This certification link is invalid or was already used.</p>");
        }
        User u = r.store().user((Integer) v[0]);
        u.certStatus = 0;
        String back = (String) v[1];
        return Raw.html("Certification", "<p>Certification passed.</p>"
                + (back.isEmpty() ? "" : "<p><a href=\"" + escape(back) + "\">Back</a></p>"));
    }

    /** Manual certification: under review until Store.reviewCert ends it. */
    static Object certData(Request r) {
        User u = r.user();
        checkIdCard(r, u);
        u.certSource = 2;
        u.certStatus = 1;
        u.certRemark = "";
        return null;
    }

    static Object certQuery(Request r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("certSource", u.certSource);
        o.addProperty("passed", u.certStatus);
        o.addProperty("remark", u.certRemark);
        return o;
    }

    static Object publisherInfo(Request r) {
        JsonArray list = new JsonArray();
        for (Store.Category c : r.store().categories(r.param("type"))) {
            JsonObject o = new JsonObject();
            o.addProperty("fid", c.fid);
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("appIcon", r.url(c.appIcon.isEmpty() ? "static/img/category-" + c.id + ".png" : c.appIcon));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cnt", list.size());
        o.add("list", list);
        return o;
    }

    static String mask(String s, int head, int tail) {
        if (s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Segment rectangles {x, y, w, h} of a 14x28 seven-segment digit: a b c d e f g. */
    private static final int[][] SEGMENTS = {{0, 0, 14, 3}, {11, 0, 3, 14}, {11, 14, 3, 14}, {0, 25, 14, 3},
            {0, 14, 3, 14}, {0, 0, 3, 14}, {0, 13, 14, 3}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static byte[] captchaPng(String digits) throws IOException {
        BufferedImage img = new BufferedImage(16 + 22 * digits.length(), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int bits = DIGITS[digits.charAt(i) - '0'];
            for (int s = 0; s < SEGMENTS.length; s++) {
                if ((bits & (1 << s)) != 0) {
                    int[] q = SEGMENTS[s];
                    g.fillRect(8 + 22 * i + q[0], 6 + q[1], q[2], q[3]);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    static byte[] solidPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
