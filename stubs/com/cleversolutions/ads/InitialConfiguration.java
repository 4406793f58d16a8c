// Stand-in for the CAS mediation SDK (not served): the result of the manager's initialisation.
package com.cleversolutions.ads;

public class InitialConfiguration {
    private final String error;
    private final MediationManager manager;

    public InitialConfiguration(String error, MediationManager manager) {
        this.error = error;
        this.manager = manager;
    }

    /** Null when the initialisation succeeded. */
    public String getError() {
        return error;
    }

    public MediationManager getManager() {
        return manager;
    }
}
