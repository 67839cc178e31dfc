/*
 * A callback that receives three device identifiers together once they are ready.
 */
package com.selnovex.ad.sdk.utils;

public interface OnDeviceCompletedListener {
    void onCompleted(String imei, String oaid, String androidId);
}
