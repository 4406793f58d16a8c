// Stand-in for the Dravivan ad SDK (not served): its debug log.
package com.dravivan.sdk.utils.log;

import android.util.Log;

public final class DeveloperLog {
    private static final String TAG = "DravivanSdk";

    private DeveloperLog() {}

    public static void LogD(String message) {
        Log.d(TAG, message);
    }

    public static void LogD(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
