// Stand-in for the Monetrix ad SDK (not served): loads an ad of this format through PlainAds.
package com.monetrix.adsdk.api.banner;

import com.monetrix.adsdk.api.AdLoadCallback;
import com.monetrix.adsdk.api.PlainAds;

public final class BannerAdLoader {
    private final AdLoadCallback callback;

    private BannerAdLoader(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void loadAd(BannerAdLoad adLoad) {
        PlainAds.load(PlainAds.FORMAT_BANNER, adLoad.getPlacementId(), callback);
    }

    public static final class Builder {
        private AdLoadCallback callback;

        public Builder withAdLoadCallback(AdLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public BannerAdLoader build() {
            return new BannerAdLoader(callback);
        }
    }
}
