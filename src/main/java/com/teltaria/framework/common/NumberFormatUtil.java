/*
 * Exposes the compact count formatting under another class and method name.
 */
package com.teltaria.framework.common;

/**
 * Compact counts, the same as {@link CountFormatter}.
 */
public class NumberFormatUtil {
    public static String formatCount(int count) {
        return CountFormatter.format(count);
    }
}
