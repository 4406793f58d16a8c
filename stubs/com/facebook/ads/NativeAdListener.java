// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the callbacks of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
