// Stand-in for the Monetrix ad SDK (not served): the result of a load.
package com.monetrix.adsdk.api;

public interface AdLoadCallback {
    void onAdLoaded(Ad ad);

    void onError(AdError error);
}
