/*
 * Immutable pair of app id and app key handed to DFAdApi.init. The tests expect init to return
 * false when the key is empty or when the options themselves are null.
 */
package com.selnovex.ad.sdk;

public class AdInitOptions {
    private final String adAppId;
    private final String adAppKey;

    public AdInitOptions(String adAppId, String adAppKey) {
        this.adAppId = adAppId;
        this.adAppKey = adAppKey;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }
}
