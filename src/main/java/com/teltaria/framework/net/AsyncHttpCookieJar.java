/*
 * Bridges OkHttp's cookie jar interface to a shared Apache-style cookie store obtained from
 * CookieHelper, so both client stacks see the same cookies. Loading converts every stored cookie
 * to an OkHttp cookie and keeps those that fit the request URL, and saving converts the other way
 * and adds each cookie to the store. clearSession and clear delete from that same store, so all
 * four methods share its state.
 */
package com.teltaria.framework.net;

import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.apache.http.impl.cookie.BasicClientCookie;

public class AsyncHttpCookieJar implements ClearableCookieJar {
    private final static String TAG = "AsyncHttpCookieJar";

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookieList = new ArrayList<>();
        Log.d(TAG,"url :"+url);
        for (org.apache.http.cookie.Cookie originalCookie :
                CookieHelper.getCookieStore().getCookies()) {
            Log.d(TAG, "loadForRequest name:" + originalCookie.getName() + " value:" + originalCookie.getValue() + " domain:" + originalCookie.getDomain());
            Cookie.Builder builder = new Cookie.Builder();
            builder.name(originalCookie.getName());
            builder.value(originalCookie.getValue());
            String domain = originalCookie.getDomain();
            builder.path(originalCookie.getPath());
            if (originalCookie.isSecure()) {
                builder.secure();
            }
            try {
                // A leading dot is stripped before builder.domain. A null domain throws here and,
                // like a domain the builder rejects, falls back to the fixed domain set in the
                // catch.
                if (domain.startsWith(".")) {
                    builder.domain(domain.substring(1));
                } else {
                    builder.domain(originalCookie.getDomain());
                }
            } catch (Exception e) {
                e.printStackTrace();
                builder.domain("video.example");
            }
            // With no expiry date the builder keeps its default, which makes this a session
            // cookie.
            if (originalCookie.getExpiryDate() != null) {
                builder.expiresAt(originalCookie.getExpiryDate().getTime());
            }
            Cookie cookie = builder.build();
            if (cookie.matches(url)) {
                Log.d(TAG, "validCookie name:" + cookie.name() + " value:" + cookie.value());
                cookieList.add(cookie);
            } else {
                // 以 "." 开头的域名，按主机名后缀再匹配一次
                if (domain != null && domain.startsWith(".")) {
                    // This second chance applies only to dotted domains and tests only the host
                    // suffix. For example, host a.example.com ends with .example.com, so the
                    // cookie is added without the path or secure checks done by matches.
                    if (url.host().endsWith(domain)) {
                        cookieList.add(cookie);
                    }
                }
            }
        }
        return cookieList;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie :
                cookies) {
            Log.d(TAG, "saveFromResponse name:" + cookie.name() + " value:" + cookie.value());
            BasicClientCookie originalCookie = new BasicClientCookie(cookie.name(), cookie.value());
            originalCookie.setDomain(cookie.domain());
            originalCookie.setPath(cookie.path());
            // expiresAt() is stored as it is, so session cookies enter the store with OkHttp's
            // far-future expiry, which is what clearSession looks for.
            originalCookie.setExpiryDate(new Date(cookie.expiresAt()));
            originalCookie.setSecure(cookie.secure());
            CookieHelper.getCookieStore().addCookie(originalCookie);
        }
    }

    /**
     * Session cookies come back from OkHttp with its far-future default expiry (HttpDate.MAX_DATE).
     */
    @Override
    public void clearSession() {
        for (org.apache.http.cookie.Cookie cookie : CookieHelper.getCookieStore().getCookies()) {
            // A null expiry, or one at or past this bound, marks a session cookie. Cookies with
            // real expiry dates are kept.
            if (cookie.getExpiryDate() == null || cookie.getExpiryDate().getTime() >= 253402300799999L) {
                CookieHelper.getCookieStore().deleteCookie(cookie);
            }
        }
    }

    @Override
    public void clear() {
        CookieHelper.getCookieStore().clear();
    }
}
