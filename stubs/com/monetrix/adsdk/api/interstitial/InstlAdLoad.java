// Stand-in for the Monetrix ad SDK (not served): what a load asks for.
package com.monetrix.adsdk.api.interstitial;

public final class InstlAdLoad {
    private final String placementId;

    private InstlAdLoad(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public static final class Builder {
        private String placementId;

        public Builder withPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public InstlAdLoad build() {
            return new InstlAdLoad(placementId);
        }
    }
}
