/*
 * Empty error record passed to onAdShowFailed; its Builder returns a new instance.
 */
package com.selnovex.ad.sdk.entity;

public class ErrorInfo {
    public static class Builder {
        public ErrorInfo build() {
            return new ErrorInfo();
        }
    }
}
