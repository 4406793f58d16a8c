// Stand-in for the Monetrix ad SDK (not served): loads an ad of this format through PlainAds.
package com.monetrix.adsdk.api.interstitial;

import com.monetrix.adsdk.api.AdLoadCallback;
import com.monetrix.adsdk.api.PlainAds;

public final class InstlAdLoader {
    private final AdLoadCallback callback;

    private InstlAdLoader(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void loadAd(InstlAdLoad adLoad) {
        PlainAds.load(PlainAds.FORMAT_INTERSTITIAL, adLoad.getPlacementId(), callback);
    }

    public static final class Builder {
        private AdLoadCallback callback;

        public Builder withAdLoadCallback(AdLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public InstlAdLoader build() {
            return new InstlAdLoader(callback);
        }
    }
}
