// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): the result of a bidding load.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialAdLoaderListener {
    void onInterstitialAdLoaded(InterstitialAd ad);

    void onInterstitialAdLoadFailed(IronSourceError error);
}
