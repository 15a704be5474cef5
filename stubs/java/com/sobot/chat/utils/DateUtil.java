// Stand-in for Sobot's date helpers (com.sobot.chat.utils.DateUtil, not served on Maven Central).
package com.sobot.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times are "yyyy-MM-dd HH:mm:ss" text; timestamps are epoch seconds.
 */
public final class DateUtil {
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /** Formats epoch seconds given as text; "" when the text is not a number. */
    public static String formatTimestamp(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Epoch seconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it does not parse. */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat(FULL_PATTERN, Locale.getDefault()).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * A chat header for a "yyyy-MM-dd HH:mm:ss" time: prefix + "HH:mm" today, "昨天 HH:mm"
     * yesterday, "MM-dd HH:mm" earlier; without the time when withTime is false. An unreadable
     * time gives the prefix alone.
     */
    public static String formatChatTime(String time, boolean withTime, String prefix) {
        Date date;
        try {
            date = new SimpleDateFormat(FULL_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return prefix;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        String clock = withTime ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : "";
        if (date.getTime() >= today) {
            return prefix + (withTime ? clock : "今天");
        }
        if (date.getTime() >= yesterday) {
            return prefix + "昨天" + (withTime ? " " + clock : "");
        }
        String dayText = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        return prefix + dayText + (withTime ? " " + clock : "");
    }
}
