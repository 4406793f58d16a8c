// Stand-in for the CAS mediation SDK (not served): the listener of one ad's load.
package com.cleversolutions.ads;

import adview.AdError2;

public interface LoadAdCallback {
    void onAdLoaded();

    void onAdFailed(AdError2 error);
}
