/*
 * Singleton facade for the host. init reads the JSON asset into an AdConfiguration, creates the ad
 * product and starts it. dispatchEvent and showRewardedVideoAd then hand their work to that
 * product. init must run first, because adProduct stays null until then.
 */
package com.selnovex.ad.sdk;

import android.app.Activity;

import com.selnovex.ad.sdk.core.AbsAdAdapter;
import com.selnovex.ad.sdk.core.BaseAdProduct;
import com.selnovex.ad.sdk.core.IAdSDK;
import com.selnovex.ad.sdk.listener.IRewardAdListener;
import com.selnovex.ad.sdk.model.RewardedVideoAd;
import com.selnovex.ad.sdk.utils.Util;

/**
 * The SDK's entry point: the host app calls init once from its main activity, then dispatches
 * events and shows ads.
 */
public final class DFAdApi implements IAdSDK {
    private static final DFAdApi instance = new DFAdApi();

    private Activity mainActivity;
    /**
     * Starts empty, so getAdConfiguration gives a usable object with all defaults even before
     * init.
     */
    private AdConfiguration adConfiguration = new AdConfiguration();
    private BaseAdProduct adProduct;

    private DFAdApi() {
    }

    public static DFAdApi getInstance() {
        return instance;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    @Override
    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    public boolean init(Activity activity, AdInitOptions initOptions) {
        mainActivity = activity;
        AdConfiguration configuration = Util.fromJson(Util.getAssetConfigs(activity, "ad_config.json"), AdConfiguration.class);
        // A null parse result falls back to an empty configuration, so lookups keep returning
        // defaults instead of failing.
        adConfiguration = configuration == null ? new AdConfiguration() : configuration;
        // Each init replaces the product, so a second call drops the first product and its state.
        adProduct = new GromoreAdProduct(activity);
        return adProduct.init(activity, this, initOptions);
    }

    public void dispatchEvent(int eventId, AdEventOptions eventOptions) {
        adProduct.dispatchEvent(eventId, eventOptions);
    }

    // 0: 激励视频
    public void showRewardedVideoAd(Activity activity, String actionScene, IRewardAdListener listener) {
        // Ad type 0 selects the configuration entry. setAd and setAdListener must come before
        // start, so the adapter has its ad and its listener when it runs.
        AbsAdAdapter<RewardedVideoAd> adapter = adProduct.createAdGenerator(activity, actionScene, this, adConfiguration.getAdDataOptions(0));
        adapter.setAd(new RewardedVideoAd(activity));
        adapter.setAdListener(listener);
        adapter.start(activity);
    }
}
