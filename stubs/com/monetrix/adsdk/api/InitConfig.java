// Stand-in for the Monetrix ad SDK (not served): what the SDK is initialised with.
package com.monetrix.adsdk.api;

public final class InitConfig {
    private final String appId;

    private InitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(appId);
        }
    }
}
