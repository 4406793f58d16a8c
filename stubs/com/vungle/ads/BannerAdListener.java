// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads, not served): callbacks of a banner.
package com.vungle.ads;

public interface BannerAdListener {
    void onAdLoaded(BaseAd baseAd);

    void onAdFailedToLoad(BaseAd baseAd, VungleError adError);

    void onAdImpression(BaseAd baseAd);

    void onAdFailedToPlay(BaseAd baseAd, VungleError adError);

    void onAdClicked(BaseAd baseAd);

    void onAdLeftApplication(BaseAd baseAd);

    void onAdStart(BaseAd baseAd);

    void onAdEnd(BaseAd baseAd);
}
