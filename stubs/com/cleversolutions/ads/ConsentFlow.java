// Stand-in for the CAS mediation SDK (not served): whether the consent dialog is shown on init.
package com.cleversolutions.ads;

public class ConsentFlow {
    private final boolean enabled;

    public ConsentFlow(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
