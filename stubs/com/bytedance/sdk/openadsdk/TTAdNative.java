// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
// Each load fills at once, unless a test sets errorCode: then it fails with that code (20005: no fill).
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static int errorCode;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Answers synchronously, before returning, while the real SDK loads over the network and
     * answers later.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (errorCode != 0) {
            listener.onError(errorCode, "load failed");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
