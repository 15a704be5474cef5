/*
 * Calls RetrofitClient services against the local TestServer and checks what reaches the server
 * and what comes back. It covers headers, common query parameters, unwrapping of data by declared
 * return type, errors mapped to ApiException or network errors, and cookies kept by
 * AsyncHttpCookieJar. setUp restores the default user/info reply and empties the jar so cookies
 * from earlier tests are not sent.
 */
package com.teltaria.framework.net;

import com.teltaria.framework.AppConfig;
import com.teltaria.framework.TestServer;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.h.PreferencesFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    /**
     * Each method exercises one return type of the converter: JSONObject, ApiResponse, a plain
     * class, a list and a String.
     */
    interface TestApi {
        @GET("user/info")
        Observable<JSONObject> info(@Query("sid") String sid);

        @GET("user/code")
        Observable<ApiResponse> code();

        @GET("static/item.json")
        Observable<Item> item();

        @GET("static/items.json")
        Observable<List<Item>> items();

        @GET("page")
        Observable<String> page();
    }

    /**
     * The JSON served for these fields uses other types, so the assertions show the converter
     * turning "3" into 3, 7 into "7" and 1.0 into 1.
     */
    static class Item {
        int id;
        String name;
    }

    private TestApi api;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        TestServer.route("user/info", 200, "{\"code\":0,\"message\":\"\",\"data\":{\"uid\":7}}");
        // Other tests in this JVM may have loaded RetrofitClient first, so the server is named here;
        // whichever loaded it, its BASE_URL came from the api.base.url property.
        api = RetrofitClient.createService(TestServer.BASE_URL, TestApi.class);
        assertEquals(System.getProperty("api.base.url"), RetrofitClient.BASE_URL);
        // A fresh jar's clear empties the cookies the client sends, which cookiesAreKeptAndCleared
        // also relies on.
        new AsyncHttpCookieJar().clear();
    }

    @Test
    public void requestCarriesHeadersAndCommonParamsAndUnwrapsData() throws Exception {
        // The saved user_token becomes sid when the caller passes an empty sid, and fourG appears
        // as 4G=1.
        PreferencesFactory.getDefault().putString("user_token", "tok");
        AppConfig.fourG = 1;

        // The envelope is unwrapped, so the JSONObject here is only the data object holding uid 7.
        JSONObject data = api.info("").blockingFirst();

        assertEquals(7, data.getInt("uid"));
        assertEquals("Streamhub.example Api Client", TestServer.lastHeaders.getFirst("User-Agent"));
        assertEquals("Streamhub.example", TestServer.lastHeaders.getFirst("Streamhub-Mobile"));
        String query = TestServer.lastQuery;
        assertTrue(query, query.contains("sid=tok") && query.contains("os=3") && query.contains("platform=16")
                && query.contains("publisher=16") && query.contains("4G=1") && query.contains("ver=1.0"));
        // A caller's own sid stays.
        api.info("mine").blockingFirst();
        assertTrue(TestServer.lastQuery.contains("sid=mine"));
    }

    @Test
    public void converterServesEachDeclaredType() {
        TestServer.route("user/code", 200, "{\"code\":5,\"desc\":\"wrong code\",\"data\":null}");
        TestServer.route("static/item.json", 200, "{\"code\":0,\"data\":{\"id\":\"3\",\"name\":7}}");
        TestServer.route("static/items.json", 200, "[{\"id\":1.0,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]");
        TestServer.route("page", 200, "<html>hi</html>");

        // ApiResponse comes back whole rather than unwrapped, even with a nonzero code, and the
        // server's desc field becomes message.
        ApiResponse response = api.code().blockingFirst();
        assertEquals(5, response.code);
        assertEquals("wrong code", response.message);
        Item item = api.item().blockingFirst();
        assertEquals(3, item.id);
        assertEquals("7", item.name);
        // The list body is a bare array with no envelope and is still parsed.
        List<Item> items = api.items().blockingFirst();
        assertEquals(2, items.size());
        assertEquals(1, items.get(0).id);
        // A String return gets the body as it is, without parsing.
        assertEquals("<html>hi</html>", api.page().blockingFirst());
    }

    @Test
    public void errorsReachTheObserverAsApiOrNetworkErrors() throws Exception {
        ApiObserver<Object> observer = new ApiObserver<>();
        TestServer.route("user/info", 200, "{\"code\":100,\"message\":\"not logged in\"}");
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        Throwable notLoggedIn = api.info("").materialize().blockingFirst().getError();
        // Code 100 counts as the observer's special error and keeps the server's message.
        assertTrue(observer.isSpecialError(notLoggedIn));
        assertFalse(observer.isNetworkError(notLoggedIn));
        assertEquals("not logged in", notLoggedIn.getMessage());

        TestServer.route("user/info", 200, "{\"code\":505,\"message\":\"bound\",\"data\":{\"mobile\":\"138\"}}");
        ApiException bound = (ApiException) api.info("").materialize().blockingFirst().getError();
        assertEquals(505, bound.code);
        // For code 505 the error keeps the response's data as a string, parsed here to reach the
        // mobile field.
        assertEquals("138", new JSONObject(bound.getResponseBody().data).getString("mobile"));
        assertFalse(observer.isSpecialError(bound));

        int freePort;
        // The socket is closed at once, so nothing listens on freePort and the call fails to
        // connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        TestApi offline = RetrofitClient.createService("http://127.0.0.1:" + freePort, TestApi.class);
        Throwable network = offline.info("").materialize().blockingFirst().getError();
        assertTrue(observer.isNetworkError(network));
        assertFalse(observer.isSpecialError(network));
    }

    @Test
    public void cookiesAreKeptAndCleared() {
        TestServer.route("user/info", 200, "{\"code\":0,\"data\":{}}",
                "session=s1; Path=/", "remember=r1; Path=/; Max-Age=3600");
        // The first call receives the cookies and the second sends them, so lastCookie shows what
        // the jar stored.
        api.info("").blockingFirst();
        api.info("").blockingFirst();
        String cookie = TestServer.lastCookie();
        assertTrue(cookie, cookie.contains("session=s1") && cookie.contains("remember=r1"));

        TestServer.route("user/info", 200, "{\"code\":0,\"data\":{}}");
        AsyncHttpCookieJar jar = new AsyncHttpCookieJar();
        // clearSession drops session, which has no Max-Age, and keeps remember, which has one.
        // clear then drops both, so no Cookie header is sent.
        jar.clearSession();
        api.info("").blockingFirst();
        assertEquals("remember=r1", TestServer.lastCookie());

        jar.clear();
        api.info("").blockingFirst();
        assertNull(TestServer.lastCookie());
    }
}
