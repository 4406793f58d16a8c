// Stand-in for the Monetrix ad SDK (not served): what a load asks for.
package com.monetrix.adsdk.api.reward;

public final class RwdAdLoad {
    private final String placementId;

    private RwdAdLoad(String placementId) {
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

        public RwdAdLoad build() {
            return new RwdAdLoad(placementId);
        }
    }
}
