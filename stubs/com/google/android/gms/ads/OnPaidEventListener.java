// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): receives the paid value of an impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
