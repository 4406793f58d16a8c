// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): a loaded app-open ad.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import com.yandex.mobile.ads.common.AdInfo;

public interface AppOpenAd {
    AdInfo getInfo();

    void setAdEventListener(AppOpenAdEventListener listener);

    void show(Activity activity);
}
