// Stand-in for the Monetrix ad SDK (not served): loads an ad of this format through PlainAds.
package com.monetrix.adsdk.api.reward;

import com.monetrix.adsdk.api.AdLoadCallback;
import com.monetrix.adsdk.api.PlainAds;

public final class RwdAdLoader {
    private final AdLoadCallback callback;

    private RwdAdLoader(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void loadAd(RwdAdLoad adLoad) {
        PlainAds.load(PlainAds.FORMAT_REWARDED, adLoad.getPlacementId(), callback);
    }

    public static final class Builder {
        private AdLoadCallback callback;

        public Builder withAdLoadCallback(AdLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public RwdAdLoader build() {
            return new RwdAdLoader(callback);
        }
    }
}
