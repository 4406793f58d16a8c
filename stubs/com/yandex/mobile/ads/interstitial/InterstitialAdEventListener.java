// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): what happens to a shown interstitial.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
