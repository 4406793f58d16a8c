// Stand-in for the Dravivan ad SDK (not served): what a banner loads.
package com.dravivan.sdk.ad.banner;

public final class BannerAdOptions {
    private final String placementId;
    private final boolean autoRefresh;

    private BannerAdOptions(String placementId, boolean autoRefresh) {
        this.placementId = placementId;
        this.autoRefresh = autoRefresh;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public static final class Builder {
        private final String placementId;
        private boolean autoRefresh = true;

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(placementId, autoRefresh);
        }
    }
}
