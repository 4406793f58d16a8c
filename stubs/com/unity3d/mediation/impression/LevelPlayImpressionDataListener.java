// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): hears every impression.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}
