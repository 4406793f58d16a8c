// Stand-in for the Monetrix ad SDK (not served): why a load or a show failed.
package com.monetrix.adsdk.api;

public class AdError {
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
