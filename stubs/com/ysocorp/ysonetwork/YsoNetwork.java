// Stand-in for the YSO Network SDK (com.ysocorp:ysonetwork, not served): the entry point. No YSO service exists here:
// initialising succeeds, there is no bidding signal, and every load is answered with no fill on the
// main thread, so nothing is ever shown.
package com.ysocorp.ysonetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class YsoNetwork {
    public static final int ERROR_NO_FILL = 204;
    public static final int ERROR_NOT_INITIALIZED = 1;

    /** The result of a load of the ad keyed by [key]. */
    public interface LoadListener {
        void onLoad(String key);

        void onLoadFailed(String key, int code, String message);
    }

    /** What happens to a shown ad. */
    public interface ShowListener {
        void onDisplay();

        void onClick();

        void onClose(boolean display, boolean complete);
    }

    private static volatile boolean initialized;

    private YsoNetwork() {}

    public static String getSdkVersion() {
        return "1.3.6";
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** The bidding signal; none without a YSO service. */
    public static String getSignal() {
        return null;
    }

    public static void bannerLoad(String key, String bidResponse, LoadListener listener) {
        answer(key, listener);
    }

    public static void interstitialLoad(String key, String bidResponse, LoadListener listener) {
        answer(key, listener);
    }

    public static void rewardedLoad(String key, String bidResponse, LoadListener listener) {
        answer(key, listener);
    }

    /** Shows the full-screen ad loaded under [key]; nothing ever loads here, so it closes unshown. */
    public static void show(String key, Activity activity, ShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onClose(false, false));
    }

    private static void answer(String key, LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onLoadFailed(key, ERROR_NOT_INITIALIZED, "YsoNetwork is not initialized");
            } else {
                listener.onLoadFailed(key, ERROR_NO_FILL, "No fill");
            }
        });
    }
}
