// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): loads bidding ads; every load is answered with no ads
// on the main thread.
package com.unity3d.ironsourceads.rewarded;

import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class RewardedAdLoader {
    private RewardedAdLoader() {}

    public static void loadAd(RewardedAdRequest request, RewardedAdLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedAdLoadFailed(
                new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
    }
}
