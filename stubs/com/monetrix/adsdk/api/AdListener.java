// Stand-in for the Monetrix ad SDK (not served): what happens to a shown ad.
package com.monetrix.adsdk.api;

public interface AdListener {
    void onAdDisplayed();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdError(AdError error);
}
