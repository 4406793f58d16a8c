// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): a loaded bidding ad. None loads here; the type is what
// the adapter reads.
package com.unity3d.ironsourceads.interstitial;

import android.app.Activity;
import com.unity3d.ironsourceads.AdInfo;

public interface InterstitialAd {
    AdInfo getAdInfo();

    boolean isReadyToShow();

    void setListener(InterstitialAdListener listener);

    void show(Activity activity);

    void destroy();
}
