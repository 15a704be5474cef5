/*
 * Maps the device's active connection onto a small set of categories: none, Wi-Fi, a 2G/3G/4G
 * mobile generation, or unknown. The single static method of asks ConnectivityManager for the
 * active NetworkInfo, then picks the category by connection type and, for mobile links, by the
 * telephony subtype.
 */
package com.ralvalor.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of the active network connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_UNKNOWN,
    NETWORK_NONE;

    public static NetworkType of(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is handled like having no active network, so callers always get
        // NETWORK_NONE rather than an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting or has dropped also counts as NONE,
        // because isConnected must be true.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Types other than Wi-Fi and mobile (ethernet or Bluetooth, for example) stop here as
        // UNKNOWN, without looking at the subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // The subtype groups mobile radio technologies by generation; for example,
        // NETWORK_TYPE_HSPAP falls in the 3G group and LTE is the only 4G case.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            // Any subtype not listed here lands in UNKNOWN, even though the link is mobile and
            // connected.
            default:
                return NETWORK_UNKNOWN;
        }
    }
}
