// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the callbacks every ad reports.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
