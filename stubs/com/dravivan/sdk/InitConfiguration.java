// Stand-in for the Dravivan ad SDK (not served): what the SDK is initialised with.
package com.dravivan.sdk;

import java.util.Map;

public final class InitConfiguration {
    private final String appKey;
    private final boolean logEnable;
    private final Map<?, ?> localExtra;

    private InitConfiguration(Builder builder) {
        appKey = builder.appKey;
        logEnable = builder.logEnable;
        localExtra = builder.localExtra;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public Map<?, ?> getLocalExtra() {
        return localExtra;
    }

    public static final class Builder {
        private String appKey;
        private boolean logEnable;
        private Map<?, ?> localExtra;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder localExtra(Map<?, ?> localExtra) {
            this.localExtra = localExtra;
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
