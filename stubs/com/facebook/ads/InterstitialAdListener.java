// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the callbacks of an interstitial.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
