package com.velvovik.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The application and the activity on screen, as the mediation and its networks see them.
 */
public interface ContextService {
    Application application();

    /** The resumed activity, or null when none is on screen. */
    Activity currentActivity();

    default Context getContext() {
        return application();
    }

    default Context getApplicationContext() {
        return application();
    }

    default Activity getActivity() {
        return currentActivity();
    }

    default Activity getActivityOrNull() {
        return currentActivity();
    }

    default Activity findActivity() {
        return currentActivity();
    }
}
