/*
 * Turns counts into short Chinese-unit labels by integer division to tenths of the unit and
 * formatting those tenths.
 */
package com.teltaria.framework.common;

/**
 * Compact counts: below 10000 as is, then in 万 with one decimal cut (not rounded) and a ".0"
 * dropped, e.g. 9999 gives "9999", 12345 gives "1.2万", 20000 gives "2万", 123456789 gives "1.2亿".
 */
public class CountFormatter {
    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return tenths(count / 1000) + "万";
        }
        // Division by 10^7 gives tenths of 亿: the largest int, 2147483647, gives 214, so "21.4亿".
        return tenths(count / 10000000) + "亿";
    }

    private static String tenths(int tenths) {
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }
}
