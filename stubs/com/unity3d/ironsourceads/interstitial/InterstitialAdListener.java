// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what happens to a shown bidding ad.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialAdListener {
    void onInterstitialAdShown(InterstitialAd ad);

    void onInterstitialAdFailedToShow(InterstitialAd ad, IronSourceError error);

    void onInterstitialAdClicked(InterstitialAd ad);

    void onInterstitialAdDismissed(InterstitialAd ad);
}
