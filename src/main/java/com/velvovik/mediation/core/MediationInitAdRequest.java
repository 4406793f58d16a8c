package com.velvovik.mediation.core;

import adview.AdError2;

/**
 * The request to initialise one network's SDK; the adapter answers it once with [onSuccess] or
 * [onFailure].
 */
public interface MediationInitAdRequest extends MediationAdRequest {
    /** The network's app id; a missing one fails the request and gives null. */
    String getAppId();

    /** The network's app id without the check. */
    String getAppIdUnchecked();

    default String getAppIdOrNull() {
        return getAppIdUnchecked();
    }

    boolean canInitialize();

    void onSuccess();

    void onInitFailed(AdError2 error);

    default void onFailure(AdError2 error) {
        onInitFailed(error);
    }
}
