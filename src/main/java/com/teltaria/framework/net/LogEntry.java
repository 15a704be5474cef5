/*
 * Holds one HTTP exchange, which LoggingInterceptor fills in field by field, and writes it out as
 * three debug lines under the tag http_. params joins the url's query string with the text body,
 * so both show as one parameter list.
 */
package com.teltaria.framework.net;

import android.text.TextUtils;
import android.util.Log;

/**
 * One request and its response, as logged by {@link LoggingInterceptor}.
 */
public class LogEntry {
    public String method;
    public String url;
    /** The request body text, "" when there is none or it isn't text. */
    public String requestBody = "";
    public int status;
    public String response;
    public long tookMs;

    /**
     * The parameters sent: the url's query, then the request body, joined by '&'.
     */
    public String params() {
        int q = url == null ? -1 : url.indexOf('?');
        String query = q < 0 ? "" : url.substring(q + 1);
        if (TextUtils.isEmpty(requestBody)) {
            return query;
        }
        // For the url /p?a=1 with body b=2 the result is a=1&b=2. With no '?' or a null url the
        // query is empty, so only the body is returned.
        return query.isEmpty() ? requestBody : query + "&" + requestBody;
    }

    public void print() {
        Log.d("http_", method + " " + url + " -> " + status + " (" + tookMs + "ms)");
        Log.d("http_", "params: " + params());
        Log.d("http_", "response: " + response);
    }
}
