/*
 * Starts one HttpServer when the class loads and answers every request from a single handler. The
 * handler records the request, looks up its path in a shared route map and writes back the stored
 * status, cookies and body. Tests call route before making a request and read the recorded fields
 * afterwards.
 */
package com.teltaria.framework;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A local server on 127.0.0.1 with routes set by the test, one per Robolectric sandbox; tests pass
 * its BASE_URL to RetrofitClient.createService. Routes answer a fixed status, body and Set-Cookie
 * headers; the last request's headers and query are kept.
 */
public final class TestServer {
    public static final String BASE_URL;
    /**
     * Volatile because the server thread writes these fields and the test thread reads them after
     * its call returns.
     */
    public static volatile Headers lastHeaders;
    public static volatile String lastQuery;
    /**
     * Values are {Integer status, String body, String[] Set-Cookie values}, keyed by the full path
     * including the /api prefix; the handler casts them back in that order.
     */
    private static final Map<String, Object[]> routes = new ConcurrentHashMap<>();

    static {
        try {
            // Port 0 lets the system pick a free port, which is read back into BASE_URL once the
            // server has started.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                lastHeaders = exchange.getRequestHeaders();
                lastQuery = exchange.getRequestURI().getRawQuery();
                Object[] route = routes.get(exchange.getRequestURI().getPath());
                // Unknown paths answer 404 with an empty body and no cookies.
                if (route == null) {
                    route = new Object[]{404, "", new String[0]};
                }
                for (String cookie : (String[]) route[2]) {
                    exchange.getResponseHeaders().add("Set-Cookie", cookie);
                }
                byte[] body = ((String) route[1]).getBytes(StandardCharsets.UTF_8);
                // For an empty body the length passed is 0, which HttpServer treats as a chunked
                // reply. Nothing is written, so the client reads an empty body.
                exchange.sendResponseHeaders((Integer) route[0], body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        } catch (IOException e) {
            // A failure to bind fails class loading, so every test that uses this server fails
            // instead of running without one.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void route(String path, int status, String body, String... setCookies) {
        routes.put("/api/" + path, new Object[]{status, body, setCookies});
    }

    /** The Cookie header of the last request, or null. */
    public static String lastCookie() {
        return lastHeaders.getFirst("Cookie");
    }
}
