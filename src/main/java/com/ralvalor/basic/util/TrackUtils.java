/*
 * Sends analytics events through AnalyticsHelper.onLiveEvent, adding the screen orientation from
 * the static isPortrait flag to each event.
 */
package com.ralvalor.basic.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the outdoor live screen, sent with its orientation.
 */
public class TrackUtils {
    /**
     * Shared global state; callers must set it before tracking, because every event reads it at
     * send time.
     */
    public static boolean isPortrait;

    public static void trackClick(String eventId, Map<String, ?> params) {
        trackEvent(eventId, params);
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        // The caller's params go into a new map, so the caller's map never changes and may be
        // null.
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        // Put after the copy, so this value replaces any "orientation" key the caller passed.
        values.put("orientation", isPortrait ? "portrait" : "landscape");
        AnalyticsHelper.onLiveEvent(eventId, values);
    }
}
