/*
 * Adds to IAdListener the reward callback that rewarded video ads need.
 */
package com.selnovex.ad.sdk.listener;

import com.selnovex.ad.sdk.entity.AdInfo;

public interface IRewardAdListener extends IAdListener {
    void onAdReward(AdInfo adInfo);
}
