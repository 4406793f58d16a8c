// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): loads bidding banners; every load is answered with
// no ads on the main thread.
package com.unity3d.ironsourceads.banner;

import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class BannerAdLoader {
    private BannerAdLoader() {}

    public static void loadAd(BannerAdRequest request, BannerAdLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBannerAdLoadFailed(
                new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
    }
}
