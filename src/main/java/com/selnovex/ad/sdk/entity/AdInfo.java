/*
 * Empty ad record; its Builder only returns a new, empty instance.
 */
package com.selnovex.ad.sdk.entity;

public class AdInfo {
    public static class Builder {
        public AdInfo build() {
            return new AdInfo();
        }
    }
}
