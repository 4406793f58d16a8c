// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): loads bidding ads; every load is answered with no ads
// on the main thread.
package com.unity3d.ironsourceads.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class InterstitialAdLoader {
    private InterstitialAdLoader() {}

    public static void loadAd(InterstitialAdRequest request, InterstitialAdLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoadFailed(
                new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
    }
}
