// Stand-in for the Vungle ads SDK (not served). No Vungle service exists here, so the SDK is never
// initialised and a bidding token request is answered with that error, on the main thread.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {
    private VungleAds() {}

    // Every placement here is a fixed-size one: no placement settings are ever downloaded.
    public static boolean isInline(String placementId) {
        return false;
    }

    public static void getBiddingToken(Context context, BidTokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onBidTokenError("Vungle SDK is not initialized"));
    }
}
