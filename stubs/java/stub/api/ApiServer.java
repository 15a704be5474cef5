/*
 * Stand-in for the app's backend (not available): a plain JDK HTTP server on 127.0.0.1 that answers
 * the Retrofit services with the {code, message, data} envelope, on the in-memory Store.
 * Areas register their endpoints in ApiServer(): AccountHandlers.register(this), ...
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One endpoint. Returns the envelope's data (any Gson-serialisable value, null = {}), or a Raw body. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** Thrown by handlers: answered as {code, message, data}. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A body sent as it is, without the envelope (web pages, images, third-party JSON). */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String title, String bodyHtml) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + bodyHtml + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        public static Raw json(JsonElement json) {
            return new Raw(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final int NOT_LOGGED_IN = 100;

    private static ApiServer shared;
    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /**
     * Sessions live only in this map, from sid to uid, so a restart logs everyone out; one uid can
     * hold several sids at once.
     */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;

    public ApiServer() {
        store = Store.fromSeed();
        AccountHandlers.register(this);
        LiveHandlers.register(this);
        TaskHandlers.register(this);
        AppHandlers.register(this);
        ProfileHandlers.register(this);
    }

    /**
     * Starts once per JVM on the port that System property api.base.url names (the test build sets it),
     * else on a free port, and publishes the base URL as api.base.url.
     */
    public static synchronized ApiServer startShared() {
        if (shared == null) {
            ApiServer s = new ApiServer();
            String url = System.getProperty("api.base.url");
            s.start(url == null ? 0 : java.net.URI.create(url).getPort());
            System.setProperty("api.base.url", s.baseUrl());
            shared = s;
        }
        return shared;
    }

    public static void main(String[] args) {
        ApiServer s = new ApiServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        // Daemon threads let the JVM exit without stop() being called.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Relative path such as "auth/user.login"; "{name}" segments match one segment into param(name). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Ends every session of a user (e.g. after a password reset). */
    void endSessions(int uid) {
        sessions.values().removeIf(v -> v == uid);
    }

    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final byte[] body;
        /** The envelope's message on success. */
        public String message = "ok";
        final HttpExchange exchange;
        private final List<String> setCookies = new ArrayList<>();

        Request(HttpExchange ex, String path, byte[] body) throws UnsupportedEncodingException {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.body = body;
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String h : cookieHeaders) {
                    for (String part : h.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0) {
                            cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        public ApiServer server() {
            return ApiServer.this;
        }

        public Store store() {
            return store;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Trimmed value, or null when absent or empty. */
        public String param(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                return null;
            }
            return v.trim();
        }

        public String require(String name) {
            String v = param(name);
            if (v == null) {
                throw new ApiError(1002, name + " is required");
            }
            return v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1002, name + " must be a number");
            }
        }

        /** The sid of this request: a non-empty sid parameter, else the sid cookie. */
        public String sid() {
            String sid = param("sid");
            return sid != null ? sid : cookies.get("sid");
        }

        /** The logged-in uid, or null. */
        public Integer uid() {
            String sid = sid();
            return sid == null ? null : sessions.get(sid);
        }

        /** The logged-in user; answers code 100 without a valid session. */
        public Store.User user() {
            Integer uid = uid();
            Store.User u = uid == null ? null : store.user(uid);
            if (u == null) {
                throw new ApiError(NOT_LOGGED_IN, "not logged in");
            }
            return u;
        }

        /** Opens a session for uid, sets the sid cookie and returns the token. */
        public String login(int uid) {
            String sid = randomToken(16);
            sessions.put(sid, uid);
            setCookies.add("sid=" + sid + "; Path=/");
            return sid;
        }

        public void logout() {
            String sid = sid();
            if (sid != null) {
                sessions.remove(sid);
            }
            setCookies.add("sid=; Path=/; Max-Age=0");
        }

        /** name -> content of a multipart/form-data body. */
        public Map<String, byte[]> multipart(int badUploadCode) {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                throw new ApiError(badUploadCode, "multipart body expected");
            }
            String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
            // ISO-8859-1 maps every byte to one char, so string offsets are byte offsets.
            String body = new String(this.body, StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new HashMap<>();
            // Each part runs from one delimiter to the next, and only its name is kept, not its
            // filename or Content-Type. A repeated name keeps the last part, and next - 2 cuts the
            // CRLF before the following delimiter. Parsing stops when no further delimiter follows
            // or a part has no blank line before it.
            for (int start = body.indexOf(delimiter); start >= 0; ) {
                int next = body.indexOf(delimiter, start + delimiter.length());
                int headersEnd = body.indexOf("\r\n\r\n", start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = body.substring(start, headersEnd);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    parts.put(name, body.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
                start = next;
            }
            return parts;
        }

        /** Absolute URL on this server for a relative path. */
        public String url(String relative) {
            if (relative == null || relative.isEmpty() || relative.startsWith("http")) {
                return relative == null ? "" : relative;
            }
            return baseUrl + "/" + (relative.startsWith("/") ? relative.substring(1) : relative);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // Form fields come after the query, so they win over the client's common query params.
            into.put(k, v);
        }
    }

    /**
     * Exact paths are tried first, then templates in registration order; the first template with
     * the same segment count and equal literal segments wins. For example, "live/{id}" takes
     * "live/42" with id=42 but not "live/42/x".
     */
    private Handler find(String path, Map<String, String> vars) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        String[] segs = path.split("/", -1);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (!e.getKey().contains("{")) {
                continue;
            }
            String[] pat = e.getKey().split("/", -1);
            if (pat.length != segs.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    found.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                vars.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Request req = new Request(ex, path, readAll(ex.getRequestBody()));
            Map<String, String> vars = new LinkedHashMap<>();
            Handler handler = find(path, vars);
            // Path variables go in last, so they replace a query or form field of the same name.
            req.params.putAll(vars);
            int code = 0;
            String message = "ok";
            Object data = null;
            // An ApiError still answers HTTP 200 with its code in the envelope; only unknown paths
            // get 404 and uncaught exceptions get 500.
            int status = 200;
            if (handler == null) {
                status = 404;
                code = 404;
                message = "no such endpoint: " + path;
            } else {
                try {
                    // One request at a time: handlers change the Store without further locking.
                    synchronized (store) {
                        data = handler.handle(req);
                    }
                    message = req.message;
                } catch (ApiError e) {
                    code = e.code;
                    message = e.getMessage();
                    data = e.data;
                }
            }
            for (String c : req.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            if (data instanceof Raw) {
                send(ex, (Raw) data);
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", code);
            env.addProperty("message", message);
            // Null data becomes {} on success but JSON null when code is not 0.
            JsonElement d = data == null ? (code == 0 ? new JsonObject() : JsonNull.INSTANCE)
                    : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            env.add("data", d);
            Raw raw = Raw.json(env);
            send(ex, new Raw(status, raw.contentType, raw.body));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("code", 500);
            env.addProperty("message", "server error: " + e);
            env.add("data", JsonNull.INSTANCE);
            Raw raw = Raw.json(env);
            send(ex, new Raw(500, raw.contentType, raw.body));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        // -1 tells HttpExchange there is no body, which an empty Raw needs because 0 would mean a
        // chunked body.
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
