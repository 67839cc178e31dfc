/*
 * One ad type and its string parameters. getValue gives the caller's default when the map is null,
 * the key is missing or the value is empty.
 */
package com.selnovex.ad.sdk;

import android.text.TextUtils;

import java.util.Map;

/**
 * One entry of the configuration's "adData": the ad type and its parameters, such as "placementId".
 */
public class AdDataOptions {
    /**
     * Package-private so AdConfiguration can set the type on its fallback entry.
     */
    int type;
    Map<String, String> params;

    public int getType() {
        return type;
    }

    public String getValue(String key, String defaultValue) {
        String value = params == null ? null : params.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
