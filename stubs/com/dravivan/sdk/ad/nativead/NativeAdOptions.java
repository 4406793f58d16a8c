// Stand-in for the Dravivan ad SDK (not served): what a native load asks for and who hears it.
package com.dravivan.sdk.ad.nativead;

import java.util.Map;

public final class NativeAdOptions {
    private final Builder builder;

    private NativeAdOptions(Builder builder) {
        this.builder = builder;
    }

    public NativeAdListener getLoadListener() {
        return builder.loadListener;
    }

    public String getRequestId() {
        return builder.requestId;
    }

    public static final class Builder {
        private int adChoicesPlacement;
        private String requestId;
        private Map<?, ?> localExtra;
        private NativeAdListener loadListener;

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setLocalExtra(Map<?, ?> localExtra) {
            this.localExtra = localExtra;
            return this;
        }

        public Builder setLoadListener(NativeAdListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
