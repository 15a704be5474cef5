/*
 * Holds one AsyncHttpClient with a persistent cookie store, built when the class loads, and
 * exposes that store.
 */
package com.teltaria.framework.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import com.teltaria.framework.common.AppContext;

public final class CookieHelper {
    private static AsyncHttpClient client;

    /**
     * @return PersistentCookieStore in the http context or a new one.
     */
    public static PersistentCookieStore getCookieStore() {
        if (client == null) {
            initClient();
        }
        // Returns the client's store if it is a PersistentCookieStore; otherwise it returns a new
        // store on the app context that is not attached to the client.
        Object cookieStore = client.getHttpContext().getAttribute("http.cookie-store");
        if (cookieStore instanceof PersistentCookieStore) {
            return (PersistentCookieStore) cookieStore;
        }

        return new PersistentCookieStore(AppContext.getContext());
    }

    static {
        initClient();
    }

    /**
     * Each call replaces the client, so the store and headers set on the previous one are dropped
     * with it.
     */
    public static void initClient() {
        client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(AppContext.getContext()));
        client.addHeader("User-Agent", "Streamhub.example Api Client");
    }
}
