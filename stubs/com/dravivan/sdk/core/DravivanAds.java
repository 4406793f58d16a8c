// Stand-in for the Dravivan ad SDK (not served): the entry point. No Dravivan service exists here;
// initialising succeeds at once (reported on the main thread) and there is no bidding token.
package com.dravivan.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.dravivan.sdk.InitConfiguration;

public final class DravivanAds {
    private static volatile boolean initialized;
    private static Boolean gdprConsent;
    private static Boolean doNotTrack;

    private DravivanAds() {}

    public static String getSDKVersion() {
        return "1.8.6";
    }

    public static void init(Context context, InitConfiguration configuration, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setDoNotTrackStatus(boolean status) {
        doNotTrack = status;
    }

    /** The bidding token of [placementId]; none without a Dravivan service. */
    public static String getBiddingToken(String placementId, long timestamp) {
        return null;
    }
}
