/*
 * Builds full addresses by appending fixed paths to one of two hosts, API or web. Both host
 * methods check the system property and the debug flag on every call, so no address is cached.
 */
package com.ralvalor.basic.util;

import com.teltaria.framework.AppConfig;

/**
 * Addresses of the web pages and of the calls made outside Retrofit. Like RetrofitClient, the
 * system property api.base.url, when set, replaces the hosts; otherwise the debug (beta) mode
 * picks the beta hosts.
 */
public class ApiUrls {

    private static String apiHost() {
        // When the property is set, the same value serves as both the API host and the web host.
        String host = System.getProperty("api.base.url");
        if (host != null) {
            return host;
        }
        return AppConfig.isDebug() ? "https://beta.streamhub.example/api" : "https://apis.streamhub.example";
    }

    private static String webHost() {
        String host = System.getProperty("api.base.url");
        if (host != null) {
            return host;
        }
        return AppConfig.isDebug() ? "https://beta.streamhub.example" : "https://www.streamhub.example";
    }

    public static String getPrivacyUrl() {
        return webHost() + "/web/privacy.html";
    }

    public static String getAgreementUrl() {
        return webHost() + "/web/agreement.html";
    }

    public static String getHelpUrl() {
        return webHost() + "/web/help.html";
    }

    /**
     * Room pages: the room's roomUrl ("/5001") is appended directly.
     */
    public static String getOfficialSiteUrl() {
        // Example: a roomUrl of "/5001" yields the web host followed by "/web/room/5001".
        return webHost() + "/web/room";
    }

    /**
     * Geetest API1 (challenge) address; it already carries a query, so callers append "&...".
     */
    public static String getGeetestUrl() {
        return apiHost() + "/public/geetest?client=android";
    }

    /**
     * Upload address for the images attached to a feedback.
     */
    public static String getSuggestUploadUrl() {
        // Uses the API host, unlike the page addresses above, which use the web host.
        return apiHost() + "/user/suggest.upload_file";
    }
}
