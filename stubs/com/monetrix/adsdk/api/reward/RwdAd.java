// Stand-in for the Monetrix ad SDK (not served): a loaded rewarded ad.
package com.monetrix.adsdk.api.reward;

import com.monetrix.adsdk.api.Ad;

public interface RwdAd extends Ad {
    void setAdListener(RwdAdListener listener);

    void show();
}
