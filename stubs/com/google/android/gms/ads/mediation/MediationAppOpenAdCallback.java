// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the events of an adapter's shown ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAppOpenAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);
}
