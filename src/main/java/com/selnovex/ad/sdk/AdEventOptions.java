/*
 * Immutable carrier for the user id that goes with an event passed to dispatchEvent.
 */
package com.selnovex.ad.sdk;

public class AdEventOptions {
    private final String userId;

    public AdEventOptions(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
