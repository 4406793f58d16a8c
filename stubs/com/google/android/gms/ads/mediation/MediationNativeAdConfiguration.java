// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the configuration of one adapter native load.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    private final NativeAdOptions nativeAdOptions;

    public MediationNativeAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, NativeAdOptions options) {
        super(context, serverParameters, mediationExtras);
        this.nativeAdOptions = options;
    }

    public NativeAdOptions getNativeAdOptions() { return nativeAdOptions; }
}
