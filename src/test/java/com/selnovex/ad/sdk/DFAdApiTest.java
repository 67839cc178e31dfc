/*
 * Robolectric tests of the facade, run against the TT classes. Their static fields set the load
 * error code and whether the video is skipped. Each test re-inits the shared singleton, which
 * re-reads the asset, so configuration changes made by one test don't carry over. The listener
 * records its callbacks by name, in order, so the tests can compare exact sequences.
 */
package com.selnovex.ad.sdk;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.ErrorInfo;
import com.selnovex.ad.sdk.listener.IRewardAdListener;
import com.selnovex.ad.sdk.utils.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DFAdApiTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final IRewardAdListener listener = new IRewardAdListener() {
        @Override
        public void onAdReward(AdInfo adInfo) {
            calls.add("reward");
        }

        @Override
        public void onAdShow(AdInfo adInfo) {
            calls.add("show");
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            calls.add("clicked");
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
            calls.add("close");
        }

        @Override
        public void onAdShowFailed(AdInfo adInfo, ErrorInfo errorInfo) {
            calls.add("failed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before init because the preloaded id list is static and would otherwise carry
        // over between tests.
        TTAdSdk.getMediationManager().getPreloadedCodeIds().clear();
        // Both ids are non-empty here, so init succeeds. A failing setup would break every test
        // before it starts.
        assertTrue(DFAdApi.getInstance().init(activity, new AdInitOptions("5001121", "key")));
    }

    @After
    public void tearDown() {
        // Reset after each test so that an error code or skip set by one test doesn't affect the
        // next.
        TTAdNative.errorCode = 0;
        TTRewardVideoAd.skipped = false;
    }

    @Test
    public void initRefusesAnEmptyAppIdOrKey() {
        assertFalse(DFAdApi.getInstance().init(activity, new AdInitOptions("5001121", "")));
        assertFalse(DFAdApi.getInstance().init(activity, null));
        // A refused init logs this exact message under the SDK's tag.
        assertTrue(ShadowLog.getLogsForTag(Log.TAG).stream().anyMatch(log -> log.msg.equals("The appId or appKey is empty")));
    }

    @Test
    public void loginPreloadsThePlacementAfterThreeSeconds() {
        DFAdApi.getInstance().dispatchEvent(16, new AdEventOptions("user-1"));
        // 2999 ms is not enough and one more millisecond is, so the preload runs exactly 3000 ms
        // after event 16.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(TTAdSdk.getMediationManager().getPreloadedCodeIds().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Exactly one id is preloaded, and only once.
        assertEquals(Collections.singletonList("102345678"), TTAdSdk.getMediationManager().getPreloadedCodeIds());
    }

    @Test
    public void loginWithoutUserIdPreloadsNothing() {
        // An empty user id means no preload, even after the full delay has passed.
        DFAdApi.getInstance().dispatchEvent(16, new AdEventOptions(""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TTAdSdk.getMediationManager().getPreloadedCodeIds().isEmpty());
    }

    @Test
    public void rewardedVideoShowsRewardsAndCloses() {
        DFAdApi.getInstance().showRewardedVideoAd(activity, "scene", listener);
        // LinkedHashSet drops repeated callbacks but keeps the order in which each first appeared.
        // This checks that show, reward and close come in that sequence, however often each
        // repeats.
        assertEquals(Arrays.asList("show", "reward", "close"), new ArrayList<>(new LinkedHashSet<>(calls)));
    }

    @Test
    public void noFillStillRewards() {
        // With this error code the test expects a reward, with no show or close, plus a toast.
        TTAdNative.errorCode = 20005;
        DFAdApi.getInstance().showRewardedVideoAd(activity, "scene", listener);
        assertEquals(Collections.singletonList("reward"), calls);
        assertEquals("无广告返回，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippedVideoClosesWithoutReward() {
        TTRewardVideoAd.skipped = true;
        DFAdApi.getInstance().showRewardedVideoAd(activity, "scene", listener);
        // A skipped video is shown and closed but never rewards.
        assertEquals(Arrays.asList("show", "close"), calls);
    }

    @Test
    public void otherLoadErrorReportsAFailure() {
        // Any other load error gives exactly one failure callback and nothing else.
        TTAdNative.errorCode = 40000;
        DFAdApi.getInstance().showRewardedVideoAd(activity, "scene", listener);
        assertEquals(Collections.singletonList("failed"), calls);
    }

    @Test
    public void noPlacementIdLoadsNothing() {
        // This works only because the configuration has an entry for type 0. getAdDataOptions
        // returns that same object, and clearing its params removes the placementId. Without an
        // entry, the fallback's params would be null and this line would throw.
        DFAdApi.getInstance().getAdConfiguration().getAdDataOptions(0).params.clear();
        DFAdApi.getInstance().showRewardedVideoAd(activity, "scene", listener);
        // No listener call at all; only a toast tells the user.
        assertTrue(calls.isEmpty());
        assertEquals("广告id为空，请退出游戏重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productFacts() {
        GromoreAdProduct product = new GromoreAdProduct(activity);
        assertEquals(EAdProduct.GROMORE.id, product.getProductId());
        assertEquals("gromore", product.getProductName());
        // The supported ad types and platform ids as the product reports them. List equality also
        // checks their order.
        assertEquals(Arrays.asList(0, 1, 2, 3, 5), product.getSupportAdTypes());
        assertEquals(Arrays.asList(102, 104, 105), product.getSupportAdPlatforms());
        assertEquals(2, product.getPermissions().length);
        assertTrue(product.isJumpInitPermission());
    }
}
