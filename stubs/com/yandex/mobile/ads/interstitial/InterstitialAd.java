// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): a loaded interstitial.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import com.yandex.mobile.ads.common.AdInfo;

public interface InterstitialAd {
    AdInfo getInfo();

    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
