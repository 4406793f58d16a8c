// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an adapter's answer to a load: the ad, for which
// the SDK hands back the callback its events go to, or an error.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<AdT, CallbackT> {
    CallbackT onSuccess(AdT ad);

    void onFailure(AdError error);
}
