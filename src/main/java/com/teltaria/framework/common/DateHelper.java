/*
 * Gives day numbers for checking whether two times fall on the same local day.
 */
package com.teltaria.framework.common;

import java.util.TimeZone;

/**
 * Day numbers in the local time zone: two instants on the same calendar day give the same number.
 */
public class DateHelper {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static int dayOf(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        // floorDiv keeps times before the epoch on the previous day: local -1 gives -1, not 0.
        return (int) Math.floorDiv(local, DAY_MILLIS);
    }

    public static int today() {
        return dayOf(System.currentTimeMillis());
    }
}
