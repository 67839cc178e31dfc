// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
package com.bytedance.sdk.openadsdk.mediation;

import java.util.List;

public interface IMediationPreloadRequestInfo {
    List<String> getCodeIds();
}
