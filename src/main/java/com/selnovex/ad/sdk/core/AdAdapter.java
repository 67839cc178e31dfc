/*
 * The contract every ad adapter meets. It covers the lifecycle from init and load to show and
 * destroy, the ad's size and user data, and queries about status and cached ads. DFAdApi drives an
 * adapter only through start, after giving it an ad and a listener.
 */
package com.selnovex.ad.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.AdStatusInfo;

import java.util.List;

public interface AdAdapter {
    boolean isReady();

    boolean isInited();

    void initAd();

    void setAdWidth(int width);

    void setAdHeight(int height);

    void setUserCustomData(String customData);

    void setUserId(String userId);

    void setAdProduct(BaseAdProduct adProduct);

    void load(Context context);

    void load();

    void show(Activity activity);

    void show(Activity activity, String actionScene);

    void start(Activity activity);

    void destroy();

    AdStatusInfo checkStatus();

    List<AdInfo> checkValidAdCaches();
}
