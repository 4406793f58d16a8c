// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): the callbacks of a banner view.
package com.unity3d.mediation.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * Implementers must supply five callbacks; the last three default to doing nothing.
 */
public interface LevelPlayBannerAdViewListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error);

    void onAdClicked(LevelPlayAdInfo adInfo);

    default void onAdExpanded(LevelPlayAdInfo adInfo) {
    }

    default void onAdCollapsed(LevelPlayAdInfo adInfo) {
    }

    default void onAdLeftApplication(LevelPlayAdInfo adInfo) {
    }
}
