// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    private final List<String> codeIds;

    /**
     * adType and adSlot are dropped here, unlike the SDK.
     */
    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> codeIds) {
        this.codeIds = codeIds;
    }

    @Override
    public List<String> getCodeIds() {
        return codeIds;
    }
}
