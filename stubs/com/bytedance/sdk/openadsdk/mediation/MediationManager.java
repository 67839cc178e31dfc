// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
// Preloading only keeps the code ids it was asked for.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MediationManager {
    private final List<String> preloadedCodeIds = new ArrayList<>();

    /**
     * The activity, parallelNum and requestIntervalS are ignored here.
     */
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS) {
        for (IMediationPreloadRequestInfo requestInfo : requestInfos) {
            preloadedCodeIds.addAll(requestInfo.getCodeIds());
        }
    }

    public List<String> getPreloadedCodeIds() {
        return preloadedCodeIds;
    }
}
