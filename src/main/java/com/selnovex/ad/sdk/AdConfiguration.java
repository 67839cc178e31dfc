/*
 * Holds the SDK settings mapped from JSON: an app id, an app key and a list of ad entries, one per
 * ad type. Every lookup falls back to a default instead of returning null. A missing or empty
 * value gives the caller's default, and a missing type gives an empty entry, so callers need no
 * null checks.
 */
package com.selnovex.ad.sdk;

import android.text.TextUtils;

import java.util.List;

/**
 * The SDK's configuration, read from the asset ad_config.json.
 */
public class AdConfiguration {
    private String appId;
    private String appKey;
    private List<AdDataOptions> adData;

    public String getAppId(String defaultValue) {
        return TextUtils.isEmpty(appId) ? defaultValue : appId;
    }

    public String getAppKey(String defaultValue) {
        return TextUtils.isEmpty(appKey) ? defaultValue : appKey;
    }

    /**
     * Never returns null: a type with no entry gets empty options of that type.
     */
    public AdDataOptions getAdDataOptions(int type) {
        // If two entries share a type, the first in list order wins. The fallback is a new object
        // on each call and its params are null, so every getValue on it gives the default and any
        // change made to it is lost.
        if (adData != null) {
            for (AdDataOptions options : adData) {
                if (options.type == type) {
                    return options;
                }
            }
        }
        AdDataOptions options = new AdDataOptions();
        options.type = type;
        return options;
    }

    public String getAdDataValue(int type, String key, String defaultValue) {
        return getAdDataOptions(type).getValue(key, defaultValue);
    }
}
