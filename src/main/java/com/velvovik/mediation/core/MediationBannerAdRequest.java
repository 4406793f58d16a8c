package com.velvovik.mediation.core;

import android.view.ViewGroup;
import ads.AdTemplateConfig;

/**
 * A request for an ad shown in a view of the given size.
 */
public interface MediationBannerAdRequest extends MediationAdUnitRequest {
    AdTemplateConfig getBannerSize();

    void setBannerSize(AdTemplateConfig value);

    /** 0 banner, 1 leaderboard, 2 medium rectangle, 3 any other size. */
    int getBannerSizeType();

    default int getSizeType() {
        return getBannerSizeType();
    }

    default AdTemplateConfig getAd() {
        return getBannerSize();
    }

    default AdTemplateConfig getAdSize() {
        return getBannerSize();
    }

    /** The layout parameters of the ad's view in its container. */
    ViewGroup.LayoutParams createLayoutParams();

    ViewGroup.LayoutParams createFullLayoutParams();

    default void onBannerAdLoaded(MediationBannerAd ad) {
        onAdLoaded(ad);
    }
}
