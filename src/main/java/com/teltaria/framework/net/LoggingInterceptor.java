/*
 * Sits in an OkHttp interceptor chain and records each call into a LogEntry, but only while it is
 * enabled and a listener is set. The entry holds the method, the url, a text body, the status, the
 * response body and the elapsed time. It reaches the listener once per call, whether the call
 * succeeds or ends in an IOException. Both switches are volatile, so any thread may change them
 * between calls.
 */
package com.teltaria.framework.net;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Hands each request with its response (up to 1 MB of the body) to the log listener while enabled.
 * A failed call is logged with status 0 and the error as its response.
 */
public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;

    private volatile LogListener logListener;
    private volatile boolean enabled;

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The listener is read once into a local, so a concurrent setLogListener(null) cannot
        // leave the finally block calling a null listener.
        LogListener listener = logListener;
        if (!enabled || listener == null) {
            return chain.proceed(request);
        }
        LogEntry entry = new LogEntry();
        entry.method = request.method();
        entry.url = request.url().toString();
        entry.requestBody = bodyText(request.body());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            entry.status = response.code();
            // peekBody copies up to MAX_BODY bytes without consuming the body, so the caller can
            // still read the whole response.
            entry.response = response.peekBody(MAX_BODY).string();
            return response;
        } catch (IOException e) {
            entry.response = String.valueOf(e);
            throw e;
        } finally {
            // finally runs on both paths, so the listener gets the entry before the response is
            // returned or the exception is rethrown. Dividing the nanoTime difference by 1,000,000
            // gives whole milliseconds.
            entry.tookMs = (System.nanoTime() - start) / 1000000;
            listener.onLog(entry);
        }
    }

    private static String bodyText(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        MediaType type = body.contentType();
        if (type == null || !("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("x-www-form-urlencoded"))) {
            return "";
        }
        Buffer buffer = new Buffer();
        // The body is serialized into a private buffer here and again when OkHttp sends the
        // request.
        body.writeTo(buffer);
        // Uses the content type's charset parameter and falls back to UTF-8 when there is none.
        Charset charset = type.charset(Charset.forName("UTF-8"));
        return buffer.readString(charset);
    }
}
