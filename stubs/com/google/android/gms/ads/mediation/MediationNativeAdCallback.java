// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the events of an adapter's native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {}
