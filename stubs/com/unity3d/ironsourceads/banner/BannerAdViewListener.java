// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what happens to a shown bidding banner.
package com.unity3d.ironsourceads.banner;

public interface BannerAdViewListener {
    void onBannerAdShown(BannerAdView bannerAdView);

    void onBannerAdClicked(BannerAdView bannerAdView);
}
