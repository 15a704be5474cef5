package com.teltaria.framework.net;

import android.text.TextUtils;

import com.teltaria.framework.AppConfig;
import com.teltaria.framework.i.UserInfo2;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    /**
     * True only when some entry of url.queryParameterNames() equals queryName exactly.
     */
    private boolean hasQueryParam(HttpUrl url, String queryName) {
        for (String name : url.queryParameterNames()) {
            if (TextUtils.equals(name, queryName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 1.get origin request
        Request originRequest = chain.request();

        // The checks below read the caller's url, not the builder, so params added here never
        // trigger them.
        HttpUrl originUrl = originRequest.url();
        HttpUrl.Builder urlBuilder = originRequest.url().newBuilder();

        //2.add params
        // common params
        urlBuilder.setQueryParameter("ver", AppConfig.getVersion());
        // Fixed values sent with every request, alongside the version and fourG flag.
        urlBuilder.setQueryParameter("os", String.valueOf(3));
        urlBuilder.setQueryParameter("platform", String.valueOf(16));
        urlBuilder.setQueryParameter("publisher", String.valueOf(16));
        urlBuilder.setQueryParameter("4G", String.valueOf(AppConfig.fourG));

        // _rand param: current time, when the url has it
        if (hasQueryParam(originUrl, "_rand")) {
            // Refreshed only when the caller already put _rand in the url; urls without it stay
            // without it.
            urlBuilder.setQueryParameter("_rand", String.valueOf(System.currentTimeMillis()));
        }

        // sid param: filled in when the url has it empty
        if (hasQueryParam(originUrl, "sid")) {
            // A non-empty sid from the caller is kept; only a missing or empty first value is
            // replaced with the token.
            List<String> params = originUrl.queryParameterValues("sid");
            if (params.size()==0 || TextUtils.isEmpty(params.get(0))) {
                urlBuilder.setQueryParameter("sid", UserInfo2.getToken());
            }
        }

        HttpUrl url = urlBuilder.build();

        // new request builder
        Request.Builder requestBuilder = originRequest.newBuilder();
        requestBuilder.url(url);

        //3.get new request
        Request nRequest = requestBuilder.build();

        //4. post new request
        return chain.proceed(nRequest);
    }
}
