/*
 * Writes info and error messages to Android's log under one tag, which the tests filter on to find
 * SDK messages.
 */
package com.selnovex.ad.sdk.utils;

public class Log {
    public static final String TAG = "DFAdSDK";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
