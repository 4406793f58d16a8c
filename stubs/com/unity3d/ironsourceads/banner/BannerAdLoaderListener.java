// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): the result of a bidding banner load.
package com.unity3d.ironsourceads.banner;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerAdLoaderListener {
    void onBannerAdLoaded(BannerAdView bannerAdView);

    void onBannerAdLoadFailed(IronSourceError error);
}
