// Stand-in for the Dravivan ad SDK (not served): where the SDK keeps the application context it
// was started with.
package com.dravivan.sdk.utils;

import android.content.Context;

public final class ApplicationUtil {
    private static final ApplicationUtil INSTANCE = new ApplicationUtil();

    private volatile Context context;

    private ApplicationUtil() {}

    public static ApplicationUtil getInstance() {
        return INSTANCE;
    }

    public void setApplicationContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The application context, or null before the SDK was started. */
    public Context getApplicationContext() {
        return context;
    }
}
