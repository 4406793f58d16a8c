// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the entry point. No Pangle service exists here,
// so a bidding token request is answered, on the main thread, with the SDK not being initialised.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.api.bidding.PAGBiddingRequest;

public final class PAGSdk {
    /** The code Pangle reports when the SDK is not initialised. */
    public static final int NOT_INITIALIZED = 10000;

    private PAGSdk() {}

    public static void getBiddingToken(Context context, PAGBiddingRequest request, PAGBidCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onBiddingTokenFailed(new PAGBidError(NOT_INITIALIZED, "Pangle SDK is not initialized")));
    }
}
