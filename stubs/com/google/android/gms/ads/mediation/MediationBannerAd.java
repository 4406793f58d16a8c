// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an adapter's banner.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
