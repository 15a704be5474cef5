/*
 * Builds one shared OkHttpClient when the class loads and hands out Retrofit service proxies that
 * all use it, with RxJava 2 call adapters and the converters from ConverterProvider. Every request
 * passes through a header interceptor and CommonParamsInterceptor, then a network-level
 * LoggingInterceptor whose entries are printed on the main thread.
 */
package com.teltaria.framework.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.teltaria.framework.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 该类封装 okhttp retrofit 的配置，为它们提供默认的接口实例
 */
public class RetrofitClient {
    private static OkHttpClient okHttpClient;
    private static LoggingInterceptor loggingInterceptor;
    private static ClearableCookieJar cookieJar;

    /**
     * Debug builds use the beta host; the choice is fixed when the class loads. The system property
     * api.base.url, when set, replaces both.
     */
    protected static final String BASE_URL = System.getProperty("api.base.url", AppConfig.isDebug() ? "https://beta.streamhub.example/api" : "https://apis.streamhub.example");

    /**
     * Declared before the static block, so it is already set when initHttpClient registers it,
     * since static initializers run in textual order.
     */
    private static LogListener logListener = new LogListener() {

        // Log entries are posted to the main looper, whichever thread first loads this class.
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onLog(final LogEntry entry) {
            // Null entries are dropped before anything is posted.
            if (entry == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Debug builds let the entry print itself; other builds log only the url,
                    // params and response at info level.
                    if (AppConfig.isDebug()) {
                        entry.print();
                    } else {
                        Log.i("http_", "request url: " + entry.url);
                        Log.i("http_", "params: " + entry.params());
                        Log.i("http_", "response: " + entry.response);
                    }
                }
            });
        }
    };

    static {
        // okHttpClient must exist before any createService call, because each Retrofit instance
        // takes it as its client.
        initHttpClient();
        NetCallback netCallback = createService(BASE_URL, NetCallback.class);
    }

    public static <T> T createService(Class<T> service) {
        return createService(BASE_URL, service);
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, so one is appended, turning host/api
     * into host/api/; each call builds a new Retrofit instance over the shared client.
     */
    public static <T> T createService(String baseUrl, Class<T> service) {
        String url = baseUrl;
        if (!baseUrl.endsWith("/")) {
            url += "/";
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(ConverterProvider.create());
        return retrofitBuilder.build().create(service);
    }

    private static void initHttpClient() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        cookieJar = new AsyncHttpCookieJar();
        httpBuilder.cookieJar(cookieJar);
        httpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // header replaces any existing value of the same name, so these two override
                // values set on the service.
                Request.Builder reqBuilder = chain.request().newBuilder();
                reqBuilder
                        .header("User-Agent", "Streamhub.example Api Client")
                        .header("Streamhub-Mobile", "Streamhub.example");

                return chain.proceed(reqBuilder.build());
            }
        });

        // Application interceptors run in the order added, so common params are applied after the
        // fixed headers.
        httpBuilder.addInterceptor(new CommonParamsInterceptor());

        // 请求 log
        loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLogListener(logListener);
        loggingInterceptor.setEnabled(true);
        // As a network interceptor it sees the request as finally sent, after the application
        // interceptors, and it is skipped for responses served without a network call.
        httpBuilder.addNetworkInterceptor(loggingInterceptor);

        okHttpClient = httpBuilder.build();
    }
}
