// Stand-in for the Monetrix ad SDK (not served): why a load or a show failed.
package com.monetrix.adsdk.api;

public class AdError {
    public static final int CODE_NOT_INITIALIZED = 100;
    public static final int CODE_INVALID_REQUEST = 101;
    public static final int CODE_NO_FILL = 708;
    public static final int CODE_SHOW_FAILED = 800;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
