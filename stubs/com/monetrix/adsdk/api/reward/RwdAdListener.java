// Stand-in for the Monetrix ad SDK (not served): what happens to a shown rewarded ad.
package com.monetrix.adsdk.api.reward;

import com.monetrix.adsdk.api.AdListener;

public interface RwdAdListener extends AdListener {
    void onAdRewarded();
}
