// Stand-in for the Dravivan ad SDK (not served): the callbacks of its ads, by placement.
package com.dravivan.sdk.ad.banner;

import android.view.View;
import com.dravivan.sdk.ad.utils.error.Error;

public abstract class BannerAdListener {
    public void onBannerAdReady(String placementId, View view) {
    }

    public void onBannerAdFailed(String placementId, Error error) {
    }

    public void onBannerAdClicked(String placementId) {
    }

    public void onBannerAdShow(String placementId) {
    }

    public void onBannerAdShowFailed(String placementId, Error error) {
    }

    public void onBannerAdClosed(String placementId) {
    }
}
