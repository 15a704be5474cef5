/*
 * Forwards a custom event id to MobclickAgent under the given context.
 */
package com.ralvalor.anchortool.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventTracker {

    /**
     * 记录自定义事件
     */
    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
