// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
// Showing plays the video through to its reward and close at once; a video that a test skips
// reports its reward as not valid.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public static boolean skipped;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no screen and ignores the activity; every callback fires synchronously in this one
     * call, while the real SDK reports them as playback goes on.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        if (skipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onRewardVerify(!skipped, 1, "reward", 0, "");
        listener.onRewardArrived(!skipped, 0, new Bundle());
        listener.onAdClose();
    }
}
