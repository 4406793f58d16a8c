// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the
// class that names the network-extras bundle of the AdMob network itself.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
