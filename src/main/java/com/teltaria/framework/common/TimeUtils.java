/*
 * Static helpers for local day boundaries, parsing slash-separated dates and minutes:seconds
 * formatting; the Calendar work uses the default time zone.
 */
package com.teltaria.framework.common;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private static final DecimalFormat DEFAULT_DECIMAL_FORMAT = new DecimalFormat("0.00");


    public static long getTodayStart() {
        return getDayStart(System.currentTimeMillis());
    }

    /**
     * Zeroes the clock fields in the default time zone, giving the epoch milliseconds of local
     * midnight on the day of the given instant.
     */
    public static long getDayStart(long dateTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateTime);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    /**
     * parse date from a 'year/month/day' string
     */
    public static Date parseDate(String fullTime) {
        // Input that is empty or has no slash falls back to the current time; input with fewer
        // than three parts or with non-numeric parts throws.
        if (!TextUtils.isEmpty(fullTime) && fullTime.contains("/")) {
            String[] arr = fullTime.split("/");
            int year = Integer.valueOf(arr[0]);
            int month = Integer.valueOf(arr[1]);
            int day = Integer.valueOf(arr[2]);

            Calendar c = Calendar.getInstance();
            // clear() resets every field, so the result is local midnight; the text month is
            // 1-based while Calendar months are 0-based, hence month - 1.
            c.clear();
            c.set(year, month - 1, day);

            return c.getTime();
        }

        return new Date();
    }

    public static String formatMinutesSeconds(int second) {
        // Example: 125 gives 2 minutes and 5 seconds, printed as 02:05; %02d only pads, so 6000
        // prints as 100:00.
        int minutes = second / 60;
        int seconds = second % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String formatMinutesSeconds(long second) {
        long seconds = second % 60;
        long minutes = second / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }
}
