// Stand-in for the CAS mediation SDK (not served): the ad formats the app's callbacks name.
package com.cleversolutions.ads;

public enum AdType {
    Banner,
    Interstitial,
    Rewarded,
    AppOpen,
    Native,
    None
}
