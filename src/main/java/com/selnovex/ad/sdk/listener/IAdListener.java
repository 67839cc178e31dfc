/*
 * Callbacks a host receives when an ad is shown, clicked or closed, or fails to show. Each one
 * carries the ad's info.
 */
package com.selnovex.ad.sdk.listener;

import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.ErrorInfo;

public interface IAdListener {
    void onAdShow(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdClose(AdInfo adInfo);

    void onAdShowFailed(AdInfo adInfo, ErrorInfo errorInfo);
}
