// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): extra data sent with a load.
package com.facebook.ads;

public final class ExtraHints {
    private final String mediationData;

    private ExtraHints(String mediationData) {
        this.mediationData = mediationData;
    }

    public String getMediationData() {
        return mediationData;
    }

    public static final class Builder {
        private String mediationData;

        public Builder mediationData(String mediationData) {
            this.mediationData = mediationData;
            return this;
        }

        public ExtraHints build() {
            return new ExtraHints(mediationData);
        }
    }
}
