// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the load every ad of the stand-in
// shares. No Meta service exists here, so a load is answered with no fill on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class NoFillLoader implements Ad.LoadConfigBuilder, Ad.LoadAdConfig {
    private final Ad ad;
    AdListener listener;
    String bid;

    NoFillLoader(Ad ad) {
        this.ad = ad;
    }

    @Override
    public Ad.LoadConfigBuilder withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Ad.LoadConfigBuilder withBid(String bidPayload) {
        this.bid = bidPayload;
        return this;
    }

    @Override
    public Ad.LoadAdConfig build() {
        return this;
    }

    static void load(Ad ad, Ad.LoadAdConfig config) {
        AdListener listener = ((NoFillLoader) config).listener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ad.isAdInvalidated()) {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }
}
