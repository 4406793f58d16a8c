// Stand-in for the CAS mediation SDK (not served): the app's listener of a banner view.
package com.cleversolutions.ads;

import adview.AdError2;
import com.cleversolutions.ads.android.CASBannerView;

public interface AdViewListener {
    default void onAdViewLoaded(CASBannerView view) {}

    default void onAdViewFailed(CASBannerView view, AdError2 error) {}

    default void onAdViewClicked(CASBannerView view) {}

    default void onAdViewImpression(CASBannerView view, AdStatusHandler content) {}
}
