// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the outcome of an rewarded load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
