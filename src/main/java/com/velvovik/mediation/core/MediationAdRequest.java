package com.velvovik.mediation.core;

import android.app.Activity;
import android.content.Context;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.DebugUnit;
import com.velvovik.mediation.MediationTargeting;
import com.velvovik.mediation.MediationUserPrivacy;

/**
 * What every request to a network carries: the CAS Id, the context, the user's privacy and the
 * request's own settings (the parameters it is a map of).
 */
public interface MediationAdRequest extends MediationParameters, DebugUnit {
    String getCasId();

    Context getContext();

    ContextService getContextService();

    MediationUserPrivacy getPrivacy();

    MediationTargeting getTargeting();

    /** When the request was started, in ms; 0 before. */
    long getTimestamp();

    String getUnitLabel();

    Activity findActivity();

    /** The activity on screen; without one the request fails and null is returned. */
    Activity getActivityOrFail();

    boolean isInitialized();

    default boolean isDebugLoggingEnabled() {
        return com.velvovik.mediation.MediationLog.isEnabled();
    }
}
