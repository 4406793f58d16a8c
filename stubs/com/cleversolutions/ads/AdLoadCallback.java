// Stand-in for the CAS mediation SDK (not served): the app's listener of full-screen ad loads.
package com.cleversolutions.ads;

public interface AdLoadCallback {
    void onAdLoaded(AdType type);

    void onAdFailedToLoad(AdType type, String error);
}
