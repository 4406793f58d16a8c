// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): the entry point. No LevelPlay service exists here; the
// impression listeners are kept, and no impression ever comes.
package com.unity3d.mediation;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LevelPlay {
    private static final CopyOnWriteArrayList<LevelPlayImpressionDataListener> impressionListeners =
            new CopyOnWriteArrayList<>();

    private LevelPlay() {}

    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionListeners.addIfAbsent(listener);
    }

    public static void removeImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }
}
