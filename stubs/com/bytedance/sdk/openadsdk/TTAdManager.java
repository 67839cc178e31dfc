// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
