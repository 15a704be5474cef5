/*
 * Initialises the analytics SDK with the build's channel and sends events with their parameters
 * copied into a new map, so the caller's map is never modified. Live events go through
 * onLiveEvent, which adds the stored live type; trackEvent behaves exactly like onEvent.
 */
package com.ralvalor.basic.util;

import android.content.Context;

import com.teltaria.framework.common.AppContext;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * UMeng custom events. A null parameter map sends the event without parameters.
 */
public class AnalyticsHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * The live type chosen last: 1 game live, 2 outdoor live. Sent with every live event.
     */
    public static int liveType;

    public static void initSdk(Context context) {
        // The channel is read at this call, so any change to it must happen before initSdk runs.
        UMConfigure.init(context, APP_KEY, DefaultChannel.defaultChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        MobclickAgent.onEventObject(AppContext.getContext(), eventId, values);
    }

    /**
     * An event of the live screens: the live type is added to the parameters.
     */
    public static void onLiveEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        // Written after the caller's values are copied, so it overrides any liveType they passed;
        // it stays 0 until a type is chosen.
        values.put("liveType", liveType);
        onEvent(eventId, values);
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        onEvent(eventId, params);
    }
}
