// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
// Each load fills at once, unless a test turns on noFill.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static boolean noFill;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (noFill) {
            listener.onError(20005, "no fill");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
