// Stand-in for the CAS mediation SDK (not served): what the app hears of a shown full-screen ad.
package com.cleversolutions.ads;

public interface AdCallback {
    default void onShown(AdStatusHandler ad) {}

    default void onShowFailed(String message) {}

    default void onClicked() {}

    default void onComplete() {}

    default void onClosed() {}
}
