/*
 * Sends a single file in a multipart POST through one shared OkHttp client that carries the app's
 * cookie jar, and reports back through UploadCallback. The file checks run on the calling thread
 * and the request on OkHttp's threads. Every callback is posted to one main-thread Handler, so
 * callbacks arrive on the main thread in the order posted, with onStart always first.
 */
package com.teltaria.framework.common;

import android.os.Handler;
import android.os.Looper;

import com.teltaria.framework.net.AsyncHttpCookieJar;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one local file as the multipart part "file", with the app's cookies. The callback runs on
 * the main thread: onStart before sending, then onSuccess with the response JSON or onFailure with a
 * reason (missing or too large file, network error, HTTP error, a body that is not JSON).
 */
public class FileUploader {
    /**
     * Built lazily by getClient and shared by all uploads, so they share connections and cookies.
     */
    private static OkHttpClient client;

    private final String localPath;
    private final String url;
    /**
     * Stays 0, meaning no limit, unless setMaxFileSize is called before upload.
     */
    private long maxFileSize;

    private FileUploader(String localPath, String url) {
        this.localPath = localPath;
        this.url = url;
    }

    public static FileUploader create(String localPath, String url) {
        return new FileUploader(localPath, url);
    }

    /** The largest file sent, in bytes; 0 or less means no limit. */
    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void upload(final UploadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        File file = localPath == null ? null : new File(localPath);
        // A null path, a missing file or a directory all fail here without any request.
        if (file == null || !file.isFile()) {
            main.post(() -> callback.onFailure("file not found"));
            return;
        }
        // e.g. a limit of 1048576 rejects a file of 1048577 bytes but sends one of exactly that
        // size.
        if (maxFileSize > 0 && file.length() > maxFileSize) {
            main.post(() -> callback.onFailure("file too large"));
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, which String.valueOf turns into the text "null".
                main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                    return;
                }
                // Any non-2xx status fails as e.g. "HTTP 500", even when the body holds JSON.
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onFailure("HTTP " + response.code()));
                    return;
                }
                try {
                    // An empty or non-JSON body throws here and is reported through onFailure.
                    JSONObject json = new JSONObject(text);
                    main.post(() -> callback.onSuccess(json));
                } catch (JSONException e) {
                    main.post(() -> callback.onFailure(e.getMessage()));
                }
            }
        });
    }

    /**
     * synchronized, so concurrent first uploads build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(new AsyncHttpCookieJar()).build();
        }
        return client;
    }

    public interface UploadCallback {
        void onStart();

        void onSuccess(JSONObject jsonObject);

        void onFailure(String message);
    }
}
