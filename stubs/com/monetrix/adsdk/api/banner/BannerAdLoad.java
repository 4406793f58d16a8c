// Stand-in for the Monetrix ad SDK (not served): what a load asks for.
package com.monetrix.adsdk.api.banner;

public final class BannerAdLoad {
    private final String placementId;

    private BannerAdLoad(String placementId) {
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

        public BannerAdLoad build() {
            return new BannerAdLoad(placementId);
        }
    }
}
