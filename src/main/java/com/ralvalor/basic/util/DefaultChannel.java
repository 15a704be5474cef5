/*
 * A mutable static that analytics reads when it starts.
 */
package com.ralvalor.basic.util;

/**
 * The distribution channel of this build, sent as "market" and to analytics.
 */
public class DefaultChannel {
    public static String defaultChannel = "official";
}
