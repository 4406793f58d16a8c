// Stand-in for the CAS mediation SDK (com.cleveradssolutions:cas-sdk, not served): the settings the
// app and the adapters read. Nothing here sets them but the app itself.
package com.cleversolutions.ads;

public class AdsSettings {
    private boolean debugMode;
    private boolean muteAdSounds;

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean getMuteAdSounds() {
        return muteAdSounds;
    }

    public void setMuteAdSounds(boolean muteAdSounds) {
        this.muteAdSounds = muteAdSounds;
    }
}
