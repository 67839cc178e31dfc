/*
 * A runnable walk-through of the host's calls. It inits with test ids, sends event 16 with a user
 * id and waits out the delayed preload. It then shows a rewarded video with a listener that prints
 * each callback. Robolectric's log goes to standard output, so the SDK's messages and the
 * listener's lines appear together in call order.
 */
package com.selnovex.ad.sdk;

import android.app.Activity;
import android.os.Looper;

import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.ErrorInfo;
import com.selnovex.ad.sdk.listener.IRewardAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, under Robolectric: start the SDK, log in, show a rewarded video.
 * Run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // Set before init so that no SDK log line is lost.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("init: " + DFAdApi.getInstance().init(activity, new AdInitOptions("5001121", "app-key")));
        DFAdApi.getInstance().dispatchEvent(16, new AdEventOptions("user-1"));
        // Advances the main looper by three seconds, the delay the facade tests measure for the
        // preload, so it has run before the ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // "level_end" is the action scene handed to the product when it creates the adapter.
        DFAdApi.getInstance().showRewardedVideoAd(activity, "level_end", new IRewardAdListener() {
            @Override
            public void onAdReward(AdInfo adInfo) {
                System.out.println("listener: onAdReward");
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                System.out.println("listener: onAdShow");
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                System.out.println("listener: onAdClicked");
            }

            @Override
            public void onAdClose(AdInfo adInfo) {
                System.out.println("listener: onAdClose");
            }

            @Override
            public void onAdShowFailed(AdInfo adInfo, ErrorInfo errorInfo) {
                System.out.println("listener: onAdShowFailed");
            }
        });
    }
}
