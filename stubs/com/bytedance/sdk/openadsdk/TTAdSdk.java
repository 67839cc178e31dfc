// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();
    private static final MediationManager mediationManager = new MediationManager();

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /**
     * The context is ignored here, and the config is only kept for start.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Answers at once on the calling thread, while the real SDK starts asynchronously.
     */
    public static void start(Callback callback) {
        if (config != null) {
            callback.success();
        } else {
            callback.fail(4000, "init was not called");
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static MediationManager getMediationManager() {
        return mediationManager;
    }
}
