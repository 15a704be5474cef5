// Stand-in for the unavailable KSYun streaming SDK: the RTMP publisher keeps the stream metadata and accepts a well-formed rtmp://host[:port]/app[/name] url (no network).
package com.ksyun.media.streamer.publisher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtmpPublisher {
    /** Error code the streamers report when a push cannot be set up. */
    public static final int ERROR_PUBLISH_FAILED = -1010;
    private static final Pattern RTMP_URL =
            Pattern.compile("^rtmp://[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?(:(\\d{1,5}))?/[^/?#]+(/.*)?$",
                    Pattern.CASE_INSENSITIVE);

    private final Map<String, String> metaOptions = new LinkedHashMap<>();
    private String connectedUrl;

    public void addMetaOption(String key, String value) {
        metaOptions.put(key, value);
    }

    public Map<String, String> getMetaOptions() {
        return Collections.unmodifiableMap(metaOptions);
    }

    /** Returns 0 and keeps the url when it parses as an rtmp push url (port 1..65535), else ERROR_PUBLISH_FAILED. */
    public int connect(String url) {
        Matcher m = url == null ? null : RTMP_URL.matcher(url);
        if (m == null || !m.matches()) {
            return ERROR_PUBLISH_FAILED;
        }
        if (m.group(3) != null) {
            int port = Integer.parseInt(m.group(3));
            if (port < 1 || port > 65535) {
                return ERROR_PUBLISH_FAILED;
            }
        }
        connectedUrl = url;
        return 0;
    }

    public void disconnect() {
        connectedUrl = null;
    }

    public String getConnectedUrl() {
        return connectedUrl;
    }
}
