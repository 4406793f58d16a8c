// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the network's answer to a load. No ad server
// is reached here, so every load ends in no fill, reported on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class PlainNetwork {
    public static final int ERROR_CODE_NO_FILL = 3;

    private PlainNetwork() {}

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", LoadAdError.DOMAIN, null, new ResponseInfo(null, null, null));
    }

    public static void answer(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }

    public static void answer(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(noFill()));
    }
}
