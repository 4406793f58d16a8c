// Stand-in for the CAS mediation SDK (not served): the app's ad settings, kept in memory.
package com.cleversolutions.ads;

public final class AdsSettings {
    /** Test ads and the mediation's debug log. */
    public boolean debugMode = false;
    public boolean muteAdSounds = false;
    /** Seconds between two banner refreshes. */
    public int refreshInterval = 30;
    /** Seconds that must pass between two interstitials. */
    public int interstitialInterval = 0;
    /** 0 undefined, 1 children, 2 not children. */
    public int taggedAudience = 0;
    /** GDPR consent, or null when the user was not asked. */
    public Boolean userConsent = null;
    /** CCPA opt-out, or null when not set. */
    public Boolean ccpaOptOut = null;
    /** Whether a failed rewarded load may be filled with an interstitial. */
    public boolean isExtraFillEnabled = true;

    public int getTaggedAudience() {
        return taggedAudience;
    }

    public int defaultInterval() {
        return interstitialInterval;
    }
}
