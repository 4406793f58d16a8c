// Stand-in for the ironSource SDK (part of com.unity3d.ads-mediation:mediation-sdk, not served): the activity the SDK shows its ads on.
package com.ironsource.environment;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    private ContextProvider() {}

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void updateActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getCurrentActiveActivity() {
        return activity.get();
    }
}
