// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an adapter's full-screen ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
