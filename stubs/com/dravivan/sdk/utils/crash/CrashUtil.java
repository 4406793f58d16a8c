// Stand-in for the Dravivan ad SDK (not served): its crash reporter. No SDK backend exists here,
// so a reported exception is written to the log.
package com.dravivan.sdk.utils.crash;

import android.util.Log;

public final class CrashUtil {
    private static final CrashUtil SINGLETON = new CrashUtil();

    private CrashUtil() {}

    public static CrashUtil getSingleton() {
        return SINGLETON;
    }

    public void reportSDKException(Throwable e, String where) {
        Log.e("DravivanSdk", "SDK exception in " + where, e);
    }
}
