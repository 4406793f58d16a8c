// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): tells the SDK an adapter finished starting.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
