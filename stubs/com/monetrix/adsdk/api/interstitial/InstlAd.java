// Stand-in for the Monetrix ad SDK (not served): a loaded interstitial.
package com.monetrix.adsdk.api.interstitial;

import com.monetrix.adsdk.api.Ad;
import com.monetrix.adsdk.api.AdListener;

public interface InstlAd extends Ad {
    void setAdListener(AdListener listener);

    void show();
}
