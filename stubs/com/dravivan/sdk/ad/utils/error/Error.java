// Stand-in for the Dravivan ad SDK (not served): why a load or a show failed.
package com.dravivan.sdk.ad.utils.error;

public class Error {
    public static final int NOT_INITIALIZED = 201;
    public static final int NO_FILL = 209;

    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The answer to every load here: no fill once initialised, else not initialised. */
    public static Error forLoad() {
        return com.dravivan.sdk.core.DravivanAds.isInit()
                ? new Error(NO_FILL, "No fill")
                : new Error(NOT_INITIALIZED, "SDK is not initialized");
    }
}
