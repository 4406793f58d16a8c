// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): the class logger behind ClassLoggerApi, on android.util.Log.
package com.kochava.core.log.internal;

import android.util.Log;

public final class ClassLogger implements ClassLoggerApi {
    private final String tag;

    public ClassLogger(String sdkName, String className) {
        this.tag = sdkName + "/" + className;
    }

    @Override
    public void e(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    @Override
    public void d(Object message) {
        Log.v(tag, String.valueOf(message));
    }

    @Override
    public void c(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    @Override
    public void a(Object message) {
        Log.w(tag, String.valueOf(message));
    }
}
