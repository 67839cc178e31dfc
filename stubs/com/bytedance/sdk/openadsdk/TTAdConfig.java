// Stand-in for the ad network SDK, so that the SDK builds and runs without it; an app ships the real one.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * Returns an empty config that keeps none of the settings, unlike the SDK's config.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
