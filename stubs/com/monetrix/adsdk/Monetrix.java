// Stand-in for the Monetrix ad SDK (not served): the entry point. No Monetrix service exists here; initialising
// succeeds at once (reported on the main thread) and the privacy flags are kept as given.
package com.monetrix.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.monetrix.adsdk.api.InitConfig;

public final class Monetrix {
    public interface InitListener {
        void onInitSuccess();

        void onInitFail(int code, String msg);
    }

    private static volatile boolean initialized;
    private static volatile InitConfig config;
    private static volatile Context appContext;
    private static Boolean childDirected;
    private static Boolean gdprConsent;
    private static Boolean ccpaConsent;

    private Monetrix() {}

    public static String getSDKVersionName() {
        return "1.2.0";
    }

    public static void initialize(Context context, InitConfig initConfig, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initConfig == null || initConfig.getAppId() == null || initConfig.getAppId().isEmpty()) {
                listener.onInitFail(1, "App id is empty");
                return;
            }
            config = initConfig;
            appContext = context.getApplicationContext();
            initialized = true;
            listener.onInitSuccess();
        });
    }

    /** The application context the SDK was initialised with, or null before. */
    public static Context getContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDirectToChildFlag(Context context, boolean flag) {
        childDirected = flag;
    }

    public static void setGDPRFlag(Context context, boolean flag) {
        gdprConsent = flag;
    }

    public static void setCCPAFlag(Context context, boolean flag) {
        ccpaConsent = flag;
    }
}
