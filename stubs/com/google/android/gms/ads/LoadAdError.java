// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): why a load ended without an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final String DOMAIN = "com.google.android.gms.ads";
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
