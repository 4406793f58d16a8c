// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): why a load or a show failed.
package com.unity3d.mediation;

public class LevelPlayAdError {
    /** The code LevelPlay reports when no network filled the ad unit. */
    public static final int NO_FILL = 509;

    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
