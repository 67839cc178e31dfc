/*
 * Describes one ad network by its id, name, supported types, platforms and permissions, and makes
 * adapters for its ads. DFAdApi calls init once, then dispatchEvent and createAdGenerator. Both of
 * those rely on init having stored the configuration.
 */
package com.selnovex.ad.sdk.core;

import android.content.Context;

import com.selnovex.ad.sdk.AdConfiguration;
import com.selnovex.ad.sdk.AdDataOptions;
import com.selnovex.ad.sdk.AdEventOptions;
import com.selnovex.ad.sdk.AdInitOptions;

import java.util.List;

/**
 * An ad network plugged into the SDK: it starts the network and creates an adapter for each ad.
 */
public abstract class BaseAdProduct {
    protected AdConfiguration adConfiguration;
    protected String userId;

    public BaseAdProduct(Context context) {
    }

    public abstract int getProductId();

    public abstract String getProductName();

    public abstract List<Integer> getSupportAdTypes();

    public abstract List<Integer> getSupportAdPlatforms();

    public abstract String[] getPermissions();

    /**
     * An override that skips this call leaves adConfiguration null. The base version always
     * returns true.
     */
    public boolean init(Context context, IAdSDK adSDK, AdInitOptions initOptions) {
        adConfiguration = adSDK.getAdConfiguration();
        return true;
    }

    public abstract void dispatchEvent(int eventId, AdEventOptions eventOptions);

    /**
     * The return type is inferred at the call site, so DFAdApi can assign the result straight to
     * AbsAdAdapter<RewardedVideoAd>. A mismatched adapter fails with ClassCastException at that
     * assignment.
     */
    public abstract <A extends AdAdapter> A createAdGenerator(Context context, String actionScene, IAdSDK adSDK, AdDataOptions adDataOptions);

    public abstract boolean isJumpInitPermission();
}
