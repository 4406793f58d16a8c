// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): why a load or a show failed.
package sg.bigo.ads.api;

public class AdError {
    public static final int ERROR_CODE_NO_FILL = 1003;
    public static final int ERROR_CODE_INTERNAL_ERROR = 1000;
    public static final int ERROR_CODE_INVALID_REQUEST = 1001;
    public static final int ERROR_CODE_NETWORK_ERROR = 1002;
    public static final int ERROR_CODE_TIMEOUT = 1005;
    public static final int ERROR_CODE_AD_EXPIRED = 2001;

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
