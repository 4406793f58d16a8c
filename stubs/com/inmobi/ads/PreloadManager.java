// Stand-in for the InMobi ads SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served): the fetch-then-load of a bidding ad. No
// InMobi service exists here, so a fetch is answered with no fill and there is never anything to load.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

public final class PreloadManager {
    private final Runnable onFetchFailed;
    private final Runnable onLoadFailed;

    PreloadManager(Runnable onFetchFailed, Runnable onLoadFailed) {
        this.onFetchFailed = onFetchFailed;
        this.onLoadFailed = onLoadFailed;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(onFetchFailed);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(onLoadFailed);
    }
}
