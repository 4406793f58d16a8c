// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the events an adapter's ad reports to the SDK.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdImpression();

    void reportAdClicked();

    void onAdOpened();

    void onAdClosed();
}
