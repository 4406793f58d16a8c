package com.velvovik.mediation.api;

import android.app.Activity;
import adview.AdError2;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.DebugUnit;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.AdFormat;

/**
 * Where a loaded ad reports what happens to it after the load.
 */
public interface MediationAdListener extends DebugUnit {
    ContextService getContextService();

    AdFormat getFormat();

    String getPlacement();

    /** The activity to show on; without one the ad fails with code 13 and null is returned. */
    Activity getActivity(MediationAd ad);

    default Activity findActivity() {
        return getContextService().currentActivity();
    }

    /** The ad was shown (a rewarded ad: the reward is due). */
    void onAdShown(MediationAd ad);

    void onAdHidden(MediationAd ad);

    void onAdClicked(MediationAd ad);

    void onAdImpression(MediationAd ad);

    void onAdFailed(MediationAd ad, AdError2 error);

    void onAdExpired(MediationAd ad);

    /** The ad is on screen. */
    void onAdRendered(MediationAd ad);

    /** The network put the ad on screen. */
    default void onAdShowed(MediationAd ad) {
        onAdShown(ad);
        onAdRendered(ad);
    }

    default void onAdDismissed(MediationAd ad) {
        onAdHidden(ad);
    }

    default void onAdFailedToShow(MediationAd ad, AdError2 error) {
        onAdFailed(ad, error);
    }

    /** The ad could not be put into its view. */
    default void onRenderFailed(MediationAd ad, AdError2 error) {
        onAdFailed(ad, error);
    }

    default void onAdWillShow(MediationAd ad) {
    }

    /** The ad opened its own screen or page (a network reports it apart from being shown). */
    default void onAdOpened(MediationAd ad) {
    }

    default void onUserEarnedReward(MediationAd ad) {
        onAdShown(ad);
    }
}
